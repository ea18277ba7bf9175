/*
 * Hosts a web order and service page in a WebView and connects it to native features through a
 * JavaScript interface registered as "member". initView configures the WebView, loads a URL from
 * the "path" extra or a one-time "reloadUrl" preference, and sets the login token as an
 * Authorization cookie. It also wires the bridge callbacks that start Alipay or WeChat payments,
 * close the screen, open an IM chat, or show a share popup and reload the page. onResume reads
 * one-shot values other screens leave in SharedPreferences, passes each to a page JavaScript
 * function, then clears the key so it is acted on only once. Alipay results come back through
 * mHandler on the main thread. Two bottom popups, for sharing and for saving an image, dim the
 * window while shown and restore it when dismissed.
 */
package com.pelteza.bba.view.main.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.PayBean;
import com.pelteza.bba.bean.SelectStoreBean;
import com.pelteza.bba.contract.CommenLoginContract;
import com.pelteza.bba.controller.LoginController;
import com.pelteza.bba.tencent.IMConversationContentActivity;
import com.pelteza.bba.utlis.BitmapUtils;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.Util;
import com.pelteza.bba.view.main.service.pay.utils.PayResult;
import com.pelteza.bba.widget.AndroidJAInteface1;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the login contract view, so LoginController can report back through loginSuccess, and as
 * the click listener for the buttons in both popup layouts.
 */
public class OrderServiceActivity extends BaseActivity implements View.OnClickListener, CommenLoginContract.View {

