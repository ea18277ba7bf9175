/*
 * Shows a live camera feed for the current work order, with a staff header, typed-out station and
 * car text, and a progress bar for the job. initView posts to handlerCheck, which asks the
 * presenter to check for a work task. onCheckSuccess then either requests camera info for the
 * first order's car or shows the no-live state, and onSuccess starts a minute-by-minute timer.
 * Each tick creates the player if there is none, fills the headers and recomputes the progress.
 * Player messages reach mHandler, which reveals the content, and a broadcast calls cloasLive,
 * which tears everything down and runs the check again after 500 ms.
 */
package com.pelteza.bba.view.live;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.WorkOrderBean;
import com.pelteza.bba.contract.LiveContract;
import com.pelteza.bba.presenter.main.LivePresenter;
import com.pelteza.bba.utlis.AnimationUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.main.live.bean.LiveBean2;
import com.pelteza.bba.widget.LiveBottomView;
import com.pelteza.bba.widget.LiveNoticeView;
import com.pelteza.bba.widget.RippleView;
import com.pelteza.bba.widget.SpringProgressView;
import com.pelteza.bba.widget.SpringProgressViewLand;
import com.umeng.analytics.MobclickAgent;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播详情页面
 */

public class LiveActivity extends BaseActivity<LivePresenter> implements LiveContract.View, View.OnClickListener {

