/*
 * Live camera contract: getCameraInfo looks up a device serial and answers with a LiveBean2 or
 * onError, and checkWorkTask answers with a list of work orders.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.WorkOrderBean;
import com.pelteza.bba.view.main.live.bean.LiveBean2;

import java.util.List;

public interface LiveContract {

    interface Presenter extends BaseContract.BasePresenter<LiveContract.View> {

        void getCameraInfo(String deviceSerial);

        void checkWorkTask();
    }

    interface View extends BaseContract.BaseView {

        void onSuccess(LiveBean2 t);

        void onError();

        void onCheckSuccess(List<WorkOrderBean> list);
    }
}
