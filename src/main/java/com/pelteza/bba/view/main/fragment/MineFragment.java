/*
 * Hosts the "mine" tab as a full-size WebView page that is added to the bound layout at run time
 * and talks to the app through the JavaScript bridge registered as "member". initView builds the
 * WebView, seeds login and car cookies, and wires bridge callbacks to native screens: login
 * dialog, settings, task list and IM chat. Shared preferences hold the state shared across the
 * tab: login flag, token, car data and the "refreshUI" flag. On show, resume and login the page is
 * told to reload through page JavaScript functions, and the floating status view follows the
 * presenter's time status.
 */
package com.pelteza.bba.view.main.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.pelteza.bba.tencent.IMConversationContentActivity;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.min.set.SetActivity;
import com.pelteza.bba.view.recordlist.TaskListActivity;
import com.pelteza.bba.widget.AndroidJAInteface;
import com.pelteza.bba.widget.FloatView;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment<ServicePagePresenter> implements ServicePageContract.View, CommenLoginContract.View {
    /**
     * Created in initView and released in onDestroy; its dialog is shown by the handler when the
     * page asks for login.
     */
    private LoginController loginController;
    @BindView(R.id.layout)
    RelativeLayout layout;
    private AndroidJAInteface androidJAInteface;
    private WebView mWebView;
    private WebSettings webSettings;
    private CookieManager cookieManager;
    /**
     * Login state read once in initView from the boolean saved under the key "false"; later checks
     * read that key again.
     */
    private Boolean isLogin;
    private MainActivity mainActivity;
    /**
     * Reused for every screen this fragment starts; onHiddenChanged refills it with the settings
     * screen each time the tab is shown.
     */
    private Intent intent = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_min;
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }


    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Runs each time the tab is switched back into view, since the fragment is shown and hidden
     * rather than recreated.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if ((boolean) SharedPreferencesHelper.getInstance().getData("haveNew", false)) {
                setVisionTip(true);
            }
            // The time status is only requested when logged in, since the boolean under the key
            // "false" serves as the login flag here.
            if ((boolean) SharedPreferencesHelper.getInstance().getData("false", false)) {
                if (mPresenter != null)
                    mPresenter.requestTimeStatus();

            }
            // Setting the flag first makes refreshUI reload the page on every show, not only after
            // a login.
            SharedPreferencesHelper.getInstance().saveData("refreshUI", true);
            refreshUI();
            intent = new Intent(getActivity(), SetActivity.class);
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView(View view) {
        mainActivity = (MainActivity) getActivity();
        loginController = new LoginController(this, getActivity());
        // A logged-out user gets carId "0", so the cookie set later carries that value instead of
        // a stale car.
        isLogin = (boolean) SharedPreferencesHelper.getInstance().getData("false", false);
        if (!isLogin) {
            SharedPreferencesHelper.getInstance().saveData("carId", "0");
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView = new WebView(getActivity());
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setLayoutParams(params);
        mWebView.clearCache(true);

        // The WebView must be in the layout before any page loads; the layout comes from view
        // binding, so it has to be bound by the time initView runs.
        layout.addView(mWebView);
        //禁止上下拉
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // setWebViewClient keeps only the latest client, so this one is replaced by the client set
        // in initWebViewSet, which runs on the next line.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        initWebViewSet();
        // Settings, bridge and cookies are all in place before this load, so the first request
        // already carries them.
        mWebView.loadUrl("https://h5.carservice.example/carapp/self/index.html");
    }

    public void initWebViewSet() {
        webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        mWebView.setVerticalScrollbarOverlay(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //是否显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        androidJAInteface = new AndroidJAInteface(getActivity(), mWebView);
        // Page scripts reach the bridge callbacks below through the global name "member".
        mWebView.addJavascriptInterface(androidJAInteface, "member");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e("SSSS", "获取的alert:" + url + "::" + message + "::" + result.toString());
                return false;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The shared loading indicator is hidden once the page is at least 80% loaded,
                // before it fully finishes.
                if (newProgress >= 80) {
                    mainActivity.viewProxy.hideLoading();
                }
            }

            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2,
                                       JsResult arg3) {
                return false;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {

                return false;
            }

        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            // Always returns true: own-host links are reloaded in this WebView, and any other URL
            // is handed to the system, for example a phone link opening the dialer.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The app's own pages stay here (the bridge also opens h5.app.example ones).
                if (url != null && (url.startsWith("https://h5.carservice.example/")
                        || url.startsWith("https://h5.app.example/"))) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops any page with a certificate error from loading instead of going
                // on.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                super.onPageStarted(view, url, facIcon);


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);


            }

        });
        // Called after the clients are set and before the first page loads, so the login token and
        // car cookies exist for the first request.
        synchronousWebCookies(getActivity(), "https://h5.carservice.example/carapp/");
        androidJAInteface.setiOnClickLoginListener(new AndroidJAInteface.IOnClickLoginListener() {
            @Override
            public void itemClickLogin() {
                // The bridge callback may arrive off the main thread, so the request goes through
                // the handler, whose case 1 shows the login dialog on the thread that built it.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);


            }
        });
        androidJAInteface.setSendDate(new AndroidJAInteface.sendDate() {
            @Override
            public void itemClick(String item) {
                //回调跳转
                if ("0".equals(item)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                } else if ("set".equals(item)) {
                    // Settings open only when logged in, judged by the boolean under the key
                    // "false".
                    if ((boolean) SharedPreferencesHelper.getInstance().getData("false", false)) {
                        intent = new Intent(getActivity(), SetActivity.class);
                        startActivity(intent);
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });

                    }

                } else if ("record".equals(item)) {
                    intent = new Intent(getActivity(), TaskListActivity.class);
                    startActivity(intent);
                }


            }
        });

        androidJAInteface.setJumpToUserChatListener(new AndroidJAInteface.JumpToUserChatListener() {
            @Override
            public void itemClickJumpToChat(String s) {
                try {
                    // Expects JSON such as {"id":"u1","name":"A"}; a missing id becomes an empty
                    // string, while a missing name throws, and the catch then only logs the error,
                    // so no chat opens.
                    JSONObject jsonObject = new JSONObject(s);
                    String id = jsonObject.optString("id");
                    String name = jsonObject.getString("name");
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);
                    chatInfo.setId(id);
                    chatInfo.setChatName(name);
                    Intent intent = new Intent(getContext(), IMConversationContentActivity.class);
                    intent.putExtra("CHAT_INFO", chatInfo);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        androidJAInteface .setiOnGetNoReadNum(new AndroidJAInteface.IOnGetNoReadNum(){
            @Override
            public void iOnGetNoRead(String s) {

                // The callback can come after the fragment has left its activity, when there is no
                // thread to post to.
                if(getActivity()==null){
                    return;
                }
                // evaluateJavascript has to run on the UI thread, so the call is posted there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The count is put inside quotes, so an input of 3 runs
                        // window.getJGMessageNum("3").
                        mWebView.evaluateJavascript("window.getJGMessageNum(\"" +s + "\")",new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.e("getJGMessageNum",s+"--");
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Passes the flag to the page as a string, for example window.getVersionTip("true"); callers
     * use it only when the "haveNew" preference is set.
     */
    public void setVisionTip(boolean isNewVersion) {
        mWebView.evaluateJavascript("window.getVersionTip(\"" + isNewVersion + "\")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.e("onReceiveValue", value.toString() + "--");
            }
        });
    }


    /**
     * Clears every cookie and then writes the current login and car values as separate cookies for
     * the given URL, so the page sees the latest token. The clearing has to happen first, or it
     * would also wipe the new cookies.
     */
    public void synchronousWebCookies(Context context, String url) {

        CookieSyncManager.createInstance(getActivity());
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookie();
        // With no saved token the value is the text "null", giving the cookie Authorization=null;
        // a token abc gives Authorization=abc.
        String cookieToken = String.format("Authorization=%s", SharedPreferencesHelper.getInstance().getData("token", "null"));
        String cookieStr = "" + cookieToken;
        String cookieToken2 = String.format("carId=%s", SharedPreferencesHelper.getInstance().getData("carId", "0")) + "";
        String cookieToken3 = String.format("carStyleId=%s", SharedPreferencesHelper.getInstance().getData("carStyleIds", 0)) + "";
        boolean b = (boolean) SharedPreferencesHelper.getInstance().getData("isFristLook", false);
        // The carInfo cookie is written only while "isFristLook" is false; it holds the saved car
        // fields as one JSON object, with defaults of 0 or "null" for missing values.
        if (!b) {
            Map car = new HashMap();
            car.put("brandId", SharedPreferencesHelper.getInstance().getData("brandIds", 0) + "");
            car.put("carstyleid", SharedPreferencesHelper.getInstance().getData("carStyleIds", 0) + "");
            car.put("colorValue", SharedPreferencesHelper.getInstance().getData("colorValue", "null") + "");
            car.put("carStyleName", SharedPreferencesHelper.getInstance().getData("carStyleName", "null") + "");
            car.put("carPlace", SharedPreferencesHelper.getInstance().getData("carPlace", "null") + "");
            car.put("carNum", SharedPreferencesHelper.getInstance().getData("carNum", "null") + "");
            String jsonCar = new Gson().toJson(car);
            jsonCar.replace("\"", "'");
            String cookieToken4 = String.format("carInfo=%s", jsonCar);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(cookieToken4);
            Log.e("carIdnfo", stringBuilder.toString());
            String cookieStr1 = stringBuilder.toString();
            cookieManager.setCookie(url, cookieStr1);
        }
        cookieManager.setCookie(url, cookieStr);
        cookieManager.setCookie(url, cookieToken2);
        cookieManager.setCookie(url, cookieToken3);
        cookieManager.getCookie(url);
        // Below API 21 cookies are written to storage by the sync manager; from 21 on, flush does
        // the same job.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    @Override
    public void onDestroy() {
        // Web storage is wiped before the WebView is destroyed, so the next launch starts with no
        // page data.
        cleanLocaWeb();
        if (loginController != null) {
            loginController.onDestoy();
        }
        if (handler != null) {
            // Removing pending what=1 messages stops a queued login dialog from running after the
            // fragment is gone.
            handler.removeMessages(1);
        }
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
    public void onResume() {
        super.onResume();
        // Same version-tip check as onHiddenChanged, because resume is not reported as a show when
        // the activity comes back to the foreground.
        if ((boolean) SharedPreferencesHelper.getInstance().getData("haveNew", false)) {
            setVisionTip(true);
        }
        // Opens the analytics page span for this tab; onPause closes it with the same page name.
        MobclickAgent.onPageStart("服务页面");
        refreshUI();

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void getTimeStatus(TimeStatusBean timeStatusBean) {
        if (timeStatusBean != null) {
            int status = timeStatusBean.getStatus();
            Log.e("status", status + "  ");
            if (status != 0) {
                FloatView.getInstance(getActivity()).show(status, timeStatusBean.getDescription().getDescriptionAPP(), timeStatusBean.getExecutorType(), timeStatusBean.getReceiveBaseId());
            } else {
                FloatView.getInstance(getActivity()).destory();
            }
        }

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if ((loginController != null) && !mainActivity.isDestroyed()) {
                        loginController.showLoginDialog();
                    }
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("服务页面");
    }

    @Override
    public void loginSuccess(String httpData) {
        DHApplication.isLoadCarShowHomePage = true;
        if (CommonUtils.isSoftShowing(getActivity())) {
            CommonUtils.hideSoftInput(mWebView);
        }
        ToastUtils.showShort("登录成功");
        synchronousWebCookies(getActivity(), "https://h5.carservice.example/carapp/");
        SharedPreferencesHelper.getInstance().saveData("refreshUI", true);
        refreshUI();
        mainActivity.refreshHomeCar();
    }

    @Override
    public void updateUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void requestSmsSuccess() {

    }

    @Override
    public void onRelateSuccess() {

    }

    /**
     * Reloads the page only while the "refreshUI" flag is true, and clears the flag in the script
     * callback, so one request gives one reload. If the WebView is already gone the flag stays set
     * for the next call.
     */
    private void refreshUI() {
        if ((boolean) SharedPreferencesHelper.getInstance().getData("refreshUI", false)) {
            if (mWebView != null) {
                mWebView.evaluateJavascript("window.reloadPage(\"0\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.e("changeSerCom", "---");
                        SharedPreferencesHelper.getInstance().saveData("refreshUI", false);
                    }
                });
            }

        }
    }

    /**
     * Removes all web storage, such as local and session storage, for every origin this WebView
     * engine holds.
     */
    public void cleanLocaWeb() {
        WebStorage.getInstance().deleteAllData();
    }
}
