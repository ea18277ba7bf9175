package com.pelteza.bba.view.recordlist;

import android.util.Log;
import android.view.KeyEvent;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.presenter.main.MyOrderPrestener;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.widget.AndroidJAInteface;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Appointment order page (H5 "appointment/order"), opened by the JS jumpToNextWithReload with the
 * page as "path". The page's JS object is "member".
 */
public class CommitOrderActivity extends BaseActivity<MyOrderPrestener> {

    private WebView wv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_order;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        wv = findViewById(R.id.wv_commit);
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                viewProxy.hideLoading();
            }
        });
        AndroidJAInteface androidJAInteface = new AndroidJAInteface(this, wv);
        androidJAInteface.setSendDate(new AndroidJAInteface.sendDate() {
            @Override
            public void itemClick(String data) {
                Log.e("commitOrder", data + "-");
            }
        });
        wv.addJavascriptInterface(androidJAInteface, "member");

        String path = getIntent().getStringExtra("path");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(path, "Authorization=" + SharedPreferencesHelper.getInstance().getData("token", ""));
        viewProxy.showLoading();
        wv.loadUrl(path);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
