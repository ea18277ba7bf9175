/*
 * Shows an order page in a web view and lets that page start a payment. The page calls the
 * JavaScript interface registered as member, which forwards the pay string to pay(). An Alipay
 * payment runs on a worker thread, and its result reaches mHandler, which calls window.payResult
 * in the page with "1" or "0". A WeChat payment returns through shared preferences instead:
 * onResume reads the fromPay and status keys and reports to the page the same way. pay() and
 * onDestroy reset those keys so an earlier payment's outcome is not reported again.
 */
package com.pelteza.bba.view.main.min.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.PayBean;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.view.main.service.SelectStoreActivity;
import com.pelteza.bba.view.main.service.pay.utils.PayResult;
import com.pelteza.bba.view.main.service.pay.utils.WXpayUtils;
import com.pelteza.bba.widget.AndroidJAInteface;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.wv)
    WebView wv;
    private IWXAPI api;
    /**
     * Message code that mHandler matches to recognise an Alipay result posted by the worker thread
     * in pay().
     */
    private static final int SDK_PAY_FLAG = 1001;

    /**
     * Created without a Looper argument while the activity is being constructed, so it is bound to
     * the main thread, and its handleMessage may touch the web view and show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    // msg.obj is the map returned by PayTask.payV2. The unchecked cast relies on
                    // pay() being the only sender of SDK_PAY_FLAG in this class.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // Only the status string "9000" counts as success. Any other value, including
                    // null, which TextUtils.equals compares without throwing, makes the code tell
                    // the page "0".
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        wv.evaluateJavascript("window.payResult(\"1\")", new ValueCallback<String>() {

                            @Override
                            public void onReceiveValue(String s) {
                                Log.e("onReceiveValue", s.toString() + "--");
                            }
                        });
                    } else {
                        Toast.makeText(OrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        wv.evaluateJavascript("window.payResult(\"0\")", new ValueCallback<String>() {

                            @Override
                            public void onReceiveValue(String s) {
                                Log.e("onReceiveValue", s.toString() + "--");
                            }
                        });
                    }
                }
                break;
            }
        }
    };

    @Override
    protected void initInjector() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("订单详情页面");
        MobclickAgent.onResume(this);
        // fromPay defaults to false when missing. It is cleared at once, so the result is reported
        // a single time even if the activity resumes again.
        if ((boolean) SharedPreferencesHelper.getInstance().getData("fromPay", false)) {
            SharedPreferencesHelper.getInstance().saveData("fromPay", false);
            // A stored status of "0" reports "0" to the page. Every other value, including the
            // "-1" written by pay() and the empty default, reports "1".
            if ("0".equals(SharedPreferencesHelper.getInstance().getData("status", ""))) {
                wv.evaluateJavascript("window.payResult(\"0\")", new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String s) {
                        Log.e("onReceiveValue", s.toString() + "--");
                    }
                });
            } else {
                wv.evaluateJavascript("window.payResult(\"1\")", new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String s) {
                        Log.e("onReceiveValue", s.toString() + "--");
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_service;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        WebSettings wst = wv.getSettings();
        // JavaScript must stay enabled because the page's pay call, the padding script and every
        // window.payResult call depend on it.
        wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        wst.setJavaScriptEnabled(true);
        wst.setUseWideViewPort(true);
        wst.setLoadWithOverviewMode(true);
        // Geolocation data goes in the app-private directory named database, which getDir creates
        // if it is absent.
        wst.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        wst.setGeolocationEnabled(true);
        wst.setDomStorageEnabled(true);
        wst.setSupportZoom(true);
        wst.setBuiltInZoomControls(true);
        wst.setDisplayZoomControls(false);
        wst.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wst.setAllowFileAccess(true);
        wst.setJavaScriptCanOpenWindowsAutomatically(true);
        wst.setLoadsImagesAutomatically(true);
        wst.setDefaultTextEncodingName("utf-8");

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pairs with showLoading in onPageStarted: each page load that starts shows the
                // indicator, and its finish hides it.
                viewProxy.hideLoading();
                // The trailing void 0 makes the javascript: URL evaluate to undefined, so the page
                // stays in place and only its top padding changes.
                wv.loadUrl("javascript:document.body.style.paddingTop=\"8%\";" +
                        " void 0");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                viewProxy.showLoading();
            }
        });
        AndroidJAInteface androidJAInteface = new AndroidJAInteface(this, wv);
        androidJAInteface.setSentPayDate(new AndroidJAInteface.sentPayDate() {
            @Override
            public void itemClickPay(String payInfo) {
                pay(payInfo);
            }
        });
        // Page scripts reach androidJAInteface under the global name member. The pay callback set
        // above is how a page request reaches pay().
        wv.addJavascriptInterface(androidJAInteface, "member");
        // Called before loadUrl, so whatever SelectStoreActivity.synchronousWebCookies sets up for
        // this URL is in place for the first request.
        SelectStoreActivity.synchronousWebCookies(this, getIntent().getStringExtra("url"));
        wv.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * The page's alipayAction: an "alipay-sdk" order is paid through Alipay, whose answer comes to
     * mHandler; a "WXPay" one through WeChat, whose answer WXPayEntryActivity stores for onResume.
     */
    private void pay(final String payInfo) {
        // Both keys are reset before either payment path starts, so onResume ignores any earlier
        // outcome until a new one is stored.
        SharedPreferencesHelper.getInstance().saveData("fromPay", false);
        SharedPreferencesHelper.getInstance().saveData("status", "-1");
        if (payInfo.contains("alipay-sdk")) {
            // payV2 blocks until Alipay finishes, so it runs on a new thread and its result is
            // handed to mHandler instead of touching the UI here.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = new PayTask(OrderDetailActivity.this).payV2(payInfo, true);
                    mHandler.sendMessage(msg);
                }
            }).start();
        } else if (payInfo.contains("WXPay")) {
            // payInfo is parsed as JSON only on this branch, so a string that contains WXPay but
            // is not valid JSON makes Gson throw here.
            PayBean bean = new Gson().fromJson(payInfo, PayBean.class);
            PayReq req = new PayReq();
            req.appId = bean.getAppid();
            req.partnerId = bean.getPartnerid();
            req.prepayId = bean.getPrepayid();
            req.nonceStr = bean.getNoncestr();
            req.timeStamp = bean.getTimestamp();
            // packageValue is the fixed string Sign=WXPay, while every other request field comes
            // from the parsed PayBean.
            req.packageValue = "Sign=WXPay";
            req.sign = bean.getSign();
            api = WXpayUtils.getWXAPI(this, "pay");
            api.sendReq(req);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订单详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On Back, the code stores current as 3, returns result code 1025 with the starting intent
        // and finishes; super.onKeyDown still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPreferencesHelper.getInstance().saveData("current", 3);
            setResult(1025, getIntent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing both keys on destroy keeps a later OrderDetailActivity from reporting this
        // one's payment.
        SharedPreferencesHelper.getInstance().saveData("fromPay", false);
        SharedPreferencesHelper.getInstance().saveData("status", "-1");
    }
}
