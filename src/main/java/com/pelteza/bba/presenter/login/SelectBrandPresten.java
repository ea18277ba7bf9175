/*
 * Loads the data for the brand, style and colour pickers, and sends the car report and the chosen
 * car to the server. Each method makes one API call through NetWorkHttp and applies the default
 * scheduler transformer and then the view's bindToLife transformer. A successful result goes to
 * the matching view callback. Failures are shown as a toast, except for the brand list, whose
 * error message goes to the view.
 */
package com.pelteza.bba.presenter.login;

import android.util.Log;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.CarColorBean;
import com.pelteza.bba.bean.CarReportBean;
import com.pelteza.bba.bean.CarStyleBean;
import com.pelteza.bba.bean.UpLoadAnusBean;
import com.pelteza.bba.contract.SelectBrandContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.login.bean.SaveCarBean;
import com.pelteza.bba.view.selectbrand.bean.CarBrandBean;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SelectBrandPresten extends BasePresenter<SelectBrandContract.View> implements SelectBrandContract.Prestener {

    @Inject
    public SelectBrandPresten() {
    }

    /**
     * 获取汽车品牌列表
     */
    @Override
    public void requestCarBrand() {
        NetWorkHttp.getApi().requestCarBrand()
                .compose(RxSchedulersHelper.<List<CarBrandBean>>defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<CarBrandBean>>() {
                    @Override
                    protected void showError(String msg) {
                        // Unlike the other requests, the error message is passed to
                        // requestBrandFail instead of being shown as a toast.
                        mView.requestBrandFail(msg);
                    }

                    @Override
                    protected void onDone(List<CarBrandBean> response) {
                        mView.requestBrandSuccess(response);
                    }
                });
    }

    /**
     * 获取汽车款式列表
     */
    @Override
    public void requestCarStyle(int modelTypeId) {
        // Styles are fetched for the given modelTypeId and handed unchanged to
        // requestStyleSuccess. Colours below work the same way with modelId.
        NetWorkHttp.getApi().requestCarStyle(modelTypeId)
                .compose(RxSchedulersHelper.<List<CarStyleBean>>defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<CarStyleBean>>() {
                    @Override
                    protected void showError(String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    protected void onDone(List<CarStyleBean> response) {
                        mView.requestStyleSuccess(response);
                    }
                });
    }

    /**
     * 获取汽车颜色列表
     */
    @Override
    public void requestCarColor(int modelId) {
        NetWorkHttp.getApi().requestCarColor(modelId)
                .compose(RxSchedulersHelper.<List<CarColorBean>>defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<CarColorBean>>() {
                    @Override
                    protected void showError(String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    protected void onDone(List<CarColorBean> response) {
                        mView.requestColorSuccess(response);
                    }
                });
    }

    @Override
    public void requestReport(String vin, String model, String deviceid, List<UpLoadAnusBean> upLoadAnusBean) {

        // The request body is the text of upLoadAnusBean.toString(), sent as UTF-8 JSON, so
        // whatever that toString produces is the whole payload the server must parse. A null list
        // throws here, before any request is made.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), upLoadAnusBean.toString());

        NetWorkHttp.getApi().requestReport(vin, model, deviceid, body)
                .compose(RxSchedulersHelper.<CarReportBean>defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<CarReportBean>() {
                    @Override
                    protected void showError(String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    protected void onDone(CarReportBean response) {
                        mView.requestReportSuccess(response);
                    }
                });
    }

    @Override
    public void saveCar(SaveCarBean saveCarBean) {
        // Logs the bean's toString under the tag saveCar before sending it, so each save attempt
        // shows in Logcat.
        Log.e("saveCar", saveCarBean.toString());
        NetWorkHttp.getApi().saveCar(saveCarBean)
                .compose(RxSchedulersHelper.<Object>defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void showError(String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    protected void onDone(Object response) {
                        // The server response is not read, and the view receives an empty string
                        // on every success.
                        mView.saveCarSuccess("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only delegates to HttpCallBack.onError, so failures follow the same path
                        // as in the other requests.
                        super.onError(e);
                    }
                });
    }
}
