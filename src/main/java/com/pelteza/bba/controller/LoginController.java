/*
 * Runs the login dialog for two routes: phone number plus SMS code, and WeChat authorization. Both
 * end in one server login that stores the session token and then loads the user's profile.
 * showLoginDialog binds the dialog views and text watchers, and the watchers decide when the SMS
 * and login buttons work. requestSms stores a message id and starts a 60-second countdown; login
 * then builds its request from the mode held in types ("SMS", "WX" or "WX_SMS"). On the WeChat
 * route, a code from an "authLogin" broadcast is exchanged for an openId, which either logs in
 * directly or reopens the dialog to bind a phone number. The receiver is registered in the
 * constructor and must be released by calling onDestoy.
 */
package com.pelteza.bba.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.bean.WXOpenIdBean;
import com.pelteza.bba.contract.CommenLoginContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.BaseDialogUtil1;
import com.pelteza.bba.utlis.LogUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.login.bean.LoginAfterBean;
import com.pelteza.bba.view.login.bean.LoginBeforeBean;
import com.pelteza.bba.view.login.bean.ObtainSmsBean;
import com.pelteza.bba.view.login.bean.ObtainSmsBeans;
import com.pelteza.bba.view.main.service.pay.utils.WXpayUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

/**
 * The type parameter T is only used to accept the view in the constructor, where it is cast to
 * this contract's View type.
 */
public class LoginController<T extends BaseContract.BaseView> implements android.view.View.OnClickListener, CommenLoginContract {
    /**
     * Every request is bound to this view's lifecycle through bindToLife, and getUserInfo reports
     * success through it; onDestoy clears it.
     */
    private CommenLoginContract.View mView = null;
    private TextView loginTvYanZheng;
    private EditText loginEdiPhone;
    private LinearLayout login_ll_wx;
    /**
     * Login mode read by login() to pick which fields go into the request; the dismiss listener
     * resets it to "SMS".
     */
    private String types;
    private EditText editextPws;
    private RelativeLayout loginTvLogin;
    private ImageView loginIvCancel;
    private Activity mContext;
    private loginItemClickListener loginItemClickListener;
    private loginSuccessListener loginSuccessListener;
    /**
     * Non-null only while a countdown runs; the phone watcher tests for null to decide whether the
     * SMS button may be re-enabled.
     */
    private CountDownTimer countDownTimer;
    private IWXAPI api;

    private ReceiveBroadCast receiveBroadCast;
    private BaseActivity baseActivity;
    private ProgressBar pb_login;
    private TextView tv_title;

    /**
     * WeChat identity from requestOPenId, sent with "WX" and "WX_SMS" logins; a blank value in a
     * response leaves the previous one in place.
     */
    private String openId = "";
    private String accessToken;
    /**
     * Message id returned by the last successful SMS request; login sends it with the code so the
     * server can match the two.
     */
    private String msdId = "";
    private boolean isEnable = false;//获取短信按钮是否可以点击
    private BaseDialogUtil1 dialog;
    private boolean isClickLogin = false;//登陆按钮是否可以点击

    public interface loginItemClickListener {
        void clickLogin();
    }

