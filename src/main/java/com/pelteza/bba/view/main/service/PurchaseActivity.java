/*
 * Hosts a payment web page in a WebView and connects it to the Alipay and WeChat payment SDKs.
 * initView configures the WebView, seeds its cookies through synchronousWebCookies, loads the URL
 * from the "path" intent extra, and registers a JavaScript bridge whose pay callback starts a
 * payment on a worker thread. Alipay results come back to the main thread through mHandler and are
 * reported to the page with window.payResult. onResume reports a result from the "fromPay" and
 * "status" preferences, which each pay path resets before starting. The inner AndroidToService
 * class holds more bridge methods for closing the page, saving a chosen store and sending location
 * to the page.
 */
package com.pelteza.bba.view.main.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.PayBean;
import com.pelteza.bba.bean.SelectStoreBean;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.main.service.pay.utils.PayResult;
import com.pelteza.bba.widget.AndroidJAInteface;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PurchaseActivity extends BaseActivity {

    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.img_load)
    ImageView img_load;
    @BindView(R.id.rl_contain)
    RelativeLayout rl_contain;
    /**
     * Static, so it is shared by every instance; it is assigned in synchronousWebCookies and used
     * only inside that method.
     */
    private static CookieManager cookieManager;
    /**
     * Decides how jumpToService leaves: -1 closes the activity; any other value steps back in
     * WebView history and resets this to -1.
     */
    private int click = -1;// 记录点击次数
    private String url1;
    private String title;
    private String imgUrl;
    private String describe;
    private IWXAPI api;
    /**
     * The what-code that marks Alipay results posted to mHandler; handleMessage ignores any other
     * code.
     */
    private static final int SDK_PAY_FLAG = 1001;
    private View view;
    private WindowManager.LayoutParams lp;
    private PopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_service;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        // The loading GIF stays visible until onPageFinished hides it.
        img_load.setVisibility(View.VISIBLE);
        view = View.inflate(this, R.layout.share_view, null);
        viewProxy.setOnTouchCancel(true);
        // The swipe-back layout may be null, so the gesture is turned off only when it exists.
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(false);
        }
        Glide.with(PurchaseActivity.this)
                .asGif()
                .load(R.drawable.load)
                .into(img_load);
        StatusBarUtil.darkMode(PurchaseActivity.this);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Geolocation needs a database path, so an app-private "database" directory is set before
        // geolocation is enabled.
        webSettings.setGeolocationDatabasePath(this.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE)
                .getPath());
        webSettings.setGeolocationEnabled(true);
        /**
         *开启domStorage支持
         */
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);//是否可以支持放大和缩小
        webSettings.setBuiltInZoomControls(true);//判断页面是否支持缩放
        webSettings.setDisplayZoomControls(false);
        // With LOAD_NO_CACHE every load goes to the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // This chrome client only delegates to the default progress handling.
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("url-purchas", url + "-");
                // Runs for every finished page, including later navigations; hiding the loader
                // again is harmless.
                rl_contain.setBackground(null);
                img_load.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // 不输出cookie内容，其中包含登录凭证
                Log.e("cookie", "onPageStarted: " + url);


            }
        });
        // Cookies are written before loadUrl below, so the first request to this host already
        // carries the token and car cookies.
        synchronousWebCookies(this, "https://h5.bba.vip/carapp/");

        getIntent().getStringExtra("path");
        wv.loadUrl(getIntent().getStringExtra("path"));
        AndroidJAInteface androidJAInteface = new AndroidJAInteface(this, wv);
        // The bridge is exposed to page script as window.member.
        wv.addJavascriptInterface(androidJAInteface, "member");
        // Store data sent by the page is only logged.
        androidJAInteface.setSendDate(new AndroidJAInteface.sendDate() {
            @Override
            public void itemClick(String json) {
                Log.e("jsonstore", json + "-");
            }
        });
        // Resets "fromPay" to false and "status" to "-1" so onResume does not report an earlier
        // result, then picks the SDK by substring: "alipay-sdk" starts Alipay, "WXPay" starts
        // WeChat, and a string with neither does nothing.
        androidJAInteface.setSentPayDate(new AndroidJAInteface.sentPayDate() {
            @Override
            public void itemClickPay(String json) {
                SharedPreferencesHelper.getInstance().saveData("fromPay", false);
                SharedPreferencesHelper.getInstance().saveData("status", "-1");
                Log.e("pat-orderservice", json + "--");
                if (json.contains("alipay-sdk")) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PurchaseActivity.this);
                            // payV2 blocks until the user leaves the payment screen, so it runs on
                            // its own thread; true asks the SDK to show its loading view. The
                            // result map goes to mHandler, which runs on the main thread and may
                            // touch wv.
                            Map<String, String> result = alipay.payV2(json, true);
                            Log.e("msp", result.toString());

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
                if (json.contains("WXPay")) {
                    IWXAPI api = WXAPIFactory.createWXAPI(PurchaseActivity.this, null);
                    api.registerApp("YOUR_WX_APP_ID");
                    Gson gson = new Gson();
                    // Gson maps the whole JSON string onto PayBean; its fields supply the PayReq
                    // below.
                    PayBean userBean = gson.fromJson(json, PayBean.class);
                    Log.e("userBean", userBean.toString());
                    if (userBean != null) {
                        Runnable wxRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayReq payReq = new PayReq();
                                payReq.appId = userBean.getAppid();
                                payReq.partnerId = userBean.getPartnerid();
                                payReq.prepayId = userBean.getPrepayid();
                                payReq.nonceStr = userBean.getNoncestr();
                                payReq.timeStamp = userBean.getTimestamp();
                                // The package value is the fixed "Sign=WXPay" that the WeChat SDK
                                // expects for app payments.
                                payReq.packageValue = "Sign=WXPay";
                                payReq.sign = userBean.getSign();
                                api.registerApp("YOUR_WX_APP_ID");
                                // sendReq only hands the request to the WeChat app; no result
                                // comes back in this method.
                                api.sendReq(payReq);
                            }
                        };
                        Thread wxThread = new Thread(wxRunnable);
                        wxThread.start();
                    }
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor on the thread that creates the activity, so messages
     * are handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // TextUtils.equals accepts null, so a null status takes the failure branch:
                    // "9000" sends payResult("1") to the page, and any other status, such as
                    // "6001", sends payResult("0").
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Log.e("fromPayyyyy", "success");
                        // Calls the page's window.payResult; the value the script returns is only
                        // logged.
                        wv.evaluateJavascript("window.payResult(\"1\")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.e("onReceiveValue", value.toString() + "--");
                            }
                        });
                    } else {
                        wv.evaluateJavascript("window.payResult(\"0\")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.e("onReceiveValue", value.toString() + "--");
                            }
                        });
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    //通过对WebView的相关修改，来实现实时刷新cookie的方法。
    public static void synchronousWebCookies(Context context, String url) {
        // Clears all session and persistent cookies, then writes Authorization, carId and, when
        // "isFristLook" is true, carInfo for the given URL. With no stored token the default makes
        // the cookie "Authorization=null"; with no stored car it is "carId=0".
        CookieSyncManager.createInstance(context);
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);//允许使用cookie
        //清除cookie
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        String authority = String.format("Authorization=%s", SharedPreferencesHelper.getInstance().getData("token", "null"));
        String authority1 = String.format("carId=%s", SharedPreferencesHelper.getInstance().getData("carId", "0"));
        Log.e("carInfo", SharedPreferencesHelper.getInstance().getData("isFristLook", false) + "");
        // Missing brand and style ids become "0", and missing colour and style name become the
        // string "null", because the default is "" + null.
        if ((boolean) SharedPreferencesHelper.getInstance().getData("isFristLook", false)) {
            Map<String, String> mapInfo = new HashMap();
            mapInfo.put("brandId", SharedPreferencesHelper.getInstance().getData("brandIds", 0) + "");
            mapInfo.put("carStyleId", SharedPreferencesHelper.getInstance().getData("carStyleIds", 0) + "");
            mapInfo.put("colorValue", SharedPreferencesHelper.getInstance().getData("colorValue", "" + null) + "");
            mapInfo.put("carStyleName", SharedPreferencesHelper.getInstance().getData("carStyleName", "" + null) + "");
            Gson gson = new Gson();
            // Gives a JSON object such as {"brandId":"3","carStyleId":"12",...}, which becomes the
            // value of the carInfo cookie.
            String json = gson.toJson(mapInfo);
            json.replace("\"", "\'");
            String authority2 = "" + String.format("carInfo=%s", json);
            cookieManager.setCookie(url, authority2);
        }


        String cookieStr = authority;
        String cookieStr1 = authority1;
        cookieManager.setCookie(url, cookieStr);
        // 不输出登录凭证
        Log.e("cookire", "Authorization set");
        cookieManager.setCookie(url, cookieStr1);
        Log.e("LLLL-ser", "--");
        // Flushes the cookies written above to storage before the page loads.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page view that onResume starts under the same name.
        MobclickAgent.onPageEnd("订单支付页面"); //统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResumepurch", "onresume");
        MobclickAgent.onPageStart("订单支付页面"); //统计页面
        getIntent().getStringExtra("from");
        MobclickAgent.onResume(this);
        Log.e("frompay", SharedPreferencesHelper.getInstance().getData("fromPay", false) + "--");
        // The flag is cleared first so a result is reported once per return. A "status" of "0"
        // sends payResult("0"); any other value, including the "-1" set before paying, sends
        // payResult("1").
        if ((boolean) SharedPreferencesHelper.getInstance().getData("fromPay", false) == true) {
            SharedPreferencesHelper.getInstance().saveData("fromPay", false);
            if ("0".equals(SharedPreferencesHelper.getInstance().getData("status", ""))) {
                wv.evaluateJavascript("window.payResult(\"0\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.e("onReceiveValue", value.toString() + "--");
                    }
                });
            } else {
                wv.evaluateJavascript("window.payResult(\"1\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.e("onReceiveValue", value.toString() + "--");
                    }
                });
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending Alipay result messages so handleMessage cannot use the WebView after it is
        // destroyed; the bridge is removed before the WebView is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        wv.removeJavascriptInterface("member");
        wv.destroy();
        super.onDestroy();
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
    }

    public WebView getWv() {
        return wv;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void invokeMap(final String map) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wv.evaluateJavascript("window.getMapType(\"" + map + "\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        });

        viewProxy.hideLoading();
    }

    class AndroidToService {//服务用的类

        /**
         * 关闭当前WebView页面
         */
        @JavascriptInterface
        public void backReport() {
            Log.e("backreport", "fffff");
            PurchaseActivity.this.finish();
        }

        @JavascriptInterface
        public void jumpToService(String path) {
            Log.e("jumpToService", path + "-");
            // The path is saved under "pathServ" before the page closes or goes back.
            SharedPreferencesHelper.getInstance().saveData("pathServ", path);
            if (click == -1) {
                PurchaseActivity.this.finish();
            } else {
                wv.goBack();
                click = -1;
            }
        }

        /**
         * 解析门店地址参数并保存所选门店
         */
        @JavascriptInterface
        public void jumpToOrderCommon(String mapUrl) {
            Log.e("mapUrl", mapUrl + "-");
            // For "s?id=12&name=A&x=7", split("=") gives ["s?id","12&name","A&x","7"], so id is
            // "12", mapName is "A" and mapLast is "7". Input with fewer than three '=' signs
            // throws ArrayIndexOutOfBoundsException.
            String[] mapStr = mapUrl.split("=");
            String[] mapid = mapStr[1].split("&");
            String mapName = mapStr[2].split("&")[0];
            String mapLast = mapStr[3];
            String id = mapid[0];
            SelectStoreBean storeBean = new SelectStoreBean();
            storeBean.setCheckStoreId(id);
            storeBean.setCheckStoreName(mapName);
            storeBean.setCheckStoreId(mapLast);
            Gson gson = new Gson();
            String store = gson.toJson(storeBean);
            // The store is saved as JSON under "store" before the activity closes.
            SharedPreferencesHelper.getInstance().saveData("store", store);
            finish();
        }

        @JavascriptInterface
        public void jumpToViewOrder(String path) {

        }

        /**
         * 获取基坐标点
         */
        @JavascriptInterface
        public void getLocation() {
            // DHApplication.location is joined into a quoted string literal and passed to
            // window.updateLocation on the UI thread; the null check covers a WebView that is
            // already gone.
            Log.e("location--", DHApplication.location + "----");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (wv != null) {
                        wv.evaluateJavascript("window.updateLocation(\"" + DHApplication.location + "\")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });

                    }
                }
            });
        }

        /**
         * 添加订单时间选择
         */
        private void showTimeDialog(String one) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (wv != null) {
                        wv.evaluateJavascript("window.showOrderTimeDialog(" + one + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.e("value", value + "-" + one.toString());
                            }
                        });
                    }
                }
            });
        }


        @JavascriptInterface
        public void alipayAction(final String params) {
            // Same flow as the bridge pay callback in initView, but it matches "alipay_sdk" with
            // an underscore and, for WeChat, returns with a toast when WeChat is not installed.
            Log.e("1234", "params" + params);
            SharedPreferencesHelper.getInstance().saveData("fromPay", false);
            SharedPreferencesHelper.getInstance().saveData("status", "-1");
            if (params.contains("alipay_sdk")) {
                final String order = params.toString();

                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PurchaseActivity.this);
                        Map<String, String> result = alipay.payV2(order, true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
            if (params.contains("WXPay")) {
                IWXAPI api = WXAPIFactory.createWXAPI(PurchaseActivity.this, null);
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showShort("请先安装最新版微信");
                    return;
                }
                api.registerApp("YOUR_WX_APP_ID");
                Gson gson = new Gson();

                // userBean is null when Gson gets empty input; the runnable then sends nothing.
                final PayBean userBean = gson.fromJson(params, PayBean.class);
                Runnable wxRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (userBean != null) {
                            PayReq payReq = new PayReq();
                            payReq.appId = userBean.getAppid();
                            payReq.partnerId = userBean.getPartnerid();
                            payReq.prepayId = userBean.getPrepayid();
                            payReq.nonceStr = userBean.getNoncestr();
                            payReq.timeStamp = userBean.getTimestamp();
                            payReq.packageValue = "Sign=WXPay";
                            payReq.sign = userBean.getSign();
                            api.registerApp("YOUR_WX_APP_ID");
                            api.sendReq(payReq);
                        }
                    }
                };
                Thread wxThread = new Thread(wxRunnable);
                wxThread.start();

            }
        }

    }

}
