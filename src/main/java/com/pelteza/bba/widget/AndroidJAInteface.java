/*
 * Bridges a web page shown in the WebView to native screens: the page calls the
 * @JavascriptInterface methods on a bridge thread, and each call turns a page-supplied string into
 * an Activity start, a finish of the host Activity, a SharedPreferences write, or a callback to a
 * listener the host registered. Replies to the page go back through evaluateJavascript on the UI
 * thread, to window.updateLocation and window.getMapType. All methods share the host Activity, the
 * WebView and the listener fields. sendDate and sentPayDate are used without a null check, so the
 * host must set them before the page calls the methods that use them.
 */
package com.pelteza.bba.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.bean.CallDriveBean;
import com.pelteza.bba.bean.SelectStoreBean;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.MQGlideImageLoader4;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.custom.util.MQConfig;
import com.pelteza.bba.view.custom.util.MQIntentBuilder;
import com.pelteza.bba.view.evaluate.EvaluateActivity;
import com.pelteza.bba.view.img.WebImgActivity;
import com.pelteza.bba.view.live.LiveActivity;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.min.order.MyOrderActivity;
import com.pelteza.bba.view.main.min.report.ReportCheckActivity;
import com.pelteza.bba.view.main.min.report.ReportDetailActivity;
import com.pelteza.bba.view.main.service.OrderServiceActivity;
import com.pelteza.bba.view.main.service.PurchaseActivity;
import com.pelteza.bba.view.main.service.ReportServiceSureActivity;
import com.pelteza.bba.view.main.service.SelectStoreActivity;
import com.pelteza.bba.view.main.service.ServiceActivity;
import com.pelteza.bba.view.navi.NaviActivity;
import com.pelteza.bba.view.navi.NaviRunActivity;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.view.recordetail.WorkDetailActivity;
import com.pelteza.bba.view.recordlist.CarPicActivity;
import com.pelteza.bba.view.recordlist.CommitOrderActivity;
import com.pelteza.bba.view.recordlist.EZLivePlayActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AndroidJAInteface {
    /**
     * Host Activity. It is the Context for every Intent and the screen that many methods close
     * with finish() after navigating.
     */
    private Activity context;

    /**
     * Built once in the constructor and bound to the host Activity. Both permission prompts below
     * go through it.
     */
    private RxPermissions rxPermissions;

    private WebView webView;

    /**
     * Host callback for string commands. Some methods send fixed values ("set", "record", "back",
     * "noUpdate", "1", "") and others pass the page's raw string, so the host tells them apart by
     * value alone.
     */
    private sendDate sendDate;

    private sentPayDate sentPayDate;

    private static final int SDK_PAY_FLAG = 1001;
    public sendDate getSendDate() {
        return sendDate;
    }

    public void setSendDate(sendDate sendDate) {
        this.sendDate = sendDate;
    }

    public interface sendDate{
        void itemClick(String test);
    }

    /**
     * The WebView passed here is the one that loadUrl, goBack and evaluateJavascript act on, so it
     * should be the view this object is registered on.
     */
    public AndroidJAInteface(Activity context, WebView mWebView) {
        this.context = context;
        this.webView = mWebView;
        rxPermissions = new RxPermissions(context);//授权管理
    }

    //未读数量
    IOnGetNoReadNum iOnGetNoReadNum;

    //点击登录
    private IOnClickLoginListener iOnClickLoginListener;

    private int click;

    //跳转到车主对话
    private JumpToUserChatListener jumpToUserChatListener;

    /**
     * Builds an implicit browsable Intent from the page's URL. Clearing the component and selector
     * makes it resolve by data and category alone. If no app handles it, the exception is only
     * logged and the page gets no reply.
     */
    @JavascriptInterface
    public void toAndroidUrl(String url) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jumpToViewOrder(String str) {

    }

    //加载订单详情页
    @JavascriptInterface
    public void jumpToOrderDetails(final String str) {
        Log.e("jumpToOrderDetails", str);
        // Bridge methods run off the main thread, and WebView calls must run on the UI thread,
        // hence runOnUiThread. The page passes a path relative to the fixed base, e.g.
        // "order/detail.html" loads the base URL plus that path.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("https://h5.app.example/carapp/" + str);
            }
        });
    }

    //未登录时触发登录
    @JavascriptInterface
    public void accessDenied(int key) {
        // The key is only logged. The login callback fires only if the host set a listener.
        Log.e("accessDenid", key + "-");
        if (iOnClickLoginListener != null)
            iOnClickLoginListener.itemClickLogin();
    }

    //跳转到中间页面带刷新
    @JavascriptInterface
    public void jumpToNextWithReload(String str) {
        Log.e("jumpToNextWithRe-hot", str + "");
        // isJump is written before any branch, so every call sets it, even with a null str.
        // backReload reads it back in its log line.
        SharedPreferencesHelper.getInstance().saveData("isJump", true);
        Intent intent = null;
        if (str != null) {
            // Substring checks run in order and the first match wins, e.g.
            // ".../serve/map.html?x=1" opens SelectStoreActivity. The serve-add case also sets the
            // serviceAddCar flag.
            if (str.contains("selectCar/serve-add")) {
                SharedPreferencesHelper.getInstance().saveData("serviceAddCar", true);
                intent = new Intent(context, OrderServiceActivity.class);
            } else if (str.contains("serve/map")) {
                intent = new Intent(context, SelectStoreActivity.class);
            }else if (str.contains("selectCar/serve-add")) {
                intent = null;
            } else if (str.contains("maintain-purchase")) {
                //购买
                intent = new Intent(context, PurchaseActivity.class);
            } else if (str.contains("appointment/order")) {
                //预约订单
                intent = new Intent(context, CommitOrderActivity.class);
                // For appointment orders, the full URL is also kept under reloadUrl, in addition
                // to the path extra.
                SharedPreferencesHelper.getInstance().saveData("reloadUrl", str);
            } else if(str.contains("serve-detail")){
                intent = new Intent(context, ServiceActivity.class);
            }else if(str.contains("maintain-give")){
                intent = new Intent(context, MyOrderActivity.class);
            }else {
                //一般服务 其他
                intent = new Intent(context, OrderServiceActivity.class);
            }
        } else {
            // A null str still opens OrderServiceActivity, with a null path extra.
            intent = new Intent(context, OrderServiceActivity.class);
        }
        // Every branch gets the whole original string as "path".
        intent.putExtra("path", str);
        context.startActivity(intent);

    }

    @JavascriptInterface
    public void jumpToNextWithReloadCommon(String str) {
        Log.e("jumpToNextCommon", str + "-");
    }

    //地图
    @JavascriptInterface
    public void jumpToOrderCommon(String str) {
        Log.e("mapUrl", str + "-");

        // "0" means no store was chosen. It clears store and records "0" in backParams, so the two
        // keys hold opposite results in the two branches.
        if ("0".equals(str)) {
            SharedPreferencesHelper.getInstance().saveData("store", "");
            SharedPreferencesHelper.getInstance().saveData("backParams", str);

        } else {
            // Fields are taken by position, not by key. For "a=12&b=Shop&c=1", splitting on '='
            // gives ["a","12&b","Shop&c","1"], so storeId is "12", storeName is "Shop" and
            // serverFlag is "1". The string needs at least three '=' signs, and values must not
            // contain '=' or '&'.
            String[] th = str.split("=");

            String[] fifth = th[1].split("&");

            String[] sec = th[2].split("&");

            String six = th[3];

            String storeName = sec[0];

            String storeId = fifth[0];

            String serverFlag = six;

            SelectStoreBean bean = new SelectStoreBean();
            bean.setCheckStoreId(storeId);
            bean.setCheckStoreName(storeName);
            bean.setServerFlag(serverFlag);

            // The choice is stored as the JSON of SelectStoreBean, and backParams is cleared so
            // that only store carries the result.
            SharedPreferencesHelper.getInstance().saveData("store", new Gson().toJson(bean));

            SharedPreferencesHelper.getInstance().saveData("backParams", "");

            Log.e("stor", storeName + "--" + new Gson().toJson(bean));
        }

        // The host closes in both branches, returning to the screen that opened it.
        context.finish();

    }

    @JavascriptInterface
    public void couponToOrder(String str) {
        Log.e("couponToOrder", str + "--");
        // Clears both selection keys, the same state as no store picked. str is only logged.
        SharedPreferencesHelper.getInstance().saveData("store", "");
        SharedPreferencesHelper.getInstance().saveData("backParams", "");

        context.finish();
    }

    @JavascriptInterface
    public void savesToOrder() {
        Log.e("saveToOrder", "saveToOrder");
        // goBack must run on the UI thread. saveToOrder below does the same, and its argument is
        // only logged.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.goBack();
            }
        });
    }

    @JavascriptInterface
    public void saveToOrder(String str) {
        Log.e("saveToOrder", str + "--");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.goBack();
            }
        });
    }

    @JavascriptInterface
    public void backReload(String str) {
        Log.e("backReload", "backreload--" + click + "::" + str + " " + SharedPreferencesHelper.getInstance().getData("isJump", false));
        // str is saved as backreload whatever its value.
        SharedPreferencesHelper.getInstance().saveData("backreload", str);

        // When the string mentions carId, the String "relate" is posted on the default EventBus,
        // reaching subscribers of String events, before the host closes.
        if (str != null && str.contains("carId")) {
            EventBus.getDefault().post("relate");
        }
        context.finish();

    }

    @JavascriptInterface
    public void backToRootVC() {
        Log.e("backToRootVC", "backToRootVC");
        // Reopens the main screen with current=1 and closes the host. The one-argument overload
        // below only logs.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", 1);
        context.startActivity(intent);
        context.finish();
    }

    @JavascriptInterface
    public void backToRootVC(String str) {
        Log.e("backToRootVC", "backToRootVC" + str);
    }

    @JavascriptInterface
    public void shareReport(String str) {
        Log.e("json", str + "--");
        // Forwards the page's raw string unchanged to the host callback.
        sendDate.itemClick(str);
    }

    @JavascriptInterface
    public void getJGMessageId(String json) {

        // Input is a JSON array of conversation peer IDs, e.g. ["u1","u2"]. Each ID's C2C unread
        // count is read from the IM SDK and cast to int, keeping input order.
        String[] arr = new Gson().fromJson(json, new TypeToken<String[]>() {
        }.getType());

        List<Integer> numberList = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            numberList.add((int) TIMManager.getInstance().getConversation(TIMConversationType.C2C, arr[i]).getUnreadMessageNum());
        }

        // The list is sent as its toString form, e.g. "[3, 0]". With no listener, the counts are
        // computed and dropped.
        if (iOnGetNoReadNum != null)
            iOnGetNoReadNum.iOnGetNoRead(numberList.toString());
    }

    //获取坐标
    @JavascriptInterface
    public void getLocation() {
        Log.e("location--", DHApplication.location + "----");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    // The location value is placed as-is between double quotes, so the page
                    // receives it as a JavaScript string literal. The script's return value is
                    // ignored.
                    webView.evaluateJavascript("window.updateLocation(\"" + DHApplication.location + "\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
            }
        });

        // Runs on the bridge thread right after posting the script, so the host may get "1" before
        // the page has been updated.
        sendDate.itemClick("1");
    }

    @JavascriptInterface
    public void getMap(String json) {

        // Each installed map app adds a fixed code: "1", "2" and "3" for the three package names
        // checked. The json argument is ignored.
        List<String> numList = new ArrayList<>();
        if (isAvilible("com.autonavi.minimap")) {
            numList.add("1");
        }
        if (isAvilible("com.baidu.BaiduMap")) {
            numList.add("2");
        }
        if (isAvilible("com.tencent.map")) {
            numList.add("3");
        }
        String value = "";
        // Codes are joined with "-", e.g. first and third installed gives "1-3". None installed
        // sends "".
        for (int j = 0; j < numList.size(); j++) {
            if (j == 0) {
                value = numList.get(j);
            } else {
                value = value + "-" + numList.get(j);
            }

        }
        invokeMap(value);
    }

    @JavascriptInterface
    public void jumpToService(String str) {
        Log.e("jumpToService", str + "-");
        // A null or empty string does nothing.
        if (str != null && !"".equals(str)) {
            // Advert paths replace the current page with the fixed coupon list instead of leaving
            // the screen.
            if (str.contains("maintain-advert")) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("https://h5.app.example/carapp/maintainCoupon/maintain-list.html");
                    }
                });
            } else if ("0".equals(str)) {
                // "0" closes the host only when it is one of these four Activity types. On any
                // other host, it does nothing.
                if (context instanceof ServiceActivity) {
                    context.finish();
                } else if (context instanceof MyOrderActivity) {
                    context.finish();
                } else if (context instanceof OrderServiceActivity) {
                    context.finish();
                } else if (context instanceof SelectStoreActivity) {
                    context.finish();
                }
            } else {
                // Any other value is stored as the chosen car under changeCar, then the host
                // closes.
                SharedPreferencesHelper.getInstance().saveData("changeCar", str);
                context.finish();
            }
        }
    }

    @JavascriptInterface
    public void gotoLive(String from) {
        Log.e("gotoLive", from + "-");
        // Empty or null opens the general live screen. Otherwise the value is used as the workId
        // for order playback.
        if (from == null || "".equals(from)) {
            Intent intent = new Intent(context, LiveActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, EZLivePlayActivity.class);
            intent.putExtra("from", "order");
            intent.putExtra("workId", from);
            context.startActivity(intent);
        }

    }

    @JavascriptInterface
    public void shareImageToWechat() {
        Log.e("shareImageToWechat", "shareImageToWechat");
        sendDate.itemClick("");
    }

    @JavascriptInterface
    public void sharePopWindow(String str) {
        Log.e("json", str + "--");
        sendDate.itemClick(str);
    }

    @JavascriptInterface
    public void morePicture(String url) {

        // The URL is handed to the image viewer unchanged.
        Intent intent = new Intent(context, WebImgActivity.class);
        intent.putExtra("url", url);

        context.startActivity(intent);
    }

    @JavascriptInterface
    public void pushWorkCord(String carId) {
        Log.e("pushWork", carId + "--");
        // Same navigation as workRecord below: the car ID goes into the work-detail screen.
        Intent intent = new Intent(context, WorkDetailActivity.class);
        intent.putExtra("carId", carId);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void workRecord(String carId) {
        Log.e("workRecord", carId + "-");
        Intent intent = new Intent(context, WorkDetailActivity.class);
        intent.putExtra("carId", carId);
        context.startActivity(intent);

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    break;
            }
        }
    };

    @JavascriptInterface
    public void jumpToCustomerService() {

        // The chat screen opens only after storage permission is granted. A refusal shows a toast
        // and nothing else.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            HashMap<String, String> clientInfo = new HashMap<>();
                            // The user's saved name and avatar go to the chat SDK as client info.
                            // Appending "" turns the stored values into Strings.
                            clientInfo.put("name", SharedPreferencesHelper.getInstance().getData("name", "") + "");
                            clientInfo.put("avatar", StringUtils.getImageUrl(SharedPreferencesHelper.getInstance().getData("headUrl", "") + ""));
                            // The image loader is set globally before the chat Intent is built.
                            MQImage.setImageLoader(new MQGlideImageLoader4());
                            Intent intent = new MQIntentBuilder(context).setClientInfo(clientInfo).build();
                            context.startActivity(intent);
                            // The avatar flag is set after startActivity has been called.
                            MQConfig.isShowClientAvatar = true;
                        } else {
                            ToastUtils.showMessage("请先开启权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @JavascriptInterface
    public void pushReport(String str) {
        Log.e("pushreport", str + "");
        Intent intent = null;
        // Checks run in order. Null or any unmatched string opens ReportCheckActivity, and the raw
        // string, even null, is passed as "url".
        if (str != null && str.contains("report-index")) {
            intent = new Intent(context, ReportDetailActivity.class);
        } else if (str != null && str.contains("sureReturnDriving")) {
            intent = new Intent(context, ReportServiceSureActivity.class);
        } else {
            intent = new Intent(context, ReportCheckActivity.class);
        }
        intent.putExtra("url", str);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void drivingRoad(String receiveId) {
        // Only checks fine-location permission and does not ask for it. If it is missing, the user
        // is told to enable it in settings and navigation does not start.
        int location = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION");
        if (location != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShort("定位权限被禁止，请前往设置开启定位功能");
        } else {
            Intent intent = new Intent(context, NaviRunActivity.class);
            intent.putExtra("receiveId", receiveId);
            intent.putExtra("from", "order");
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void carCondition(String carId) {
        Log.e("carCondition", carId + "");
        // The car ID is forwarded unchanged to the car-picture screen.
        Intent intent = new Intent(context, CarPicActivity.class);
        intent.putExtra("carId", carId);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void popToMainPage(String str) {
        // Both overloads only close the host. The argument is just logged.
        Log.e("popToMainPage", str + "-");
        context.finish();
    }

    @JavascriptInterface
    public void popToMainPage() {
        Log.e("popToMainPage", "-");
        context.finish();
    }

    @JavascriptInterface
    public void serviceToOrder(String str) {
        Log.e("serviceToOrder", str + "-");
        // Opens the order list with status "1" and from "order", then closes the host. str is only
        // logged.
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("status", "1");
        intent.putExtra("from", "order");
        context.startActivity(intent);
        context.finish();
    }

    @JavascriptInterface
    public void serviceToOrder() {
        Log.e("serviceToOrder", "---");
        // When the host is already the order list, it sends "back" to the host callback instead of
        // stacking a new order list.
        if (context instanceof MyOrderActivity) {
            Log.e("serviceToOrder", "111");
            sendDate.itemClick("back");
            Log.e("serviceToOrder", "333");
        } else {
            Log.e("serviceToOrder", "2222");
            Intent intent = new Intent(context, MyOrderActivity.class);
            intent.putExtra("status", "1");
            intent.putExtra("from", "order");
            context.startActivity(intent);
            context.finish();
        }
    }

    @JavascriptInterface
    public void couponToServiceCommon(String str) {
        Log.e("couponToServiceCommon", str + "-");
        // Saved under serviceCom. couponToService below saves under courserId. Both then open the
        // main screen on current=1 and close the host.
        SharedPreferencesHelper.getInstance().saveData("serviceCom", str);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", 1);
        context.startActivity(intent);
        context.finish();
    }

    @JavascriptInterface
    public void couponToService(String str) {
        Log.e("couserviceId", str + "-");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", 1);
        SharedPreferencesHelper.getInstance().saveData("courserId", str);
        context.startActivity(intent);
        context.finish();
    }

    @JavascriptInterface
    public void backToOrder() {
        Log.e("backToOrder", "222");
        // Unlike the other returns to MainActivity, no "current" extra is set.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        context.finish();
    }

    @JavascriptInterface
    public void jumpToCoupon(String url) {
        Log.e("urlllllstore", url);
        // Opens store selection with the page URL as "path".
        Intent intent = new Intent(context, SelectStoreActivity.class);
        intent.putExtra("path", url);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void jumpToStore(String url) {
        Log.e("pathstore", url + "--");
        // The service screen opens only when CommonUtils reports the device online. Otherwise a
        // network toast is shown.
        if (CommonUtils.isOnline(context)) {

            Intent intent = new Intent(context, ServiceActivity.class);
            intent.putExtra("path", url);
            context.startActivity(intent);
        } else {
            ToastUtils.showShort("请检查您的网络");
        }

    }

    @JavascriptInterface
    public void orderToService() {
        // Same as backToRootVC: main screen on current=1, then the host closes.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", 1);
        context.startActivity(intent);
        context.finish();
    }

    @JavascriptInterface
    public void cancelOrderToApp() {
        context.finish();
    }

    // 直接调用系统拨号器
    @JavascriptInterface
    public void telToTheNum(final String phoneNum) {

        // The bridge thread calls this, and the permission request must run on the main thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialer opens whether or not the permissions are granted, and a refusal only
                // adds a toast. ACTION_DIAL only fills in the number and does not place the call.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!aBoolean) {
                            ToastUtils.showMessage("请先开启权限");
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNum));
                        context.startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });

    }

    @JavascriptInterface
    public void gotoDrive(String str) {
        // Records an analytics event before parsing.
        MobclickAgent.onEvent(context, "14");
        Log.e("gotoDrive", str + "--");

        // The page sends a JSON object that Gson maps onto CallDriveBean. The bean is passed whole
        // as the callDriveBean extra.
        CallDriveBean bean = new Gson().fromJson(str, CallDriveBean.class);

        Intent intent = new Intent(context, NaviActivity.class);
        intent.putExtra("from", "service");
        intent.putExtra("callDriveBean", bean);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void jumpToOrder(String url) {

        // Resets the saved store selection before opening the order screen, so the earlier choice
        // is not carried over.
        SharedPreferencesHelper.getInstance().saveData("store", "");

        Log.e("uurllll", url);
        Intent intent = new Intent(context, OrderServiceActivity.class);
        intent.putExtra("path", url);
        intent.putExtra("from", "service");
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void jumpToSet() {
        Log.e("jumpToSet", "jumpToSet");

        // Fixed command strings. jumpToRecord below sends "record".
        sendDate.itemClick("set");
    }

    @JavascriptInterface
    public void jumpToRecord() {
        Log.e("jumpToSet", "str");

        sendDate.itemClick("record");
    }

    //跳转到车主对话
    @JavascriptInterface
    public void jumpToCarOwnerChat(String carOwnerId) {
        Log.e("jumpToCarOwnerChat", carOwnerId + "  --");

        // The car owner ID goes to the chat listener if it is set, and always to sendDate as well.
        if (jumpToUserChatListener != null)
            jumpToUserChatListener.itemClickJumpToChat(carOwnerId);

        sendDate.itemClick(carOwnerId);
    }

    /**
     * Not a bridge method; getMap calls it. evaluateJavascript needs API 19, hence the TargetApi
     * annotation. The map string is quoted as a JavaScript string literal.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void invokeMap(final String map) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("window.getMapType(\"" + map + "\")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void goBackWithH5Push() {

        Log.e("goBackWithH5Push", "goBackWithH5Push");

        // The host gets "noUpdate" first, and then the back navigation is posted to the UI thread.
        sendDate.itemClick("noUpdate");

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.goBack();
            }
        });
    }

    @JavascriptInterface
    public void popToVCWithNum(String num) {
        Log.e("popToVCWithNum", num + "-");
        Intent intent = null;

        // num must be a decimal index within DHApplication.mActivities. Parsing or indexing fails
        // otherwise, and index 0 must exist even when num is "0".
        Log.e("popToVCWithNum", DHApplication.mActivities.size() + "-" + DHApplication.mActivities.get(Integer.parseInt(num)).getClass().getSimpleName());

        // "0" always targets MainActivity. Any other index starts the class of the Activity at
        // that position in the list.
        if ("0".equals(num)) {
            intent = new Intent(context, MainActivity.class);
        } else {
            intent = new Intent(context, DHApplication.mActivities.get(Integer.parseInt(num)).getClass());
        }

        // current=1 is added when the entry at that index is a MainActivity, whichever branch
        // built the Intent.
        if (DHApplication.mActivities.get(Integer.parseInt(num)) instanceof MainActivity) {
            intent.putExtra("current", 1);
        }

        // The index is kept as vcnum before the new screen starts and the host closes.
        SharedPreferencesHelper.getInstance().saveData("vcnum", num);

        context.startActivity(intent);

        context.finish();
    }


    //自定义获取 noRead 的监听
    public interface IOnGetNoReadNum {
        void iOnGetNoRead(String json);
    }
    /**
     * The listener receives the unread-count list built in getJGMessageId.
     */
    public void setiOnGetNoReadNum(IOnGetNoReadNum iOnGetNoReadNum) {
        this.iOnGetNoReadNum = iOnGetNoReadNum;
    }

    //点击返回
    private ItemBackClickListener itemBackClickListener;

    public interface ItemBackClickListener {

        void backReload();

    }

    /**
     * Stores the back listener. No method shown here calls it.
     */
    public void setItemBackClickListener(ItemBackClickListener itemBackClickListener) {
        this.itemBackClickListener = itemBackClickListener;
    }

    public void setJumpToUserChatListener(JumpToUserChatListener jumpToUserChatListener) {
        this.jumpToUserChatListener = jumpToUserChatListener;
    }

    public interface JumpToUserChatListener {
        void itemClickJumpToChat(String carOwnerId);
    }

    public void setiOnClickLoginListener(IOnClickLoginListener iOnClickLoginListener) {
        this.iOnClickLoginListener = iOnClickLoginListener;
    }

    public interface IOnClickLoginListener {
        void itemClickLogin();
    }

    //判断对应包名的地图是否存在
    private boolean isAvilible(String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);
    }

    //支付宝
    @JavascriptInterface
    public void alipayAction(String payInfo) {
        Log.e("alipayAction", payInfo + "-");
       // The payment string from the page is passed unchanged to the host's pay callback. It must
       // be set before the page calls this.
       sentPayDate.itemClickPay(payInfo);
    }

    //跳转评价页
    @JavascriptInterface
    public void goToEvaluationWithJsonString(String jsonStrings) {
        Log.e("goToEvaluationWith", jsonStrings);
        // The page's JSON string is handed unparsed to the evaluation screen as "json".
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("json", jsonStrings);
        context.startActivity(intent);
    }

    /**
     * Host callback for payment requests. Only alipayAction invokes it.
     */
    public interface sentPayDate {
        void itemClickPay(String test);
    }
    public sentPayDate getSentPayDate() {
        return sentPayDate;
    }

    public void setSentPayDate(sentPayDate sentPayDate) {
        this.sentPayDate = sentPayDate;
    }

}