    public interface loginSuccessListener {
        void loginSuccess();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (3 == msg.what) {
                if (pb_login != null) {
                    pb_login.setVisibility(android.view.View.GONE);
                }
                // The dismiss is posted to the activity's UI thread.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

            } else {
                // Set before showLoginDialog runs, so the reopened dialog shows the bind title and
                // hides the WeChat row.
                isShowWX = true;
                showLoginDialog();

            }
        }
    };

    public LoginController(T v, Activity baseActivity) {
        // CommenLoginContract.View here is the nested type inherited through the interface; a view
        // of any other type fails with ClassCastException.
        this.mView = (View) v;
        this.mContext = baseActivity;
        types = "SMS";
        // One dialog is built and reused for every showing, so its views and their listeners
        // outlive a single login attempt.
        dialog = new BaseDialogUtil1(baseActivity, R.style.PhotoDialog, R.layout.layout_no_login);
        // Registering here ties the receiver to the controller's lifetime; onDestoy is the
        // matching release.
        initWeiXinReceive();
    }




    /**
     * True only while the dialog is shown to bind a phone number after a WeChat login that needs
     * binding.
     */
    private boolean isShowWX;
    /**
     * Can be called again and again on the same dialog. Views are looked up after show() each
     * time, and the click listeners are simply replaced.
     */
    public void showLoginDialog() {
        dialog.show();
        loginTvYanZheng = dialog.findViewById(R.id.login_tv_yanzheng);
        loginTvYanZheng.setOnClickListener(this);
        loginEdiPhone = dialog.findViewById(R.id.login_edt_phone);
        editextPws = dialog.findViewById(R.id.login_edt_yanzheng);
        loginTvLogin = dialog.findViewById(R.id.login_tv_login);
        loginTvLogin.setOnClickListener(this);
        loginIvCancel = dialog.findViewById(R.id.login_iv_cancel);
        loginIvCancel.setOnClickListener(this);
        login_ll_wx = dialog.findViewById(R.id.login_ll_wx);
        login_ll_wx.setOnClickListener(this);
        pb_login = dialog.findViewById(R.id.pb_login);
        tv_title = dialog.findViewById(R.id.tv_title);
        // The watchers are removed before they are added because the EditTexts are reused; without
        // this, each showing would attach another copy of each watcher.
        loginEdiPhone.removeTextChangedListener(textWatcherPhone);
        editextPws.removeTextChangedListener(textWatcherPws);
        loginEdiPhone.addTextChangedListener(textWatcherPhone);
        editextPws.addTextChangedListener(textWatcherPws);
        if (isShowWX) {
            tv_title.setText("请绑定手机号");
            login_ll_wx.setVisibility(android.view.View.GONE);
        } else {
            tv_title.setText("请先登录/注册");
            login_ll_wx.setVisibility(android.view.View.VISIBLE);
        }

        //控制弹出键盘
        if (loginEdiPhone != null) {
            // The keyboard request runs 500 ms after show() returns rather than straight away.
            loginEdiPhone.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginEdiPhone.requestFocus();
                    if (mContext != null){
                        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null) {
                            //开启输入法
                            inputManager.showSoftInput(loginEdiPhone, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }

                }
            }, 500);
        }
        // Dismissing returns the next showing to normal login mode, SMS login included.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowWX=false;
                types = "SMS";
            }
        });
    }

    @Override
    public void onClick(android.view.View v) {
        // Dispatches on view id; only the four views given this listener in showLoginDialog can
        // reach it.
        switch (v.getId()) {
            case R.id.login_tv_yanzheng:
                // The flag is set by the phone watcher and the countdown, so a tap during the
                // countdown sends no request.
                if (isEnable) {
                    requestSms(loginEdiPhone.getText().toString());
                }
                break;
            case R.id.login_tv_login:
                //隐藏软键盘
                if (mContext != null){
                    InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // peekDecorView returns null if the window has no decor yet, hence the check
                    // before hiding the keyboard.
                    android.view.View view = mContext.getWindow().peekDecorView();
                    if (view != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }

                // The flag is true only when the phone has 11 characters and the code has 6. types
                // is "SMS" for a normal login and "WX_SMS" when binding after WeChat.
                if (isClickLogin) {
                    //友盟统计点击登陆
                    MobclickAgent.onEvent(mContext, "1");
                    login(loginEdiPhone.getText().toString(), editextPws.getText().toString(), types);
                }
                break;
            case R.id.login_ll_wx:
                //友盟统计微信登陆
                MobclickAgent.onEvent(mContext, "2");
                // The install check uses the API from WXpayUtils; only if WeChat is present is a
                // login API created and an authorization request sent.
                if (WXpayUtils.getWXAPI(mContext,"share").isWXAppInstalled()) {
                    api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo";
                    req.transaction = "login";
                    // The result does not come back here; ReceiveBroadCast handles the code
                    // carried by an "authLogin" broadcast.
                    api.sendReq(req);
                } else {
                    ToastUtils.showShort("请先安装微信");
                }

                break;
            case R.id.login_iv_cancel:

                // Dismissing fires the listener set in showLoginDialog, so the next showing starts
                // in SMS mode.
                dialog.dismiss();
                break;

        }
    }

    public loginItemClickListener getLoginItemClickListener() {
        return loginItemClickListener;
    }

    public void setLoginItemClickListener(loginItemClickListener listener) {
        this.loginItemClickListener = listener;
    }

    public loginSuccessListener getLoginSuccessListener() {
        return loginSuccessListener;
    }

    public void setLoginSuccessListener(loginSuccessListener listener) {
        this.loginSuccessListener = listener;
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks. The label shows whole seconds by integer division:
     * 45500 ms left gives 45.
     */
    private void initCountTime() {
        countDownTimer = new CountDownTimer(60000, 1000) {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onTick(long millisUntilFinished) {
                if (loginTvYanZheng != null) {
                    loginTvYanZheng.setText("重新发送(" + millisUntilFinished / 1000 + ")");
                    // Chooses how to resolve the colour resource by SDK level, using ContextCompat
                    // from API 23 up.
                    if (Build.VERSION.SDK_INT >= 23) {
                        loginTvYanZheng.setTextColor(ContextCompat.getColor(mContext, R.color.c939393));
                    } else {
                        loginTvYanZheng.setTextColor(mContext.getResources().getColor(R.color.c939393));
                    }
                    // Cleared on every tick so the SMS button stays disabled during the countdown.
                    isEnable = false;
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onFinish() {
                if (loginTvYanZheng != null) {
                    loginTvYanZheng.setText("重新获取");
                    loginTvYanZheng.setTextColor(ContextCompat.getColor(mContext, R.color.c0023D2));
                    isEnable = true;
                }
                // Clearing the field tells the phone watcher that no countdown runs, so an
                // 11-character number can enable the button again.
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    /**
     * Listens on the application context for the "authLogin" action. RECEIVER_NOT_EXPORTED limits
     * it to broadcasts from this app, and onDestoy unregisters it from the same context.
     */
    private void initWeiXinReceive() {
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("authLogin");
        ContextCompat.registerReceiver(mContext.getApplicationContext(), receiveBroadCast, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Fills the request by mode. "WX_SMS" sends the WeChat identity plus phone, message id and
     * code under APP_WX; "WX" sends only the token and openId; "SMS" sends phone, message id and
     * code. Any other value sends an empty bean.
     */
    public void login(String phone, String smsCode, String types) {
        LoginBeforeBean beforeBean = new LoginBeforeBean();
        if (types.equals("WX_SMS")) {
            beforeBean.setAuthTypeEnum("APP_WX");
            beforeBean.setMsgId(msdId);
            beforeBean.setSmsCode(smsCode);
            beforeBean.setAccessToken(accessToken);
            beforeBean.setOpenId(openId);
            beforeBean.setMobile(phone);
        } else if (types.equals("WX")) {
            beforeBean.setAuthTypeEnum("APP_WX");
            beforeBean.setAccessToken("" + accessToken);
            beforeBean.setOpenId("" + openId);

        } else if (types.equals("SMS")) {
            beforeBean.setAuthTypeEnum("SMS");
            beforeBean.setMobile(phone);
            beforeBean.setMsgId(msdId);
            beforeBean.setSmsCode(smsCode);
        }
        // defaultComposeRequest applies the shared request handling, and bindToLife ends the
        // subscription with the view.
        NetWorkHttp.getApi().obtainLogin(beforeBean)
                .compose(RxSchedulersHelper.<LoginAfterBean>defaultComposeRequest())
                .compose(mView.<LoginAfterBean>bindToLife())
                .subscribe(new HttpCallBack<LoginAfterBean>() {
                    @Override
                    protected void onDone(LoginAfterBean loginAfterBean) {
                        SharedPreferencesHelper.getInstance().saveData("refresh", true);
                        // The token is stored first, and Constent.TOKEN is then read back from
                        // storage so the global matches the saved value before getUserInfo runs.
                        SharedPreferencesHelper.getInstance().saveData("token", loginAfterBean.getToken() + "");
                        SharedPreferencesHelper.getInstance().saveData("false", true);
                        Constent.TOKEN = SharedPreferencesHelper.getInstance().getData("token", "") + "";
                        // Message 3 hides the progress bar and dismisses the dialog; the profile
                        // request is then sent straight away.
                        Message message = new Message();
                        message.what = 3;
                        handler.sendMessage(message);
                        getUserInfo();

                    }

                    @Override
                    protected void showError(String errorMsg) {
                        // On failure only the progress bar is hidden and the message shown, so the
                        // dialog stays open for another attempt.
                        if (pb_login != null) {
                            pb_login.setVisibility(android.view.View.GONE);
                        }
                        ToastUtils.showMessage(errorMsg);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("onErrrr", e.toString());
                    }


                });
    }


    /**
     * The countdown starts only after the server accepts the request; on failure nothing changes,
     * so the button stays usable.
     */
    private void requestSms(String phone) {
        ObtainSmsBean obtainSmsBean = new ObtainSmsBean();
        obtainSmsBean.setMobile(phone);
        NetWorkHttp.getApi().obtainSms(obtainSmsBean)
                .compose(RxSchedulersHelper.<ObtainSmsBeans>defaultComposeRequest())
                .compose(mView.<ObtainSmsBeans>bindToLife())
                .subscribe(new HttpCallBack<ObtainSmsBeans>() {
                    @Override
                    protected void onDone(ObtainSmsBeans obtainSmsBeans) {
                        // Each successful request replaces the id, so login always sends the most
                        // recent one.
                        msdId = obtainSmsBeans.getMsg_id();
                        initCountTime();

                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }


                });
    }


    /**
     * Exchanges the WeChat authorization code for an openId, an access token and a needBind flag,
     * and stores needBind and a non-empty token.
     */
    private void requestOPenId(String code) {
        NetWorkHttp.getApi().obtainOpenId(code)
                .compose(RxSchedulersHelper.<WXOpenIdBean>defaultComposeRequest())
                .compose(mView.<WXOpenIdBean>bindToLife())
                .subscribe(new HttpCallBack<WXOpenIdBean>() {
                    @Override
                    protected void onDone(WXOpenIdBean wxOpenIdBean) {
                        String openId = wxOpenIdBean.getOpenId();
                        boolean needBind = wxOpenIdBean.isNeedBind();
                        accessToken = wxOpenIdBean.getAccessToken();
                        SharedPreferencesHelper.getInstance().saveData("needBind", needBind);
                        if (openId != null && !"".equals(openId)){
                            LoginController.this.openId = openId;
                        }

                        if (accessToken != null && !"".equals(accessToken)){
                            SharedPreferencesHelper.getInstance().saveData("accessToken",accessToken + "");
                        }

                        // No binding needed: the dialog is cancelled and login runs straight away
                        // in "WX" mode with no phone or code. Otherwise message 1 reopens the
                        // dialog to collect a phone number, and types becomes "WX_SMS" so the
                        // login tap sends both identities.
                        if (!needBind) {//不需要绑定直接登陆
                            if (dialog != null) {
                                dialog.cancel();
                            }
                            types = "WX";
                            login(null, null, types);
                        } else {
                            //需要绑定，吊出绑定手机布局
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            types = "WX_SMS";
                        }

                    }

                    @Override
                    protected void showError(String errorMsg) {
                        ToastUtils.showMessage(errorMsg + "");
                    }


                });
    }

    /**
     * Runs after each successful login. It stores profile fields, requests the user signature,
     * signs in to analytics, resumes push if it was stopped, sets the push alias from the mobile
     * number, and reports the mobile number to the view last.
     */
    public void getUserInfo() {
        NetWorkHttp.getApi().obtainUserInfo()
                .compose(RxSchedulersHelper.<UserInfoBean>defaultComposeRequest())
                .compose(mView.<UserInfoBean>bindToLife())
                .subscribe(new HttpCallBack<UserInfoBean>() {
                    @Override
                    protected void onDone(UserInfoBean userInfoBean) {
                        LogUtils.e("userInfo" + userInfoBean.toString());
                        SharedPreferencesHelper.getInstance().saveData("carOwnerName", userInfoBean.getCarOwnerName());
                        SharedPreferencesHelper.getInstance().saveData("carOwnId", userInfoBean.getCarOwnerId());
                        SharedPreferencesHelper.getInstance().saveData("mobile", userInfoBean.getMobile());
                        SharedPreferencesHelper.getInstance().saveData("name", userInfoBean.getName() + "");
                        // The image path is passed through StringUtils.getImageUrl before it is
                        // stored as "headUrl".
                        SharedPreferencesHelper.getInstance().saveData("headUrl", StringUtils.getImageUrl(userInfoBean.getImgUrl() + ""));
                        SharedPreferencesHelper.getInstance().saveData("sex", userInfoBean.getGenderDesc() + "");
                        SharedPreferencesHelper.getInstance().saveData("existOpenId",userInfoBean.isExistOpenId());
                        SharedPreferencesHelper.getInstance().saveData("carAmount",userInfoBean.getCarAmount());
                        SharedPreferencesHelper.getInstance().saveData("existOpenId",userInfoBean.isExistOpenId());
                        SharedPreferencesHelper.getInstance().saveData("timIdentifier",userInfoBean.getTimIdentifier());

                        // getUserSig is not bound to the view's lifecycle, so it can finish after
                        // the view is gone.
                        getUserSig(userInfoBean.getTimIdentifier());
                        DHApplication.isLoadCarShowHomePage = true;
                        SharedPreferencesHelper.getInstance().saveData("false", true);

                        //调用友盟用户登陆统计
                        MobclickAgent.onProfileSignIn(""+userInfoBean.getMobile());
                        Log.e("gotResult", JPushInterface.isPushStopped(mContext)  +  "--");
                        //判断设备推送服务是否停用
                        if(JPushInterface.isPushStopped(mContext)){
                            JPushInterface.resumePush(mContext);
                        }
                        Log.e("SSSS","设置别名：" + "alias_carowner_" + userInfoBean.getMobile());
                        // The alias is "alias_carowner_" plus the mobile number, with sequence 1
                        // for every call.
                        JPushInterface.setAlias(mContext,1, "alias_carowner_" + userInfoBean.getMobile());


                        mView.loginSuccess(""+userInfoBean.getMobile());


                    }

                    @Override
                    protected void showError(String errorMsg) {
                        ToastUtils.showMessage(errorMsg+"");

                    }


                });
    }

    /**
     * Call once when the host is destroyed: a second call would unregister a receiver that is no
     * longer registered, which throws IllegalArgumentException.
     */
    public void onDestoy() {
        if (mView != null) {
            mView = null;
        }
        mContext.getApplicationContext().unregisterReceiver(receiveBroadCast);
    }

    /**
     * Saves the response, converted by String.valueOf, under "userSig"; a failure is only logged.
     */
    public void getUserSig(String timIdentifier) {
        NetWorkHttp.getApi().getUserSig(timIdentifier)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {

                    @Override
                    protected void onDone(Object o) {
                        try {
                            SharedPreferencesHelper.getInstance().saveData("userSig",String.valueOf(o));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        LogUtils.e(errorMsg+"error");

                    }
                });
    }


    /**
     * Hands the "code" extra of each "authLogin" broadcast to requestOPenId.
     */
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getExtras().getString("code");
            Log.e("codeWX", (code != null) + "    ----");
            requestOPenId(code);


        }
    }

    //手机号输入框
    TextWatcher textWatcherPhone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // isEnable follows length while no countdown runs. StringUtils.isMobile only decides
            // whether the label is enabled and coloured; an invalid number shows a toast instead.
            if (s.length() == 11) {
                // A shorter number leaves this flag as it is, but the else branch disables the
                // label, so its clicks never reach onClick.
                isEnable = countDownTimer == null;
                if (StringUtils.isMobile(loginEdiPhone.getText().toString())) {
                    loginTvYanZheng.setEnabled(true);
                    loginTvYanZheng.setTextColor(Color.parseColor("#2186ff"));

                } else {
                    ToastUtils.showMessage("请输入正确的手机号");

                }

            } else {
                loginTvYanZheng.setEnabled(false);
                loginTvYanZheng.setTextColor(Color.parseColor("#999999"));
            }

            // The login-button rule is repeated in both watchers because a change to either field
            // can complete it: for example, an 11-character phone followed by a 6th code character
            // enables it.
            if (loginEdiPhone.length() == 11 && editextPws.length() == 6) {
                isClickLogin = true;
                loginTvLogin.setEnabled(true);
                loginTvLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_cancel_shape));
            } else {
                isClickLogin = false;
                loginTvLogin.setEnabled(false);
                loginTvLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_get_code));
            }
        }
    };

    //验证码输入框
    TextWatcher textWatcherPws = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {


            // Uses s for the code field and reads the phone field directly; otherwise this is the
            // same rule as in the phone watcher.
            if (loginEdiPhone.length() == 11 && s.length() == 6) {
                isClickLogin = true;
                loginTvLogin.setEnabled(true);
                loginTvLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_cancel_shape));
            } else {
                isClickLogin = false;
                loginTvLogin.setEnabled(false);
                loginTvLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_get_code));
            }
        }
    };


}
