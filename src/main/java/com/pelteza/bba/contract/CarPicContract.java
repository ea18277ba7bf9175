/*
 * Car picture contract: checkCarPic asks for a car's images by id, and the view receives them as a
 * list of CarPicBean2.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.CarPicBean2;

import java.util.List;

public interface CarPicContract {

    interface Presenter extends BaseContract.BasePresenter<CarPicContract.View> {

        void checkCarPic(int carId);
    }

    interface View extends BaseContract.BaseView {

        void checkSuccess(List<CarPicBean2> data);
    }

}
