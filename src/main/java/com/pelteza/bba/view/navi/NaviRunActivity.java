/*
 * Shows a driver's live position during a designated-driver trip by loading the driver's details
 * once and then polling the driver's position onto a shared map fragment. initView reads the
 * intent extras, binds the views, attaches the static MapFragment and asks the presenter for
 * driver info. When requestDriSuccess fills in the driver card, it schedules a Timer task that
 * calls checkNavi every five seconds. requestNaviSuccess passes each position to the fragment
 * along with the "type" extra. onDestroy clears the static fragment and cancels the timers, and
 * the screen also finishes when the NaviActivity below it reports a cancel.
 */
package com.pelteza.bba.view.navi;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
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
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.navi.fragment.MapFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 车辆实时位置
 */

public class NaviRunActivity extends BaseActivity<MapPrestener> implements MapContract.View, View.OnClickListener, NaviActivity.IOnClickCancel {
    private ImageView img_back;
    private ImageView img_map_icon;
    public ImageView img_rotate;
    public ImageView img_seekbar;
    public ImageView img_map_phone;
    public ImageView img_blue_line;
    private RelativeLayout rl_time;
    private TextView tv_time;
    public TextView tv_map_name;
    public TextView tv_map_id;
    public TextView tv_map_num;
    private String receiveBaseId;
    private String orderTime;
    private String carId;
    private TextView tv_map_scr;
    private CallDriveBean callDriveBean;
    private FrameLayout fl;
    private String url;
    private GlideUtils glideUtils;

    //定时查询司机位置
    public TimerTask mTimerTask;
    public TimerTask timeDownTask;
    public TimerTask timeDriStatus;
    private BaseDialogUtil dialogUtil;
    //倒计时时间
    private TextView downTime;
    private NaviActivity naviActivity;
    private static ObjectAnimator animator;
    private String from;
    private WindowManager.LayoutParams lp;


