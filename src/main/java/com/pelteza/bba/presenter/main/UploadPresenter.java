/*
 * Handles the avatar flow for the UploadContract view: it fetches an upload token for a local
 * file, saves the chosen attachment as the head image, and reloads user info to cache the image
 * URL. The file name sent for the token is taken from the path. The token's URL and the user-info
 * URL are cached under two different keys, "headUrl" and "headUrls".
 */
package com.pelteza.bba.presenter.main;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.ImageToken;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.contract.UploadContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.SharedPreferencesHelper;

import javax.inject.Inject;

public class UploadPresenter extends BasePresenter<UploadContract.View> implements UploadContract.Presenter {
    @Inject
    UploadPresenter(){}

    @Override
    public void requestQiNiuToken(String file,int action) {
        // The file name is the last "/"-separated segment; for example "/sdcard/DCIM/a.jpg" gives
        // "a.jpg". A path with no "/" is used whole. Because split drops trailing empty strings,
        // "dir/a/" gives "a".
        String[] s = file.split("/");
        String name = s[s.length - 1];
        NetWorkHttp.getApi().obtainQNToken("service-pic",name)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ImageToken>() {
                    @Override
                    protected void onDone(ImageToken result) {
                        // The URL is cached before the view is called, so a view reading "headUrl"
                        // inside getQiNiuToken already sees the new value.
                        SharedPreferencesHelper.getInstance().saveData("headUrl",result.getUrl());
                        mView.getQiNiuToken(file,result,name,action);
                    }

                    @Override
                    protected void showError(String e) {

                    }
                });
    }

    /**
     * Here bindToLife() is applied before the scheduler composer, the reverse of the order used by
     * the other requests in this class.
     */
    @Override
    public void uploadHeadf(int  attachId) {
        NetWorkHttp.getApi().saveHead(attachId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object result) {
                        mView.updateSuccess();
                    }

                    @Override
                    protected void showError(String e) {

                    }
                });
    }

    @Override
    public void getUserInfo() {
        NetWorkHttp.getApi().obtainUserInfo().compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<UserInfoBean>() {
                    @Override
                    protected void onDone(UserInfoBean result) {
                        Object imgUrl = result.getImgUrl();
                        // The cast requires getImgUrl to hold a String or null; this URL goes
                        // under "headUrls", separate from the "headUrl" written by
                        // requestQiNiuToken.
                        SharedPreferencesHelper.getInstance().saveData("headUrls", (String) imgUrl);
                        mView.headSuccess();
                    }

                    @Override
                    protected void showError(String e) {

                    }
                });

    }
}
