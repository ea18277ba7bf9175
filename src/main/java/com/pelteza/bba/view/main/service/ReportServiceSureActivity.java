/*
 * Hosts a web page, loaded from the "url" extra, inside a WebView and lets it call native actions
 * through a JavaScript bridge named "member". The page uses bridge methods to open other screens,
 * ask for the current location or the installed map apps, and start a payment. Answers go back by
 * evaluating window functions such as updateLocation, getMapType and payResult on the UI thread.
 * Alipay results arrive through mHandler. onResume reports a result whenever the shared-preference
 * flag fromPay is true, using status to choose failure or success. alipayAction and onDestroy both
 * reset those two keys.
 */
package com.pelteza.bba.view.main.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.PayBean;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.service.pay.utils.PayResult;
import com.pelteza.bba.view.recordlist.EZLivePlayActivity;
import com.pelteza.bba.view.recordlist.TaskListActivity;
import com.pelteza.bba.widget.AndroidJAInteface;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportServiceSureActivity extends BaseActivity {

    /**
     * Tags Alipay result messages sent to mHandler; handleMessage ignores any message with another
     * what value.
     */
    private static final int SDK_PAY_FLAG = 1001;

    /**
     * Bound from R.id.wv by ReportServiceSureActivity_ViewBinding before initView uses it.
     */
    @BindView(R.id.wv)
    com.tencent.smtt.sdk.WebView wv;

    /**
     * Shown at the start of initView and hidden again in onPageFinished.
     */
    @BindView(R.id.img_load)
    ImageView img_load;

    private IWXAPI api;

    private int click;

    /**
     * The page's "member": this screen's own calls over those of AndroidJAInteface.
     */
    class AndroidToService extends AndroidJAInteface {

        /**
         * Hands this activity and its WebView to the base bridge, so wv must already be bound when
         * the bridge is created, as it is in initView.
         */
        AndroidToService() {
            super(ReportServiceSureActivity.this, wv);
        }

        /**
         * 带参数跳转至工单记录列表
         */
        @JavascriptInterface
        public void workRecord(String receiveId) {
            // Opens the task list marked as coming from an order, handing over the page's id under
            // the key receiceId.
            Intent intent = new Intent(ReportServiceSureActivity.this, TaskListActivity.class);
            intent.putExtra("from", "order");
            intent.putExtra("receiceId", receiveId);
            startActivity(intent);
        }

        /**
         * 把当前位置回传给网页
         */
        @JavascriptInterface
        public void getLocation() {
            // Bridge methods run on a WebView background thread, while WebView calls must run on
            // the UI thread, hence runOnUiThread; the null check covers wv having been set to
            // null.
            Log.e("location--", DHApplication.location + "----");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (wv != null) {
                        // The location text is placed between double quotes as it is, so the page
                        // receives it as a JavaScript string argument; the returned value is
                        // ignored.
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
         * 检查已安装的地图应用并回传给网页
         */
        @JavascriptInterface
        public void getMap(String type) {
            // Checks three fixed package names and records the codes 1, 2 and 3, in that order,
            // for the ones that are installed.
            List<String> mapType = new ArrayList<>();
            if (isAvilible("com.autonavi.minimap")) {
                mapType.add("1");
            }

            if (isAvilible("com.baidu.BaiduMap")) {
                mapType.add("2");
            }

            if (isAvilible("com.tencent.map")) {
                mapType.add("3");
            }
            // With none installed a toast asks for a map app, but the empty string is still passed
            // on to the page.
            if (mapType.isEmpty()) {
                ToastUtils.showShort("请安装第三方地图可导航");
            }
            // Joins the codes with dashes: with the first and third apps installed s becomes
            // "1-3", and with only the second it is "2".
            String s = "";
            for (int i = 0; i < mapType.size(); i++) {
                if (i == 0) {
                    s = mapType.get(i);
                } else {
                    s = s + "-" + mapType.get(i);
                }
            }
            // invokeMap posts the result to the page on the UI thread.
            ReportServiceSureActivity.this.invokeMap(s);
        }

        /**
         * 返回按钮（返回上一级）
         */
        @JavascriptInterface
        public void backReport() {

            finish();

        }

        /**
         * 保存服务路径并返回上级服务界面
         */
        @JavascriptInterface
        public void jumpToService(String path) {
            // The path is kept in shared preferences under pathServ, so it outlives this screen
            // after finish.
            SharedPreferencesHelper.getInstance().saveData("pathServ", path);
            finish();

        }

        /**
         * 跳转至选择门店界面
         */
        @JavascriptInterface
        public void jumpToMapWithStore(String path) {
            click = 1;

            Log.e("urlllll", path);

            // SelectStoreActivity loads this path as its own page; this screen stays underneath
            // it.
            Intent intent = new Intent(ReportServiceSureActivity.this, SelectStoreActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
        }

        /**
         * 跳转至菜单主界面(服务订单)
         */
        @JavascriptInterface
        public void orderToService() {
            // Opens MainActivity with current set to 1 and finishes this screen, so it is not left
            // on the back stack.
            Intent intent = new Intent(ReportServiceSureActivity.this, MainActivity.class);
            intent.putExtra("current", 1);
            startActivity(intent);
            ReportServiceSureActivity.this.finish();
        }

        /**
         * 跳转至实时界面 带参跳转
         */
        @JavascriptInterface
        public void gotoLive(String carId) {
            // A null or empty carId opens MainActivity with current 2 and closes this screen; any
            // other value opens the live view for that id, passed as workId, and keeps this
            // screen.
            if (carId == null || "".equals(carId)) {
                Intent intent = new Intent(ReportServiceSureActivity.this, MainActivity.class);
                intent.putExtra("current", 2);
                startActivity(intent);
                ReportServiceSureActivity.this.finish();
            } else {
                Intent intent = new Intent(ReportServiceSureActivity.this, EZLivePlayActivity.class);
                intent.putExtra("from", "order");
                intent.putExtra("workId", carId);
                startActivity(intent);
            }

        }

        /**
         * 按网页给出的地址跳转至其它界面
         */
        @JavascriptInterface
        public void toAndroidUrl(String url) {
            // Builds an implicit browsable intent from the URL; clearing component and selector
            // leaves only the URI and the category to choose the target activity.
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        /**
         * Fetches the full installed-package list and checks it for an exact name match; getMap
         * calls this once per map app, so the list is fetched three times per request.
         */
        private boolean isAvilible(String packageName) {
            // 获取packagemanager
            final PackageManager packageManager = getPackageManager();
            // 获取所有已安装程序的包信息
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            // 用于存储所有已安装程序的包名
            List<String> packageNames = new ArrayList<String>();
            // 从pinfo中将包名字逐一取出，压入pName list中
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    String packName = packageInfos.get(i).packageName;
                    packageNames.add(packName);
                }
            }
            // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
            return packageNames.contains(packageName);
        }

        @JavascriptInterface
        public void jumpToViewOrder(String data) {

        }

        @JavascriptInterface
        public void lookOrder(String data) {

        }

        /**
         * 调起支付：json参数走微信支付，否则走支付宝
         */
        @JavascriptInterface
        public void alipayAction(final String params) {
            // Resets the pay state first: with fromPay false, onResume reports nothing unless the
            // flag is set to true again after this call, and -1 differs from the failure code "0".
            SharedPreferencesHelper.getInstance().saveData("fromPay", false);
            SharedPreferencesHelper.getInstance().saveData("status", "-1");

            Log.e("pat", params + "--");

            // JSON parameters are taken as a WeChat prepay order; anything else is passed to
            // Alipay as an order string.
            if (CommonUtils.isjson(params)) {

                // Registers the app id before parsing; the same id is registered again on the
                // worker thread just before the request is sent.
                final IWXAPI api = WXAPIFactory.createWXAPI(ReportServiceSureActivity.this,
                        null);
                api.registerApp("YOUR_WECHAT_APP_ID");
                // If Gson yields null, no request is sent and the page gets no answer from this
                // call.
                PayBean payBean = new Gson().fromJson(params, PayBean.class);
                if(payBean != null){
                    final PayBean finalPayBean = payBean;
                    // Copies the order fields from the bean into a PayReq, except packageValue,
                    // which is fixed, and sends the request from a new thread.
                    Runnable wxRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayReq request = new PayReq();
                            request.appId = finalPayBean.getAppid();
                            request.partnerId = finalPayBean.getPartnerid();
                            request.prepayId = finalPayBean.getPrepayid();
                            request.nonceStr = finalPayBean.getNoncestr();
                            request.timeStamp =  finalPayBean.getTimestamp();
                            request.packageValue = "Sign=WXPay";
                            request.sign = finalPayBean.getSign();
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            api.sendReq(request);
                        }
                    };
                    Thread wxThread = new Thread(wxRunnable);
                    wxThread.start();
                }
            } else {
                //支付宝模块
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the Alipay flow ends and then returns its result map;
                        // the map goes to mHandler tagged with SDK_PAY_FLAG, so the Toast and
                        // WebView calls run on the main thread.
                        PayTask alipay = new PayTask(ReportServiceSureActivity.this);
                        Map<String, String> result = alipay.payV2(params, true);

                        Log.e("msp", result.toString());

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

        }

    }

    /**
     * Created with the default constructor on the main thread, so it is tied to the main looper
     * and handles pay results there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                // Only the status is used to choose the outcome: 9000 reports success and every
                // other status, including a missing one, reports failure.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    Toast.makeText(ReportServiceSureActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    // Reports success to the page as window.payResult("1"); the branch below sends
                    // "0" instead.
                    wv.evaluateJavascript("window.payResult(\"1\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.e("onReceiveValue", value.toString() + "--");
                        }
                    });
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    Toast.makeText(ReportServiceSureActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    wv.evaluateJavascript("window.payResult(\"0\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            }
        }
    };

    @Override
    protected void initView() {
        // The loading image stays visible until onPageFinished hides it.
        img_load.setVisibility(View.VISIBLE);

        // Swipe-back is disabled only when the base activity provides that layout; the null check
        // allows it to be absent.
        if(swipeBackLayout != null){
            swipeBackLayout.setEnableGesture(false);
        }
        StatusBarUtil.darkMode(this);

        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setGeolocationDatabasePath(this.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE
        ).getPath());
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        // settings 的设计
        settings.setSupportZoom(true);          // 支持缩放
        settings.setBuiltInZoomControls(true);  // 设置内置的缩放控件
        settings.setDisplayZoomControls(false);// 某些手机不显示缩放比例: 隐藏原生的缩放控件
        // No cache is used, so every load, including the reloads from onNetChange, fetches the
        // page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);  // 设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        // setMixedContentMode exists only from API 21 onward, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // 不加载混合内容
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        wv.setWebChromeClient(new WebChromeClient() {
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page hides the loading image and gives the body an 8% top padding;
                // the trailing void 0 keeps the javascript: URL from replacing the page with its
                // result.
                img_load.setVisibility(View.GONE);
                wv.loadUrl("javascript:document.body.style.paddingTop=\"8%\"; void 0");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


        });

        // The bridge is added before loadUrl, so the first page can already reach window.member.
        wv.addJavascriptInterface(new AndroidToService(), "member");
        Log.e("url", getIntent().getStringExtra("url"));
        wv.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page name for the analytics SDK.
        MobclickAgent.onPageEnd("精检报告查看问题页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("精检报告查看问题页面");
        //友盟统计 数据页面统计时执行
        MobclickAgent.onResume(this);
        //支付宝回掉刷新页面
        if ((Boolean) SharedPreferencesHelper.getInstance().getData("fromPay", false)) {
            // The flag is cleared before the page is called, so a pending result is reported once;
            // status "0" reports failure, and any other value, including the reset value -1,
            // reports success.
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
                    }
                });
            }
        }
        // backreload is used once: it is passed to window.reloadPage and then cleared, so an empty
        // value or a second resume does nothing.
        String backreload = (String) SharedPreferencesHelper.getInstance().getData("backreload", "");
        if (backreload != null && !"".equals(backreload)) {
            if (wv != null) {
                wv.evaluateJavascript("window.reloadPage(\"" + backreload + "\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
            SharedPreferencesHelper.getInstance().saveData("backreload", "");
        }
    }

    @Override
    protected int getLayoutId() {
        // Same layout as SelectStoreActivity; it must contain wv and img_load for the binding to
        // succeed.
        return R.layout.activity_map_service;
    }

    @Override
    protected void initInjector() {

    }

    public WebView getWv() {
        return wv;
    }

    /**
     * Called from the bridge thread: the JavaScript call is posted to the UI thread, while
     * hideLoading runs right away rather than after the page has run getMapType.
     */
    @TargetApi(19)
    public void invokeMap(String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wv.evaluateJavascript("window.getMapType(\"" + s + "\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
        viewProxy.hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the pay state so that a later instance's onResume does not report a result left
        // over from this one.
        SharedPreferencesHelper.getInstance().saveData("fromPay", false);
        SharedPreferencesHelper.getInstance().saveData("status", "-1");

    }

    @Override
    public void onNetChange(int netState) {
        super.onNetChange(netState);
        // Any state other than -1 reloads the original url extra, which restarts the page from
        // scratch.
        if (netState != -1) {
            if (wv != null) {
                wv.loadUrl(getIntent().getStringExtra("url"));
            }
        }
    }
}
