/*
 * Chat detail contract covering a user's balance, maintenance offers and linking a user to a car.
 * getUserMoney, getMainTenanceList and saveUserMoneyOut each have a view method of the same name
 * with a different parameter list. Those view methods take a Double balance, a list of PreferBean,
 * and an int with a money string. confirmMaintenance and saveUserRelevanceSuccess take no data.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.view.chat.bean.PreferBean;

import java.util.List;

public interface ChatDetailContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getUserMoney();

        void getMainTenanceList();

        void saveUserMoneyOut(int preId, int visitId);

        void confirmGiveMaintenance(int userId, int maintenanceId);

        void saveGiveMaintenance(int carid);

        void saveUserRelevance(int carId, String content);
    }

    interface View extends BaseContract.BaseView {

        void getUserMoney(Double money);

        void getMainTenanceList(List<PreferBean> preferBeans);

        void saveUserMoneyOut(int integer, String money);

        void confirmMaintenance();

        void saveUserRelevanceSuccess();
    }
}