    @BindView(R.id.sfv)
    SurfaceView sfv;
    @BindView(R.id.l_notice)
    LinearLayout l_notice;
    @BindView(R.id.iv_car)
    ImageView iv_car;
    @BindView(R.id.tv_over)
    TextView tv_over;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.lott_line)
    LottieAnimationView lott_line;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.iv_text_live)
    ImageView iv_text_live;
    @BindView(R.id.iv_rect)
    ImageView iv_rect;
    @BindView(R.id.sv_view)
    SpringProgressView sv_view;
    @BindView(R.id.sv_view_land)
    SpringProgressViewLand sv_view_land;
    @BindView(R.id.tv_station)
    TextView tv_station;
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    /**
     * Public flag with no reads or writes in this class.
     */
    public boolean isLand;
    @BindView(R.id.il_video)
    RelativeLayout il_video;
    @BindView(R.id.iv_back_land)
    ImageView iv_back_land;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.l_header)
    LinearLayout l_header;
    @BindView(R.id.rl_live_date)
    RelativeLayout rl_live_date;
    @BindView(R.id.lv_notice)
    LiveNoticeView lv_notice;
    @BindView(R.id.lv_notice_land)
    LiveNoticeView lv_notice_land;
    @BindView(R.id.tv_car_info)
    TextView tv_car_info;
    @BindView(R.id.lv_clock)
    LottieAnimationView lv_clock;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_change_definition)
    TextView tv_change_definition;
    @BindView(R.id.tv_select_land)
    LinearLayout tv_select_land;
    @BindView(R.id.tv_one_land)
    TextView tv_one_land;
    @BindView(R.id.tv_two_land)
    TextView tv_two_land;
    @BindView(R.id.iv_text_gif)
    ImageView iv_text_gif;
    @BindView(R.id.tv_over_land)
    TextView tv_over_land;
    @BindView(R.id.rl_contain)
    RelativeLayout rl_contain;
    @BindView(R.id.view_help_in)
    View view_help_in;
    @BindView(R.id.view_help_out)
    View view_help_out;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.live_bottom_view)
    LiveBottomView live_bottom_view;
    @BindView(R.id.rv_header1)
    RippleView rv_header1;
    @BindView(R.id.rv_header2)
    RippleView rv_header2;
    /**
     * Gate read by handlerCheck, onCheckSuccess and onSuccess; both assignments here (initView and
     * cloasLive) set it to true, so those paths stay open.
     */
    private boolean isLoadCamera;
    private Timer timerLine;
    private Timer timerPlay;
    private TimerTask timerTask;
    private TimerTask timerTaskPlay;
    /**
     * Only one player exists at a time: onSuccess creates it when null, and onDestroy and
     * cloasLive stop, release and null it, so the next onSuccess tick builds a fresh one.
     */
    private EZPlayer player;
    private AnimationDrawable text_drawable;
    private ObjectAnimator live_rect_anim;
    /**
     * Both strings are filled on every onSuccess tick and copied by the typing threads in
     * showContext; until the first tick they are empty, so the typing loops post nothing.
     */
    private String tv_station_content = "";
    private String tv_car_content = "";
    private boolean hasCamera;
    private String accessToken;
    private String carId;
    private String deviceNumber;
    private int deviceVideoChannel;
    private MessageLiveReceiver messageReceiverLive;
    /**
     * Set true by onSuccess and false by the empty-order path and cloasLive; the portrait layout
     * in onConfigurationChanged reads it to decide whether the live badge and frame show.
     */
    private boolean isStartLive;//标记直播开始
    private boolean isStartVideo;
    private boolean isShowFirst;
    private CountDownTimer countDownTimer;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Written by workHaveTime in the same-day branch and read by workRunnable; all_time is the
     * total job span and split2 holds the end time's hour and minute strings.
     */
    private int all_time;
    private String[] split2;
    private List<SurfaceView> mList;
    private Message message;
    /**
     * True when the staff list has two or more entries; showContext passes it to the second header
     * and name animations, so a single-staff order gets false for both.
     */
    private boolean isSize;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        // The drawable is read back as an AnimationDrawable, so live_text_anim must be an
        // animation-list resource or the cast fails.
        iv_text_live.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.live_text_anim));
        text_drawable = (AnimationDrawable) iv_text_live.getDrawable();
        // Both progress views run from 0 to 100, matching the whole-number percentages set by
        // workHaveTime and workRunnable.
        sv_view.setMaxCount(100);
        sv_view_land.setMaxCount(100);
        mList = new ArrayList<>();
        mList.add(sfv);
        iv_screen.setOnClickListener(this);
        iv_back_land.setOnClickListener(this);
        tv_one_land.setOnClickListener(this);
        tv_two_land.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_change_definition.setOnClickListener(this);
        iv_text_live.setVisibility(View.VISIBLE);
        text_drawable.start();
        iv_car.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.iv_car_gif).into(iv_car);
        isShowFirst = false;
        isLoadCamera = true;
        // Starts the chain: handlerCheck calls checkWorkTask, whose result arrives in
        // onCheckSuccess.
        handlerCheck.sendEmptyMessage(1);
        // The receiver lets cloasLive end the session from a broadcast; it stays registered until
        // onDestroy.
        registLiveReceiver();
    }

    /**
     * Registers on the application context, so onDestroy must unregister on that same context;
     * with the intent filter's priority 1000, ordered broadcasts reach this receiver early.
     */
    public void registLiveReceiver() {
        messageReceiverLive = new MessageLiveReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("com.gc.broadcast.receiver");
        getApplicationContext().registerReceiver(messageReceiverLive, intentFilter);
    }

    @Override
    public void onClick(View v) {
        // The full-screen button hides itself and requests landscape, and the landscape back
        // button shows it again and requests portrait. The definition label toggles the selector
        // panel, and the two panel entries pass levels 0 and 2 to changeDefini.
        switch (v.getId()) {
            case R.id.iv_screen:
                iv_screen.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.iv_back_land:
                iv_screen.setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_definition:
                if (tv_select_land.getVisibility() == View.VISIBLE) {
                    tv_select_land.setVisibility(View.GONE);
                } else {
                    tv_select_land.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_one_land:
                changeDefini(0);
                tv_change_definition.setText("流畅");
                break;
            case R.id.tv_two_land:
                changeDefini(2);
                tv_change_definition.setText("高清");
                break;
        }

    }

    /**
     * setVideoLevel and the stop/start restart run off the main thread. The player is copied into
     * a local first, so a concurrent null from cloasLive or onDestroy cannot land between the
     * check and the calls. The panel is hidden at once on the calling thread, without waiting for
     * the restart.
     */
    private void changeDefini(int type) {
        final int flag = type;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EZOpenSDK.getInstance().setVideoLevel(deviceNumber, deviceVideoChannel, flag);
                    EZPlayer current = player;
                    if (current != null) {
                        current.stopRealPlay();
                        current.startRealPlay();
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        tv_select_land.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(LiveBean2 liveBean) {
        // isStartLive turns true even when the gate below returns early, so the portrait layout
        // may still show the live badge.
        isStartLive = true;
        if (!isLoadCamera) {
            return;
        }
        l_notice.setVisibility(View.VISIBLE);
        lott_line.playAnimation();
        timerLine = new Timer();
        // The first tick runs after 500 ms, then one every 60000 ms. Each tick moves to the UI
        // thread and makes a new timerPlay whose task runs after 1 ms and moves to the UI thread
        // again. Header, text and progress therefore refresh once a minute until timerLine is
        // cancelled.
        timerLine.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timerPlay = new Timer();
                        timerTaskPlay = new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @SuppressLint("WrongConstant")
                                    @Override
                                    public void run() {
                                        // Only the first camera in the list is used. The token and
                                        // device fields are refreshed on every tick, but
                                        // createPlayer runs only while player is null, so later
                                        // ticks leave a running stream alone.
                                        if (liveBean.getDeviceCameraList() != null && liveBean.getDeviceCameraList().size() > 0) {
                                            hasCamera = true;
                                            accessToken = liveBean.getDeviceCameraList().get(0).getAccessToken();
                                            deviceNumber = liveBean.getDeviceCameraList().get(0).getDeviceNumber();
                                            deviceVideoChannel = liveBean.getDeviceCameraList().get(0).getDeviceVideoChannel();
                                            // The token is handed to the SDK before createPlayer,
                                            // so the new player is built with the current
                                            // credentials.
                                            EZOpenSDK.getInstance().setAccessToken(accessToken);
                                            if (player == null) {
                                                player = EZOpenSDK.getInstance().createPlayer(deviceNumber, deviceVideoChannel);
                                                // Playback events from the SDK go to mHandler, and
                                                // the surface holder ties the video to sfv.
                                                player.setHandler(mHandler);
                                                player.setSurfaceHold(sfv.getHolder());
                                                player.setPlayVerifyCode("VERIFY_CODE_PLACEHOLDER");
                                                player.startRealPlay();
                                            }
                                        } else {
                                            // Without a camera the content is revealed at once
                                            // with a notice; the notice text is set twice and ends
                                            // on the second value, and the frame animation starts
                                            // as it would after a failed play.
                                            lv_notice.setNoticeText("设备缓冲");
                                            hasCamera = false;
                                            showContext();
                                            lv_notice.setNoticeText("设备维护");
                                            sfv.setAlpha(1);
                                            AnimationUtils.initPlayRectAnim(iv_rect);
                                            iv_rect.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        };
                        timerPlay.schedule(timerTaskPlay, 1);
                        // The empty-string prefix turns a null result into the text "null" rather
                        // than a null reference.
                        tv_station_content = "" + liveBean.getStoreAndStationInfo();
                        tv_car_content = "" + liveBean.getCarAndServiceInfo();
                        List<LiveBean2.StaffInfoBean> staffInfo = liveBean.getStaffInfo();
                        hideCamerView(false);
                        // One staff entry hides the second header and name; two or more fill the
                        // second slot from index 1; a null list only sets the first header to
                        // "head" and leaves isSize unchanged.
                        if (staffInfo != null) {
                            if (staffInfo.size() > 0) {
                                l_header.setVisibility(View.VISIBLE);
                                if (staffInfo.size() == 1) {
                                    rv_header2.setVisibility(View.GONE);
                                    tv_two.setVisibility(View.GONE);
                                    isSize = false;
                                } else {
                                    isSize = true;
                                    rv_header2.setHeader(StringUtils.getImageUrl(staffInfo.get(1).getStaffBasePortrait()));
                                    tv_two.setText(staffInfo.get(1).getStaffBaseName());
                                }
                                rv_header1.setHeader(StringUtils.getImageUrl(staffInfo.get(0).getStaffBasePortrait()));
                                tv_one.setText(staffInfo.get(0).getStaffBaseName());
                            }
                        } else {
                            rv_header1.setHeader("head");
                        }
                        Log.e("DDDD", "FFFFF");
                        String startTime = liveBean.getStartTime();
                        String completeTime = liveBean.getCompleteTime();
                        // Progress is recomputed on every tick, so the countdown label moves once
                        // per minute.
                        workHaveTime(startTime, completeTime);
                    }
                });
            }
        }, 500, 1000 * 60);
    }

    /**
     * Only true with a non-null container hides it; every other case sets it visible, and
     * onSuccess passes false.
     */
    private void hideCamerView(boolean a) {
        if (a && rl_contain != null) {
            rl_contain.setVisibility(View.GONE);
        } else {
            rl_contain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both times must be "date time" strings whose time part uses colons, since index 1 of the
     * space split and the colon split are read without checks. Null or empty input changes
     * nothing, and the station and car labels stay as they were.
     */
    private void workHaveTime(String start, String end) {
        //当前时间
        Calendar c = Calendar.getInstance();
        String[] split1 = {c.get(Calendar.HOUR_OF_DAY) + "", c.get(Calendar.MINUTE) + ""};
        if (start != null && !"".equals(start) && end != null && !"".equals(end)) {
            String[] split = start.split(" ")[1].split(":");
            split2 = end.split(" ")[1].split(":");
            final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String finishTime = df.format(new Date());
            // The start date is compared with today's date in yyyy-MM-dd form. Zero days takes the
            // same-day branch, a positive count shows days until work starts at 0%, and a negative
            // count shows the timed-out state at 100%.
            int days = StringUtils.minusDay(start.split(" ")[0], finishTime);
            if (days == 0) {
                // On the same day, a positive remaining span from now to the end time starts the
                // countdown, and all_time is taken from start to end. Any other value shows the
                // timed-out state.
                if (StringUtils.minusNum(split1, split2) > 0) {
                    all_time = StringUtils.minusNum(split, split2);
                    // workRunnable is posted once per call and does not post itself again, so the
                    // display changes only when the minute tick calls workHaveTime.
                    workHandler.post(workRunnable);
                } else {
                    sv_view.setCurrentCount(100);
                    sv_view_land.setCurrentCount(100);
                    tv_over.setText("已超时");
                    tv_over_land.setText("已超时");
                    tv_complete.setText("已经完成了100%");
                }
            } else if (days > 0) {
                sv_view.setCurrentCount(0);
                sv_view_land.setCurrentCount(0);
                tv_over.setText("距施工还有" + days + "天");
                tv_over_land.setText("距施工还有" + days + "天");
                tv_complete.setText("已经完成了0%");

            } else {
                sv_view.setCurrentCount(100);
                sv_view_land.setCurrentCount(100);
                tv_over.setText("已超时");
                tv_over_land.setText("已超时");
                tv_complete.setText("已经完成了100%");
            }
            tv_station.setVisibility(View.VISIBLE);
            tv_car_info.setVisibility(View.VISIBLE);
        }
    }

    private Handler workHandler = new Handler();
    Runnable workRunnable = new Runnable() {
        @Override
        public void run() {
            Calendar c = Calendar.getInstance();
            String[] split1 = {c.get(Calendar.HOUR_OF_DAY) + "", c.get(Calendar.MINUTE) + ""};
            // The remaining span from now to split2 is shown in minutes and divided by all_time to
            // give the share still left.
            int minusNum = StringUtils.minusNum(split1, split2);
            tv_over.setText("预计剩余" + minusNum + "分钟");
            tv_over_land.setText("预计剩余" + minusNum + "分钟");
            // The remaining share is rounded to two decimals, then inverted to a completed
            // percentage. Example: 30 of 120 gives 0.25, so i is 75 and the bar shows 75%. If the
            // remaining span exceeds all_time (150 of 120 gives 1.25), i is -25 and the else
            // branch clamps the display to 0%.
            double percent = Math.round((float) minusNum / all_time * 100) / 100.0;
            int i = (int) ((1 - percent) * 100);
            if (i > 0) {
                sv_view.setCurrentCount(i);
                sv_view_land.setCurrentCount(i);
                tv_complete.setText("已经完成了" + i + "%");
            } else {
                sv_view.setCurrentCount(0);
                sv_view_land.setCurrentCount(0);
                tv_complete.setText("已经完成了0%");
            }

        }
    };

    /**
     * Any message starts a check, whatever its what or obj, as long as the presenter exists and
     * the gate is open. initView and cloasLive both post here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handlerCheck = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //检测当前车辆
            if (mPresenter != null && isLoadCamera) {
                mPresenter.checkWorkTask();
            }
        }
    };

    @SuppressLint("HandlerLeak")
    @Override
    public void onCheckSuccess(List<WorkOrderBean> workOrderBean) {
        // Only the first work order's car id is used to fetch camera info, which leads to
        // onSuccess. An empty list shows the no-live date panel and hides the car, frame and
        // full-screen button.
        if (!isLoadCamera) return;
        if (workOrderBean.size() > 0) {//当前车辆页面存在时直播才可用
            if (mPresenter != null && isLoadCamera) {
                mPresenter.getCameraInfo(workOrderBean.get(0).getCarId() + "");
            }
        } else {
            rl_live_date.setVisibility(View.VISIBLE);
            isStartLive = false;
            iv_rect.setVisibility(View.GONE);
            iv_screen.setVisibility(View.GONE);
            iv_car.clearAnimation();
            iv_car.setVisibility(View.GONE);
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (iv_car != null) {
                iv_car.setVisibility(View.GONE);
            }
            if (lott_line != null) {
                lott_line.cancelAnimation();
            }
            if (l_notice != null) {
                l_notice.setVisibility(View.GONE);
            }
            switch (msg.what) {
                case 134:
                    //视频尺寸变化，格式为 宽:高
                    try {
                        String[] size = ((String) msg.obj).split(":");
                        Integer.parseInt(size[0]);
                        Integer.parseInt(size[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 102:
                    //播放成功
                    showContext();
                    iv_screen.setVisibility(View.VISIBLE);
                    iv_rect.setVisibility(View.VISIBLE);
                    sfv.setAlpha(1);
                    AnimationUtils.initPlayRectAnim(iv_rect);
                    AnimationUtils.initPlayRectAnim(sfv);
                    lv_notice.setNoticeText("直播中");
                    break;
                case 103:
                    //播放失败
                    showContext();
                    // The failure text depends on hasCamera, which onSuccess sets before a player
                    // is created.
                    if (hasCamera) {
                        lv_notice.setNoticeText("播放失败");
                    } else {
                        lv_notice.setNoticeText("设备缓冲");
                    }
                    sfv.setAlpha(1);
                    AnimationUtils.initPlayRectAnim(iv_rect);
                    iv_rect.setVisibility(View.VISIBLE);
                    AnimationUtils.initPlayRectAnim(sfv);
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    int errorCode = errorInfo.errorCode;
                    String moduleCode = errorInfo.moduleCode;
                    String description = errorInfo.description;
                    String sulution = errorInfo.sulution;
                    break;
                default:
                    break;

            }
        }
    };


    /**
     * Starts both typing threads, then animates the headers, names and bottom widgets in.
     * rl_finish and l_header are forced visible even if onSuccess left the header hidden for an
     * empty staff list.
     */
    private void showContext() {
        initTextMiddleAnim();
        initTextCarAnim();
        AnimationUtils.initHeaderIn(rv_header1, true);
        if (!isSize) {
            AnimationUtils.initHeaderIn(rv_header2, false);
            AnimationUtils.initNameAnim(tv_two, false);
        } else {
            AnimationUtils.initHeaderIn(rv_header2, true);
            AnimationUtils.initNameAnim(tv_two, true);
        }
        rl_finish.setVisibility(View.VISIBLE);
        l_header.setVisibility(View.VISIBLE);
        AnimationUtils.initNameAnim(tv_one, true);
        initBottomIn(tv_notice);
        initBottomIn(tv_complete);
        initBottomIn(tv_over);
        initBottomIn(sv_view);
        initBottomIn(lv_clock);
        initBottomIn(lv_notice);

    }

    /**
     * Every view fades from alpha 0 to 1 over 1000 ms; a LiveNoticeView also starts its own text
     * animation first.
     */
    public void initBottomIn(View view) {
        if (view instanceof LiveNoticeView) {
            LiveNoticeView liveNoticeView = (LiveNoticeView) view;
            liveNoticeView.startChangeAnim();
        }
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1F);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Hides the landscape overlay when run; onConfigurationChanged and the landscape touch
     * listener schedule it 3000 ms ahead.
     */
    Handler handlerVideo = new Handler();
    Runnable runnableVideo = new Runnable() {
        @Override
        public void run() {
            hideXml(true);
        }
    };

    private void initTextMiddleAnim() {
        // Each thread keeps its own position and its own copy of the text.
        final String content = tv_station_content;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int index = 1;
                    while (index <= content.length()) {
                        final String stv = content.substring(0, index);
                        tv_station.post(new Runnable() {
                            @Override
                            public void run() {
                                tv_station.setText(stv);
                            }
                        });
                        Thread.sleep(10);
                        index++;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initTextCarAnim() {
        final String content = tv_car_content;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int index = 1;
                    while (index <= content.length()) {
                        final String stv = content.substring(0, index);
                        // Posting through tv_station still runs the update on the main thread,
                        // which is all that setting tv_car_info needs.
                        tv_station.post(new Runnable() {
                            @Override
                            public void run() {
                                tv_car_info.setText(stv);
                            }
                        });
                        Thread.sleep(10);
                        index++;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm = new DisplayMetrics();
        // Landscape goes full screen and stretches the surface to the screen height and to the
        // screen width plus 144 pixels. It hides the portrait decorations, shows the overlay and
        // schedules its hide 3000 ms later.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            //横屏
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            ViewGroup.LayoutParams layoutParams = this.sfv.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(this) + 144;
            layoutParams.height = ScreenUtils.getScreenHeight(this);
            this.sfv.setLayoutParams(layoutParams);
            iv_text_live.setVisibility(View.GONE);
            view_help_in.setVisibility(View.GONE);
            il_video.setVisibility(View.VISIBLE);
            lv_notice_land.startChangeAnim();
            iv_rect.setVisibility(View.GONE);
            iv_screen.setVisibility(View.GONE);
            handlerVideo.postDelayed(runnableVideo, 3000);
            // Touch down shows the overlay and schedules a hide, and touch up schedules another.
            // Returning false leaves the event unconsumed, so other touch handling still receives
            // it.
            sfv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            hideXml(false);
                            handlerVideo.postDelayed(runnableVideo, 3000);
                            break;
                        case MotionEvent.ACTION_UP:
                            handlerVideo.postDelayed(runnableVideo, 3000);
                            break;
                    }
                    return false;
                }
            });
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            //竖屏
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            ViewGroup.LayoutParams layoutParams = this.sfv.getLayoutParams();
            // Portrait sets the surface to the display width and a fixed height of 570 pixels. The
            // live badge, frame and full-screen button come back only while isStartLive is true.
            layoutParams.width = width;
            layoutParams.height = 570;
            this.sfv.setLayoutParams(layoutParams);
            il_video.setVisibility(View.GONE);
            lv_notice_land.stopChangeAnim();
            view_help_in.setVisibility(View.VISIBLE);
            if (isStartLive) {
                iv_text_live.setVisibility(View.VISIBLE);
                iv_rect.setVisibility(View.VISIBLE);
                iv_screen.setVisibility(View.VISIBLE);
            } else {
                iv_text_live.setVisibility(View.GONE);
                iv_rect.setVisibility(View.GONE);
            }
            // Each orientation change replaces the surface's touch listener, so only the current
            // orientation's behaviour applies.
            sfv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            hideXml(true);
                            break;
                    }
                    return false;
                }
            });

        }
    }

    /**
     * true hides the landscape overlay and stops its notice animation; false shows it and restarts
     * the animation.
     */
    private void hideXml(boolean isShow) {
        if (isShow) {
            il_video.setVisibility(View.GONE);
            lv_notice_land.stopChangeAnim();
        } else {
            lv_notice_land.startChangeAnim();
            il_video.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("直播页面");
        // Live playback stops whenever the page leaves the foreground, and the pending overlay
        // hide is dropped. onResume starts the same player again.
        if (player != null) {
            player.stopRealPlay();
        }
        handlerVideo.removeCallbacks(runnableVideo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is created once per session, so playback stopped in onPause restarts here.
        if (player != null) {
            player.startRealPlay();
        }
    }

    @Override
    public void onDestroy() {
        // Teardown removes the receiver, pending overlay hides and queued player messages, then
        // cancels both timers. stopRealPlay runs before releasePlayer, and player is nulled so no
        // later path reuses the released instance.
        super.onDestroy();
        if (messageReceiverLive != null) {
            getApplicationContext().unregisterReceiver(messageReceiverLive);
        }
        if (live_rect_anim != null) {
            live_rect_anim.cancel();
        }
        if (handlerVideo != null) {
            handlerVideo.removeCallbacks(runnableVideo);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (timerLine != null) {
            timerLine.cancel();
        }
        if (timerPlay != null) {
            timerPlay.cancel();
        }
        if (player != null) {
            player.stopRealPlay();
            EZOpenSDK.getInstance().releasePlayer(player);
            player = null;
        }
    }

    @Override
    public void onError() {

    }

    /**
     * Any broadcast that matches the registered action ends the live session through cloasLive.
     */
    public class MessageLiveReceiver extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onReceive(Context context, Intent intent) {
            cloasLive();
        }
    }

    /**
     * Returns to portrait if needed and cancels the pending play task and the minute timer, so no
     * further ticks refresh the page. The UI reset and player release run only while a presenter
     * exists, and then a delayed message restarts the check cycle.
     */
    public void cloasLive() {
        isStartLive = false;
        isShowFirst = true;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (timerTaskPlay != null) {
            timerTaskPlay.cancel();
        }
        if (timerLine != null) {
            timerLine.cancel();
        }
        if (mPresenter != null) {
            sv_view.setVisibility(View.GONE);
            lv_notice.setVisibility(View.GONE);
            lv_notice.stopChangeAnim();
            tv_notice.setVisibility(View.GONE);
            l_notice.setVisibility(View.GONE);
            tv_station.setVisibility(View.GONE);
            lott_line.cancelAnimation();
            tv_car_info.setVisibility(View.GONE);
            tv_complete.setVisibility(View.GONE);
            sfv.setAlpha(0);
            iv_text_live.clearAnimation();
            iv_text_live.setVisibility(View.VISIBLE);
            rl_finish.setVisibility(View.GONE);
            l_header.setVisibility(View.GONE);
            if (text_drawable != null) {
                text_drawable.stop();
            }
            // Releasing and nulling the player lets the next onSuccess tick create a new one with
            // fresh camera data.
            if (player != null) {
                player.stopRealPlay();
                EZOpenSDK.getInstance().releasePlayer(player);
                player = null;
            }
            iv_screen.setVisibility(View.GONE);
            iv_rect.setVisibility(View.GONE);
            // Reopening the gate before the 500 ms delayed message lets handlerCheck,
            // onCheckSuccess and onSuccess run again for the next work order.
            isLoadCamera = true;
            iv_car.setImageResource(0);
            Message message = Message.obtain();
            message.obj = 1;
            handlerCheck.sendMessageDelayed(message, 500);

        }
    }
}
