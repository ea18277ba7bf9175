/*
 * Exposes native actions to the JavaScript of a page shown in a WebView inside an Activity. Most
 * bridge methods start another activity with extras taken from the page, finish the host activity,
 * save values in SharedPreferencesHelper for other screens to read, or pass a string to a callback
 * the host registered. The host must register sendDate, and sentPayDate where payment is used,
 * before the page calls methods that use them. Work on the WebView itself is posted with
 * runOnUiThread. Results go back to the page by evaluating window.updateLocation or
 * window.getMapType.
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
import android.webkit.WebView;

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
import com.pelteza.bba.view.recordlist.TaskListActivity;
import com.google.gson.Gson;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance is bound to one Activity and its WebView. Navigation methods use that Activity both
 * as the Intent context and as the screen they finish.
 */
public class AndroidJAInteface1 {
    private JumpToUserChatListener jumpToUserChatListener;
    private static final int SDK_PAY_FLAG = 1001;
    private ItemBackClickListener itemBackClickListener;
    private int click;
    /**
     * Generic host callback. Bridge methods pass it different strings: "noUpdate", "back", "",
     * share JSON, "1" after a location push, and denial codes. It must be set before any of those
     * methods run, because they call it without a null check.
     */
    sendDate sendDate;

    public sendDate getSendDate() {
        return sendDate;
    }

    public void setSendDate(sendDate sendDate) {
        this.sendDate = sendDate;
    }

