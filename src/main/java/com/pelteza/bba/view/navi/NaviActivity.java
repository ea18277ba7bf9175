package com.pelteza.bba.view.navi;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.CallDriveBean;
import com.pelteza.bba.bean.DriverBean;
import com.pelteza.bba.bean.LocationBean;
import com.pelteza.bba.contract.MapContract;
import com.pelteza.bba.presenter.map.MapPrestener;
import com.pelteza.bba.utlis.BaseDialogUtil;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.TimeDownUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.navi.fragment.MapFragment;
import com.pelteza.bba.view.navi.utils.AMapUtil;
import com.pelteza.bba.widget.AndroidJAInteface;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the MapContract view for an injected MapPrestener; the presenter is reached through
 * mPresenter, and its results come back through the request*, cancelOrder* callbacks below.
 */
public class NaviActivity extends BaseActivity<MapPrestener> implements MapContract.View, View.OnClickListener {

    private ImageView img_back, img_rotate,img_seekbar;
    private RelativeLayout rl_time;
    private TextView tv_time, tv_title, tv_title_right;
    public TextView tv_map_name;
    public TextView tv_map_id;
    public TextView tv_map_num;
    public ImageView img_map_phone;
    private ImageView img_map_icon;
    public WebView webView;
    public TimerTask mTimerTask;
    private static CookieManager cookieManager;
    private TextView downTime, tv_map_scr;
    private CoordinatorLayout cdl_layout;
    private BottomSheetBehavior bottomSheetBehavior;

    private String bookingTime;
    private String typeBranch;//司机类别
    private String url;
    private String orderTime;

    /**
     * Zero means the status was not known at launch, so initView polls for it instead of applying
     * it.
     */
    private int status;//订单状态 1 => 等待 司机接单  2 => 司机正在派送
    private FrameLayout fl;
    private static MapFragment mapFragment;
    private FragmentTransaction transaction;
    private FragmentManager supportFragmentManager;
    public ImageView img_blue_line;//蓝色光带
    private static ObjectAnimator animator; //光带旋转
    private Bitmap bitmap;
    private int h;
    public TimerTask timeDownTask; //等待接单计时任务
    /**
     * Seconds counter, incremented on the 1 s timer thread. It keeps counting past 59, and the
     * handler shows it modulo 60.
     */
    private int t2; //秒
    private int second;
    private int seconds;
    private CountDownTimer timer;
    private Message message;
    private int m;
    /**
     * Minutes part of the counter. It is seeded from the time elapsed since booking and bumped by
     * the handler each time t2 reaches a multiple of 60.
     */
    private int t1;//分
    private String mm;//时间显示分钟
    private String ss;//时间显示秒
    //弹窗时调整窗口透明度
    private WindowManager.LayoutParams lp;
    private String from;
    /**
     * isAdd makes the status-1 setup (counter timer, spinner, polling) run once until a
     * cancellation resets it. isLoadWebView loads the order page only once. isLoadUrl fills the
     * driver card once per assignment.
     */
    boolean isLoad, isAdd, isLoadWebView, isLoadUrl;
    boolean isAddOne;
    private GlideUtils glideUtils;
    private String receiveBaseId;
    //定时循环查询订单是否被取消
    public Timer timerNet = null;
    /**
     * Drives the waiting counter every second.
     */
    public Timer timeDown = null;
    /**
     * Drives the order-status polling. A cancelled java.util.Timer rejects new tasks, which is why
     * the code builds a new Timer before each reschedule.
     */
    private Timer timeDriver = null;
    private String carId;
    public String headUrl;
    public TimerTask timeDriStatus;
    /**
     * Set only by cancelOrderSuccess. It switches the back button and back key to the plain
     * leave-and-finish path.
     */
    private boolean isCancel;//判断订单是否被取消
    /**
     * Shared by the cancel confirmation dialog and the result text shown after a clicked
     * cancellation, so one dialog instance shows both steps.
     */
    private BaseDialogUtil dialogUtil;
    /**
     * Taken from the intent. When it is non-null, the back button opens the main screen instead of
     * finishing.
     */
    private String urlService;

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * Lazily creates one MapFragment held in a static field. onDestroy clears it so the next
     * instance gets a new fragment; an instance that finds it attached to another screen's
     * fragment manager makes its own one.
     */
    public static MapFragment newInstance() {
        if (mapFragment == null) {
            synchronized (MapFragment.class) {
                if (mapFragment == null) {
                    mapFragment = new MapFragment();
                }
            }
        }
        return mapFragment;
    }

