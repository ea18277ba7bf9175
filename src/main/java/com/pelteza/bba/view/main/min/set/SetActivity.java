/*
 * Runs the settings screen from a presenter and locally stored preferences. initView picks the WX
 * row label from the stored existOpenId flag, notes whether the current locale is Chinese and
 * registers ReceiveBroadCast. onResume calls initDate, which redraws the version, phone, car count
 * and address rows from preferences each time the screen returns. Binding runs as a chain: the
 * dialog's confirm button sends an auth request, an authSet broadcast hands a code to
 * obtainOpenId, isOPenIdSuccess calls bindWX, and updateUnWXBind stores the bound state. Logout
 * asks for confirmation in a dialog, and logOutSuccess then tears down push, chat and session
 * preferences.
 */
package com.pelteza.bba.view.main.min.set;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.contract.SetContract;
import com.pelteza.bba.presenter.main.SetPrestener;
import com.pelteza.bba.utlis.BaseDialogUtil1;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.LanguageUtiles;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.address.MapPickerActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Locale;

/**
 * 设置中心
 *
 * Settings screen. It covers WX binding, phone, cars, location, version check, language switch
 * and logout.
 */

public class SetActivity extends BaseActivity<SetPrestener> implements SetContract.View, View.OnClickListener {

    @BindView(R.id.tv_wx_name)
    TextView tv_wx_name;
    @BindView(R.id.tv_set_phone)
    TextView tv_set_phone;
    @BindView(R.id.tv_car_num)
    TextView tv_car_num;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.ll_version)
    LinearLayout ll_version;
    @BindView(R.id.v_point)
    View v_point;
    /**
     * Created on the first bind confirmation and reused for any later request.
     */
    private IWXAPI api;
    /**
     * Read once in initView and never refreshed. Both bind success callbacks write the new value
     * and then finish the screen, so the next instance reads the new value.
     */
    private boolean existOpenId;
    private ReceiveBroadCast receiveBroadCast;
    /**
     * True when the current locale's language is zh; decides which locale the language row
     * switches to.
     */
    private boolean isChina;
    private boolean restart;
    /**
     * Holds the logout confirmation dialog, while dialogUtil holds the WX bind dialog; onDestroy
     * dismisses both.
     */
    private BaseDialogUtil1 baseDialogUtil;
    private BaseDialogUtil1 dialogUtil;
    private Locale sSystemLanguage;
    private Locale locale = null;

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }


    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        //修改状态栏字体颜色为深色
        StatusBarUtil.darkMode(this);
        tv_version= (TextView) findViewById(R.id.tv_version);
        // The default is false, so a user with no stored flag sees the bind label.
        existOpenId = (boolean) SharedPreferencesHelper.getInstance().getData("existOpenId", false);
        Log.e("existOpenId", existOpenId + " ");
        if (existOpenId) {
            tv_wx_name.setText("解绑微信");
        } else {
            tv_wx_name.setText("绑定微信");
        }
        // The language row switches away from the language shown now.
        isChina = "zh".equals(getResources().getConfiguration().locale.getLanguage());
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("authSet");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts
        // from this app reach it. It is registered on the application context, and onDestroy
        // unregisters it from that same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplicationContext().registerReceiver(receiveBroadCast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getApplicationContext().registerReceiver(receiveBroadCast, filter);
        }

    }


    /**
     * Runs from onResume, so changes made in the phone, car or address screens appear when the
     * user comes back here.
     */
    private void initDate() {
        String version = (String) SharedPreferencesHelper.getInstance().getData("newVersion", "");
        String appVersion = CommonUtils.getAppVersion(this);
        Log.e("version",version+"  "+appVersion);
        // The update hint appears only when a newVersion value is stored and differs from the
        // installed version. For example, stored "2.1.0" against installed "2.0.5" shows a red
        // "新版本V2.1.0" and makes the row open the store. The test is string inequality, not a
        // version ordering.
        if (!appVersion.equals(version)&&!StringUtils.isEmpty(version)) {
            v_point.setVisibility(View.VISIBLE);
            tv_version.setText("新版本V" + version);
            tv_version.setTextColor(Color.parseColor("#F64458"));
            ll_version.setOnClickListener((view)->{
                // Samsung devices go to the Samsung store; every other brand goes through
                // goAppShop.
                if ("samsung".equals(Build.BRAND)) {
                    CommonUtils.goToSamsungappsMarket(SetActivity.this, "com.pelteza.bba");
                } else {
                    CommonUtils.goAppShop(SetActivity.this, "com.pelteza.bba");
                }
            });
        } else {
            ll_version.setOnClickListener((view)->{
                ToastUtils.showMessage("已经是最新版本~");
            });
            v_point.setVisibility(View.INVISIBLE);
            tv_version.setText("版本V" + appVersion);
            tv_version.setTextColor(Color.parseColor("#333333"));
        }
        String mobile = (String) SharedPreferencesHelper.getInstance().getData("mobile", "");
        if (!TextUtils.isEmpty(mobile)) {
            // Masks the middle four of any eleven consecutive digits, so "12345678901" becomes
            // "123****8901". A number with fewer digits is shown unchanged.
            String set_phone = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tv_set_phone.setText(set_phone + "");
        }
        // The default is 0, so with no stored amount the row reads "0台".
        int num = (int) SharedPreferencesHelper.getInstance().getData("carAmount", 0);
        tv_car_num.setText(num + "台");
        String address = (String) SharedPreferencesHelper.getInstance().getData("address", "");
        // An empty address still sets the text, which clears any address shown earlier.
        if (StringUtils.isEmpty(address)){
            tv_location.setText("");
        } else {
            tv_location.setText(address);
        }
    }

    /**
     * The rows bound here open sub-screens or run actions; the WX dialog's own buttons go to
     * onClick instead.
     */
    @OnClick({R.id.ll_bind, R.id.ll_car, R.id.ll_evaluation, R.id.ll_phone, R.id.ll_info, R.id.ll_change_version, R.id.tv_out, R.id.tv_back, R.id.ll_location})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_info:
                MobclickAgent.onEvent(this, "17");
                Intent intent = new Intent(SetActivity.this, EditextActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_location:
                startActivity(new Intent(this, MapPickerActivity.class));
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_out:
                // Web storage is cleared only once the user confirms the exit, so cancelling
                // keeps it.
                baseDialogUtil = BaseDialogUtil1.showDialog(this, R.layout.unbind_car_dialog);
                baseDialogUtil.setText(R.id.tv_content, "确定要退出");
                baseDialogUtil.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseDialogUtil.cancel();
                    }
                });
                baseDialogUtil.getView(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(SetActivity.this, "16");
                        WebStorage.getInstance().deleteAllData();
                        if (baseDialogUtil != null) {
                            baseDialogUtil.dismiss();
                        }
                        // The result arrives through logOutSuccess or logOutFail. Without a
                        // presenter, nothing else happens once the dialog closes.
                        if (mPresenter != null)
                            mPresenter.logOut();

                    }
                });
                break;

            case R.id.ll_car:
                Intent intent1 = new Intent(SetActivity.this, UnBindCarActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_change_version:
                {
                    // Switches between two locales: from zh it goes to en-US, and from any other
                    // language to zh-CN.
                    if (isChina) {
                        locale = new Locale("en", "US");
                    } else {
                        locale = new Locale("zh", "CN");
                    }

                    LanguageUtiles.changeAppLanguage(locale,true);
                    restartApplication();
                }
                break;
            case R.id.ll_evaluation:

                if ("samsung".equals(Build.BRAND)) {
                    CommonUtils.goToSamsungappsMarket(SetActivity.this, "com.pelteza.bba");
                } else {
                    CommonUtils.goAppShop(SetActivity.this, "com.pelteza.bba");
                }
                break;
            case R.id.ll_bind:
                MobclickAgent.onEvent(this, "18");
                // Both branches show the same dialog layout and differ only in text. What the
                // confirm button does is decided later in onClick from existOpenId.
                if (!existOpenId) {
                    dialogUtil = BaseDialogUtil1.showDialog(this, R.layout.dialog_bind_wx);
                    dialogUtil.setText(R.id.tv_context, "是否要绑定微信");
                    dialogUtil.setText(R.id.tv_sure, "确认绑定");
                    dialogUtil.getView(R.id.tv_cancel).setOnClickListener(this);
                    dialogUtil.getView(R.id.tv_sure).setOnClickListener(this);
                } else {
                    dialogUtil = BaseDialogUtil1.showDialog(this, R.layout.dialog_bind_wx);
                    dialogUtil.setText(R.id.tv_context, "要解除与微信账号的绑定吗");
                    dialogUtil.setText(R.id.tv_sure, "解除绑定");
                    dialogUtil.getView(R.id.tv_cancel).setOnClickListener(this);
                    dialogUtil.getView(R.id.tv_sure).setOnClickListener(this);
                }
                break;
            case R.id.ll_phone:
                MobclickAgent.onEvent(this, "19");
                Intent intent4 = new Intent(SetActivity.this, AlterPhoneActivity.class);
                startActivity(intent4);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (dialogUtil != null) {
                    dialogUtil.dismiss();
                }
                break;
            case R.id.tv_sure:
                // existOpenId still holds the value read in initView, so this branch matches the
                // dialog text the user confirmed.
                if (existOpenId) {
                    //判断是否存在于系统中，存在解绑，不存在微信绑定
                    mPresenter.unBindWX(existOpenId);
                } else {
                    if (api == null) {
                        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
                        api.registerApp("WX_APP_ID_PLACEHOLDER");
                    }
                    //去绑定
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo";
                    // No result is read here; the auth code reaches this screen only through an
                    // authSet broadcast, which ReceiveBroadCast handles.
                    req.transaction = "set";
                    api.sendReq(req);
                }
                break;
        }
    }

    private void reStart(boolean flag) {
        if (flag) {
            Intent intent0 = new Intent(this, SetActivity.class);
            startActivity(intent0);
            overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
            finish();
        }
    }

    @Override
    public void onSuccessUserInfo(UserInfoBean infoBean) {

    }


    /**
     * 绑定微信成功
     */
    @Override
    public void updateUnWXBind() {
        tv_wx_name.setText("解绑微信");
        SharedPreferencesHelper.getInstance().saveData("existOpenId", true);
        ToastUtils.showShort("绑定成功");
        // User info is requested, but finish follows at once without waiting for the reply.
        if (mPresenter != null)
            mPresenter.getUserInfo();
        finish();
    }

    /**
     * 解绑微信成功
     */
    @Override
    public void updateWXBind(boolean flag) {
        tv_wx_name.setText("绑定微信");
        SharedPreferencesHelper.getInstance().saveData("existOpenId", false);
        ToastUtils.showShort("解绑成功");
        finish();
    }

    @Override
    public void unBindWXFail() {
        // A failed unbind also resets the local state to unbound, with the same values as a
        // successful unbind, but it shows no toast and keeps the screen open.
        tv_wx_name.setText("绑定微信");
        SharedPreferencesHelper.getInstance().saveData("existOpenId", false);
    }


    @Override
    public void isOPenIdSuccess() {
        // Second step of binding, called once obtainOpenId succeeds. existOpenId is false on this
        // path because binding is offered only when no id is stored.
        if (mPresenter != null)
            mPresenter.bindWX(existOpenId);
    }

    @Override
    public void updateName(String name) {
    }
    /**
     * 退出成功
     */
    @Override
    public void logOutSuccess() {
        //清楚存储数据
        File file = new File(Environment.getExternalStorageDirectory().getPath()+"/car");
        // Targets the car folder at the root of external storage.
        FileUtils.deleteFile(file);
        //友盟
        MobclickAgent.onProfileSignOff();
        JPushInterface.clearAllNotifications(this);
        JPushInterface.stopPush(this);
        JMessageClient.logout();

        SharedPreferencesHelper.getInstance().saveData("headUrls", "");
        SharedPreferencesHelper.getInstance().saveData("headUrl", "");
        SharedPreferencesHelper.getInstance().saveData("false", false);

        SharedPreferencesHelper.getInstance().saveData("token", "");

        //清除默认选择车辆信息
        SharedPreferencesHelper.getInstance().saveData("carId", "0");
        SharedPreferencesHelper.getInstance().saveData("carOwnId", 0);
        SharedPreferencesHelper.getInstance().saveData("timIdentifier", "");
        SharedPreferencesHelper.getInstance().saveData("userSig", "");
        JMessageClient.logout();//退出时退出极光聊天
        //推送关闭
        JPushInterface.stopPush(DHApplication.getInstance().getApplicationContext());
        //腾讯im
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // 登出TUIKit成功
                Log.i("TAG", "腾讯IM退出成功");
                TUIKit.unInit();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // 登出TUIKit失败
                Log.i("TAG", "腾讯IM退出失败");
            }
        });

        DHApplication.logout();
    }

    /**
     * 退出失败
     *
     * @param msg
     */
    @Override
    public void logOutFail(String msg) {
        ToastUtils.showMessage(msg);
    }

    @Override
    public void updateUI() {

    }

    /**
     * Receives the authSet broadcast, reads its code extra and passes it to obtainOpenId, which
     * starts the bind chain that ends in isOPenIdSuccess.
     */
    class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getExtras().getString("code");
            Log.e("codeWXSet", "auth code received");
            if (mPresenter != null)
                mPresenter.obtainOpenId(code);

        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration on the application context. Left registered, the receiver would
        // outlive this screen and keep its presenter reachable.
        getApplicationContext().unregisterReceiver(receiveBroadCast);
        // Any dialog still showing is dismissed so its window does not outlive the activity.
        if (baseDialogUtil != null) {
            baseDialogUtil.dismiss();
        }
        if (dialogUtil != null)
            dialogUtil.dismiss();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initDate();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

}