    /**
     * Bound to the host activity at construction and used only by jumpToCustomerService.
     * telToTheNum builds its own instance instead.
     */
    RxPermissions rxPermissions;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    break;
                }
                default:
                    break;
            }
        }
    };

    private Activity context;
    private WebView webView;

    /**
     * Both references are kept for the lifetime of the bridge. Every navigation call uses context,
     * and the UI-thread calls use webView.
     */
    public AndroidJAInteface1(Activity context, WebView webView) {
        this.context = context;
        this.webView = webView;
        rxPermissions = new RxPermissions(context);
    }

    /**
     * 返回主页面
     */
    @JavascriptInterface
    public void backToOrder() {
        Log.e("backToOrder","222");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", 3);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * 优惠券跳转到服务
     */
    @JavascriptInterface
    public void couponToService(String serviceId) {
        Log.e("couserviceId",serviceId+"-");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", 1);
        SharedPreferencesHelper.getInstance().saveData("courserId",serviceId);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * 返回上一页
     */
    @JavascriptInterface
    public void goBackWithH5Push() {
        Log.e("goBackWithH5Push","goBackWithH5Push");
        sendDate.itemClick("noUpdate");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.goBack();
            }
        });
    }

    /**
     * 跳转到页面栈中指定位置的页面
     */
    @JavascriptInterface
    public void popToVCWithNum(String vcNum) {
        Log.e("popToVCWithNum",vcNum+"-");
        Log.e("popToVCWithNum",DHApplication.mActivities.size()+"-"+DHApplication.mActivities.get(Integer.parseInt(vcNum)).getClass().getSimpleName());
        Intent intent = new Intent(context, DHApplication.mActivities.get(Integer.parseInt(vcNum)).getClass());
        if (DHApplication.mActivities.get(Integer.parseInt(vcNum)) instanceof MainActivity){
            intent.putExtra("current", 1);
        }
        SharedPreferencesHelper.getInstance().saveData("vcnum",vcNum);
        context.startActivity(intent);
        context.finish();
    }


    /**
     * 跳转下一页，并且下一页面刷新更新
     */
    @JavascriptInterface
    public void jumpToNextWithReload(String path) {
        Intent intent=null;
        Log.e("jumpToNextWithRe",path + "");
        if (path != null && path.contains("selectCar/serve-add")) {
            intent=new Intent(context, OrderServiceActivity.class);
        }else if (path != null && path.contains("serve-select")){
            intent=new Intent(context, OrderServiceActivity.class);
        }else if (path != null && path.contains("serve/map")){
            intent=new Intent(context, SelectStoreActivity.class);
        }else if(path != null && path.contains("selectCar/serve-add")){
        }else if (path != null && path.contains("maintain-purchase")){
            intent=new Intent(context, PurchaseActivity.class);
        }else if (path != null && path.contains("maintain-advert")){
            intent=new Intent(context, OrderServiceActivity.class);
        }else if (path != null && path.contains("appointment/order")){
            intent=new Intent(context, CommitOrderActivity.class);
            SharedPreferencesHelper.getInstance().saveData("reloadUrl",path);
        }else if (path != null && path.contains("serve-detail")){
            intent=new Intent(context, ServiceActivity.class);
        }else if (path != null && path.contains("maintain-give")){
            intent=new Intent(context, MyOrderActivity.class);
        }else {
            intent=new Intent(context, OrderServiceActivity.class);
        }
        Log.e("clasName","1111");
        Log.e("clasName","444");
        // Every route receives the same "path" extra, including null.
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    /**
     * 跳转到选择门店
     */
    @JavascriptInterface
    public void jumpToCoupon(String path) {
        Log.e("urlllllstore",path);
        Intent intent = new Intent(context, SelectStoreActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void popToMainPage(String value){
        Log.e("popToMainPage",value+"-");
        context.finish();
    }


    @JavascriptInterface
    public void popToMainPage(){
        Log.e("popToMainPage","-");
        context.finish();
    }

    @JavascriptInterface
    public void serviceToOrder(String value){
        Log.e("serviceToOrder",value+"-");
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("status", "1");
        intent.putExtra("from", "order");
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void  serviceToOrder(){
        Log.e("serviceToOrder","---");
        if (context instanceof MyOrderActivity){
            Log.e("serviceToOrder","111");
            sendDate.itemClick("back");
            Log.e("serviceToOrder","333");
        }else {
            Log.e("serviceToOrder","2222");
            Intent intent = new Intent(context, MyOrderActivity.class);
            intent.putExtra("status", "1");
            intent.putExtra("from", "order");
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void couponToServiceCommon(String serviceCommon){
        Log.e("couponToServiceCommon",serviceCommon+"-");
        SharedPreferencesHelper.getInstance().saveData("serviceCom",serviceCommon);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", 1);
        context.startActivity(intent);
        context.finish();
    }

     /**
      * Payment callback, needed by alipayAction, which calls it without a null check.
      */
     sentPayDate sentPayDate;

    public com.pelteza.bba.widget.AndroidJAInteface1.sentPayDate getSentPayDate() {
        return sentPayDate;
    }

    public void setSentPayDate(com.pelteza.bba.widget.AndroidJAInteface1.sentPayDate sentPayDate) {
        this.sentPayDate = sentPayDate;
    }
    /**
     * 分享图片到微信
     */
    @JavascriptInterface
    public void shareImageToWechat() {
        Log.e("shareImageToWechat","shareImageToWechat");
        sendDate.itemClick("");
    }

    @JavascriptInterface
    public void sharePopWindow( String  json) {
        Log.e("json",json+"--");
        sendDate.itemClick(json);
    }

    @JavascriptInterface
    public void shareReport(String json) {
        Log.e("json",json+"--");
        sendDate.itemClick(json);
    }


    @JavascriptInterface
    public void couponToOrder(String value){
        Log.e("couponToOrder",value+"--");
        SharedPreferencesHelper.getInstance().saveData("store","");
        SharedPreferencesHelper.getInstance().saveData("backParams","");
        context.finish();
    }

    @JavascriptInterface
    public void backReload(String reload){
        Log.e("backReload","backreload--"+click+"::"+reload);
        SharedPreferencesHelper.getInstance().saveData("backreload",reload);
        if (reload!=null&&reload.contains("carId")){
            EventBus.getDefault().post("relate");
        }
        context.finish();
    }

    //用户车主消息跳转
    @JavascriptInterface
    public void  goToFriends(){
        Log.e("goToFriends","goToFriend");
        Intent intent=new Intent(context,MainActivity.class);
        intent.putExtra("current",2);
        context.startActivity(intent);
        context.finish();
    }
    /*
     * 描述：跳转到首页
     */
    @JavascriptInterface
    public void backToRootVC() {
        Log.e("backToRootVC","backToRootVC");
        Intent pushIntent = new Intent(context, MainActivity.class);
        pushIntent.putExtra("current", 1);
        context.startActivity(pushIntent);
        context.finish();
    }

    @JavascriptInterface
    public void backToRootVC(String value){
        Log.e("backToRootVC","backToRootVC"+value);

    }


    @JavascriptInterface
    public void jumpToNextWithReloadCommon(String value){
        Log.e("jumpToNextCommon",value+"-");
    }


    //保存选择的门店，参数格式为 key=门店id&key=门店名&key=服务标识
    @JavascriptInterface
    public void jumpToOrderCommon(String params) {
        Log.e("mapUrl",params+"-");
        if ("0".equals(params)){
            SharedPreferencesHelper.getInstance().saveData("store","");
            SharedPreferencesHelper.getInstance().saveData("backParams",params);
        }else {
            String[] split = params.split("=");
            String[] split1 = split[1].split("&");
            String checkStoreName=split[2].split("&")[0];
            String checkStoreId=split1[0];
            String serverFlag=split[3];
            SelectStoreBean selectStoreBean=new SelectStoreBean();
            selectStoreBean.setCheckStoreId(checkStoreId);
            selectStoreBean.setCheckStoreName(checkStoreName);
            selectStoreBean.setServerFlag(serverFlag);
            // The chosen store is stored as Gson JSON under "store", and backParams is reset to
            // empty. A reader of "store" can therefore tell a selection from a cleared state.
            SharedPreferencesHelper.getInstance().saveData("store",new Gson().toJson(selectStoreBean));
            SharedPreferencesHelper.getInstance().saveData("backParams","");
            Log.e("stor",checkStoreName+"--"+new Gson().toJson(selectStoreBean));
        }
       // Both branches end by finishing the host activity.
       context.finish();
    }

    /**
     * 有定位权限时跳转到行驶路线页面
     */
    @JavascriptInterface
    public void drivingRoad(String receiveId) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShort("定位权限被禁止，请前往设置开启定位功能");
        } else {
            Intent intent = new Intent(context, NaviRunActivity.class);
            intent.putExtra("receiveId", receiveId);
            intent.putExtra("from", "order");
            context.startActivity(intent);
        }
    }

    /*
     * 描述：跳转到车况图片
     */
    @JavascriptInterface
    public void carCondition(String carId) {
        Log.e("carCondition",""+carId);
        Intent intent=new Intent(context, CarPicActivity.class);
        intent.putExtra("carId",carId);
        context.startActivity(intent);
    }

    /**
     * 跳转到预约服务
     *
     * @param path
     */
    @JavascriptInterface
    public void jumpToOrder(String path) {
        SharedPreferencesHelper.getInstance().saveData("store","");
        Log.e("uurllll",path);
        Intent intent = new Intent(context, OrderServiceActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("from", "service");
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void savesToOrder(){
        Log.e("saveToOrder","saveToOrder");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.goBack();
            }
        });
    }

    /**
     * 返回上一页
     *
     * @param value
     */
    @JavascriptInterface
    public void saveToOrder(String value) {
        Log.e("saveToOrder",value+"--");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.goBack();
            }
        });
    }

    @JavascriptInterface
    public void jumpToStore(String path) {
        if (CommonUtils.isOnline(context)) {
            Intent intent = new Intent(context, ServiceActivity.class);
            intent.putExtra("path", path);
            context.startActivity(intent);
        } else {
            ToastUtils.showShort("请检查您的网络");
        }
    }


    /**
     * 跳转到导航页面
     *
     * @param json
     */
    @JavascriptInterface
    public void gotoDrive(String json) {
        MobclickAgent.onEvent(context,"14");
        Log.e("gotoDrive",json+"--");
        CallDriveBean callDriveBean = new Gson().fromJson(json,CallDriveBean.class);
        Intent intent = new Intent(context, NaviActivity.class);
        intent.putExtra("from", "service");
        intent.putExtra("callDriveBean", callDriveBean);
        context.startActivity(intent);
    }

    /**
     * 跳转到首页服务
     */
    @JavascriptInterface
    public void orderToService() {
        Intent pushIntent = new Intent(context, MainActivity.class);
        pushIntent.putExtra("current", 1);
        context.startActivity(pushIntent);
        context.finish();
    }
    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void cancelOrderToApp() {
        context.finish();
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void telToTheNum(String phone) {
        // The bridge thread calls this, and the permission request must run on the main thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(context)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new io.reactivex.Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            // When permission is denied, a toast appears but the dial screen still
                            // opens. ACTION_DIAL only pre-fills the number, so no call permission
                            // is involved. For example, phone "123" becomes the URI "tel:123".
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (!aBoolean){
                                    ToastUtils.showMessage("请先开启权限");
                                }
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + phone);
                                intent.setData(data);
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
    public void getLocation() {
        Log.e("location--",DHApplication.location+"----");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView!=null){
                    webView.evaluateJavascript("window.updateLocation(\"" + DHApplication.location  + "\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
            }
        });
        // Runs on the bridge thread without waiting for the posted script, so the host is told "1"
        // before the page may have received the location.
        sendDate.itemClick("1");
    }

    /**
     * 获取已安装的地图应用并回传给页面
     */
    @JavascriptInterface
    public void getMap(String mapType) {
        List<String> list = new ArrayList<>();
        if (isAvilible("com.autonavi.minimap")) {
            list.add("1");
        }
        if (isAvilible("com.baidu.BaiduMap")) {
            list.add("2");
        }
        if (isAvilible("com.tencent.map")) {
            list.add("3");
        }
        if (list.isEmpty()) {
            ToastUtils.showShort("请安装第三方地图可导航");
        }
        String mapTypes = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                mapTypes = list.get(i);
            } else {
                mapTypes = mapTypes + "-" + list.get(i);
            }
        }
        invokeMap(mapTypes);
    }


    /**
     * Must run the script on the UI thread. The map string holds only the digits and dashes built
     * by getMap. The script's return value is ignored.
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

    /**
     * Builds the full list of installed package names on every call, so getMap queries the
     * PackageManager three times. A null list counts as "not installed".
     */
    private boolean isAvilible(String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Customer service opens only after storage permission is granted. The client name and avatar
     * URL come from saved preferences, and an unset value becomes "". The image loader is set
     * before the chat Intent is built. When permission is denied, only a toast is shown.
     */
    @JavascriptInterface
    public void jumpToCustomerService() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean){
                            HashMap<String, String> clientInfo = new HashMap<>();
                            clientInfo.put("name", ""+SharedPreferencesHelper.getInstance().getData("name",""));
                            clientInfo.put("avatar", StringUtils.getImageUrl(""+SharedPreferencesHelper.getInstance().getData("headUrl","")));
                            MQImage.setImageLoader(new MQGlideImageLoader4());
                            Intent intent = new MQIntentBuilder(context).setClientInfo(clientInfo).build();
                            context.startActivity(intent);
                            // Set after the activity is started. This works because startActivity
                            // returns before the new screen is created.
                            MQConfig.isShowClientAvatar = true;
                        }else {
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
    public void jumpToViewOrder(String value){
    }

    @JavascriptInterface
    public void jumpToService(String value) {
        Log.e("jumpToService",value+"-");
        if (value != null && !"".equals(value)) {
            if (value.contains("maintain-advert")){
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("https://h5.shop.example/carapp/maintainCoupon/maintain-list.html");
                    }
                });
            }else if ("0".equals(value)){
                if (context instanceof ServiceActivity){
                    context.finish();
                }else if (context instanceof MyOrderActivity){
                    context.finish();
                }else if (context instanceof OrderServiceActivity){
                    context.finish();
                }else if (context instanceof  SelectStoreActivity){
                    context.finish();
                }
            }else {
                SharedPreferencesHelper.getInstance().saveData("changeCar",value);
                context.finish();
            }
        }
    }

    @JavascriptInterface
    public void jumpToOrderDetails(String path) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("https://h5.shop.example/carapp/" + path);
            }
        });
    }

    /*
     * 描述：跳转任务单列表
     */
    @JavascriptInterface
    public void workRecord(String receiceId) {
        Log.e("workRecord",receiceId+"-");
        Intent intent = new Intent(context, TaskListActivity.class);
        intent.putExtra("receiceId",receiceId);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void accessDenied(int code) {
        Log.e("accessDenid",code+"-");
        sendDate.itemClick(""+code);
    }

    @JavascriptInterface
    public void gotoLive(String workId){
        Log.e("gotoLive",workId+"-");
        if (workId != null && !"".equals(workId)) {

         Intent intent = new Intent(context, EZLivePlayActivity.class);
            intent.putExtra("from", "order");
            intent.putExtra("workId", workId);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, LiveActivity.class);
            context.startActivity(intent);
        }

    }

    @JavascriptInterface
    public void morePicture(String url){
        Intent intent = new Intent(context, WebImgActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);

    }

    @JavascriptInterface
    public void pushWorkCord(String carId) {
        Log.e("pushWork",carId+"--");
        Intent intent = new Intent(context, WorkDetailActivity.class);
        intent.putExtra("carId", carId);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void pushReport(String url){
        Log.e("pushreport",url + "");
        Intent intent;
        if (url != null && url.contains("report-index")) {
            intent = new Intent(context, ReportDetailActivity.class);
        } else if (url != null&& url.contains("sureReturnDriving")) {
            intent = new Intent(context, ReportServiceSureActivity.class);
        }else {
            intent = new Intent(context, ReportCheckActivity.class);
        }
        intent.putExtra("url", url);
        context.startActivity(intent);

    }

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
    public void alipayAction(String value){
        Log.e("alipayAction",value+"-");
            sentPayDate.itemClickPay(value);
    }

    @JavascriptInterface
    public void jumpToCarOwnerChat(String value){
        Log.e("jumpToCarOwnerChat",value+"  --");
        if (jumpToUserChatListener!=null){
            jumpToUserChatListener.itemClickJumpToChat(value);
        }
    }

    public void setJumpToUserChatListener(JumpToUserChatListener jumpToUserChatListener) {
        this.jumpToUserChatListener = jumpToUserChatListener;
    }

    public void setItemBackClickListener(ItemBackClickListener itemBackClickListener) {
        this.itemBackClickListener = itemBackClickListener;
    }

    /**
     * Host hooks. sendDate gets general page events, sentPayDate gets the order number for
     * payment, and JumpToUserChatListener gets the chat target value.
     */
    public interface ItemBackClickListener {
        void backReload();
    }

    public interface sendDate {
        void itemClick(String json);
    }

    public interface sentPayDate{
        void itemClickPay(String orderNumber);
    }

    public interface JumpToUserChatListener{
        void itemClickJumpToChat(String value);
    }
}
