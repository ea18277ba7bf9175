/*
 * Fetches the question list and submits answers for a car report, handing each result to the
 * PrimaryContracrt view; both requests go through the shared scheduler transformer and bindToLife.
 */
package com.pelteza.bba.presenter.main;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.CarReportBean;
import com.pelteza.bba.bean.ExampleBean;
import com.pelteza.bba.bean.UpLoadAnusBean;
import com.pelteza.bba.contract.PrimaryContracrt;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.ToastUtils;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PrimaryPrestener extends BasePresenter<PrimaryContracrt.View> implements PrimaryContracrt.Prestener {

    @Inject
    public PrimaryPrestener(){

    }

    @Override
    public void requestQuestion() {
        NetWorkHttp.getApi().requestQuestion()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<ExampleBean>>() {

                    @Override
                    protected void onDone(List<ExampleBean> exampleBeans) {
                        mView.requestQuestionSuccess(exampleBeans);
                    }

                    @Override
                    protected void showError(String errMessage) {
                        // Only errors whose text contains SocketException, such as
                        // java.net.SocketException: Connection reset, show a toast; null, empty
                        // and other messages are dropped silently.
                        if (errMessage!=null&&!"".equals(errMessage)&&errMessage.contains("SocketException"))
                        ToastUtils.showShort("请求网络异常，请返回再试");
                    }
                });

    }

    @Override
    public void requestReport(String ownerId, String carId, String checkupId, List<UpLoadAnusBean> upLoadAnusBeans) {
        // The body is upLoadAnusBeans.toString() sent as UTF-8 JSON; for an ArrayList that is each
        // element's toString joined by ", " inside brackets, so it is valid JSON only if each
        // UpLoadAnusBean prints itself as a JSON object. A null list throws here before any
        // request.
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), upLoadAnusBeans.toString());
        // The three ids pass through unchanged; the report goes to requestReportSuccess and any
        // error message is toasted as is.
        NetWorkHttp.getApi().requestReport(ownerId,carId,checkupId,requestBody)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<CarReportBean>() {
                    @Override
                    protected void onDone(CarReportBean carReportBean) {
                        mView.requestReportSuccess(carReportBean);
                    }

                    @Override
                    protected void showError(String errMessage) {
                        ToastUtils.showShort(errMessage);
                    }
                });
    }
}
