/*
 * Hosts one web page in a WebView. initView turns on JavaScript and DOM storage, exposes an
 * AndroidJAInteface to the page and calls SelectStoreActivity.synchronousWebCookies for the URL.
 * It then shows a loading indicator and loads the page; onPageFinished hides the indicator.
 * Subclasses change the page by overriding pageUrl, and the back key steps through the WebView's
 * history before it closes the screen.
 */
package com.pelteza.bba.view.main.min.report;

import android.util.Log;
import android.view.KeyEvent;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.view.main.service.SelectStoreActivity;
import com.pelteza.bba.widget.AndroidJAInteface;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Report page (H5) opened by the JS pushReport for reports other than "report-index" and
 * "sureReturnDriving"; the page is the extra "url". The page's JS object is "member". Also the
 * web host of ReportDetailActivity and CommitOrderActivity.
 */
public class ReportCheckActivity extends BaseActivity {

    private WebView wv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_check;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        wv = findViewById(R.id.wv_report_check);
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes each load fetch the page from the network instead of the WebView
        // cache.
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
                Log.e("report", data + "-");
            }
        });
        // The interface is registered before loadUrl, so the page's script can reach the member
        // object as soon as the page loads.
        wv.addJavascriptInterface(androidJAInteface, "member");

        String url = pageUrl();
        SelectStoreActivity.synchronousWebCookies(this, url);
        viewProxy.showLoading();
        wv.loadUrl(url);
    }

    /**
     * The page to show: the extra "url".
     */
    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes back a page and consumes the key only when the WebView has history; otherwise
        // the activity handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
