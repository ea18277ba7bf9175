package com.pelteza.bba.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.arialyy.aria.core.Aria;
import com.pelteza.bba.component_dagger.ApplicationComponent;
import com.pelteza.bba.component_dagger.DaggerApplicationComponent;
import com.pelteza.bba.greendao.gen.DaoMaster;
import com.pelteza.bba.greendao.gen.DaoSession;
import com.pelteza.bba.module_dagger.ApplicationModule;
import com.pelteza.bba.utlis.LanguageUtiles;
import com.pelteza.bba.view.login.LoginActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

/**
 * Application: starts the SDKs the screens assume are ready, builds the application component and
 * the greenDAO session, and keeps the stack of open activities.
 */
public class DHApplication extends Application {

    private static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    private static final String UMENG_CHANNEL = "YOUR_UMENG_CHANNEL";
    private static final int TIM_SDK_APPID = 0;// YOUR_TIM_SDK_APPID
    private static final String EZ_APPKEY = "YOUR_EZ_APPKEY";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static DHApplication instance;

    /**
     * Brand code of the shown car: 0 Benz, 1 Audi, 2 BMW, 3 VW, 4 Porsche, 5 MINI, 6 other.
     */
    public static int BRAND;

    /**
     * Set while the car colour has just been changed, so the coloured images are fetched again.
     */
    public static boolean isUpdateColor;

    /**
     * Set when a screen bound or changed a car and the home page must reload the cars.
     */
    public static boolean isLoadCarShowHomePage;

    /**
     * Where received chat files are copied; ends with "/".
     */
    public static final String FILE_DIR = Environment.getExternalStorageDirectory().getPath() + "/car/file/";

    /**
     * Where the thumbnails of chat videos are stored.
     */
    public static final String THUMP_PICTURE_DIR = Environment.getExternalStorageDirectory().getPath() + "/car/thumbnail";

    /**
     * DownloadManager id of the app update being downloaded.
     */
    public static long downloadId;

    /**
     * Last known position as "latitude,longitude"; null until the first fix.
     */
    public static String location;

    /**
     * Open activities, oldest first.
     */
    public static List<Activity> mActivities = new ArrayList<>();

    private ApplicationComponent mApplicationComponent;

    private DaoSession mDaoSession;

    public static DHApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityStack());

        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "bba.db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();

        initSdk();
        initLocation();
        LanguageUtiles.applySavedLanguage();
    }

    private void initSdk() {
        //极光推送与极光聊天
        JPushInterface.init(this);
        JMessageClient.init(this);
        //腾讯im
        TUIKit.init(this, TIM_SDK_APPID);
        //萤石视频
        EZOpenSDK.initLib(this, EZ_APPKEY);
        //友盟统计
        UMConfigure.init(this, UMENG_APPKEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
        //x5内核
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.e("QbSdk", "x5内核加载：" + isX5);
            }
        });
        //微信
        IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        //下载
        Aria.init(this);
    }

    /**
     * One location fix at start-up, so DHApplication.location is set before any screen reads it.
     */
    private void initLocation() {
        final AMapLocationClient locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    location = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
                }
                locationClient.onDestroy();
            }
        });
        locationClient.startLocation();
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * Closes every open screen and returns to the entry screen. The callers have already cleared
     * the stored login state; the token the requests carry is dropped here.
     */
    public static void logout() {
        Constent.TOKEN = "";
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
        Intent intent = new Intent(instance, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        instance.startActivity(intent);
    }

    /**
     * Keeps mActivities in step with the activities that are created and destroyed.
     */
    private static class ActivityStack implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mActivities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mActivities.remove(activity);
        }
    }
}
