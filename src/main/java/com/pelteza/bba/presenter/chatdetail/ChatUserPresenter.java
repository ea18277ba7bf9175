/*
 * Turns a user's top flag on or off and reads it back, calling the API with the given userId and
 * reporting to a ChatUserContract view. Every chain composes mView.bindToLife() and the default
 * request transformer. mView.requestFail() runs on every failure and also on success in all three
 * methods, so here it marks the end of a request rather than only an error. The one case without
 * it is getUserTop returning a null bean.
 */
package com.pelteza.bba.presenter.chatdetail;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.contract.ChatUserContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.view.chatDetail.bean.ChatUserBean;

import javax.inject.Inject;

public class ChatUserPresenter extends BasePresenter<ChatUserContract.View> implements ChatUserContract.Presenter {

    @Inject
    public ChatUserPresenter() {
    }

    @Override
    public void topUserOn(int userId) {
        NetWorkHttp.getApi().topUserOn(userId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object bean) {
                        // Success also calls requestFail(), the same callback used for failure,
                        // and no payload is passed.
                        mView.requestFail();
                    }

                    @Override
                    protected void showError(String msg) {
                        mView.requestFail();
                    }
                });
    }

    @Override
    public void topUserOff(int userId) {
        NetWorkHttp.getApi().topUserOff(userId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object bean) {
                        // As in topUserOn, both outcomes call requestFail().
                        mView.requestFail();
                    }

                    @Override
                    protected void showError(String msg) {
                        mView.requestFail();
                    }
                });
    }

    @Override
    public void getUserTop(int userId) {
        NetWorkHttp.getApi().getUserTop(userId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<ChatUserBean>() {
                    @Override
                    protected void onDone(ChatUserBean bean) {
                        // A null bean triggers no view callback at all, neither requestFail() nor
                        // obtainUserTop().
                        if (null != bean){
                            // requestFail() runs before obtainUserTop(), so the view gets the
                            // end-of-request call first and then the flag from bean.isTop().
                            mView.requestFail();
                            mView.obtainUserTop(bean.isTop());
                        }
                    }

                    @Override
                    protected void showError(String msg) {
                        mView.requestFail();
                    }
                });
    }
}
