/*
 * Supplies the MineContract view with the user's profile, cars, order counts and real-time status,
 * and caches profile fields in shared preferences. Each request is bound to the view's lifecycle
 * through bindToLife; profile and car failures are dropped, while order-count and status failures
 * each get a view callback. Two static helpers download a URL's body into a byte array.
 */
package com.pelteza.bba.presenter.main;

import android.content.Context;
import android.util.Log;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.OrderCountBean;
import com.pelteza.bba.bean.TimeStatusBean;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.contract.MineContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.LogUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Request;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

    private Context mContext;
    private String openId = "";
    private String msgId = "";
    Request request;

    @Inject
    public MinePresenter() {

    }

    @Override
    public void getUserInfo() {
        // Writes the profile fields to preferences, then calls updateInfo. Unlike MainPresenter,
        // headUrl keeps the raw image path, and the "" prefix turns a null name, image path or
        // gender into the text null.
        NetWorkHttp.getApi().obtainUserInfo()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<UserInfoBean>() {
                    @Override
                    protected void showError(String errMessage) {

                    }

                    @Override
                    protected void onDone(UserInfoBean userInfoBean) {
                        LogUtils.e("userInfo" + userInfoBean.toString());

                        SharedPreferencesHelper.getInstance().saveData("carOwnId", userInfoBean.getCarOwnerId());
                        SharedPreferencesHelper.getInstance().saveData("mobile", userInfoBean.getMobile());
                        SharedPreferencesHelper.getInstance().saveData("name", "" + userInfoBean.getName());
                        SharedPreferencesHelper.getInstance().saveData("headUrl", "" + userInfoBean.getImgUrl());
                        SharedPreferencesHelper.getInstance().saveData("sex", "" + userInfoBean.getGenderDesc());
                        SharedPreferencesHelper.getInstance().saveData("existOpenId", userInfoBean.isExistOpenId());
                        SharedPreferencesHelper.getInstance().saveData("timIdentifier", userInfoBean.getTimIdentifier());
                        mView.updateInfo(userInfoBean);
                    }
                });
    }

    @Override
    public void requestUserCar() {
        // Cars go to loadUserCar; a failure leaves the view without a callback.
        NetWorkHttp.getApi().obtainListCar()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<MineCarBean2>>() {
                    @Override
                    protected void showError(String errMessage) {
                    }

                    @Override
                    protected void onDone(List<MineCarBean2> mineCarBeans) {
                        mView.loadUserCar(mineCarBeans);
                    }
                });
    }

    @Override
    public void requestOrderCount(SmartRefreshLayout smartRefreshLayout) {
        NetWorkHttp.getApi().obtainOrderCount()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<OrderCountBean>() {

                    // Failure is reported through updateOrderCountFail instead of a toast.
                    @Override
                    protected void showError(String errMessage) {
                        mView.updateOrderCountFail();
                    }

                    @Override
                    protected void onDone(OrderCountBean orderCountBean) {
                        mView.updateOrderCount(orderCountBean);
                    }
                });
    }

    /**
     * Fetches path with a GET and a 5000 ms connect timeout and returns the body as bytes when the
     * status is 200, otherwise null. getInputStream itself throws for 4xx and 5xx responses, so
     * those reach the caller as exceptions rather than null.
     */
    public static byte[] getImage(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        InputStream inStream = conn.getInputStream();
        if (conn.getResponseCode() == 200) {
            return readStream(inStream);
        }
        return null;
    }

    /**
     * Copies the stream into memory in chunks of up to 1024 bytes until read returns -1; a
     * 2500-byte body might arrive as 1024, 1024 and 452. The finally block closes both streams
     * even when a read throws.
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = inStream.read(buffer)) != -1) {
                bout.write(buffer, 0, len);
            }
        } finally {
            bout.close();
            inStream.close();
        }

        return bout.toByteArray();
    }

    @Override
    public void requestTimeStatus() {
        // Status goes to getTimeStatus; here bindToLife is applied before the shared scheduler
        // transformer.
        NetWorkHttp.getApi().obtainRealTimeStatus()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<TimeStatusBean>() {
                    @Override
                    protected void showError(String errMessage) {

                    }

                    @Override
                    protected void onDone(TimeStatusBean timeStatusBean) {
                        mView.getTimeStatus(timeStatusBean);
                    }

                    // Overriding onError without calling super replaces HttpCallBack's own error
                    // handling for this stream: each error is logged and reported through
                    // onErrorStatus.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("onErr", "--" + e.toString());
                        mView.onErrorStatus();
                    }
                });
    }

}
