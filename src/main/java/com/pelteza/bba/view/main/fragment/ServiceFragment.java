/*
 * Shows the service tab as a web page in a WebView that is created in code, with a JavaScript
 * bridge named "member" and a native login dialog. initView builds the view and calls
 * initWebViewSet, which sets up the settings, both clients, the bridge callbacks and the cookies.
 * synchronousWebCookies rebuilds the cookie store from SharedPreferences each time it runs: at
 * setup, when the tab is shown and after login. Several paths call window.reloadPage in the page:
 * page finish, onResume, showing the tab and login. Each passes a string argument, which is "0"
 * unless a pending value is stored. The presenter's time status shows or removes the FloatView.
 */
package com.pelteza.bba.view.main.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.bean.TimeStatusBean;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.contract.CommenLoginContract;
import com.pelteza.bba.contract.ServicePageContract;
import com.pelteza.bba.controller.LoginController;
import com.pelteza.bba.presenter.main.ServicePagePresenter;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.widget.AndroidJAInteface;
import com.pelteza.bba.widget.FloatView;
import com.google.gson.Gson;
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
import java.util.Map;

/**
 * 服务页面
 */
public class ServiceFragment extends BaseFragment<ServicePagePresenter> implements View.OnClickListener, ServicePageContract.View, CommenLoginContract.View {

    /** The service page that the tab shows, and loads again on reload. */
    private static final String SERVICE_PAGE = "https://h5.carservice.example/carapp/serve/serve-apply.html";

    /**
     * Created in initView rather than bound from the layout, and set to null in onDestroy; most
     * callers check for null before using it.
     */
    public WebView mWebView;
    /**
     * Static, so it is shared by every instance; synchronousWebCookies reassigns it on each call.
     */
    private static CookieManager cookieManager;

