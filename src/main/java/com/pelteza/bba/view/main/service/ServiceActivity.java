/*
 * Hosts an H5 service page in an X5 WebView and bridges it to native code. initView configures the
 * WebView, writes the token, car id and optional car info as cookies for the H5 host, and
 * registers a JavaScript object named member. It then loads either a fixed advert page or a path
 * from the intent. Bridge messages drive the native side: JSON opens a share popup whose buttons
 * send a webpage to WeChat, 0 opens the login dialog through the handler, and 1 changes the status
 * bar. The handler also turns a payment result map into a window.payResult call, and onResume
 * pushes reload calls into the page.
 */
package com.pelteza.bba.view.main.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.ShareBean;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.contract.CommenLoginContract;
import com.pelteza.bba.controller.LoginController;
import com.pelteza.bba.presenter.login.LoginPresenter;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.utlis.Util;
import com.pelteza.bba.view.login.inter.LoginContract;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.pelteza.bba.view.main.service.pay.utils.PayResult;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.widget.AndroidJAInteface;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener, AndroidJAInteface.sendDate, CommenLoginContract.View {

    /**
     * Handler code for a payment result; code 2 asks for the login dialog instead.
     */
    private static final int SDK_PAY_FLAG = 1001;

    private RxPermissions rxPermissions;

    @BindView(R.id.wv)
    WebView wv;

    private ImageView img_delete;

    /**
     * Page loaded at start, set in initView or by the fromNavi flag in onResume, and reloaded by
     * onNetChange.
     */
    private String url;

    /**
     * Share layout, inflated once in initView and reused as content of every popup built later.
     */
    private View view;

    private PopupWindow popupWindow;

    private LinearLayout iv_wx;

    private LinearLayout iv_wx_time;

    private TextView tv_cancel;

    WebSettings webSettings;

    private RelativeLayout ll_base;

    /**
     * Same attributes object as the window's, changed to alpha 0.6 while the popup shows and back
     * to 1 on dismiss.
     */
    private WindowManager.LayoutParams lp;

    /**
     * This and title, describe and imgUrl hold the last share message from the page; onClick
     * passes them to shareFriendHTML.
     */
    private String url1;

    private String title;

    private ShareBean shareBean;

    private String describe;

    private String imgUrl;

    private IWXAPI api;

    /**
     * Intent extra that picks the start page: home or primary load the advert page, anything else
     * the path extra.
     */
    private String from;

    private AndroidJAInteface androidJAInteface;

    private int root;

    private LoginController loginController;
    private String headUrl;

    /**
     * Dagger injection, which provides mPresenter used by updateUserInfo to request the user's
     * cars.
     */
    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so its messages
     * run on that thread's looper, here the main one.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                loginController.showLoginDialog();
            }

            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj must be a Map of result fields; the status taken from it decides which
                // value the page receives.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {

                    Toast.makeText(ServiceActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    // The page learns the outcome through window.payResult, "1" on the success
                    // branch and "0" otherwise; the returned value is only logged.
                    wv.evaluateJavascript("window.payResult(\"1\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.e("onReceiveValue", value.toString() + "--");
                        }
                    });

                } else {
                    // 判断resultStatus 为非9000则代表可能支付失败
                    Toast.makeText(ServiceActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    wv.evaluateJavascript("window.payResult(\"0\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.e("onReceiveValue", value.toString() + "--");
                        }
                    });
                }
            }

        }
    };

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {

        // The loading view stays until onProgressChanged reports more than 85 percent.
        viewProxy.showLoading();

        StatusBarUtil.darkMode(this);
        Log.e("initView", "servicActivity");
        loginController = new LoginController(this, this);
        rxPermissions = new RxPermissions(this);
        from = getIntent().getStringExtra("from");
        from = getIntent().getStringExtra("from");
        view = View.inflate(this, R.layout.share_view, null);

        iv_wx = view.findViewById(R.id.iv_wx);
        iv_wx.setOnClickListener(this);
        iv_wx_time = view.findViewById(R.id.iv_wx_time);
        iv_wx_time.setOnClickListener(this);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        ll_base = (RelativeLayout) findViewById(R.id.ll_base);

        // Kept so the popup code can change alpha and write it back with setAttributes.
        lp = this.getWindow().getAttributes();

        //从首页和咨询页进入时先加载广告页
        if (("home".equals(from)) || ("primary".equals(from))) {
            url = "https://h5.carservice.example/carapp/serve/advert.html";
        } else {
            url = getIntent().getStringExtra("path");

        }

        webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);		//启用JS脚本

        webSettings.setUseWideViewPort(false);

        webSettings.setLoadWithOverviewMode(false);		//设置WebView是否使用预览模式加载界面。

        wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings.setGeolocationEnabled(true);		//允许定位


        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkLoads(false);		//不阻止网络

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);	//不加载缓存内容，就是说每次都要从服务器中取。

        webSettings.setAllowFileAccess(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {

                return super.onJsAlert(webView, s, s1, jsResult);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Any progress above 85, e.g. 90 and then 100, hides the loading view, so
                // hideLoading may run more than once per page.
                if (newProgress > 85) {
                    viewProxy.hideLoading();
                }
            }
        });


        wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });


        // Cookies are written before loadUrl so the first request to the H5 host already carries
        // them; a missing token is read as the text null.
        synchronousWebCookies(ServiceActivity.this, "https://h5.carservice.example/carapp/", (String) SharedPreferencesHelper.getInstance().getData("token", "null"));

        androidJAInteface = new AndroidJAInteface(this, wv);

        // The page reaches the bridge as window.member; it is added before loadUrl so the first
        // page can use it.
        wv.addJavascriptInterface(androidJAInteface, "member");

        wv.loadUrl(url);


        // Page messages arrive in this callback; view work below is posted to the UI thread with
        // runOnUiThread or the handler.
        androidJAInteface.setSendDate(new AndroidJAInteface.sendDate() {
            @Override
            public void itemClick(String daeta) {
                Log.e("sendDaeteservAc", daeta + "-");


                // A JSON message is a share request with title, url, describe and img keys; any
                // other message must be an integer string, since Integer.parseInt throws
                // NumberFormatException otherwise.
                if (CommonUtils.isjson(daeta)) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            JSONObject json = JSONObject.parseObject(daeta);
                            // A missing key becomes the text null through concatenation, e.g. no
                            // title gives "null".
                            title = json.get("title") + "";
                            url1 = json.get("url") + "";

                            describe = json.get("describe") + "";
                            imgUrl = json.get("img") + "";
                            // A new popup is created for each share message around the same share
                            // layout.
                            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setBackgroundDrawable(null);
                            popupWindow.setAnimationStyle(R.style.pop_shop_anim);
                            popupWindow.setFocusable(true);
                            popupWindow.setOutsideTouchable(true);

                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            } else {
                                popupWindow.showAtLocation(ll_base, Gravity.BOTTOM, 0, 0);

                                // Dims the activity window to 60 percent while the popup is up;
                                // the dismiss listener below restores alpha 1.
                                lp.alpha = 0.6f;
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                getWindow().setAttributes(lp);
                            }

                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    lp.alpha = 1f;
                                    getWindow().setAttributes(lp);
                                }
                            });

                        }
                    });


                } else {

                    // 0 goes through the handler, whose code 2 branch shows the login dialog.
                    if (Integer.parseInt(daeta) == 0) {

                        Message message = new Message();
                        message.what = 2;
                        handler.sendMessage(message);

                    }

                    // 1 calls StatusBarUtil.darkMode with true on the UI thread.
                    if (Integer.parseInt(daeta) == 1){

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                StatusBarUtil.darkMode(ServiceActivity.this,true);
                            }
                        });


                    }

                }

            }


        });

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    /**
     * Only logs; the bridge gets its own callback in initView.
     */
    @Override
    public void itemClick(String daeta) {

        Log.e("sendDate", daeta + "--");


    }

    /**
     * Holds the X5 cookie manager obtained in synchronousWebCookies.
     */
    private static CookieManager cookieManager;

    /**
     * Resets the X5 cookie store, writes Authorization, carId and, when isFristLook is true,
     * carInfo cookies for url, then syncs; all values are read from SharedPreferencesHelper.
     */
    public static void synchronousWebCookies(Context context, String url, String cookieValue) {
        CookieSyncManager.createInstance(context);
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // All existing cookies, not just those of url, are removed first, so each call replaces
        // the whole cookie state.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();


        StringBuilder sbCookie = new StringBuilder();
        // With no stored token the cookie becomes Authorization=null.
        sbCookie.append(String.format("Authorization=%s", SharedPreferencesHelper.getInstance().getData("token", "null")));

        StringBuilder sbCookie1 = new StringBuilder();
        // carId defaults to "0", giving carId=0.
        sbCookie1.append(String.format("carId=%s", SharedPreferencesHelper.getInstance().getData("carId", 0 + "")));


        if ((boolean) SharedPreferencesHelper.getInstance().getData("isFristLook", false)) {

            HashMap<String, Object> map = new HashMap<>();
            map.put("brandId", "" + SharedPreferencesHelper.getInstance().getData("brandIds", 0));
            map.put("carStyleId", "" + SharedPreferencesHelper.getInstance().getData("carStyleIds", 0));
            map.put("colorValue", "" + SharedPreferencesHelper.getInstance().getData("colorValue", "null"));

            map.put("carStyleName", "" + SharedPreferencesHelper.getInstance().getData("carStyleName", "null"));

            map.put("carPlace", "" + SharedPreferencesHelper.getInstance().getData("carPlace", "null"));

            map.put("carNum", "" + SharedPreferencesHelper.getInstance().getData("carNum", "null"));

            // carInfo carries the map as Gson JSON with double quotes, e.g. it holds "brandId":"0"
            // when no brand id is stored.
            String json = new Gson().toJson(map);
            String replace = json.replace("\"", "'");
            StringBuilder sbCookie2 = new StringBuilder();
            sbCookie2.append(String.format("carInfo=%s", json));
            String s1 = sbCookie2 + "";
            cookieManager.setCookie(url, s1);

        }

        String cookieValue1 = sbCookie.toString();
        String cookieValue2 = sbCookie1.toString();
        cookieManager.setCookie(url, cookieValue1);
        cookieManager.setCookie(url, cookieValue2);


        // Flushes the cookies so the WebView sends them on its next request.
        CookieSyncManager.getInstance().sync();

    }


    @Override
    public void updateUI(String str) {

    }

    @Override
    public void loadUserCar(List<MineCarBean2> carBeanList) {

        // Stores the first car's id as a string; the list must hold at least one car, since get(0)
        // throws on an empty list.
        SharedPreferencesHelper.getInstance().saveData("carId", "" + carBeanList.get(0).getId());

    }

    @Override
    public void getUserCar() {

    }

    /**
     * Handles the three share-layout buttons: the first shares to a chat session, the second to
     * the timeline, and cancel only closes the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wx:

                shareFriendHTML(url1, title, describe, imgUrl, 0);

                // Null until the page has sent a share message.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;

            case R.id.iv_wx_time:
                shareFriendHTML(url1, title, describe, imgUrl, 1);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;

            case R.id.tv_cancel:


                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;

        }


    }

    /**
     * 登录成功
     */
    @Override
    public void loginSuccess(String token) {
        // The cookies are rewritten with the new token so later page requests carry it; the page
        // is not reloaded here.
        DHApplication.isLoadCarShowHomePage = true;
        ToastUtils.showShort("登录成功");
        synchronousWebCookies(ServiceActivity.this, "https://h5.carservice.example/carapp/", "" + SharedPreferencesHelper.getInstance().getData("token", ""));
    }

    @Override
    public void loginNetError() {

    }

    /**
     * 获取用户信息返回
     */
    @Override
    public void updateUserInfo(UserInfoBean userInfoBean) {

        headUrl = userInfoBean.getImgUrl() + "";
        // Users with at least one car get their stored first-look data reset and their car list
        // requested from the presenter.
        if (userInfoBean != null && userInfoBean.getCarAmount() > 0) {
            //有车
            SharedPreferencesHelper.getInstance().saveData("showPage", 3);
            SharedPreferencesHelper.getInstance().saveData("look", "");
            SharedPreferencesHelper.getInstance().saveData("isFristLook", false);
            SharedPreferencesHelper.getInstance().saveData("colorValue", "null");
            SharedPreferencesHelper.getInstance().saveData("brandIds", 0);
            mPresenter.requestUserCar();
        }

        // 在后台线程中保存头像
        new Thread() {
            @Override
            public void run() {
                if (CommonUtils.haveSDCard()) {
                    Log.e("download", "download");
                    FileUtils.saveHeadUrl(StringUtils.getImageUrl(headUrl), "minHead");
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes an open share popup before the activity goes away.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        if (loginController != null) {
            loginController.onDestoy();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    /**
     * 请求关联成功
     */
    @Override
    public void onRelateSuccess() {

    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Any value other than -1 reloads the current url.
        if (netMobile != -1) {
            if (wv != null) {
                wv.loadUrl(url);
            }
        }
    }


    /**
     * Sends a webpage link to WeChat with the given title and description: i1 of 1 targets the
     * timeline, any other value a chat session. The thumbnail comes from a bundled image resource.
     */
    private void shareFriendHTML(String url1, String title, String describe, String imgUrl, int i1) {


        api = WXAPIFactory.createWXAPI(ServiceActivity.this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");


        //        WXWebpageObject是表示链接消息的参数
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url1;
        WXMediaMessage msg = new WXMediaMessage(webpage);// 创建消息，用WXMediaMessage描述即将发送的消息
        msg.title = title;
        msg.description = describe;

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.wx_h5_title);

        byte[] thumbData = Util.bmpToByteArray(bmp, true);
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = i1 == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;


        api.sendReq(req);
    }


    private String buildTransaction(final String type) {
        // Appends the current milliseconds to the type, e.g. "webpage" and 123456 give
        // webpage123456; a null type uses the milliseconds alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("服务页面");
        MobclickAgent.onResume(this);

        // fromNavi is a one-shot flag: it sends the WebView back to the advert page and is cleared
        // so the next resume skips this.
        if ((boolean) SharedPreferencesHelper.getInstance().getData("fromNavi", false)) {
            url = "https://h5.carservice.example/carapp/serve/advert.html";
            wv.loadUrl(url);
            SharedPreferencesHelper.getInstance().saveData("fromNavi", false);
        }


        String backreload = (String) SharedPreferencesHelper.getInstance().getData("backreload", "");
        Log.e("backREload", backreload + "-");
        if (backreload != null && !"".equals(backreload)) {
            // Double quotes become single quotes so the value fits inside the double-quoted JS
            // argument, e.g. {"a":1} becomes {'a':1}.
            String replace = backreload.replace("\"", "'");
            if (wv != null) {
                wv.evaluateJavascript("window.reloadPage(\"" + replace + "\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.e("value", value + "-");
                    }
                });
            }

        }

        if (wv != null) {

            // window.reloadPage("0") is called on every resume, after any backreload call above.
            wv.evaluateJavascript("window.reloadPage(\"0\")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.e("value", value + "-");
                }
            });

        }


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the page start and resume calls in onResume for Umeng page statistics.
        MobclickAgent.onPageEnd("服务页面");
        MobclickAgent.onPause(this);
    }

}