    @BindView(R.id.rl_contain)
    RelativeLayout          rl_contain;
    @BindView(R.id.wv)
    WebView                 wv;
    @BindView(R.id.empty)
    LinearLayout            empty;
    @BindView(R.id.buttonLoading)
    TextView          buttonLoading;
    /**
     * Buttons inside the inflated share layout: chat, timeline and cancel. Each is routed to
     * onClick.
     */
    private       View                 iv_wx;
    private       View                 iv_wx_time;
    private       View                 tv_cancel;
    /**
     * WeChat API handle. It is replaced whenever a payment or share starts, and shareFriendHTML
     * sends through whichever instance was set last.
     */
    private       IWXAPI               api;
    /**
     * Share payload filled by the sendDate bridge callback and read later by onClick when a share
     * button is tapped.
     */
    private       String               title;
    private       String               url1;
    private       String               describe;
    private       String               imgUrl;
    private static CookieManager       cookieManager;
    private       PopupWindow          popupWindow;
    /**
     * Window attributes captured once in initView and shared by both popups. They set alpha to 0.6
     * when a popup opens and back to 1.0 on dismiss.
     */
    private       WindowManager.LayoutParams lp;
    /**
     * Store selection sent to the page from onPageFinished. The name is cleared after use, so it
     * is sent at most once.
     */
    private       String               checkStoreName;
    private       String               checkStoreId;
    private       String               serverFlag;
    private       LoginController      loginController;
    /**
     * Set on each long press and read by the save button. It describes the image the user last
     * long-pressed.
     */
    private       WebView.HitTestResult hitTestResult;
    private       PopupWindow          imgPopupWindow;
    private       AndroidJAInteface1   androidJAInteface;
    private       String               picUrl;
    /**
     * Content views for the two popups. Each is inflated once, and its popup wraps the same view
     * every time it is shown.
     */
    private       View                 imgView;
    private       View                 view;
    private       String               objectStr;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_service;
    }

    @Override
    protected void initInjector() {


    }

    @Override
    protected void initView() {
        // Taken before any popup exists, so later alpha changes work on the same attribute object
        // and are applied with setAttributes.
        lp = getWindow().getAttributes();
        StatusBarUtil.darkMode(this);
        // Passes this activity as both context and contract view. A successful login calls back
        // into loginSuccess.
        loginController = new LoginController<>(this, this);
        view = View.inflate(this, R.layout.share_view, null);
        iv_wx = view.findViewById(R.id.iv_wx);
        iv_wx.setOnClickListener(this);
        iv_wx_time = view.findViewById(R.id.iv_wx_time);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        iv_wx_time.setOnClickListener(this);


        /*分享图片*/
        imgView = View.inflate(this, R.layout.image_save_view, null);
        TextView tv_save = imgView.findViewById(R.id.tv_save);
        TextView tv_cancel_save = imgView.findViewById(R.id.tv_cancel_save);
        tv_cancel_save.setOnClickListener(this);
        tv_save.setOnClickListener(this);

        getResources().getStringArray(R.array.select_car);

        // Enables the drawing cache and a hardware layer on the WebView before its settings are
        // configured.
        wv.setDrawingCacheEnabled(true);

        wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = wv.getSettings();
//支持javaScrip
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setGeolocationEnabled(true);

        wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // The mixed-content mode setting only exists from API 21. With NEVER_ALLOW, http resources
        // inside an https page are blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }


        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes every load, including reloads from onNetChange, fetch from the
        // network instead of a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setAllowFileAccess(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setDefaultTextEncodingName("utf-8");

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Hides the spinner once progress reaches 85 rather than waiting for 100.
                // onPageFinished hides it again when the load completes.
                if (newProgress >= 85) {
                    viewProxy.hideLoading();
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        wv.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Logs the URL and the pending store name on every finished load.
                Log.e("orderservice111111", url + "-" + checkStoreName);
                viewProxy.hideLoading();

                // Posts the store hand-off to the UI thread, where evaluateJavascript is called
                // inside showTimeDialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs only when a store name is pending. It builds a JSON object from
                        // name, id and flag, keeps it in the json field, sends it to the page, and
                        // then blanks the name so later page loads do not resend it.
                        if (checkStoreName != null && !"".equals(checkStoreName)) {
                            Log.e("urlll", "gogogogo");
                            JSONObject object = new JSONObject();

                            try {
                                object.put("checkStoreName", checkStoreName);
                                object.put("checkStoreId", checkStoreId);
                                object.put("serverFlag", serverFlag);
                                json = object.toString();

                                showTimeDialog("" + json);
                                checkStoreName = "";
                            } catch (JSONException e) {
                            }


                        }
                        Log.e("click", click + "-");

                    }
                });

            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // Host lookup, connect and timeout errors replace the page with about:blank. Any
                // other error code leaves the WebView as it is.
                switch (i) {
                    case ERROR_HOST_LOOKUP:
                    case ERROR_CONNECT:
                    case ERROR_TIMEOUT:
                        webView.loadUrl("about:blank");
                        break;
                }
            }
        });


        // The "path" extra wins. Without it, the URL saved under "reloadUrl" is loaded and then
        // blanked, so it is used for only one launch.
        String path = getIntent().getStringExtra("path");
        Log.e("pathorderser", path + "-");
        if (path != null) {
            wv.loadUrl(path);
        } else {
            Log.e("loadurl", "" + SharedPreferencesHelper.getInstance().getData("reloadUrl", ""));
            wv.loadUrl("" + SharedPreferencesHelper.getInstance().getData("reloadUrl", ""));

            SharedPreferencesHelper.getInstance().saveData("reloadUrl", "");

        }

        androidJAInteface = new AndroidJAInteface1(this, wv);
        // The page reaches AndroidJAInteface1 as window.member. Every listener set below is
        // triggered from that object.
        wv.addJavascriptInterface(androidJAInteface, "member");

        // Sends the stored token to the web domain as an Authorization cookie. If no token is
        // stored the string is empty and the call changes nothing.
        synchronousWebCookies(this, "https://h5.app.example/carapp/", "" + SharedPreferencesHelper.getInstance().getData("token", ""));

        //支付回调
        androidJAInteface.setSentPayDate(new AndroidJAInteface1.sentPayDate() {
            @Override
            public void itemClickPay(String json) {
                // Resets the payment flags before a new payment starts, so onResume does not
                // report an older result.
                SharedPreferencesHelper.getInstance().saveData("fromPay", false);
                SharedPreferencesHelper.getInstance().saveData("status", "-1");
                Log.e("pat-orderservice", json + "--");
                // Chooses the payment channel by substring. Text containing "alipay-sdk" is passed
                // whole to Alipay; text containing "WXPay" is parsed as a PayBean.
                if (json.contains("alipay-sdk")) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // payV2 blocks until the user finishes in the Alipay UI, so it runs on
                            // a worker thread. Its result map goes back through mHandler so the
                            // WebView is touched on the main thread.
                            PayTask alipay = new PayTask(OrderServiceActivity.this);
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
                    api = WXAPIFactory.createWXAPI(OrderServiceActivity.this, null);
                    api.registerApp("YOUR_WX_PAY_APP_ID");

                    Gson g = new Gson();
                    // Gson maps the page's JSON onto PayBean, whose getters fill the PayReq fields
                    // below.
                    PayBean userBean = g.fromJson(json, PayBean.class);
                    Log.e("userBean", userBean.toString());
                    if (userBean != null) {
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayReq req = new PayReq();
                                req.appId = userBean.getAppid();
                                req.partnerId = userBean.getPartnerid();
                                req.prepayId =userBean.getPrepayid();
                                req.nonceStr = userBean.getNoncestr();
                                req.timeStamp =userBean.getTimestamp();
                                // The package value is the fixed literal "Sign=WXPay" and is not
                                // taken from the page JSON.
                                req.packageValue = "Sign=WXPay";
                                req.sign = userBean.getSign();
                                api.registerApp("YOUR_WX_PAY_APP_ID");
                                api.sendReq(req);
                            }
                        };


                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }



                }


            }
        });
        //点击返回
        androidJAInteface.setItemBackClickListener(new AndroidJAInteface1.ItemBackClickListener() {
            @Override
            public void backReload() {
                Log.e("SSS", "返回了");
                // The page asks to go back, and the whole activity closes rather than stepping
                // back through web history.
                OrderServiceActivity.this.finish();
            }
        });


        androidJAInteface.setJumpToUserChatListener(new AndroidJAInteface1.JumpToUserChatListener() {
            @Override
            public void itemClickJumpToChat(String s) {

                try {
                    // Reads the id with optString, which gives "" if the key is missing. The name
                    // uses getString, which throws when it is missing, so the exception is caught
                    // and no chat opens.
                    JSONObject object = new JSONObject(s);
                    String serviceId = object.optString("id");
                    String serviceName = object.getString("name");
                    ChatInfo info = new ChatInfo();
                    // Opens a one-to-one (C2C) conversation with that id, with the name as its
                    // title.
                    info.setType(TIMConversationType.C2C);
                    info.setId(serviceId);
                    info.setChatName(serviceName);

                    Intent intent = new Intent(OrderServiceActivity.this, IMConversationContentActivity.class);
                    intent.putExtra("CHAT_INFO", info);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        androidJAInteface.setSendDate(new AndroidJAInteface1.sendDate() {
            @Override
            public void itemClick(String params) {
                // The bridge may call in from a non-UI thread, so popups and evaluateJavascript
                // run through runOnUiThread.
                OrderServiceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When params passes CommonUtils.isjson, it is read as a share payload. A
                        // missing key becomes the text "null" because of the "" + concatenation;
                        // for example, no "img" key gives imgUrl "null".
                        if (CommonUtils.isjson(params)) {

                            api = WXAPIFactory.createWXAPI(OrderServiceActivity.this, "YOUR_WX_SHARE_APP_ID", true);
                            api.registerApp("YOUR_WX_SHARE_APP_ID");
                            com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(params);
                            title = "" + object.get("title");
                            url1 = "" + object.get("url");
                            describe = "" + object.get("describe");
                            imgUrl = "" + object.get("img");
                            // Works as a toggle: a second request while the share popup is showing
                            // closes it instead of opening it again.
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            } else {
                                if (popupWindow == null) {
                                    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    popupWindow.setBackgroundDrawable(null);
                                    popupWindow.setAnimationStyle(R.style.pop_shop_anim);
                                    popupWindow.setFocusable(true);
                                    popupWindow.setOutsideTouchable(true);
                                }
                                popupWindow.showAtLocation(rl_contain, Gravity.BOTTOM, 0, 0);
                                lp.alpha = 0.6f;
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                getWindow().setAttributes(lp);
                            }
                            // The dismiss listener is set on every request. It undoes the dimming
                            // by setting alpha back to 1.0 and clearing FLAG_DIM_BEHIND.
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    lp.alpha = 1.0f;
                                    getWindow().setAttributes(lp);
                                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                }
                            });
                        }
                        // A value of "0" reloads the page with "0" and opens the login dialog.
                        // Every other value, including a JSON share payload, is passed to
                        // reloadPage.
                        if ("0".equals(params)) {
                            if (wv != null) {
                                wv.evaluateJavascript("window.reloadPage(\"0\")", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        Log.e("onReceiveValue1", s.toString() + "--" + params);

                                    }
                                });
                            }
                            loginController.showLoginDialog();

                        } else {
                            // Double quotes become single quotes so the value fits inside the
                            // double-quoted JS string. For example, {"a":1} is sent as
                            // reloadPage("{'a':1}").
                            String toString = params.replace("\"", "'");
                            if (wv != null) {
                                wv.evaluateJavascript("window.reloadPage(\"" + toString + "\")", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        Log.e("onReceiveValue2", s.toString() + "--" + params);

                                    }
                                });

                            }


                        }

                        // Sets the click marker to 0 after every bridge call. It is only read by
                        // the log line in onPageFinished.
                        click = 0;
                    }
                });


            }
        });


        wv.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // Only a long press on an image or an image link opens the save popup and consumes
                // the event. Any other target returns false so the WebView handles it normally.
                hitTestResult = wv.getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    showBottomDialog();

                    return true;
                }
                return false;
            }
        });


    }

    /**
     * Uses the same toggle and dimming pattern as the share popup, but with the save-image layout.
     * It is created lazily on first use and reused after that.
     */
    private void showBottomDialog() {
        if (imgPopupWindow != null && imgPopupWindow.isShowing()) {
            imgPopupWindow.dismiss();
        } else {
            if (imgPopupWindow == null) {
                imgPopupWindow = new PopupWindow(imgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imgPopupWindow.setBackgroundDrawable(null);
                imgPopupWindow.setAnimationStyle(R.style.pop_shop_anim);
                imgPopupWindow.setFocusable(true);
                imgPopupWindow.setOutsideTouchable(true);
            }
            imgPopupWindow.showAtLocation(rl_contain, Gravity.BOTTOM, 0, 0);
            lp.alpha = 0.6f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        }

        // Set on every call so dismissal, whether by tapping outside, saving or cancelling, always
        // restores full window alpha.
        imgPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    /**
     * Uses the platform android.webkit CookieManager, not the static cookieManager field. With an
     * empty value it does nothing. Otherwise it removes all cookies and stores one cookie; for
     * example, the value abc is stored as "Authorization=abc" for the given URL.
     */
    public static void synchronousWebCookies(Context context, String url, String cookies) {
        android.webkit.CookieManager cookieManager;
        if (!TextUtils.isEmpty(cookies)) {
            // Before API 21, CookieSyncManager has to be created before cookies are changed. Its
            // sync call below flushes the new cookie.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(context);
            }
            cookieManager = android.webkit.CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            cookieManager.setCookie(url, "" + String.format("Authorization=%s", cookies));
            CookieSyncManager.createInstance(context).sync();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page session that onResume started under the same page name.
        MobclickAgent.onPageEnd("订单支付页面");
        MobclickAgent.onPause(this);

    }

    /**
     * Last JSON object built for showOrderTimeDialog. Both the store hand-off paths and
     * onPageFinished overwrite it.
     */
    String json = "{}";

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("activityCount", DHApplication.mActivities.size() + "-");

        // A store chosen on another screen is saved as JSON. It is rebuilt with only name, id and
        // flag, sent to the page, and the key is blanked so it is applied once.
        Object store = SharedPreferencesHelper.getInstance().getData("store", "");
        if (store != null && !"".equals(store)) {
            Gson g = new Gson();
            SelectStoreBean userBean = g.fromJson(store.toString(), SelectStoreBean.class);


            JSONObject object = new JSONObject();

            try {
                object.put("checkStoreName", userBean.getCheckStoreName());
                object.put("checkStoreId", userBean.getCheckStoreId());
                object.put("serverFlag", userBean.getServerFlag());
                json = object.toString();
                showTimeDialog("" + json);
                SharedPreferencesHelper.getInstance().saveData("store", "");
            } catch (JSONException e) {
            }
        }

        // backParams is forwarded to the page as it is, then cleared so returning to this screen
        // again does not resend it.
        String o = (String) SharedPreferencesHelper.getInstance().getData("backParams", "");
        Log.e("onresumOrder", o + " ");
        if (o != null && !"".equals(o)) {
            showTimeDialog("" + o);
            SharedPreferencesHelper.getInstance().saveData("backParams", "");


        }

        // backreload is quote-converted like the bridge values and passed to reloadPage. The key
        // is cleared before the JS runs.
        Object reload = SharedPreferencesHelper.getInstance().getData("backreload", "");
        Log.e("backREload", reload + "-");
        if ((reload != null && !"".equals(reload))) {
            String toString = ((String) reload).replace("\"", "'");
            SharedPreferencesHelper.getInstance().saveData("backreload", "");

            if (wv != null) {
                wv.evaluateJavascript("window.reloadPage(\"" + toString + "\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {


                        Log.e("value", s + "-");
                    }
                });
            }
        }

        MobclickAgent.onPageStart("订单支付页面");

        String from = getIntent().getStringExtra("from");
        MobclickAgent.onResume(this);

        // Reports a payment result only when fromPay is true, then clears it. A status of "0"
        // sends payResult("0"); any other stored status sends payResult("1").
        Boolean aBoolean = (Boolean) SharedPreferencesHelper.getInstance().getData("fromPay", false);
        if (aBoolean) {
            Object data = SharedPreferencesHelper.getInstance().getData("status", "");
            SharedPreferencesHelper.getInstance().saveData("fromPay", false);
            if ("0".equals(data)) {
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


        // Every resume ends by asking the page to reload with "0", after any one-shot values above
        // have been sent.
        if (wv != null) {
            wv.evaluateJavascript("window.reloadPage(\"0\")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {


                    Log.e("value", s + "-");
                }
            });
        }


    }

    /**
     * Gives outside code access to the WebView, for example to run page JavaScript.
     */
    public WebView getWv() {
        return wv;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the payment preferences so a later instance of this screen does not read a stale
        // result.
        SharedPreferencesHelper.getInstance().saveData("fromPay", false);
        SharedPreferencesHelper.getInstance().saveData("status", "-1");
        if (loginController != null) {
            loginController.onDestoy();
        }

        // Dismisses any popup that is still showing so its window does not outlive the activity.
        if(popupWindow!=null){
            popupWindow.dismiss();
            popupWindow =null;
        }
        if(imgPopupWindow!=null){
            imgPopupWindow.dismiss();
            imgPopupWindow =null;
        }

    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);

        // A value of -1 is ignored. Any other network value reloads the URL from the "path" extra.
        if (netMobile == -1) {

        } else {
            if (wv != null) {
                wv.loadUrl(getIntent().getStringExtra("path"));
            }
        }
    }

    /**
     * Sends data to window.showOrderTimeDialog after turning double quotes into single quotes. For
     * example, {"checkStoreId":"7"} becomes showOrderTimeDialog("{'checkStoreId':'7'}").
     */
    private void showTimeDialog(String data) {
        String toString = data.replace("\"", "'");
        if (wv != null) {
            wv.evaluateJavascript("window.showOrderTimeDialog(\"" + toString + "\")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {


                    Log.e("value", s + "-" + data.toString());
                }
            });
        }
    }

    /**
     * Starts at -1 and is set to 0 by each sendDate bridge call. It is only logged.
     */
    private int click = -1;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Once there is no history left, the activity
        // finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
            wv.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The chat button shares with type 0 (session scene). Before sharing it dismisses the
            // popup and logs analytics event "13" with the type.
            case R.id.iv_wx:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                Map<String, String> map = new HashMap<>();
                map.put("type", "0");
                MobclickAgent.onEvent(this, "13", map);
                Log.e("describle", url1 + "-" + title + "-" + describe + "-" + imgUrl);

                shareFriendHTML(url1, title, describe, imgUrl, 0);
                break;
            // Same as the chat share, but with type 1, which shareFriendHTML maps to the timeline
            // scene.
            case R.id.iv_wx_time:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                Map<String, String> map1 = new HashMap<>();
                map1.put("type", "1");
                MobclickAgent.onEvent(this, "13", map1);
                shareFriendHTML(url1, title, describe, imgUrl, 1);
                break;
            case R.id.tv_cancel:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_save:
                if (viewProxy != null) {
                    viewProxy.showLoading();
                }
                if (imgPopupWindow != null) {
                    imgPopupWindow.dismiss();
                }
                // The extra of the last long-press hit is the image URL. It is downloaded on a
                // worker thread, and viewProxy is passed along so BitmapUtils can end the loading
                // state shown above.
                picUrl = hitTestResult.getExtra();    //获取图片
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BitmapUtils.urlToBitMap(picUrl, OrderServiceActivity.this, viewProxy);
                    }
                }).start();

                break;

            case R.id.tv_cancel_save:
                if (imgPopupWindow != null) {
                    imgPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shares a JPEG at a fixed path under external storage to a WeChat chat, creating and
     * registering its own API instance first.
     */
    private void shareToWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_SHARE_APP_ID", true);
        api.registerApp("YOUR_WX_SHARE_APP_ID");

        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = Environment.getExternalStorageDirectory() + "/baoyang/" + "record" + ".jpg";

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = null;
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 分享网页
     */
    private void shareFriendHTML(String url, String unTitle, String describle, String imgUrl, int type) {
        WXWebpageObject web = new WXWebpageObject();
        web.webpageUrl = url;
        WXMediaMessage article = new WXMediaMessage(web);
        article.title = unTitle;
        article.description = describle;

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.wx_h5_title);
        article.thumbData = Util.bmpToByteArray(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = article;
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Builds a request id from a prefix and the current time. For example, "webpage" at 123 ms
     * gives "webpage123"; a null prefix gives just "123".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void loginSuccess(String data) {

        // After login the new token is saved in preferences, so the cookie is rewritten with it
        // and the page is reloaded with "0".
        synchronousWebCookies(this, "https://h5.app.example/carapp/", "" + SharedPreferencesHelper.getInstance().getData("token", ""));
        if (wv != null) {
            wv.evaluateJavascript("window.reloadPage(\"0\")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        }

    }

    //================支付宝结算=============
    private static final int SDK_PAY_FLAG = 1001;

    /**
     * Created on the main thread, so handleMessage runs on the UI thread, where the WebView may be
     * called.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == SDK_PAY_FLAG) {
                // PayResult wraps the Alipay result map. Only resultStatus decides which value is
                // sent to the page.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Log.e("Pay", "Pay:" + payResult.getResult());
                String resultStatus = payResult.getResultStatus();
                Log.e("code", resultStatus + "--");
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Status 9000 sends payResult("1"). Every other status, such as a cancel or a
                    // failure, sends payResult("0").
                    wv.evaluateJavascript("window.payResult(\"1\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            Log.e("onReceiveValue", s.toString() + "--");

                        }
                    });

                } else {
                    wv.evaluateJavascript("window.payResult(\"0\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            Log.e("onReceiveValue", s.toString() + "--");
                        }
                    });

                }
            }
        }
    };
}
