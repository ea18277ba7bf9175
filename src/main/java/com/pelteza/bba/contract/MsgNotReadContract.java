/*
 * Unread message contract: getCountNotReadList takes a drivingId, and the view receives the
 * entries as a list of MsgNoReadBean.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.view.notReadMsg.bean.MsgNoReadBean;

import java.util.List;

public interface MsgNotReadContract {

    interface Presenter extends BaseContract.BasePresenter<View>{

        void getCountNotReadList(int drivingId);
    }

    interface View extends BaseContract.BaseView{

        void requestNotReadListSuccess(List<MsgNoReadBean> read);
    }

}
