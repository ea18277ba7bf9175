/*
 * Declares user info, time status and car binding requests with view callbacks. relate binds a car
 * by its int id with a binding token string.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.TimeStatusBean;
import com.pelteza.bba.bean.UserInfoBean;

public interface ServicePageContract {
    interface View extends BaseContract.BaseView{
        void updateUserInfo(UserInfoBean userInfoBean);
        /**
         * loginSuccess and requestSmsSuccess have no matching request on this presenter.
         */
        void loginSuccess(String msg);
        void  getTimeStatus(TimeStatusBean timeStatusBean);
        void onRelateSuccess();
        void requestSmsSuccess();
    }
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getUserInfo();
        void  requestTimeStatus();
        //绑定车辆
        void  relate(int carId,String bindingToken);
    }
}