    /**
     * Requires the callDriveBean serializable extra: its receiveBaseId, url, booking time and
     * status seed the fields that every later poll reads. A missing extra throws at the log call
     * that follows.
     */
    @Override
    protected void initView() {
        newInstance();
        glideUtils = new GlideUtils();
        StatusBarUtil.darkMode(this);
        CallDriveBean serializableExtra = (CallDriveBean) getIntent().getSerializableExtra("callDriveBean");
        Log.e("callbaen",serializableExtra.getReceiveBaseId()+"-"+serializableExtra.getStatus());
        receiveBaseId = serializableExtra.getReceiveBaseId();
        urlService = serializableExtra.getUrl();
        bookingTime = "" + serializableExtra.getBookingTime();
        status = serializableExtra.getStatus();

        lp = getWindow().getAttributes();

        cdl_layout = (CoordinatorLayout) findViewById(R.id.cdl_layout);
        tv_map_scr = (TextView) findViewById(R.id.tv_map_scr);
        cdl_layout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
        lp = getWindow().getAttributes();
        carId = (String) SharedPreferencesHelper.getInstance().getData("carId", "");
        // Turns off the base class's swipe-back gesture, so leaving only goes through the back
        // button or back key handling below.
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(false);
        }
        img_back = (ImageView) findViewById(R.id.img_back);
        img_rotate = (ImageView) findViewById(R.id.img_rotate);
        img_seekbar = (ImageView) findViewById(R.id.img_seekbar);
        rl_time = (RelativeLayout) findViewById(R.id.rl_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        img_back.setOnClickListener(this);

        // Same view as tv_time, held under a second name; the handler writes the counter text
        // here.
        downTime = (TextView) findViewById(R.id.tv_time);//下拉时显示的倒计时
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_right.setOnClickListener(this);
        img_blue_line = (ImageView) findViewById(R.id.img_blue_line);
        tv_map_name = (TextView) findViewById(R.id.tv_map_name);
        tv_map_id = (TextView) findViewById(R.id.tv_map_id);
        tv_map_num = (TextView) findViewById(R.id.tv_map_num);
        img_map_phone = (ImageView) findViewById(R.id.img_map_phone);
        img_map_icon = (ImageView) findViewById(R.id.img_map_icon);

        webView = (WebView) findViewById(R.id.webview);
        fl = (FrameLayout) findViewById(R.id.fl);

        //添加地图fragment
        supportFragmentManager = getSupportFragmentManager();
        transaction = supportFragmentManager.beginTransaction();
        // A fragment cannot be added to two managers, so a static fragment already attached
        // elsewhere is swapped for a new one before it is added here.
        if (mapFragment != null && mapFragment.isAdded() && !supportFragmentManager.getFragments().contains(mapFragment)) {
            mapFragment = new MapFragment();
        }
        // commitAllowingStateLoss applies later, so the fragment's own views, such as
        // ll_show_time, may still be null when setOrderStatus runs a few lines down.
        if (mapFragment != null && !mapFragment.isAdded()) {
            transaction.add(R.id.fl, mapFragment).commitAllowingStateLoss();
        } else {
            transaction.show(mapFragment).commitAllowingStateLoss();
        }
        initWebView();
        from = getIntent().getStringExtra("from");
        //定时查询网络司机位置
        timerNet = new Timer();
        timeDown = new Timer();
        timeDriver = new Timer();
        try {
            // Runs on the timer thread and only posts message 120; the handler makes the presenter
            // call from the main thread.
            timeDriStatus = new TimerTask() {
                private Message message;

                @Override
                public void run() {
                    message = new Message();
                    message.obj = receiveBaseId;
                    message.what = 120;
                    handle.sendMessage(message);

                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (timeDriver != null) {
            Log.e("receBase",receiveBaseId+"--");
            // A known status goes to setOrderStatus, which schedules this same task itself for
            // status 1 and asks for driver info for status 2. Only status 0 starts polling here:
            // first after 2 s, then every 5 s.
            if (status != 0) {
                setOrderStatus(status);
            }else {
                timeDriver.schedule(timeDriStatus, 2 * 1000, 5 * 1000);
            }
        }

        handle.sendEmptyMessage(1);
        try {
            // Built here but never scheduled in this method. requestDriSuccess replaces it with a
            // fresh task before scheduling it on timerNet.
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (mPresenter != null) {
                        mPresenter.checkNavi(Integer.parseInt(receiveBaseId));
                    }
                }
            };
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //订单确认的时间轮询
        try {
            // Also replaced before use: setOrderStatus and requestDriStatus each build a new task
            // when they start the counter. Each run increments t2 and posts it as message 110.
            timeDownTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    t2++;
                    message.arg1 = t2;
                    message.what = 110;
                    handle.sendMessage(message);

                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Created as a field while the activity is built on the main thread, so the no-argument
     * constructor binds it to the main looper. Timer tasks post here so that view updates run on
     * that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Worked trace with t1 = 3 and t2 ticking from 20: tick 59 shows 03:59. Tick 60
                // leaves remainder 0, so t1 becomes 4 and the view shows 04:00. Tick 61 shows
                // 04:01. Values up to 59 skip the minute step, so t1 only moves at multiples of
                // 60.
                case 110:
                    int arg1 = msg.arg1;
                    // Minutes are formatted before the branch so the under-60 path still has a
                    // padded mm.
                    if(t1<10){
                        mm = 0 + "" + t1;
                    }else {
                        mm = t1 + "";
                    }
                    if (arg1 <= 59) {
                        seconds = arg1;
                        if (seconds < 10) {
                            ss = 0 + "" + seconds;
                        } else {
                            ss = seconds + "";
                        }
                    } else {
                        int i = arg1 % 60;
                        if (i == 0) {
                            t1++;
                        }

                        if(t1<10){
                            mm = 0 + "" + t1;
                        }else {
                            mm = t1 + "";
                        }
                        if (i < 10) {
                            ss = 0 + "" + i;
                        } else {
                            ss = i + "";
                        }
                    }

                    downTime.setText(mm + ":" + ss);
                    break;

                // The id travels in msg.obj and is written back to the field before the presenter
                // is asked for the order status.
                case 120:
                    receiveBaseId = msg.obj + "";
                    if (mPresenter != null ) {
                        Log.e("receicid", receiveBaseId + "-");
                        mPresenter.checkDriStatus(receiveBaseId);
                    }
                    break;
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(false); // 缩放至屏幕的大小
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        //设置定位的JS 是否允许获取地理位置
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkLoads(false);

        //设置是否需要支持双缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //隐藏网页缩放控件
        webSettings.setDisplayZoomControls(false);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //是否可以访问本地html
        webSettings.setAllowFileAccess(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebChromeClient(new WebChromeClient());

        // Each finished page load hides the loading indicator held by the base class's viewProxy.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView arg0, String arg1) {
                super.onPageFinished(arg0, arg1);
                viewProxy.hideLoading();
            }
        });

        // Page scripts reach this bridge as window.member.
        AndroidJAInteface mAndroidInterface = new AndroidJAInteface(this, webView);

        webView.addJavascriptInterface(mAndroidInterface, "member");

        // Cookies are written here, before any loadUrl call; the first loadUrl happens later in
        // setOrderStatus or requestDriStatus, so the first page request already carries them.
        synchronousWebCookies(this, "https://h5.app.example/carapp/", (String) SharedPreferencesHelper.getInstance().getData("token", null + ""));
    }

    private WebSettings webSettings;

    //添加cookie
    public static void synchronousWebCookies(Context context, String url, String headStr) {
        // Clears every cookie in the process-wide manager, then writes name=value cookies for the
        // given URL from SharedPreferences. For example, a stored token abc becomes
        // Authorization=abc, and a missing token gives the literal text null.
        CookieSyncManager.createInstance(context);
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie(); //移除session
        cookieManager.removeAllCookie(); //移除cookie
        String token = String.format("Authorization=%s", SharedPreferencesHelper.getInstance().getData("token", "null"));
        String carId = String.format("carId=%s", SharedPreferencesHelper.getInstance().getData("carId", "0"));
        String carStyleId = String.format("carStyleId=%s", SharedPreferencesHelper.getInstance().getData("carStyleIds", 0) + "");
        String stringKey=""+token;
        String carIdKey = ""+carId;
        String carStyleIdKey = ""+carStyleId;

        Log.e("carinfo",""+SharedPreferencesHelper.getInstance().getData("isFristLook",false));
        // The carInfo cookie is added only when the isFristLook preference is true. It holds the
        // stored car fields serialized by Gson, and since they sit in a HashMap, the key order in
        // the JSON is not fixed.
        if (true==(boolean)SharedPreferencesHelper.getInstance().getData("isFristLook",false)){
        StringBuilder carInfo = new StringBuilder();
            Map<String,String> map = new HashMap<>();
            map.put("brandId",""+SharedPreferencesHelper.getInstance().getData("brandIds",0));
            map.put("carstyleid",""+SharedPreferencesHelper.getInstance().getData("carStyleIds",0));
            map.put("colorValue",""+SharedPreferencesHelper.getInstance().getData("colorValue",null+""));
            map.put("carStyleName",""+SharedPreferencesHelper.getInstance().getData("carStyleName",null+""));
            map.put("carPlace",""+SharedPreferencesHelper.getInstance().getData("carPlace",null+""));
            map.put("carNum",""+SharedPreferencesHelper.getInstance().getData("carNum",null+""));
        String jsonObject=new Gson().toJson(map);
            jsonObject.replace("\"","'");
            carInfo.append(String.format("carInfo=%s",jsonObject));
            Log.e("carIdnfo",carInfo.toString());
        String carInfoKey=carInfo.toString();
            cookieManager.setCookie(url, carInfoKey);
        }
        // Each setCookie call adds one cookie for the URL, so token, carId and carStyleId sit
        // beside the optional carInfo.
        cookieManager.setCookie(url, stringKey);
        cookieManager.setCookie(url, carIdKey);
        cookieManager.setCookie(url, carStyleIdKey);
        String newCookie = cookieManager.getCookie(url);
        int sdkInt = Build.VERSION.SDK_INT;
        // Flushes the cookies just written to the WebView's cookie store.
        CookieSyncManager.getInstance().sync();
        Log.e("isCookie", String.valueOf(newCookie != null));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                Log.e("urlffff",urlService+"--"+isCancel);
                if (isCancel) {
                    SharedPreferencesHelper.getInstance().saveData("fromNavi", true);
                    finish();
                    FileUtils.deleteHeadUrl("driHead.gif");
                } else if (urlService != null) {
                    Intent intent = new Intent(NaviActivity.this, MainActivity.class);
                    intent.putExtra("current", 1);
                    startActivity(intent);
                } else if (urlService == null) {
                    finish();
                }
                break;

            case R.id.tv_title_right:
                // Acts only while the right title shows the cancel label; both status-2 branches
                // hide this view entirely.
                if ("取消代驾".equals(tv_title_right.getText().toString())) {
                    dialogUtil = BaseDialogUtil.showDialog(this, R.layout.unbind_car_dialog);
                    dialogUtil.setText(R.id.tv_content, "是否确定取消订单？");
                    // Confirming sends a cancel tagged click and leaves the dialog open, because
                    // cancelOrderSuccess rewrites this same dialog with the result.
                    dialogUtil.getView(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //请求后台取消订单接口
                            mPresenter.cancelOrder(receiveBaseId,"click");
                        }
                    });
                    dialogUtil.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUtil.cancel();
                        }
                    });
                    // Dims the window to 0.6 alpha while the dialog is up; the dismiss listener
                    // restores full opacity.
                    lp.alpha = 0.6f;
                    getWindow().setAttributes(lp);
                    dialogUtil.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                        }
                    });

                }

                break;
        }

    }

    /**
     * Optional listener, called only from requestNaviSuccess when a cancellation notice arrives.
     * When it is null, no one else is told.
     */
    IOnClickCancel iOnClickCancel;

    public void setiOnClickCancel(IOnClickCancel iOnClickCancel) {
        this.iOnClickCancel = iOnClickCancel;
    }

    public interface IOnClickCancel {
        void iOnClickCancelListener();
    }

    /**
     * Handles each navigation poll result. A null result only shows a toast.
     */
    @Override
    public void requestNaviSuccess(LocationBean locationBean) {
        if(locationBean!=null) {
            // A work status stops navigation polling. The order page is reloaded only if a
            // status-2 branch has already set url.
            if ("work".equals(locationBean.getStatus())) {
                mTimerTask.cancel();
                timerNet.cancel();
                if (url != null && !"".equals(url)) {
                    webView.loadUrl(url);
                }
            }
            // Cancellation puts the screen back in the waiting layout and returns the order to
            // status polling.
            if ("CANCEL_ORDER".equals(locationBean.getType())) {
                ToastUtils.showShort("您的订单已被取消");
                if (iOnClickCancel != null) {
                    iOnClickCancel.iOnClickCancelListener();
                }
                mTimerTask.cancel();
                if (timerNet != null) {
                    timerNet.cancel();
                }
                rl_time.setVisibility(View.VISIBLE);
                cdl_layout.setVisibility(View.GONE);
                tv_title_right.setVisibility(View.VISIBLE);
                // Clearing these flags lets the next assignment redo its one-time setup: isAdd
                // restarts the counter, isFristNavi restarts navigation polling in
                // requestDriSuccess, and isLoadUrl refills the driver card.
                isAdd = false;
                isFristNavi = false;
                isLoadUrl = false;
                if (mapFragment != null) {
                    mapFragment.countArriveMarker = 0;
                    mapFragment.countAwatMarker = 0;
                    mapFragment.countDriveMarker = 0;
                }

                // A TimerTask can be scheduled only once. requestDriSuccess sets timeDriStatus to
                // null after cancelling it, which is what lets a fresh task be built here. This
                // one calls the presenter straight from the timer thread, first at once and then
                // every 5 s.
                timeDriver = new Timer();
                if (timeDriStatus == null) {
                    timeDriStatus = new TimerTask() {

                        @Override
                        public void run() {
                            if (mPresenter != null) {
                                mPresenter.checkDriStatus(receiveBaseId);
                            }
                        }
                    };
                }
                timeDriver.schedule(timeDriStatus, 0, 5 * 1000);
            } else {
                // The first report only records the description. Later reports reload the page
                // when it changes: with A, then A, then B, only B triggers a reload and becomes
                // the stored value. An empty first description turns reloads off.
                if (count == 0) {
                    description = locationBean.getDescription();

                    count++;
                } else {
                    if (description != null && !"".equals(description) && !description.equals(locationBean.getDescription())) {
                        webView.loadUrl(url);
                        description = locationBean.getDescription();
                    }

                }
                if (mapFragment != null) {
                    mapFragment.setfromandtoMarker(locationBean, typeBranch);

                    // The driver card and avatar are filled once per assignment, even though
                    // markers update on every report.
                    if (!isLoadUrl) {
                        if ("BRANCH".equals(locationBean.getType())) {//无ID 无驾龄
                            tv_map_id.setVisibility(View.INVISIBLE);
                            tv_map_num.setVisibility(View.INVISIBLE);
                            tv_map_scr.setText("*由德式精养提供代驾服务");
                        } else {
                            tv_map_scr.setText("*由e代驾提供代驾服务");
                            tv_map_id.setVisibility(View.VISIBLE);
                            tv_map_num.setVisibility(View.VISIBLE);
                        }

                        if (headUrl != null && !"".equals(headUrl)) {
                            // A path without http is resolved to a full URL through
                            // StringUtils.getImageUrl before Glide loads it.
                            if (!headUrl.contains("http")) {
                                glideUtils.getInstance().LoadContextCircleBitmap(NaviActivity.this, StringUtils.getImageUrl(headUrl),
                                        img_map_icon);
                            } else {
                                glideUtils.getInstance().LoadContextCircleBitmap(NaviActivity.this, headUrl, img_map_icon);
                            }
                        } else {
                            // With no head URL, the avatar falls back to driHead.gif read from the
                            // external storage root and shown on the map fragment's small icon.
                            Bitmap loacalBitmap = AMapUtil.getLoacalBitmap(
                                    Environment.getExternalStorageDirectory() + "/driHead.gif");
                            //读取本地保存的司机头像
                            if (mapFragment.iv_small != null) {
                                mapFragment.iv_small.setImageBitmap(loacalBitmap);
                            }


                        }
                        isLoadUrl = true;
                    }
                }
            }
        }else {
            ToastUtils.showShort("暂无司机信息");
        }
    }

    /**
     * Zero until the first navigation report, then one; it only tells the first report apart.
     */
    int count;
    /**
     * Description from the last report, compared with each new one to decide on a page reload.
     */
    String description = "";

    /**
     * Handles the driver info result. Status polling stops first, and both fields are set to null
     * so that a later cancellation builds fresh ones.
     */
    @Override
    public void requestDriSuccess(DriverBean driverBean) {
        if (driverBean != null) {
            if (timeDriStatus != null) {
                timeDriStatus.cancel();
                timeDriStatus = null;
            }
            if(timeDriver!=null){
                timeDriver.cancel();
                timeDriver=null;
            }
            // Concatenation turns a null id card into the text null. The value BRANCH hides the ID
            // and driving-years labels and picks the other provider line.
            typeBranch = driverBean.getIdCard() + "";
            tv_map_name.setText(driverBean.getName());
            if ("BRANCH".equals(typeBranch)) {//无ID 无驾龄
                tv_map_id.setVisibility(View.INVISIBLE);
                tv_map_num.setVisibility(View.INVISIBLE);
                tv_map_scr.setText("*由德式精养提供代驾服务");
            } else {
                tv_map_scr.setText("*由e代驾提供代驾服务");
                tv_map_id.setVisibility(View.VISIBLE);
                tv_map_num.setVisibility(View.VISIBLE);
                tv_map_id.setText("ID : " + driverBean.getDriverId());
                // A driving age of 0 years is shown as 1 year.
                if (driverBean.getYear() == 0) {
                    tv_map_num.setText("驾龄 : " + "1年");
                } else {
                    tv_map_num.setText("驾龄 : " + driverBean.getYear() + "年");
                }
            }


            // These locals are captured by the click listener and the download thread; this
            // headUrl shadows the public field of the same name.
            String phone = driverBean.getDriverPhone();
            String headUrl = driverBean.getPictureSmall();
            //拨打电话
            img_map_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseDialogUtil baseDialogUtil = BaseDialogUtil.showDialog(NaviActivity.this, R.layout.call_phone_dialog);
                    // Dims the window to 0.5 alpha while the call dialog is open; dismissing it
                    // restores 1.
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    baseDialogUtil.setText(R.id.tv_content, phone);
                    baseDialogUtil.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            baseDialogUtil.cancel();
                        }

                    });
                    baseDialogUtil.getView(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            CommonUtils.call(NaviActivity.this, phone);
                            baseDialogUtil.cancel();
                        }
                    });

                    baseDialogUtil.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                        }
                    });
                }
            });

            // Runs only for the first driver info after launch or after a cancellation, so
            // repeated results do not start a second download or a second poll.
            if (!isFristNavi) {
                // Only a non-empty relative path is resolved. Any other value, including null or a
                // full URL, goes to Glide as is.
                if (headUrl != null && !"".equals(headUrl) && !headUrl.contains("http")) {
                    glideUtils.getInstance().LoadContextCircleBitmap(NaviActivity.this, StringUtils.getImageUrl(headUrl), img_map_icon);
                } else {
                    glideUtils.getInstance().LoadContextCircleBitmap(NaviActivity.this, headUrl, img_map_icon);
                }

                // The avatar is downloaded and saved on a plain background thread so the network
                // and disk work stay off the main thread. It runs only when an SD card is present
                // and a URL exists.
                new Thread() {
                    @Override
                    public void run() {
                        if (CommonUtils.haveSDCard() && headUrl != null && !"".equals(headUrl)) {
                            if (headUrl.contains("http")) {
                                FileUtils.saveHeadUrl(headUrl, "driHead");
                            } else {
                                FileUtils.saveHeadUrl(StringUtils.getImageUrl(headUrl), "driHead");
                            }
                        }
                    }
                }.start();
                // A new Timer and task are built because the earlier ones may already be
                // cancelled. The task polls checkNavi at once and then every 5 s, and parses
                // receiveBaseId on each run.
                timerNet = new Timer();
                if (mTimerTask != null) {
                    mTimerTask = null;
                }

                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        String str = receiveBaseId;
                        if (mPresenter != null) {
                            mPresenter.checkNavi(Integer.parseInt(str));
                        }
                    }
                };
                timerNet.schedule(mTimerTask, 0, 5 * 1000);

                isFristNavi = true;
            }
        }
    }

    boolean isFristNavi;

    /**
     * isCancel is set first, so the back button and back key take the cancelled path from here on.
     * The click branch reuses the dialog opened by the cancel button and replaces its text and
     * buttons.
     */
    @Override
    public void cancelOrderSuccess(String from) {
        isCancel = true;
        if ("click".equals(from)) {
            dialogUtil.setText(R.id.tv_content, "您的订单已取消");
            dialogUtil.getView(R.id.btn_cancel).setVisibility(View.GONE);
            dialogUtil.getView(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUtil.cancel();
                    SharedPreferencesHelper.getInstance().saveData("fromNavi", true);
                    finish();
                }
            });
        } else {
            // Any tag other than click, such as the auto tag from the timeout checks, opens a new
            // dialog. Its button finishes without setting fromNavi.
            dialogUtil = BaseDialogUtil.showDialog(this, R.layout.unbind_car_dialog);
            dialogUtil.getView(R.id.btn_cancel).setVisibility(View.GONE);
            dialogUtil.setText(R.id.tv_content, "代驾10分钟内未接单，已自动为您取消订单");
            dialogUtil.getView(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUtil.cancel();
                    finish();
                }
            });
        }

    }

    /**
     * Only shows the error text; the confirmation dialog stays as it was.
     */
    @Override
    public void cancelOrderFail(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    //设置下单状态 1 等待接单 2 司机导航中
    private void setOrderStatus(int status) {

        // Status 2 means a driver was dispatched: the waiting parts are hidden, the driver sheet
        // is shown, and driver info is requested.
        if (2 == status) {
            tv_title_right.setVisibility(View.GONE);
            rl_time.setVisibility(View.GONE);
            cdl_layout.setVisibility(View.VISIBLE);
            tv_title.setText("司机位置");
            // Null-checked because the fragment added in initView may not have built its views
            // yet.
            if (mapFragment.ll_show_time != null) {
                mapFragment.ll_show_time.setVisibility(View.VISIBLE);
            }
            // The elapsed time since booking is split on colons into minutes and seconds. A result
            // of 03:20 gives t1 = 3 and t2 = 20.
            String expendTimeData = TimeDownUtils.timeParse(TimeDownUtils.getTimeExpend(bookingTime, TimeDownUtils.getNowDateShort()));
            String[] split = expendTimeData.split(":");
            t1 = Integer.parseInt(split[0]);
            t2 = Integer.parseInt(split[1]);

            // Stops the waiting counter; setting it to null marks that no counter timer is
            // running.
            if (timeDown != null) {
                timeDown.cancel();
                timeDown = null;
            }

            if (mPresenter != null) {
                mPresenter.checkDriInfo(Integer.parseInt(receiveBaseId));
            }

            //加载司机位置
            if (!isLoadWebView) {
                url = "https://h5.app.example/carapp/desDriving/beforeServerDriving/orderDetails.html?receiveBaseId=" + receiveBaseId + "&detailSource=app";
                webView.loadUrl(url);
                isLoadWebView = true;
            }
        }
        // Status 1 means the order is still waiting for a driver.
        if (1 == status) {


            rl_time.setVisibility(View.VISIBLE);
            cdl_layout.setVisibility(View.GONE);
            tv_title.setText("等待司机接单");
            tv_title_right.setVisibility(View.VISIBLE);
            String expendTimeData = TimeDownUtils.timeParse(TimeDownUtils.getTimeExpend(bookingTime, TimeDownUtils.getNowDateShort()));
            String[] split = expendTimeData.split(":");
            t1 = Integer.parseInt(split[0]);
            t2 = Integer.parseInt(split[1]);

            // At 100 elapsed minutes or more the order is cancelled with the auto tag, and the
            // counter is stopped instead of started.
            if (t1 >= 100) {
                ToastUtils.showShort("已超时");
                mPresenter.cancelOrder(receiveBaseId,"auto");

                if (timeDown != null) {
                    timeDown.cancel();
                    timeDown = null;
                }
            } else {
                // The spinner, the 1 s counter (first tick at once) and status polling start only
                // once until a cancellation clears isAdd.
                if (!isAdd) {
                    if (mapFragment != null && mapFragment.ll_show_time != null) {
                        mapFragment.ll_show_time.setVisibility(View.GONE);
                    }
                    //圈圈

                    startRotate(img_blue_line);

                    timeDown = new Timer();
                    if (timeDownTask != null) {
                        timeDownTask = null;
                    }
                    timeDownTask = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            t2++;
                            message.arg1 = t2;
                            message.what = 110;
                            handle.sendMessage(message);
                        }
                    };
                    timeDown.schedule(timeDownTask, 0, 1000);
                    isAdd = true;
                    // Schedules the status task built in initView. Because isAdd is then true, a
                    // repeat call cannot schedule it a second time.
                    timeDriver.schedule(timeDriStatus, 2 * 1000, 5 * 1000);
                }
            }
        }
    }

    //请求返回订单状态
    @Override
    public void requestDriStatus(CallDriveBean status) {

        // Handles an order-status result. It mirrors setOrderStatus, but also takes receiveBaseId
        // from the result. The parameter shadows the status field, which is why the field is
        // written through this.
        bookingTime = "" + status.getBookingTime();
        this.status = status.getStatus();
        if (2 == status.getStatus()) {
            receiveBaseId = status.getReceiveBaseId();
            tv_title_right.setVisibility(View.GONE);
            rl_time.setVisibility(View.GONE);
            cdl_layout.setVisibility(View.VISIBLE);
            tv_title.setText("司机位置");
            mapFragment.ll_show_time.setVisibility(View.VISIBLE);
            String expendTimeData = TimeDownUtils.timeParse(TimeDownUtils.getTimeExpend(bookingTime, TimeDownUtils.getNowDateShort()));
            String[] split = expendTimeData.split(":");
            t1 = Integer.parseInt(split[0]);
            t2 = Integer.parseInt(split[1]);

            if (timeDown != null) {
                timeDown.cancel();
                timeDown = null;
            }

            if (mPresenter != null) {
                mPresenter.checkDriInfo(Integer.parseInt(receiveBaseId));
            }

            //加载司机位置
            if (!isLoadWebView) {
                url = "https://h5.app.example/carapp/desDriving/beforeServerDriving/orderDetails.html?receiveBaseId=" + status.getReceiveBaseId() + "&detailSource=app";
                webView.loadUrl(url);
                isLoadWebView = true;
            }
        } else if (1 == status.getStatus()) {
            receiveBaseId = status.getReceiveBaseId();
            rl_time.setVisibility(View.VISIBLE);
            cdl_layout.setVisibility(View.GONE);
            tv_title.setText("等待司机接单");
            tv_title_right.setVisibility(View.VISIBLE);
            String expendTimeData = TimeDownUtils.timeParse(TimeDownUtils.getTimeExpend(bookingTime, TimeDownUtils.getNowDateShort()));
            String[] split = expendTimeData.split(":");
            t1 = Integer.parseInt(split[0]);
            t2 = Integer.parseInt(split[1]);
            // Here the waiting limit is 10 minutes: a booking made 12 minutes ago gives t1 = 12
            // and cancels the order with the auto tag.
            if (t1 >= 10) {
                ToastUtils.showShort("已超时");
                mPresenter.cancelOrder(receiveBaseId,"auto");

                if (timeDown != null) {
                    timeDown.cancel();
                    timeDown = null;
                }
            } else {
                // Unlike setOrderStatus, this branch leaves timeDriver alone, so status polling
                // keeps whatever schedule it already has.
                if (!isAdd) {
                    if (mapFragment != null) {
                        mapFragment.ll_show_time.setVisibility(View.GONE);
                    }
                    if (mapFragment != null) {
                        mapFragment.setfromandtoMarker(null, "timedown");
                    }
                    //圈圈
                    startRotate(img_blue_line);

                    timeDown = new Timer();
                    if (timeDownTask != null) {
                        timeDownTask = null;
                    }
                    timeDownTask = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            t2++;
                            message.arg1 = t2;
                            message.what = 110;
                            handle.sendMessage(message);
                        }
                    };
                    timeDown.schedule(timeDownTask, 0, 1000);
                    isAdd = true;
                }
            }
        }


    }

    /**
     * Clears the static fragment and animator so the next instance starts fresh, and cancels every
     * timer and task so nothing posts to this screen after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapFragment != null) {
            transaction.remove(mapFragment);
            mapFragment = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (timerNet != null) {
            timerNet.cancel();
        }
        if (timeDriver != null) {
            timeDriver.cancel();
        }
        if (timeDriStatus != null) {
            timeDriStatus.cancel();
        }
        if (timeDown != null) {
            timeDown.cancel();
        }
        if (handle != null) {
            handle.removeCallbacksAndMessages(timeDownTask);
        }
        // The static animator holds the view of this screen; setting it to null lets startRotate
        // build a new one for the next screen's view.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (dialogUtil != null) {
            dialogUtil.cancel();
            dialogUtil = null;
        }
    }

    /**
     * Builds and starts the endless rotation only when no animator exists. While one exists, later
     * calls do nothing, even when passed a different view.
     */
    @SuppressLint("WrongConstant")
    public static void startRotate(ImageView img_blue_line) {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(img_blue_line, "rotation", 0f, 360f);
            // One turn takes 2 s, and the linear interpolator keeps the speed constant.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(-1);
            animator.setDuration(2000);
            animator.setInterpolator(new LinearInterpolator());
            img_blue_line.setVisibility(View.VISIBLE);

            animator.start();
        }
    }


    /**
     * Analytics page end and pause, paired with the start and resume calls in onResume under the
     * same page name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("预约服务导航页面");
        MobclickAgent.onPause(this);
    }

    public String time(int time) {
        Log.e("aa", (time + 1) % 60 + "--");
        return "" + ":" + "";
    }

    /**
     * Pressing back on a live order also opens MainActivity with current=1. The event still goes
     * to super, so the default back handling runs as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && !isCancel) { // 且按的是返回键
            Intent intent = new Intent(NaviActivity.this, MainActivity.class);
            intent.putExtra("current", 1);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);//让Activity捕捉到该事件;

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("预约服务导航页面");
        MobclickAgent.onResume(this);
    }

    /**
     * Layout that the base class inflates; initView looks up its views.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_navi;
    }


}