    public Timer timerNet = null;
    /**
     * Static, so the map fragment outlives the screen until onDestroy clears it. A new instance
     * that finds it attached to another screen's fragment manager makes its own one.
     */
    private static MapFragment mapFragment;
    private Bitmap bitmap;
    private TextView tv_title;
    private TextView tv_title_right;
    private String typeBranch;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction transaction;
    private Timer timeDriver = null;
    public String headUrl;


    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_navi_run;
    }

    /**
     * Uses double-checked locking on MapFragment.class, so concurrent callers see only one
     * MapFragment created while the static field is null.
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

    @Override
    protected void initView() {
        // Ensures mapFragment is non-null before the add/show choice further down.
        newInstance();
        glideUtils = new GlideUtils();
        from = getIntent().getStringExtra("from");
        lp = getWindow().getAttributes();
        typeBranch = getIntent().getStringExtra("type");
        // receiveId must be a numeric string, because both presenter calls below pass it through
        // Integer.parseInt, which throws NumberFormatException otherwise.
        receiveBaseId = getIntent().getStringExtra("receiveId");

        StatusBarUtil.darkMode(NaviRunActivity.this, true);
        lp = getWindow().getAttributes();
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(false);
        }
        tv_map_scr = findViewById(R.id.tv_map_scr);
        img_back = findViewById(R.id.img_back);
        img_rotate = findViewById(R.id.img_rotate);
        img_seekbar = findViewById(R.id.img_seekbar);
        rl_time = findViewById(R.id.rl_time);
        tv_time = findViewById(R.id.tv_time);
        img_back.setOnClickListener(this);
        downTime = findViewById(R.id.tv_time);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
        tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_right.setOnClickListener(this);
        tv_title_right.setVisibility(View.GONE);

        img_blue_line = findViewById(R.id.img_blue_line);
        tv_map_name = findViewById(R.id.tv_map_name);
        tv_map_id = findViewById(R.id.tv_map_id);
        tv_map_num = findViewById(R.id.tv_map_num);
        img_map_phone = findViewById(R.id.img_map_phone);
        img_map_icon = findViewById(R.id.img_map_icon);

        //调用地图
        fl = findViewById(R.id.fl);
        // Takes the activity just below this one in the application's activity list, which needs
        // at least two entries; if it is a NaviActivity, this screen registers as its cancel
        // listener, so iOnClickCancelListener closes this screen as well.
        Activity activity = DHApplication.mActivities.get(DHApplication.mActivities.size() - 2);
        if (activity instanceof NaviActivity) {
            ((NaviActivity) activity).setiOnClickCancel(this);
        }

        supportFragmentManager = getSupportFragmentManager();
        transaction = supportFragmentManager.beginTransaction();
        if (mapFragment != null && mapFragment.isAdded() && !supportFragmentManager.getFragments().contains(mapFragment)) {
            mapFragment = new MapFragment();
        }
        // A fragment that is not yet added is placed in the fl container; otherwise it is already
        // in this manager and is only shown. commitAllowingStateLoss does not throw if the
        // activity state has already been saved.
        if (mapFragment != null && !mapFragment.isAdded()) {
            transaction
                    .add(R.id.fl, mapFragment)
                    .commitAllowingStateLoss();
        } else {
            transaction
                    .show(mapFragment)
                    .commitAllowingStateLoss();
        }

        timerNet = new Timer();
        timeDriver = new Timer();
        // Runs on the Timer's background thread, so checkNavi is called off the main thread; the
        // task is only scheduled once driver info arrives in requestDriSuccess.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mPresenter != null) {
                    mPresenter.checkNavi(Integer.parseInt(receiveBaseId));

                }
            }
        };
        if (mPresenter != null) {
            // This one-time driver lookup is what starts the flow; its result comes back through
            // requestDriSuccess.
            mPresenter.checkDriInfo(Integer.parseInt(receiveBaseId));

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                // Leaving by the back arrow also deletes the "haha.gif" file through FileUtils.
                FileUtils.deleteHeadUrl("haha.gif");
                break;
        }
    }

    /**
     * Left empty: these MapContract.View callbacks have no effect on this screen.
     */
    @Override
    public void cancelOrderSuccess(String request) {

    }

    @Override
    public void cancelOrderFail(String message) {

    }

    @Override
    public void requestDriStatus(CallDriveBean bean) {

    }

    @Override
    public void requestNaviSuccess(LocationBean positions) {
        if (positions != null) {
            if (mapFragment != null) {
                // The fragment receives both the position data and typeBranch, the "type" intent
                // extra, for placing its markers.
                mapFragment.setfromandtoMarker(positions, typeBranch);
            }
        } else {
            ToastUtils.showShort("暂无司机信息");
        }
    }

    @Override
    public void requestDriSuccess(DriverBean bean) {
        if (bean != null) {
            tv_map_name.setText(bean.getName());
            // An idCard of "BRANCH" hides the ID and driving-years fields and shows only the
            // provider line; any other value shows the driver ID and years with a different
            // provider line.
            if ("BRANCH".equals(bean.getIdCard())) {
                tv_map_id.setVisibility(View.INVISIBLE);
                tv_map_num.setVisibility(View.INVISIBLE);
                tv_map_scr.setText("*由德式精养提供代驾服务");
            } else {
                tv_map_scr.setText("*由e代驾提供代驾服务");
                tv_map_id.setVisibility(View.VISIBLE);
                tv_map_num.setVisibility(View.VISIBLE);
                tv_map_id.setText("ID : " + bean.getDriverId());
                // A driving age of 0 is shown as one year, so 0 gives "驾龄 : 1年", while 5 gives "驾龄
                // : 5年".
                if (bean.getYear() == 0) {
                    tv_map_num.setText("驾龄 : " + "1" + "年");
                } else {
                    tv_map_num.setText("驾龄 : " + bean.getYear() + "年");
                }
            }

            String phone = bean.getDriverPhone();
            String headUrl = bean.getPictureSmall();

            // A non-empty URL without "http" is first passed through StringUtils.getImageUrl;
            // null, empty or http values go to the loader unchanged.
            if (headUrl != null && !"".equals(headUrl) && !headUrl.contains("http")) {
                glideUtils.getInstance().LoadContextCircleBitmap(this, StringUtils.getImageUrl(headUrl), img_map_icon);
            }else {
                glideUtils.getInstance().LoadContextCircleBitmap(this,headUrl,img_map_icon);
            }

            img_map_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseDialogUtil baseDialogUtil = BaseDialogUtil.showDialog(NaviRunActivity.this, R.layout.call_phone_dialog);
                    // Dims the window to half opacity while the call dialog is open; the dismiss
                    // listener sets it back to 1.0.
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    baseDialogUtil.setText(R.id.tv_content, phone);
                    baseDialogUtil.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseDialogUtil.cancel();
                        }
                    });
                    baseDialogUtil.getView(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming starts the call to the driver's phone through
                            // CommonUtils.call and then closes the dialog.
                            CommonUtils.call(NaviRunActivity.this, phone);
                            baseDialogUtil.cancel();
                        }
                    });
                    baseDialogUtil.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            lp.alpha = 1.0f;
                            getWindow().setAttributes(lp);
                        }
                    });

                }
            });

            // Saving the head image runs on a separate thread so that it does not block the UI,
            // and it is skipped when CommonUtils.haveSDCard returns false.
            new Thread() {
                @Override
                public void run() {
                    if (CommonUtils.haveSDCard()) {
                        FileUtils.saveHeadUrl(headUrl, "driHead");
                    }
                }
            }.start();

            // The first position check runs 500 ms after the driver info arrives, then every 5000
            // ms until timerNet is cancelled in onDestroy.
            timerNet.schedule(mTimerTask, 500, 5000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the static field to null makes the next NaviRunActivity create a new MapFragment
        // instead of reusing this one.
        if (mapFragment != null) {
            transaction.remove(mapFragment);
            mapFragment = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        // Timer.cancel drops any scheduled runs and ends the timer thread, which stops the
        // position polling after the screen is gone.
        if (timerNet != null) {
            timerNet.cancel();
        }

        if (timeDriver != null) {
            timeDriver.cancel();
        }
        if (dialogUtil != null) {
            dialogUtil.cancel();
            dialogUtil = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name in onResume and onPause, so the Umeng
        // analytics can pair them when timing this page.
        MobclickAgent.onPageStart("代驾导航页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void iOnClickCancelListener() {
        // Called by the NaviActivity below when its cancel fires, so both screens close together.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("代驾导航页面");
        MobclickAgent.onPause(this);
    }
}
