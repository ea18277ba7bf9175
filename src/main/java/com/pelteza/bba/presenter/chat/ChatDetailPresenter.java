/*
 * Sends the chat-detail requests named by its methods and forwards each result to a
 * ChatDetailContract view. Each method composes mView.bindToLife() and
 * RxSchedulersHelper.defaultComposeRequest() on the API call, then subscribes an HttpCallBack
 * whose onDone calls one view method. No method reports failures. mView must be attached first,
 * because it is dereferenced while each chain is built.
 */
package com.pelteza.bba.presenter.chat;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.contract.ChatDetailContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.view.chat.bean.PreferBean;

import java.util.List;

import javax.inject.Inject;

public class ChatDetailPresenter extends BasePresenter<ChatDetailContract.View> implements ChatDetailContract.Presenter {

    @Inject
    public ChatDetailPresenter() {
    }

    @Override
    public void getUserMoney() {
        // The balance arrives as a Double and is passed straight to mView.getUserMoney.
        NetWorkHttp.getApi().getUserMoney()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Double>() {
                    @Override
                    protected void onDone(Double bean) {
                        mView.getUserMoney(bean);
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    @Override
    public void saveUserMoneyOut(int stuffId, int money) {
        // Both arguments go to the server as given, and the view later receives the server's
        // Integer result together with the requested amount.
        NetWorkHttp.getApi().saveUserMoneyOut(stuffId, money)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Integer>() {
                    @Override
                    protected void onDone(Integer bean) {
                        // money + "" turns the int into its decimal text, so a request of 50
                        // reaches the view as "50" next to the returned Integer.
                        mView.saveUserMoneyOut(bean,money+"");
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    @Override
    public void getMainTenanceList() {
        // The PreferBean list is forwarded to the view unchanged, so an empty list stays empty.
        NetWorkHttp.getApi().getMainTenanceList()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<PreferBean>>() {
                    @Override
                    protected void onDone(List<PreferBean> bean) {
                        mView.getMainTenanceList(bean);
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    @Override
    public void confirmGiveMaintenance(int userId, int stuffId) {
        // Success yields confirmMaintenance() with no payload, and the response body is ignored.
        NetWorkHttp.getApi().confirmGiveMaintenance(userId,stuffId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object bean) {
                        mView.confirmMaintenance();
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    @Override
    public void saveGiveMaintenance(int giveId) {
        // Unlike the other methods, neither outcome reaches the view, because onDone and showError
        // are both empty.
        NetWorkHttp.getApi().saveGiveMaintenance(giveId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object bean) {

                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    @Override
    public void saveUserRelevance(int userId, String reason) {
        // userId and reason are sent as given, and success triggers saveUserRelevanceSuccess()
        // with no data.
        NetWorkHttp.getApi().saveUserRelevance(userId, reason)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object bean) {
                        mView.saveUserRelevanceSuccess();
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }
}
