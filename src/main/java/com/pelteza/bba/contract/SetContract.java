/*
 * Declares account settings requests covering name, sex, phone, WX binding and logout, with view
 * callbacks. logOutFail and unBindWXFail are the only failure callbacks.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.UserInfoBean;

public interface SetContract {

    interface Presenter extends BaseContract.BasePresenter<View>{

        void getUserInfo();

        void obtainSms(String phone);

        void obtainOpenId(String openIdTemp);

        void bindWX(boolean isBind);

        /**
         * Both bindWX and unBindWX take the same boolean isBind flag.
         */
        void unBindWX(boolean isBind);

        void logOut();

        void uploadName(String name);

        void uploadSex(String sex);

        /**
         * updatePhone takes an sms string alongside the phone, while obtainSms takes only the
         * phone.
         */
        void updatePhone(String phone,String sms);

    }

    interface View extends BaseContract.BaseView{

        void updateUI();

        void onSuccessUserInfo(UserInfoBean bean);

        void logOutSuccess();

        void logOutFail(String msg);

        void isOPenIdSuccess();

        void updateWXBind(boolean name);

        void updateUnWXBind();

        void unBindWXFail();

        void updateName(String name);
    }

}
