/*
 * Presenter for a post screen. It loads a post's detail with paging, deletes a post, saves or
 * cancels a like status, adds or removes a thumb, binds a follow staff member and loads the
 * mechanic staff of a shop, each with one request on NetWorkHttp.getApi(). Every method chains the
 * view's bindToLife transformer and RxSchedulersHelper's default transformer, then subscribes an
 * HttpCallBack whose onDone forwards the outcome to mView. The first four request methods apply
 * the default transformer before bindToLife, and the last four apply bindToLife first. mView must
 * be attached before any call, because it is read while the chain is built.
 */
package com.pelteza.bba.presenter.materil;

import android.util.Log;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.contract.MaterlContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.view.bill.bean.UserBillBean;
import com.pelteza.bba.view.material.bean.MateriPostBean;

import javax.inject.Inject;

public class MateriPrestener extends BasePresenter<MaterlContract.View> implements MaterlContract.Presenter {

    @Inject
    public MateriPrestener() {

    }

    @Override
    public void requestPostDeatil(int accType, String id, int pageNo, int pageSize) {
        // accType, id, pageNo and pageSize go to the API unchanged, with no range checks here. A
        // failure is only logged and the view gets no callback.
        NetWorkHttp.getApi().obtainCarCirclrDetail(accType, id, pageNo, pageSize)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<MateriPostBean>() {
                    @Override
                    protected void onDone(MateriPostBean bean) {
                        mView.getCirclePostSuccess(bean);
                    }

                    @Override
                    protected void showError(String message) {
                        Log.e("errorMAterrr", message.toString());
                    }

                    // super.onError runs first, so HttpCallBack's own error handling still happens
                    // before the raw throwable is logged.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.e("errorMAte", throwable.toString());
                    }

                });
    }

    @Override
    public void delCarCircle(int postId) {
        NetWorkHttp.getApi().delCirclrPost(postId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        // The deletion success carries no data; the view has to update its own
                        // display.
                        mView.delPostSuccess();
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void saveLikeStatus(String postId, int accType) {
        // Neither like-status request sends a response to the view, so the view gets no
        // confirmation from either one.
        NetWorkHttp.getApi().saveLikeStatus(postId, accType)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {

                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void cancelLikeStatus(String orderId, int accType) {
        NetWorkHttp.getApi().cancelLikeStatus(orderId, accType)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {

                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void saveThumbs(int postId, int position) {
        // The position argument is never sent to the server. It is passed back to saveLikeSuccess
        // with true, while delThumbs passes it back with false, so one view callback updates the
        // item at that position in both directions. For example, saveThumbs(42, 3) ends in
        // saveLikeSuccess(3, true), and delThumbs(42, 3) ends in saveLikeSuccess(3, false).
        NetWorkHttp.getApi().saveThumbs(postId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        mView.saveLikeSuccess(position, true);
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void delThumbs(int postId, int position) {
        NetWorkHttp.getApi().delThumbs(postId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        mView.saveLikeSuccess(position, false);
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void bindFollStaff(int shopId, int userId) {
        // On success the view is told only that the binding worked; shopId and userId are not
        // passed back.
        NetWorkHttp.getApi().bindFollStaff(shopId, userId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        mView.bindFullStaffSuccess();
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void requestMechanicStaff(int shopId) {
        NetWorkHttp.getApi().getMechanicStaff(shopId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<UserBillBean>() {
                    @Override
                    protected void onDone(UserBillBean o) {
                        // The staff result is passed on as received, so the view handles a null or
                        // empty body.
                        mView.checkMechanicStaffSuccess(o);
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }
}
