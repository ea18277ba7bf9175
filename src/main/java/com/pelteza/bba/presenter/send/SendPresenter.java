/*
 * Presenter for the post-sending screen: it reads everything it sends from mView and reports
 * results back through mView callbacks. validateCirclePost asks the server whether a new post is
 * allowed. requestQiNiuToken fetches an upload token for one local image and hands it back with
 * that image's position. sendMessage gathers the text, circle id, address, coordinates and image
 * ids into a SendBodyBean and saves it. Every request passes through
 * RxSchedulersHelper.defaultComposeRequest() and an HttpCallBack whose error callback is empty, so
 * a failed request leaves the view unchanged.
 */
package com.pelteza.bba.presenter.send;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.ImageToken;
import com.pelteza.bba.contract.SendContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.view.send.bean.SendBodyBean;

import javax.inject.Inject;

public class SendPresenter extends BasePresenter<SendContract.View> implements SendContract.Presenter {

    @Inject
    public SendPresenter() {

    }

    @Override
    public void sendMessage() {
        // Copies the view's image id list into an Integer array sized to the list, so an empty
        // list gives an empty array.
        Integer[] iamgeInts = mView.getImageList().toArray(new Integer[mView.getImageList().size()]);
        SendBodyBean sendBodyBean = new SendBodyBean();
        sendBodyBean.setCircleGroupId(mView.getCircleId());
        sendBodyBean.setContent(mView.getContent());
        sendBodyBean.setLocationAddress(mView.getLocationAddress());
        sendBodyBean.setResourceIdItem(iamgeInts);
        // Coordinates are sent as a bracketed string built from the first two entries: entries
        // 31.2 and 121.5 give "[31.2,121.5]", and an empty array gives "[]".
        if (mView.getAddressLocation().length > 0) {
            sendBodyBean.setLocation("[" + mView.getAddressLocation()[0] + "," + mView.getAddressLocation()[1] + "]");
        } else {
            sendBodyBean.setLocation("[]");
        }
        // The response body is ignored; success only triggers sendMessageSuccess.
        NetWorkHttp.getApi().saveCirclePost(sendBodyBean)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        mView.sendMessageSuccess();
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

    @Override
    public void requestQiNiuToken(final String imagePath, final int position) {
        // The token is requested for the last path segment, e.g. "/storage/DCIM/a.jpg" gives the
        // key "a.jpg"; a path without "/" is used whole.
        String[] split = imagePath.split("/");
        final String key = split[split.length - 1];
        // Unlike the other two requests, this chain does not go through mView.bindToLife().
        NetWorkHttp.getApi().obtainQiNiuToken("service-pic", key)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<ImageToken>() {
                    @Override
                    protected void onDone(ImageToken imageToken) {
                        // Path, token, key and position are passed back together so the view can
                        // match this token to the image it was requested for.
                        mView.upImageQiNiu(imagePath, imageToken, key, position);
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

    @Override
    public void validateCirclePost() {
        NetWorkHttp.getApi().validateCirclePost()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Boolean>() {
                    @Override
                    protected void onDone(Boolean aBoolean) {
                        // A true result means the post is refused, and the view shows a daily
                        // posting-limit message; false lets the view continue through
                        // validatePostSuccess.
                        if (aBoolean) {
                            mView.showFaild("您当日发帖次数超限，请明天再试");
                        } else {
                            mView.validatePostSuccess();
                        }
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }
}
