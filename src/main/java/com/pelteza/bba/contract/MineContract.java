/*
 * Contract for the profile tab covering user info, work-order counts, the user's cars and a time
 * status. requestOrderCount is the only call here that takes a UI widget, a SmartRefreshLayout,
 * which ties this presenter to that library. A failed count reaches the view through
 * updateOrderCountFail.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.OrderCountBean;
import com.pelteza.bba.bean.TimeStatusBean;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface MineContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getUserInfo();

        void requestOrderCount(SmartRefreshLayout mineSmartRefresh);

        void requestUserCar();

        void requestTimeStatus();
    }

    interface View extends BaseContract.BaseView {

        void updateInfo(UserInfoBean infoBean);

        void updateOrderCount(OrderCountBean carWorkOrder);

        void onErrorStatus();

        void loginSuccess(String accessToken);

        void loadUserCar(List<MineCarBean2> mineCarBeanList);

        void getUserCar();

        void updateOrderCountFail();

        void getTimeStatus(TimeStatusBean statusBean);

        void updateUI(String text);

    }

}