    @BindView(R.id.buttonLoading)
    TextView buttonLoading;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.layout)
    RelativeLayout layout;
    /**
     * Read once in initView from the preference key "false", the same key onHiddenChanged checks.
     */
    private Boolean isLogin;
    /**
     * Keeps the last value that loadUrl read from "pathServ".
     */
    private String path = "";
    private MainActivity mainActivity;
    private WebSettings webSettings;
    private LoginController loginController;
    private AndroidJAInteface androidJAInteface;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses the plain constructor with no arguments bundle.
     */
    public static ServiceFragment newInstance() {
        ServiceFragment serviceFragment = new ServiceFragment();
        return serviceFragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the tab becomes visible. If the stored login flag is true, it asks the
        // presenter for the time status, whose answer arrives in getTimeStatus. Then it refreshes
        // the cookies and tells the page to reload.
        if (!hidden){
            if ((Boolean)SharedPreferencesHelper.getInstance().getData("false", false)){
                if (mPresenter != null){
                    mPresenter.requestTimeStatus();
                }
            }

            if (mWebView != null){
                synchronousWebCookies(getActivity(), "https://h5.carservice.example/carapp/");
                // params is the constant "0", so the script that runs is window.reloadPage("0").
                String params = "0";
                if (null != params) {
                    String arg = params.replace("\"", "'");
                    mWebView.evaluateJavascript("window.reloadPage(\"" + arg + "\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.e("value", value + "-----");
                        }
                    });
                }
            }
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "ResourceAsColor"})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView(View view) {
        // The cast requires MainActivity as host; its viewProxy loading overlay is hidden later by
        // onProgressChanged.
        mainActivity = (MainActivity) getActivity();
        loginController = new LoginController<>(this, getActivity());
        mainActivity.viewProxy.setOnTouchCancel(false);
        if (buttonLoading != null) {
            buttonLoading.setOnClickListener(this);
        }

        // A logged-out user gets carId "0" stored, so synchronousWebCookies sends the cookie
        // carId=0.
        isLogin = (Boolean) SharedPreferencesHelper.getInstance().getData("false", false);
        if (!isLogin){
            SharedPreferencesHelper.getInstance().saveData("carId", "0");
        }

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Built with the application context and added to layout so that it fills the whole
        // layout.
        mWebView = new WebView(getActivity().getApplicationContext());
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setLayoutParams(param);
        layout.addView(mWebView);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // initWebViewSet, called next, replaces this client, so this override applies only until
        // then.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
        });
        // Settings, clients and cookies must be in place before loadUrl so that the first request
        // already carries the cookies.
        initWebViewSet();
        mWebView.loadUrl(SERVICE_PAGE);


    }

    public void initWebViewSet() {
        webSettings = mWebView.getSettings();
        // Together with LOAD_NO_CACHE below, this makes every load fetch the page from the
        // network.
        mWebView.clearCache(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.setVerticalScrollbarOverlay(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= 21){
            // Mixed content is never allowed, so an https page cannot pull in http subresources.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        androidJAInteface = new AndroidJAInteface(getActivity(), mWebView);
        // Page script reaches the bridge as window.member; its calls come back into this fragment
        // through the two listeners set below.
        mWebView.addJavascriptInterface(androidJAInteface, "member");

        webSettings.setTextZoom(100);
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(com.tencent.smtt.sdk.WebView webView, String s, String s1, JsResult jsResult) {
                Log.e("onAlert", s + "\n" + s1 + "\n" + jsResult);
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // The loading overlay is dismissed once progress reaches 85 of 100, without
                // waiting for 100.
                if (i >= 85) {
                    mainActivity.viewProxy.hideLoading();
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                // The app's own pages stay here; other sites open in the browser, away from the
                // bridge.
                if (s != null && (s.startsWith("https://h5.carservice.example/")
                        || s.startsWith("https://h5.app.example/"))) {
                    webView.loadUrl(s);
                } else {
                    try {
                        // For a link that no installed app can handle, the exception is caught and
                        // the link is ignored. Returning true in both branches means the WebView
                        // never loads the URL itself.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onScaleChanged(com.tencent.smtt.sdk.WebView webView, float v, float v1) {
                super.onScaleChanged(webView, v, v1);
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);
                Message message = new Message();
                message.what = 3;
                // Posts what=3 to handlerDialog, which then calls window.reloadPage("0") on the
                // handler's thread.
                handlerDialog.sendMessage(message);
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Only host-lookup, connect and timeout errors blank the page and show the empty
                // view. Other error codes leave the page as it is. The empty view's buttonLoading
                // retries through onClick.
                switch (errorCode) {
                    case android.webkit.WebViewClient.ERROR_HOST_LOOKUP:
                    case android.webkit.WebViewClient.ERROR_CONNECT:
                    case android.webkit.WebViewClient.ERROR_TIMEOUT:
                        webView.loadUrl("about:blank");
                        empty.setVisibility(View.VISIBLE);
                        break;

                }
            }
        });
        // Runs after the clients are set and before initView calls loadUrl.
        synchronousWebCookies(getActivity(), "https://h5.carservice.example/carapp/");
        androidJAInteface.setiOnClickLoginListener(new AndroidJAInteface.IOnClickLoginListener() {
            @Override
            public void itemClickLogin() {
                // The bridge call may come on a non-UI thread, so the dialog is shown through
                // handler with what=1.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        });
        androidJAInteface.setSendDate(new AndroidJAInteface.sendDate() {
            @Override
            public void itemClick(String data) {
                // Only the value "0" opens the login dialog; any other value is ignored.
                if ("0".equals(data)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loginController.showLoginDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Removes every session and persistent cookie, then writes Authorization, carId and carStyleId
     * for url. It also writes carInfo when isFristLook is true, and then flushes the store.
     */
    public void synchronousWebCookies(Context context, String url) {
        CookieSyncManager.createInstance(getActivity());
        Log.e("carId", SharedPreferencesHelper.getInstance().getData("carId", "") + "--");
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        // Missing values fall back to defaults: Authorization=null, carId=0 and carStyleId=0. For
        // example, a stored token "abc" and carId "5" give the cookies "Authorization=abc" and
        // "carId=5".
        String token = String.format("Authorization=%s", SharedPreferencesHelper.getInstance().getData("token", "null"));
        String carId = String.format("carId=%s", SharedPreferencesHelper.getInstance().getData("carId", "0"));
        String carStyle = String.format("carStyleId=%s", SharedPreferencesHelper.getInstance().getData("carStyleIds", 0));
        String cookie = token;
        String cookie2 = carId;
        boolean isFristLook = (Boolean) SharedPreferencesHelper.getInstance().getData("isFristLook", false);
        // carInfo is the Gson JSON of six stored fields. A missing string field becomes the text
        // "null", because null + "" is "null". carInfo is written before the other three cookies.
        if (isFristLook) {
            final Map<String, String> map1 = new HashMap<>();
            map1.put("brandId", SharedPreferencesHelper.getInstance().getData("brandIds", 0) + "");
            map1.put("carstyleid", SharedPreferencesHelper.getInstance().getData("carStyleIds", 0) + "");
            map1.put("colorValue", SharedPreferencesHelper.getInstance().getData("colorValue", null + "") + "");
            map1.put("carStyleName", SharedPreferencesHelper.getInstance().getData("carStyleName", null + "") + "");
            map1.put("carPlace", SharedPreferencesHelper.getInstance().getData("carPlace", null + "") + "");
            map1.put("carNum", SharedPreferencesHelper.getInstance().getData("carNum", null + "") + "");
            final String cookieInfo = new Gson().toJson(map1);
            final String params = cookieInfo.replace("\"", "'");
            String carInfo = String.format("carInfo=%s", cookieInfo);
            String cookie3 = carInfo;
            cookieManager.setCookie(url, cookie3);
        }
        cookieManager.setCookie(url, cookie);
        cookieManager.setCookie(url, cookie2);
        cookieManager.setCookie(url, carStyle);
        String cookie4 = cookieManager.getCookie(url);
        // Uses CookieSyncManager.sync below API 21 and flush from 21 on, so the cookies are
        // persisted before the page makes requests.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    @Override
    public void onDestroy() {
        // Tears down the login controller, then destroys and nulls the WebView so that later null
        // checks skip it, and finally removes the floating view.
        loginController.onDestoy();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        if (FloatView.getInstance(getActivity()) != null) {
            FloatView.getInstance(getActivity()).destory();
        }
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onClick(View v) {
        // buttonLoading is the only id handled.
        switch (v.getId()) {
            case R.id.buttonLoading:
                // A failed load left about:blank in the view, so the service page is loaded again.
                empty.setVisibility(View.GONE);
                mWebView.loadUrl(SERVICE_PAGE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("服务页面");
        // Any stored backreload value other than "0" is passed to reloadPage once, with double
        // quotes changed to single, and then reset to "". For example, {"a":1} runs
        // reloadPage("{'a':1}"). A stored "0" runs reloadPage("0").
        String params = (String) SharedPreferencesHelper.getInstance().getData("backreload", "");
        Log.e("params", params + "-");
        if (params != null && !"0".equals(params) && null != mWebView) {
            String arg = params.replace("\"", "'");
            mWebView.evaluateJavascript("window.reloadPage(\"" + arg + "\")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.e("value", value + "-----");
                }
            });
            SharedPreferencesHelper.getInstance().saveData("backreload", "");
        } else {
            mWebView.evaluateJavascript("window.reloadPage(\"0\")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.e("value", value + "-----");
                }
            });
        }

        // A pending courserId causes another reloadPage call with that id and is then cleared, so
        // it runs only once.
        String id = (String) SharedPreferencesHelper.getInstance().getData("courserId", "");
        if (!StringUtils.isEmpty(id)) {
            String arg = id.replace("\"", "'");
            mWebView.evaluateJavascript("window.reloadPage(\"" + arg + "\")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.e("value", value + "-----");
                }
            });
            SharedPreferencesHelper.getInstance().saveData("courserId", "");
        }
    }

    /**
     * Navigates once to the path stored under "pathServ" and clears it afterwards; an empty path
     * does nothing.
     */
    public void loadUrl() {
        path = (String) SharedPreferencesHelper.getInstance().getData("pathServ", "");
        if (!"".equals(path) && path != null) {
            mWebView.loadUrl(path);
            SharedPreferencesHelper.getInstance().saveData("pathServ", "");
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handlerDialog = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    loginController.showLoginDialog();
                    break;
                case 3:
                    if (null != mWebView) {
                        String arg = "0";
                        mWebView.evaluateJavascript("window.reloadPage(\"" + arg + "\")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                    break;
            }
        }
    };
    /**
     * Handles only what 1, which shows the login dialog; the bridge's login listener posts that
     * message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loginController.showLoginDialog();
                    break;
            }
        }
    };

    @Override
    public void onRelateSuccess() {

    }

    @Override
    public void loginSuccess(String phone) {
        // Sets the global flag and hides the soft keyboard if it is showing. It then rewrites the
        // cookies so the new token reaches the page, and reloads the page with "0".
        DHApplication.isLoadCarShowHomePage = true;
        if (CommonUtils.isSoftShowing(getActivity())) {
            CommonUtils.hideSoftInput(mWebView);
        }
        ToastUtils.showShort("登录成功");
        synchronousWebCookies(getActivity(), "https://h5.carservice.example/carapp/");
        if (null != mWebView) {
            String arg = "0";
            mWebView.evaluateJavascript("window.reloadPage(\"" + arg + "\")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.e("changeSerCom", "---");
                }
            });
        }

    }

    @Override
    public void requestSmsSuccess() {
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void getTimeStatus(TimeStatusBean data) {
        // A null result is ignored. A nonzero status shows the FloatView with the description,
        // executor type and receive base id; status 0 removes it.
        if (data != null) {
            int status = data.getStatus();
            if (status !=0) {
                FloatView.getInstance(getActivity()).show(status, data.getDescription().getDescriptionAPP(), data.getExecutorType(), data.getReceiveBaseId());
            }else{
                FloatView.getInstance(getActivity()).destory();
            }
        }
    }

    @Override
    public void updateUserInfo(UserInfoBean data) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page name, so the analytics record how
        // long the page was shown.
        MobclickAgent.onPageEnd("服务页面");
    }
}
