/*
 * Fetches the unread-message list for one id and hands it to the view. The result list goes to
 * requestNotReadListSuccess and a failure message goes to showFaild. mView must be attached before
 * getCountNotReadList is called, because its bindToLife transformer is taken while the request
 * chain is built.
 */
package com.pelteza.bba.presenter.msgNotRead;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.contract.MsgNotReadContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.view.notReadMsg.bean.MsgNoReadBean;

import java.util.List;

import javax.inject.Inject;

public class MsgNotReadPresenter extends BasePresenter<MsgNotReadContract.View> implements MsgNotReadContract.Presenter {


    @Inject
    public MsgNotReadPresenter() {

    }

    @Override
    public void getCountNotReadList(int id) {
        NetWorkHttp.getApi().getCountNotReadList(id)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<MsgNoReadBean>>() {
                    @Override
                    protected void onDone(List<MsgNoReadBean> o) {
                        // The list is forwarded as received, with no null or empty check, so an
                        // empty result reaches the view unchanged.
                        mView.requestNotReadListSuccess(o);
                    }

                    @Override
                    protected void showError(String message) {
                        mView.showFaild(message);
                    }
                });
    }
}
