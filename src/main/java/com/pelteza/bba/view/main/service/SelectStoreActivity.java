/*
 * Loads the page given by the "path" extra in a WebView. Before loading, it replaces the cookies
 * for a fixed base address with an Authorization token, a carId and, when isFristLook is set, a
 * carInfo JSON built from saved car fields. The page reaches native code through the shared
 * AndroidJAInteface bridge, registered as "member". Its sendDate callback opens a bottom share
 * popup filled from the JSON the page sends. viewProxy's spinner is hidden once progress reaches
 * 85%, and the gif in img_load is hidden when the page finishes. onDestroy detaches and destroys
 * the WebView.
 */
package com.pelteza.bba.view.main.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.widget.AndroidJAInteface;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class SelectStoreActivity extends BaseActivity {


    private static final int SDK_PAY_FLAG = 1001;

    private IWXAPI api;

    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.rl_contain)
    RelativeLayout rl_contain;
    @BindView(R.id.img_load)
    ImageView img_load;


    /**
     * The share layout is inflated once in initView and reused by every popup.
     */
    private View view;

    private PopupWindow popupWindow;
    /**
     * Shared by the show step and the dismiss listener, which restores alpha on this same object.
     */
    private WindowManager.LayoutParams lp;

    private int click = -1;

    /**
     * Filled from the share JSON; each value is get(...) + "", so a missing key becomes the text
     * "null".
     */
    private String title,url1,describe,imgUrl;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;
            }
        }
    };
    /**
     * Static, so all instances share the last CookieManager fetched by synchronousWebCookies.
     */
    private static CookieManager cookieManager;

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        // This overlay stays until onProgressChanged reaches 85%.
        viewProxy.showLoading();
        view = View.inflate(this, R.layout.share_view, null);
        viewProxy.setOnTouchCancel(true);

        // Animates the loading gif in img_load until onPageFinished hides it.
        Glide.with(this)
                .asGif()
                .load(R.drawable.load)
                .into(img_load);

        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setGeolocationDatabasePath(
                this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath()
        );
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        // settings 的设计
        settings.setSupportZoom(true);          // 支持缩放
        settings.setBuiltInZoomControls(true);  // 设置内置的缩放控件
        settings.setDisplayZoomControls(false);// 某些手机不显示缩放比例: 隐藏原生的缩放控件
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);  // 设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");// 设置编码格式


        wv.setWebChromeClient(new WebChromeClient());

        wv.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100 and is reported repeatedly, so hideLoading may run
                // several times once 85 has been passed.
                if(newProgress >= 85){
                    viewProxy.hideLoading();
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        wv.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //清除背景
                rl_contain.setBackground(null);
                img_load.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        // The reference is kept so the share callback can be attached after the bridge is
        // registered.
        AndroidJAInteface androidJAInteface = new AndroidJAInteface(this, wv);

        wv.addJavascriptInterface(androidJAInteface, "member");

        // Cookies are written before loadUrl, so the first request already carries them.
        synchronousWebCookies(this , "https://h5.service.example/carapp/");
        String path = getIntent().getStringExtra("path");

        // ReportServiceSureActivity.jumpToMapWithStore passes this path when it opens this screen.
        wv.loadUrl(getIntent().getStringExtra("path"));

        //网页调用选择分享时弹出分享框
        androidJAInteface.setSendDate(new AndroidJAInteface.sendDate() {
            @Override
            public void itemClick(String json) {
                Log.e("jsonstore", json + "-");
                // Reads title, url, describe and img from the page's JSON; each call builds a new
                // popup around the shared view.
                JSONObject jsonObject =JSONObject.parseObject(json);
                title = jsonObject.get("title")+"";
                url1 = jsonObject.get("url")+"";
                describe = jsonObject.get("describe")+"";
                imgUrl = jsonObject.get("img")+"";
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(null);//设置其他的地方可以获取到焦点事件
                popupWindow.setAnimationStyle(R.style.pop_shop_anim);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);

                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else {
                    // Dims the activity to 60% while the popup is shown; the dismiss listener sets
                    // alpha back to 1.
                    popupWindow.showAtLocation(rl_contain,
                            Gravity.BOTTOM,0,0);
                    //设置背景的动画
                    lp = getWindow().getAttributes();
                    lp.alpha = 0.6f;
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
    }


    public static void synchronousWebCookies(Context context , String url) {
        // createInstance has to run before CookieSyncManager.getInstance().sync() at the end.
        CookieSyncManager.createInstance(context);
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Existing cookies are removed first, so each call leaves only the values set below.
        cookieManager.removeSessionCookie();
        //保证最新的cookie只有一条
        cookieManager.removeAllCookie();

        // Missing preferences fall back to text values: no saved token gives "Authorization=null",
        // and no carId gives "carId=0".
        String token = String.format("Authorization=%s", SharedPreferencesHelper.getInstance().getData("token", "null"));
        String carId = String.format("carId=%s",SharedPreferencesHelper.getInstance().getData("carId","0"));

        Log.e("carInfo", ""+SharedPreferencesHelper.getInstance().getData("isFristLook", false));
        // carInfo is added only when isFristLook is true; its ids default to 0 and its text fields
        // to the string "null", since null+"" is "null".
        if ((Boolean) SharedPreferencesHelper.getInstance().getData("isFristLook", false)){
            Map<String, Object> map = new HashMap<>();
            map.put("brandId", ""+SharedPreferencesHelper.getInstance().getData("brandIds", 0));
            map.put("carStyleId", ""+SharedPreferencesHelper.getInstance().getData("carStyleIds", 0));
            map.put("colorValue", ""+SharedPreferencesHelper.getInstance().getData("colorValue", null+""));
            map.put("carStyleName", ""+SharedPreferencesHelper.getInstance().getData("carStyleName", null+""));
            map.put("carPlace", ""+SharedPreferencesHelper.getInstance().getData("carPlace", null+""));
            map.put("carNum", ""+SharedPreferencesHelper.getInstance().getData("carNum", null+""));
            String gson = new Gson().toJson(map);
            gson.replace("\"","'");
            String carInfo = "" + String.format("carInfo=%s", gson);
            cookieManager.setCookie(url, carInfo);
        }

        cookieManager.setCookie(url, token);
        cookieManager.setCookie(url, carId);

        // Flushes the cookie store so the WebView sees the new values.
        CookieSyncManager.getInstance().sync();
    }



    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订单支付页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResumeStore", "onresume");
        // The page name has to match onPageEnd in onPause for the analytics SDK to pair the two
        // calls.
        MobclickAgent.onPageStart("订单支付页面");
        getIntent().getStringExtra("from");
        //友盟统计 数据页面统计时执行
        MobclickAgent.onResume(this);
    }



    @Override
    protected int getLayoutId() {
        // Shares its layout with ReportServiceSureActivity; here it must also provide rl_contain.
        return R.layout.activity_map_service;
    }

    @Override
    protected void initInjector() {

    }

    public WebView getWv() {
        return wv;
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent and cleared before destroy, and all of this runs
        // before super.onDestroy.
        if (wv != null) {
            ViewGroup parent = (ViewGroup) wv.getParent();
            if (parent != null) {
                parent.removeView(wv);
            }
            wv.removeAllViews();
            wv.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onNetChange(int netState) {
        // Unlike ReportServiceSureActivity, a network change does not reload the page here.
        super.onNetChange(netState);
    }

}
