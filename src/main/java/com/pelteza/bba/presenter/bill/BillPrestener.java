/*
 * Requests a staff member's bill data and binds a user to a staff member, forwarding each success
 * to a BillContract view. These chains set their own threading, subscribing on Schedulers.io() and
 * observing on the Android main thread, so onDone runs on the thread where the view can be
 * updated. They do not compose mView.bindToLife(). Failures in both methods are ignored.
 */
package com.pelteza.bba.presenter.bill;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.contract.BillContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.view.bill.bean.UserBillBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class BillPrestener extends BasePresenter<BillContract.View> implements BillContract.Presenter {

    @Inject
    BillPrestener() {
    }

    @Override
    public void requestBill(int staffUserId) {
        // staffUserId is the only argument to requestMechanicPoster, and the resulting
        // UserBillBean goes to the view unchanged.
        NetWorkHttp.getApi().requestMechanicPoster(staffUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallBack<UserBillBean>() {
                    @Override
                    protected void onDone(UserBillBean bean) {
                        mView.getBillSuccess(bean);
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    @Override
    public void bindStaff(int userId, int stuffId) {
        // On success the view gets bindStaffSuccess() with no payload, and the response body is
        // discarded.
        NetWorkHttp.getApi().bindPosterStall(userId, stuffId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object bean) {
                        mView.bindStaffSuccess();
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }
}
