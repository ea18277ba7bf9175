/*
 * Declares the presenter and view sides of the car detail screen: the presenter takes requests by
 * id and position, by car type and style, or with no arguments, and the view gets a separate
 * success callback for each.
 */
package com.pelteza.bba.view.detail.inter;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.HomeCarBean;
import com.pelteza.bba.view.detail.bean.CarDetailBean;

public interface DetailContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCarDetail(int id, int position);

        void getOrderServce(int cartype, int carstyle);

        void getHomeCarBean();
    }


    interface View extends BaseContract.BaseView {
        void onSuccess(CarDetailBean s);

        void onSuccessServce();

        void getCarSuccess(HomeCarBean carSuccess);
    }

}
