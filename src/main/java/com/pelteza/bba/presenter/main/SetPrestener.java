/*
 * Wraps the settings-screen requests (SMS code, phone change, gender and name edits, WeChat bind
 * and unbind, user info, logout) as Rx calls whose results go back to the SetContract view. Every
 * request passes through RxSchedulersHelper.defaultComposeRequest() and the view's bindToLife()
 * transformer before an HttpCallBack subscribes. State moves between calls in two ways:
 * SharedPreferences keys ("msgId", "accessToken", "token", "mobile", "name", "headUrl", "sex",
 * "existOpenId") and the instance field openId. So obtainSms must succeed before updatePhone, and
 * obtainOpenId before bindWX on the same presenter, for the later call to send the values the
 * earlier one received.
 */
package com.pelteza.bba.presenter.main;

import android.util.Log;

import com.pelteza.bba.app.Constent;
import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.ParentBean;
import com.pelteza.bba.bean.UpdatePhoneBean;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.bean.WXOpenIdBean;
import com.pelteza.bba.contract.SetContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.login.bean.BindWXBean;
import com.pelteza.bba.view.login.bean.ObtainSmsBean;
import com.pelteza.bba.view.login.bean.ObtainSmsBeans;
import com.pelteza.bba.view.scan.bean.ObtainQrBean;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class SetPrestener extends BasePresenter<SetContract.View> implements SetContract.Presenter {
    /**
     * Set only by a successful obtainOpenId on this same instance and read by bindWX. A WeChat
     * bind on a presenter that never fetched an id sends this initial value.
     */
    String openId="";
    @Inject
    SetPrestener(){}

    /**
     * Requests a verification SMS for the number. The only result kept is the returned message id,
     * which updatePhone later reads back from preferences.
     */
    @Override
    public void obtainSms(String phone) {
        ObtainSmsBean t=new ObtainSmsBean();
        t.setMobile(phone);
        NetWorkHttp.getApi().obtainSms(t).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ObtainSmsBeans>() {
                    @Override
                    protected void onDone(ObtainSmsBeans result) {
                        // The id is stored under "msgId" rather than returned, so that it outlives
                        // this callback and can be paired with the code the user types in later.
                        SharedPreferencesHelper.getInstance().saveData("msgId",result.getMessageId());
                    }
                    @Override
                    protected void showError(String e) {
                        ToastUtils.showShort(e);
                    }
                });

    }

    @Override
    public void updatePhone(String phone, String smsCode) {
        ObtainSmsBean t=new ObtainSmsBean();
        t.setMobile(phone);
        // Pairs the typed code with the message id saved by the last successful obtainSms; if none
        // was saved, the "" default is used. Appending "" turns whatever getData returns into a
        // String.
        t.setMsgId(SharedPreferencesHelper.getInstance().getData("msgId","")+"");
        t.setSmsCode(smsCode);
        NetWorkHttp.getApi().updatePhone(t).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<UpdatePhoneBean>() {
                    @Override
                    protected void onDone(UpdatePhoneBean result) {
                        // On success the new number and the new token are saved, and
                        // Constent.TOKEN is updated too, so the persisted and the static copies of
                        // the token stay equal.
                        SharedPreferencesHelper.getInstance().saveData("mobile",phone);
                        SharedPreferencesHelper.getInstance().saveData("token",result.getToken());
                        Constent.TOKEN=result.getToken();
                        mView.updateUI();
                    }
                    @Override
                    protected void showError(String e) {
                        // A null or empty error falls back to a fixed toast asking the user to
                        // check that the phone number and code match; any other message is shown
                        // as is.
                        if (e == null || "".equals(e)) {
                            ToastUtils.showShort("请确保手机号和验证码一致");
                        } else {
                            ToastUtils.showShort(e);
                        }
                    }
                });

    }

    @Override
    public void uploadSex(String sex) {
        NetWorkHttp.getApi().updateInfoSex(sex).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<RequestBody>() {
                    @Override
                    protected void onDone(RequestBody result) {
                        mView.updateUI();
                    }

                    @Override
                    protected void showError(String e) {
                        ToastUtils.showShort(e);
                    }
                });

    }

    @Override
    public void uploadName(String name) {
        NetWorkHttp.getApi().updateInfoName(name).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<RequestBody>() {
                    @Override
                    protected void onDone(RequestBody result) {
                        SharedPreferencesHelper.getInstance().saveData("name",name);
                        mView.updateName(name);
                    }

                    @Override
                    protected void showError(String e) {
                        ToastUtils.showShort(e);
                    }
                });
    }

    /**
     * The flag a is not used in the request; it is handed back unchanged to updateWXBind on
     * success. Any failure calls unBindWXFail instead of showing the message.
     */
    @Override
    public void unBindWX(boolean a) {
        NetWorkHttp.getApi().unWXBind().compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ObtainQrBean>() {
                    @Override
                    protected void onDone(ObtainQrBean result) {
                        mView.updateWXBind(a);
                    }

                    @Override
                    protected void showError(String e) {
                        mView.unBindWXFail();
                    }
                });
    }

    @Override
    public void bindWX(boolean a) {
        // Sends the access token saved by obtainOpenId together with the openId field. Both
        // therefore come from the most recent successful obtainOpenId, and from preferences even
        // if they were set in an earlier session. On success the view's updateUnWXBind is called.
        String accesstoken = SharedPreferencesHelper.getInstance().getData("accessToken", "")+"";
        BindWXBean wxBean = new BindWXBean();
        wxBean.setOpenId(openId);
        wxBean.setAccessToken(accesstoken);
        NetWorkHttp.getApi().WXBind(wxBean).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ParentBean>() {
                    @Override
                    protected void onDone(ParentBean result) {
                        mView.updateUnWXBind();
                    }

                    @Override
                    protected void showError(String e) {
                        ToastUtils.showShort(e);
                    }
                });
    }

    @Override
    public void obtainOpenId(String code) {
        NetWorkHttp.getApi().obtainOpenId(code).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<WXOpenIdBean>() {
                    @Override
                    protected void onDone(WXOpenIdBean result) {
                        Log.d("onDone",result.toString()+":::"+result.getOpenId());
                        // This local shadows the field, which is why the assignment below must
                        // qualify it with SetPrestener.this.
                        String openId = result.getOpenId();
                        String accessToken = result.getAccessToken();
                        // Null or empty values are skipped, so an earlier openId or saved
                        // accessToken stays in place. The view is still told isOPenIdSuccess
                        // either way.
                        if (openId != null && !"".equals(openId)) {
                            SetPrestener.this.openId = openId;
                        }
                        if (accessToken != null && !"".equals(accessToken)) {
                            SharedPreferencesHelper.getInstance().saveData("accessToken",accessToken+"");
                        }
                        mView.isOPenIdSuccess();
                    }

                    @Override
                    protected void showError(String e) {
                        // Any failure here shows a fixed "login failed" toast, not the server's
                        // message.
                        ToastUtils.showShort("登录失败");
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
                        // The image URL is concatenated with "" so that a String is stored
                        // whatever getImgUrl returns. existOpenId is saved on every success.
                        SharedPreferencesHelper.getInstance().saveData("headUrl",result.getImgUrl()+"");
                        SharedPreferencesHelper.getInstance().saveData("existOpenId",result.isExistOpenId());
                        // A null gender leaves the previously stored "sex" value untouched instead
                        // of clearing it.
                        if(result.getGenderDesc()!=null){
                            SharedPreferencesHelper.getInstance().saveData("sex",result.getGenderDesc());
                        }
                        mView.onSuccessUserInfo(result);
                    }

                    @Override
                    protected void showError(String e) {
                        ToastUtils.showShort(e);
                    }
                });
    }

    /**
     * Only routes the outcome: success calls logOutSuccess and failure passes the message to
     * logOutFail. Local state is left to the view.
     */
    @Override
    public void logOut() {
        NetWorkHttp.getApi().logOut().compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ParentBean>() {
                    @Override
                    protected void onDone(ParentBean result) {
                        mView.logOutSuccess();
                    }

                    @Override
                    protected void showError(String e) {
                        mView.logOutFail(e);
                    }
                });
    }
}
