/*
 * Presenter for the evaluation screen: it loads the items to evaluate for an id, submits the
 * user's evaluations as a JSON request body with an anonymity flag, and fetches an upload token
 * for each picture to attach. Results go to mView and errors are shown as messages. The submit and
 * token failures also hide the view's loading indicator.
 */
package com.pelteza.bba.presenter.evaluate;

import android.util.Log;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.ImageToken;
import com.pelteza.bba.contract.EvaluateContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.evaluate.bean.EvaluateBean;
import com.pelteza.bba.view.evaluate.bean.SubmitEvaluateBean;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EvaluatePresenter extends BasePresenter<EvaluateContract.View> implements EvaluateContract.Presenter{

    @Inject
    public EvaluatePresenter() {
    }

    @Override
    public void sendMessage() {

    }

    @Override
    public void uploadHeadf(int count) {

    }

    @Override
    public void requestEvaluate(int id) {
        NetWorkHttp.getApi().requestEvaluate(id)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<EvaluateBean>>() {
                    @Override
                    protected void onDone(List<EvaluateBean> evaluateBeen) {
                        mView.requestEvaluateSuccess(evaluateBeen);
                    }

                    @Override
                    protected void showError(String msg) {
                        Log.e("error",msg.toString());
                        ToastUtils.showMessage(msg);
                    }

                    // Besides the base handling, the raw throwable text is also shown as a
                    // message.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showMessage(e.toString());
                    }
                });
    }

    @Override
    public void submitEvaluate(List<SubmitEvaluateBean> mSelectData, boolean isSubmitAnonymous) {

        // The body text is whatever mSelectData.toString() yields, sent with a JSON media type;
        // the anonymity flag travels as a separate argument.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mSelectData.toString());
        NetWorkHttp.getApi().submitEvaluate(body,isSubmitAnonymous)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        mView.submitEvaluteSuccess();
                        Log.e("success","-");
                    }

                    @Override
                    protected void showError(String msg) {
                        // hideLoading is called only on this failure path.
                        mView.hideLoading();
                        ToastUtils.showMessage(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void requestQiNiuToken(int index,String imgPath) {
        // the file name is the last path segment
        String[] split = imgPath.split("/");
        // For "img/b.png" the name is "b.png"; the edge cases match the same split in
        // EditInfoPrestener.
        String filename = split[split.length - 1];
        // This request is not bound to the view lifecycle, unlike the others in this class.
        NetWorkHttp.getApi().obtainQiNiuToken("service-pic",filename)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<ImageToken>() {
                    @Override
                    protected void onDone(ImageToken data) {
                        Log.e("ImageToken",""+data);
                        // index and imgPath come back with the token, so the view can match each
                        // token to its picture.
                        mView.upImageQiNiu(index,imgPath,data,filename);
                    }

                    @Override
                    protected void showError(String msg) {
                        mView.hideLoading();
                        ToastUtils.showMessage(msg);
                    }
                });
    }
}
