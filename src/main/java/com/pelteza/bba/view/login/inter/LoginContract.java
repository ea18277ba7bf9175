/*
 * Declares the login screen's presenter and view contracts. The presenter, bound to a View through
 * BaseContract.BasePresenter, issues requests for user info, the user's cars, a relate step and
 * the latest app, and the view receives their outcomes.
 */
package com.pelteza.bba.view.login.inter;

import android.content.Context;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;

import java.util.List;

public interface LoginContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 获取用户信息
         */
        void getUserInfo();

        void relate(int step, String code);

        void requestUserCar();

        void requestLastApp(Context mContext);
    }

    /**
     * 视图，处理界面显示操作
     */
    interface View extends BaseContract.BaseView {

        /**
         * 获取用户车辆
         */
        void getUserCar();

        /**
         * 更新界面
         */
        void updateUI(String type);

        void loadUserCar(List<MineCarBean2> data);

        void onRelateSuccess();

        void loginNetError();

        void updateUserInfo(UserInfoBean data);
    }
}
