/*
 * The three requests are independent; each result reaches the ServicePageContract view only after
 * any preference writes, so the view sees the stored values from its callback. Only the profile
 * request reports failure, with a fixed toast; bind and status failures produce no callback from
 * this class.
 */
package com.pelteza.bba.presenter.main;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.TimeStatusBean;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.contract.ServicePageContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.ToastUtils;

import javax.inject.Inject;

/**
 * Presenter for the service page. It loads the profile, binds a car with its binding token, and
 * reads real-time status.
 */
public class ServicePagePresenter extends BasePresenter<ServicePageContract.View> implements ServicePageContract.Presenter {

    private String openId = "";
    private String msgId = "";

    @Inject
    public ServicePagePresenter() {

    }

    @Override
    public void getUserInfo() {
        // Caches eight profile fields, the same keys as MinePresenter plus carOwnerName; the ""
        // prefix turns a null name, image path or gender into the text null.
        NetWorkHttp.getApi().obtainUserInfo()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<UserInfoBean>() {
                    @Override
                    protected void showError(String errMessage) {
                        // The server's errMessage is discarded in favour of this fixed message.
                        ToastUtils.showShort("获取用户信息失败,请稍后再试");
                    }

                    @Override
                    protected void onDone(UserInfoBean userInfoBean) {
                        SharedPreferencesHelper.getInstance().saveData("timIdentifier", userInfoBean.getTimIdentifier());
                        SharedPreferencesHelper.getInstance().saveData("carOwnId", userInfoBean.getCarOwnerId());
                        SharedPreferencesHelper.getInstance().saveData("mobile", userInfoBean.getMobile());
                        SharedPreferencesHelper.getInstance().saveData("name", "" + userInfoBean.getName());
                        SharedPreferencesHelper.getInstance().saveData("headUrl", "" + userInfoBean.getImgUrl());
                        SharedPreferencesHelper.getInstance().saveData("sex", "" + userInfoBean.getGenderDesc());
                        SharedPreferencesHelper.getInstance().saveData("existOpenId", userInfoBean.isExistOpenId());
                        SharedPreferencesHelper.getInstance().saveData("carOwnerName", userInfoBean.getCarOwnerName());

                        mView.updateUserInfo(userInfoBean);
                    }
                });
    }

    /**
     * Binds the car with the given binding token. The preferences change only after the server
     * accepts the request.
     */
    @Override
    public void relate(int carId, String bindingToken) {
        //请求关联车辆
        NetWorkHttp.getApi().obtainBindCar(carId, bindingToken)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    // carId is stored as a string, so 12 becomes "12"; the "yes" flag and the
                    // showPage value 3 are written before onRelateSuccess runs.
                    @Override
                    protected void onDone(Object o) {
                        SharedPreferencesHelper.getInstance().saveData("carId", carId + "");
                        SharedPreferencesHelper.getInstance().saveData("yes", true);
                        SharedPreferencesHelper.getInstance().saveData("showPage", 3);
                        mView.onRelateSuccess();
                    }

                    // A failed bind writes nothing and gives the view no callback.
                    @Override
                    protected void showError(String errMessage) {
                    }
                });
    }

    @Override
    public void requestTimeStatus() {
        // Status goes straight to getTimeStatus; bindToLife is applied before the shared scheduler
        // transformer, the reverse of the other two requests.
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
                });
    }

}
