/*
 * Presenter for editing a user's profile: it saves a chosen head image id, sends updated text
 * fields, and fetches an upload token for a local image file. Results go back to mView, and most
 * errors are shown as short toasts. requestQiNiuToken is the first step of an image upload; the
 * view receives the token together with the path, file name and position it needs for the next
 * step.
 */
package com.pelteza.bba.presenter.editinfo;

import android.util.Log;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.ImageToken;
import com.pelteza.bba.contract.EditInfoContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.ToastUtils;

import javax.inject.Inject;

public class EditInfoPrestener extends BasePresenter<EditInfoContract.View> implements EditInfoContract.Presenter{

    @Inject
    public EditInfoPrestener() {
    }

    @Override
    public void uploadHeadf(int headerId) {
        // Only the header id is sent; success calls uploadSuccess, and a failure produces no toast
        // or view callback.
        NetWorkHttp.getApi().saveHead(headerId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        mView.uploadSuccess();
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    @Override
    public void updateUserInfo(String name, String sign, String sex,String birthday,String address) {
        // This ends in the same uploadSuccess callback as uploadHeadf, so the view cannot tell the
        // two apart by callback alone.
        NetWorkHttp.getApi().updateUserInfo(name,sign,sex,birthday,address)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        mView.uploadSuccess();
                    }

                    @Override
                    protected void showError(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void requestQiNiuToken(String imagePath, int position) {
        // the file name is the last path segment
        String[] split = imagePath.split("/");
        Log.e("SSSS111",imagePath+"--"+split);
        // For "/sdcard/pic/a.jpg", split gives ["", "sdcard", "pic", "a.jpg"] and "a.jpg" is used.
        // A path with no slash is used whole, and trailing slashes are dropped by split. A path
        // made only of slashes leaves an empty array, so the index throws.
        String filename = split[split.length - 1];
        Log.e("SSSS222",imagePath+"--"+filename);
        NetWorkHttp.getApi().obtainQiNiuToken("service-pic",filename)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ImageToken>() {
                    @Override
                    protected void onDone(ImageToken data) {
                     // imagePath, filename and position are captured from the enclosing call, so
                     // they match the request that produced this token.
                     mView.getQiNiuToken(imagePath,data,filename,position);
                    }

                    @Override
                    protected void showError(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
