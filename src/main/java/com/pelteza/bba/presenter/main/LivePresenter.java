/*
 * Serves the live camera screen. It requests camera details for a camera number and the list of
 * work orders through NetWorkHttp, applies the default scheduling composer and the view's
 * lifecycle binding, and passes each result to the view held in mView.
 */
package com.pelteza.bba.presenter.main;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.WorkOrderBean;
import com.pelteza.bba.contract.LiveContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.main.live.bean.LiveBean2;

import java.util.List;

import javax.inject.Inject;

public class LivePresenter extends BasePresenter<LiveContract.View> implements LiveContract.Presenter {
    
    @Inject
    public LivePresenter(){

    }

    /**
     * A failure calls onError and also shows the message as a toast, so the view gets a callback
     * on the error path as well as on success.
     */
    @Override
    public void getCameraInfo(String cameraNumber) {
        NetWorkHttp.getApi().obtainCameraInfo(cameraNumber)
        .compose(RxSchedulersHelper.defaultComposeRequest())
        .compose(mView.bindToLife())
        .subscribe(new HttpCallBack<LiveBean2>() {
            @Override
            protected void showError(String msg) {
                mView.onError();
                ToastUtils.showShort(msg);
            }

            @Override
            protected void onDone(LiveBean2 liveBean) {
                mView.onSuccess(liveBean);
            }
        });

    }

    /**
     * The request carries no parameters; errors are dropped silently and only a successful list
     * reaches onCheckSuccess.
     */
    @Override
    public void checkWorkTask() {
        NetWorkHttp.getApi().obtainWorkOrder()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<WorkOrderBean>>() {
                    @Override
                    protected void showError(String msg) {
                    }

                    @Override
                    protected void onDone(List<WorkOrderBean> workOrderBeans) {
                        mView.onCheckSuccess(workOrderBeans);
                    }
                });
    }
}
