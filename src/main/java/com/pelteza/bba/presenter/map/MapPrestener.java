/*
 * Presenter for a map screen that requests navigation data, driver info and driver status for an
 * order, and cancels orders, through the API returned by NetWorkHttp.getApi(). Each method builds
 * one request chain, applies RxSchedulersHelper's default transformer and then the view's
 * bindToLife transformer, and subscribes an HttpCallBack whose onDone hands the result to mView.
 * mView is inherited from BasePresenter and must already be attached when any method is called. It
 * is dereferenced while the chain is built, so a missing view fails immediately, and it is used
 * again inside the callbacks.
 */
package com.pelteza.bba.presenter.map;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.CallDriveBean;
import com.pelteza.bba.bean.DriverBean;
import com.pelteza.bba.bean.LocationBean;
import com.pelteza.bba.contract.MapContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;

import javax.inject.Inject;

public class MapPrestener extends BasePresenter<MapContract.View> implements MapContract.Prestener {


    @Inject
    public MapPrestener() {

    }

    @Override
    public void checkNavi(int orderId) {
        NetWorkHttp.getApi().requestNavi(orderId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<LocationBean>() {
                    @Override
                    protected void onDone(LocationBean bean) {
                        // A null location bean is dropped here, so requestNaviSuccess only ever
                        // receives a non-null bean.
                        if (bean != null) {
                            mView.requestNaviSuccess(bean);
                        }
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void checkDriInfo(int orderId) {
        NetWorkHttp.getApi().requestDriInfo(orderId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<DriverBean>() {
                    @Override
                    protected void onDone(DriverBean bean) {
                        // Unlike checkNavi, the driver bean is forwarded without a null check, so
                        // the view must accept a null body.
                        mView.requestDriSuccess(bean);
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void cancelOrder(String orderId, String type) {
        // Only orderId is sent to the server. The type argument never leaves the device and is
        // handed back unchanged to cancelOrderSuccess. A failed cancellation passes the server
        // message to cancelOrderFail.
        NetWorkHttp.getApi().requestCancelOrder(orderId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        mView.cancelOrderSuccess(type);
                    }

                    @Override
                    protected void showError(String message) {
                        mView.cancelOrderFail(message);
                    }
                });
    }

    @Override
    public void checkDriStatus(String orderId) {
        NetWorkHttp.getApi().obtainDriStatus(orderId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<CallDriveBean>() {
                    @Override
                    protected void onDone(CallDriveBean bean) {
                        mView.requestDriStatus(bean);
                    }

                    @Override
                    protected void showError(String message) {
                        // A null message, or one containing "SocketException", produces no
                        // callback. Any other failure goes to cancelOrderFail, the same callback a
                        // failed cancellation uses. For example, a message
                        // "java.net.SocketException: reset" is swallowed, while "order not found"
                        // reaches the view.
                        if(message!=null && !message.contains("SocketException"))
                        mView.cancelOrderFail(message);
                    }
                });

    }
}
