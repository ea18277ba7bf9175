/*
 * initView sets up the web view, the page's JS bridge and the reload button before it chooses the
 * address and loads it. A loading indicator is shown until a page finishes. Network changes swap
 * the page for an empty layout and back, and the back key walks the web history before it leaves
 * the screen.
 */
package com.pelteza.bba.view.main.min.order;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.presenter.main.MyOrderPrestener;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.view.main.service.SelectStoreActivity;
import com.pelteza.bba.widget.AndroidJAInteface;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * My orders (H5). Loads the page given as "path" (e.g. maintenance-coupon giving), otherwise the
 * order list on the tab given as "status". The page's JS object is "member"; its
 * serviceToOrder() inside this screen comes back as "back" and shows the order list again.
 */
public class MyOrderActivity extends BaseActivity<MyOrderPrestener> {

    /**
     * H5 order list; "status" picks its tab.
     */
    private static final String ORDER_URL = "https://h5.app.example/carapp/order/order-list.html?status=";

    WebView wv;
    LinearLayout emptyLayout;
    TextView buttonLoading;

    /**
     * The address loaded first, taken from "path" or built from "status".
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pages are always fetched from the network, never served from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, including reloads and history steps.
                viewProxy.hideLoading();
            }
        });
        AndroidJAInteface androidJAInteface = new AndroidJAInteface(this, wv);
        androidJAInteface.setSendDate(new AndroidJAInteface.sendDate() {
            @Override
            public void itemClick(String data) {
                Log.e("myOrder", data + "-");
                if ("back".equals(data)) {
                    // The WebView is called on the main thread, because the callback from the
                    // page's bridge is not assumed to arrive there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // "back" always opens the list on tab "1", whatever "status" the
                            // screen was started with.
                            wv.loadUrl(ORDER_URL + "1");
                        }
                    });
                }
            }
        });
        wv.addJavascriptInterface(androidJAInteface, "member");
        buttonLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wv.reload();
            }
        });

        url = getIntent().getStringExtra("path");
        if (url == null) {
            url = ORDER_URL + getIntent().getStringExtra("status");
        }
        // Cookies are synced before the first loadUrl so that the first request already carries
        // them.
        SelectStoreActivity.synchronousWebCookies(this, url);
        viewProxy.showLoading();
        wv.loadUrl(url);
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // When netMobile is -1 the empty layout replaces the page; any other value shows the page
        // again and reloads it.
        if (netMobile == -1) {
            emptyLayout.setVisibility(View.VISIBLE);
            wv.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            wv.setVisibility(View.VISIBLE);
            wv.reload();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history first and leaves the screen only when there is no
        // earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
            wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
