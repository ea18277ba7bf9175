/*
 * Plays back recorded video for a list of service sections through EZOpenSDK's EZPlayer, with the
 * sections in a RecyclerView and a SurfaceView, pause button and seek bar above them. Sections
 * come from the Intent extra "date", or, when "from" is "order", from the presenter's detail
 * request, which answers in requestDetailSuccess. Picking a section runs setLiveDate, which
 * releases any old player, reads the section's device, channel, token and time range, and starts
 * playback; player events come back as messages to playBackHandler. A one-second Timer posts
 * message 5000 to the same handler, which turns the player's OSD time into seek bar progress. The
 * fields status, isPaused, isLoading and isFristRequest link the buttons, the handler and the
 * lifecycle callbacks.
 */
package com.pelteza.bba.view.recordlist;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.TaskDetailUpdateBean;
import com.pelteza.bba.bean.TaskListBean;
import com.pelteza.bba.contract.TaskListContract;
import com.pelteza.bba.presenter.main.TaskListPresenter;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.TimeDownUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.recordetail.adapter.WorkLiveListAdapter;
import com.pelteza.bba.view.recordetail.video.utils.RemoteListUtil;
import com.umeng.analytics.MobclickAgent;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 萤石云直播回放
 */
public class EZLivePlayActivity extends BaseActivity<TaskListPresenter> implements TaskListContract.View {
    public static final String TAG = "EZPlayActivity";

    @BindView(R.id.ll_seekbar)
    LinearLayout ll_seekbar;
    @BindView(R.id.sfv)
    SurfaceView sfv;
    @BindView(R.id.iv_video_pause)
    ImageView iv_video_pause;
    @BindView(R.id.tv_total)
    TextView tv_total; //总时长
    @BindView(R.id.tv_current)
    TextView tv_current; //当前时间
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.iv_start)
    ImageView iv_start;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.rl_sfv)
    RelativeLayout rl_sfv;
    @BindView(R.id.iv_back_land)
    ImageView iv_back_land;
    @BindView(R.id.iv_no_live)
    ImageView iv_no_live;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.rl_contain)
    RelativeLayout rl_contain;
    @BindView(R.id.rlv_live)
    RecyclerView rlv_live;
    @BindView(R.id.ll_nodate)
    LinearLayout ll_nodate;
    @BindView(R.id.tv_back_white)
    TextView tv_back_white;
    @BindView(R.id.tv_back)
    TextView tv_back;

    /**
     * Top of rl_sfv, captured once the window has focus and layout is done; onConfigurationChanged
     * reuses it as the top margin when going back to portrait.
     */
    private int sfvTop;

    private WorkLiveListAdapter workLiveListAdapter;
    private List<TaskDetailUpdateBean.ServiceBaseExecuteSectionListBean> listBeanList;
    //直播是是否在播放
    private boolean isLiveing;
    //直播是否加载
    private boolean isLoading = true;
    /**
     * Current EZPlayer, null until setLiveDate creates one; stopRemoteListPlayer nulls it after
     * release, while onExitCurrentPage and onDestroy release it without nulling.
     */
    private EZPlayer player = null;

    //回放开始时间
    private long startTime = 0;
    //回放结束时间
    private long endTime = 0;
    /**
     * Set by onConfigurationChanged; handlePlaySegmentOver reads it to rotate back to portrait
     * when playback ends.
     */
    private boolean isLand;


    /**
     * true 表示暂停 false 表示播放
     */
    private boolean isPaused = true;
    //回放状态
    private int status = 0;

    /**
     * Timer and task are created together in startUpdateTimer and cancelled together in
     * stopUpdateTimer; the task runs on the Timer thread and only posts message 5000, so all view
     * work happens on the handler's thread.
     */
    private Timer mUpdateTimer = null;
    private TimerTask mUpdateTimerTask = null;

    private List<String> dateList = new ArrayList<String>();

    /**
     * Becomes true on the first play-success message or timer tick, and decides whether the start
     * and pause buttons restart the section or only toggle pause.
     */
    private boolean isFristRequest = false;

    /**
     * Last clicked list position; the start and pause buttons replay this index, so before any
     * click they play section 0.
     */
    private int currentItem;
    /**
     * Position last passed to setLiveDate; a click on the same position while playing only shows a
     * toast.
     */
    private int lastIndex;
    private String appKey;
    private String deviceNumber;
    private int deviceVideoChannel;
    private String accessToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ezplay_live;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // getTop is only meaningful after layout, which is why it is read here and not in
        // initView.
        sfvTop = rl_sfv.getTop();
    }

    @Override
    protected void initView() {
        // 初始化界面
        initListener();
        StatusBarUtil.darkMode(EZLivePlayActivity.this);
        // "order" means only a work id was passed and the sections must be fetched; any other
        // value expects the section list itself in the "date" extra.
        String from = getIntent().getStringExtra("from");

        if ("order".equals(from)) {
            String carId = getIntent().getStringExtra("workId");
            Log.e("carId", carId + "--" + from);
            if (mPresenter != null)
                mPresenter.checkTaskDetailWorkId(carId);
        } else {
            initDate((List<TaskDetailUpdateBean.ServiceBaseExecuteSectionListBean>) getIntent().getSerializableExtra("date"));
        }
    }

    /**
     * With a non-empty list, sets up the adapter and click listener and shows the first section's
     * duration, but does not start playback; that waits for a list click or the start buttons. An
     * empty list switches to the dark no-data layout and hides the player area and list.
     */
    @SuppressLint("ResourceAsColor")
    private void initDate(List<TaskDetailUpdateBean.ServiceBaseExecuteSectionListBean> listBean) {

        listBeanList = listBean;
        if (listBeanList.size() > 0) {
            workLiveListAdapter = new WorkLiveListAdapter(this, listBeanList);
            rlv_live.setLayoutManager(new LinearLayoutManager(this));
            rlv_live.setAdapter(workLiveListAdapter);
            // isLoading is set true before each setLiveDate call because setLiveDate does nothing
            // while it is false, and the handler clears it on most messages.
            workLiveListAdapter.setItemClickListener(new WorkLiveListAdapter.ItemClickListener() {
                @Override
                public void clickCurrentItem(int pos) {
                    iv_start.setVisibility(View.GONE);
                    currentItem = pos;
                    Log.e("clickCurrentItem", pos + " " + lastIndex + " " + isLiveing);
                    if (isLiveing) {
                        if (lastIndex == pos) {
                            ToastUtils.showShort("当前服务正在播放");
                        } else {
                            isLoading = true;
                            loading.setVisibility(View.VISIBLE);
                            setLiveDate(pos, listBeanList);
                            lastIndex = pos;
                        }

                    } else {
                        isLoading = true;
                        loading.setVisibility(View.VISIBLE);
                        setLiveDate(pos, listBeanList);
                        lastIndex = pos;
                    }
                }
            });

            // The first section's times prime startTime and endTime, so the seek bar math has a
            // range before any section is chosen.
            startTime = TimeDownUtils.getTimeMillis(listBeanList.get(0).getStartTime());
            endTime = TimeDownUtils.getTimeMillis(listBeanList.get(0).getCompleteTime());
            initDate(endTime, startTime, listBeanList.get(0).getBetweenTime());
        } else {
            rl_contain.setBackgroundColor(Color.parseColor("#00091B"));
            rlv_live.setVisibility(View.GONE);
            rl_sfv.setVisibility(View.GONE);
            tv_back.setVisibility(View.GONE);
            tv_back_white.setVisibility(View.VISIBLE);
            ll_nodate.setVisibility(View.VISIBLE);
        }
    }


    /**
     * days is an index into listBeanList. The old player is stopped and released first; the field
     * is not nulled here but is overwritten at createPlayer unless the token check fails. An
     * out-of-range index skips the field update, so the previous section's device, token and times
     * are reused.
     */
    private void setLiveDate(int days, List<TaskDetailUpdateBean.ServiceBaseExecuteSectionListBean> listBeanList) {
        Log.e("setLiveDate", isLoading + "  ");
        try {
            if (isLoading) {
                if (player != null) {
                    player.stopLocalRecord();
                    player.stopPlayback();
                    EZOpenSDK.getInstance().releasePlayer(player);
                }

                if (listBeanList != null && listBeanList.size() > 0 && days < listBeanList.size()) {
                    appKey = listBeanList.get(days).getAppKey();
                    deviceNumber = listBeanList.get(days).getDeviceNumber();
                    // A non-numeric channel throws NumberFormatException, caught at the end, so
                    // playback is not started; appKey and deviceNumber have already been
                    // overwritten by then.
                    deviceVideoChannel = Integer.parseInt(listBeanList.get(days).getDeviceVideoChannel());

                    accessToken = listBeanList.get(days).getAccessToken();

                    startTime = TimeDownUtils.getTimeMillis(listBeanList.get(days).getStartTime());
                    endTime = TimeDownUtils.getTimeMillis(listBeanList.get(days).getCompleteTime());
                    initDate(endTime, startTime, listBeanList.get(days).getBetweenTime());
                }

                // A null, "-" or empty token means no playback for this section; the start button
                // is shown again and the spinner hidden.
                if (accessToken == null || "-".equals(accessToken) || "".equals(accessToken)) {
                    ToastUtils.showShort("暂无直播回放");
                    iv_start.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                } else if (EZOpenSDK.getInstance() != null) {

                    if (EZOpenSDK.getInstance() != null) {
                        EZOpenSDK.getInstance().setAccessToken(accessToken);

                        // The handler and surface holder are set before startPlayback so that the
                        // success (205) or failure (206) message and the video frames reach this
                        // screen. Both time bounds go through changeCalender.
                        player = EZOpenSDK.getInstance().createPlayer(deviceNumber, deviceVideoChannel);

                        player.setPlayVerifyCode("VERIFY_CODE_PLACEHOLDER");
                        player.setHandler(playBackHandler);
                        player.setSurfaceHold(sfv.getHolder());
                        player.startPlayback(changeCalender(startTime), changeCalender(endTime));


                    } else {
                        ToastUtils.showShort("设备维护中。。。");
                    }

                } else {
                    ToastUtils.showShort("暂无直播回放");
                    iv_start.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                }
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only resets progress to 0 and shows betweenTime as the total label; the range the seek math
     * uses lives in the startTime and endTime fields.
     */
    private void initDate(long end, long start, String betweenTime) {
        seekBar.setProgress(0);
        tv_total.setText(betweenTime);
    }


    /**
     * Every message first clears isLoading. Only 205, 206 and 221 set it back to true, so after
     * any other message, such as the timer tick 5000, setLiveDate stays idle until a caller sets
     * isLoading again.
     */
    @SuppressLint("HandlerLeak")
    private Handler playBackHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isLoading = false;
            switch (msg.what) {
                // Play success: marks the stream as playing, starts the progress timer and sets
                // status 5, the only status at which updateRemotePlayUI moves the seek bar.
                case 205:
                    isLiveing=true;
                    isLoading = true;
                    startUpdateTimer();
                    isFristRequest = true;
                    Log.e("1111", "2222");
                    iv_no_live.setVisibility(View.GONE);
                    iv_start.setVisibility(View.GONE);
                    rl_sfv.setVisibility(View.VISIBLE);
                    iv_video_pause.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.iv_video_pause));
                    if (loading != null)
                        loading.setVisibility(View.GONE);
                    status = 5;
                    isPaused = false;
                    Log.d(TAG, "MSG_REMOTEPLAYBACK_PLAY_SUCCUSS");
                    ll_seekbar.setVisibility(View.VISIBLE);
                    iv_video_pause.setVisibility(View.VISIBLE);
                    iv_screen.setVisibility(View.VISIBLE);
                    sfv.setVisibility(View.VISIBLE);
                    ll_nodate.setVisibility(View.GONE);
                    Log.e("handler", "sucess3333");
                    break;

                // Failure carries an ErrorInfo in msg.obj; handlePlayFail releases the player
                // before the start button is shown again.
                case 206:
                    isLoading = true;
                    Log.e("handler", "faile");
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    if (loading != null)
                        loading.setVisibility(View.GONE);
                    handlePlayFail(errorInfo);
                    if (iv_no_live != null)
                        iv_no_live.setVisibility(View.VISIBLE);
                    if (iv_start != null)
                        iv_start.setVisibility(View.VISIBLE);
                    break;

                case 201:
                    Log.d(TAG, "MSG_REMOTEPLAYBACK_PLAY_FINISH");
                    status = 1;
                    handlePlaySegmentOver();
                    Log.e("handler", "sucess1111");
                    break;

                case 221:
                    Log.d(TAG, "MSG_REMOTEPLAYBACK_STOP_SUCCESS");
                    isLoading = true;
                    break;

                case 134: {
                    // 解析回调中以":"分隔的时间信息
                    try {
                        String[] times = ((String) msg.obj).split(":");
                        Integer.parseInt(times[0]);
                        Integer.parseInt(times[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;

                // Error 380061 reported through arg1 is handled like the end of the segment.
                case 4012:
                    // msg.arg1 返回错误码 msg.obj 返回错误描述
                    status = 1;
                    if (msg.arg1 == 380061) {
                        handlePlaySegmentOver();
                    } else if (msg.obj != null) {
                        String str = msg.obj.toString();
                    }
                    break;

                // Tick from the Timer thread; updateRemotePlayUI does nothing unless a player
                // exists and status is 5.
                case 5000:
                    // 计时器触发，刷新播放进度
                    isFristRequest = true;
                    updateRemotePlayUI();
                    break;

                case 380061:
                    Log.d(TAG, "ERROR_CAS_RECORD_SEARCH_START_TIME_ERROR");
                    Log.e("handler", "sucess000");
                    break;
                // Timeout stops and releases playback the same way as a finished segment.
                case 6000:
                    ToastUtils.showMessage("获取视屏文件超时，请重新请求");
                    handlePlaySegmentOver();
                    break;
                default:
                    break;
            }
        }
    };

    // 初始化监听事件
    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // A thumb released at 100 ends playback. Otherwise the time is start + progress *
            // ((end - start) / 100); for a 600000 ms range and progress 25 the step is 6000 ms and
            // the seek goes to start + 150000 ms. The step is divided first, so a remainder under
            // 100 ms is dropped. seekInit(true, false) marks isPaused true, so the next
            // pause-button press takes the resume branch.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //通过timer更新进度条还会有一定的时间误差，进度条已经被拖到最后面直接停止播放
                int progress = seekBar.getProgress();
                if (progress == 100) {
                    stopRemoteListPlayer();
                    //停止播放
                    handlePlaySegmentOver();
                } else {
                    long start = startTime;
                    long end = endTime;
                    long selectTime = start + progress * ((end - start) / 100);
                    seekInit(true,false);
                    if (player != null) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(selectTime));
                        player.seekPlayback(calendar);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The spinner is hidden later by the play-state handlers or the pause and resume
                // methods.
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and handlePlayProgress updates. The cast binds before
                // the division: a 600000 ms range at progress 50 gives 300000 ms, then 300 seconds
                // for the label.
                long progresstime = (endTime - startTime) * progress / 100;
                String str = RemoteListUtil.convToUIDuration((int) progresstime / 1000);
                tv_current.setText(str);
            }
        });


    }


    /**
     * Passes the millisecond time through TimeDownUtils.ms2Calen and then Utils.convert14Calender
     * to build the Calendar that startPlayback takes.
     */
    public Calendar changeCalender(long timeMillis) {
        return Utils.convert14Calender(TimeDownUtils.ms2Calen(timeMillis));
    }


    @OnClick({R.id.iv_back_land, R.id.iv_screen, R.id.tv_back, R.id.iv_start, R.id.iv_video_pause, R.id.tv_back_white})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Playback is stopped but the player is not released here; onDestroy releases it
                // after finish.
                if (player != null) {
                    player.stopLocalRecord();
                    player.stopPlayback();
                }

                finish();
                break;
            case R.id.tv_back_white:
                finish();
                break;
            case R.id.iv_screen:
                //手机切换横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.iv_back_land:
                //手机横屏切换回竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.iv_start:
                iv_start.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                // After the first success, the start button restarts the current section from
                // scratch, setting isLoading so setLiveDate proceeds; before that it only toggles
                // pause.
                if (isFristRequest) {
                    isLoading = true;
                    setLiveDate(currentItem, listBeanList);
                } else {
                    onPlayPauseBtnClick();
                }

                break;
            case R.id.iv_video_pause:
                iv_start.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                // Reverse of the start button: after the first success it toggles pause, before
                // that it starts the current section, relying on isLoading still being true.
                if (isFristRequest) {

                    onPlayPauseBtnClick();
                } else {
                    setLiveDate(currentItem, listBeanList);
                }

                break;
            default:
                break;
        }
    }


    //更新视频回放时间
    private void updateRemotePlayUI() {

        // Skips updates when status is 3 (paused), 1 (finished or failed), 4 (closed) or 5000 (set
        // on resume).
        if (player == null || status != 5) {
            return;
        }

        Calendar osdTime = player.getOSDTime();
        if (osdTime != null) {
            handlePlayProgress(osdTime);
        }
    }

    //根据OSD时间更新进度条
    private void handlePlayProgress(Calendar calendar) {
        // Progress is (osd - start) * 100 / (end - start). For a range of 10:00:00 to 10:10:00
        // (600000 ms) and an OSD time of 10:02:30, current is 150000 ms, progress is 25 and the
        // label gets 150 seconds. Times outside the range give values the SeekBar clamps to its
        // bounds.
        long osdTime = calendar.getTimeInMillis();
        long start = startTime;
        long end = endTime;
        long current = osdTime - start;
        seekBar.setProgress((int) ((double) (current * 100) / (double) (end - start)));
        //播放时间
        int currentProgressTime = (int) (current / 1000);
        updateTimeBucketBeginTime(currentProgressTime);

    }

    private void updateTimeBucketBeginTime(int progress) {
        String beginTime = RemoteListUtil.convToUIDuration(progress);
        tv_current.setText(beginTime);
    }


    /**
     * Landscape sets the fullscreen flag, stretches rl_sfv to the display's pixel size and hides
     * the list and portrait buttons. Portrait clears fullscreen, uses full width and 210 dp
     * height, and restores the top margin from sfvTop so the player sits where it was.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm22 = new DisplayMetrics();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLand = true;
            iv_back_land.setVisibility(View.VISIBLE);
            //设置当前Activity为全屏显示
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //获取屏幕尺寸与密度信息
            getWindowManager().getDefaultDisplay().getMetrics(dm22);
            //调整比例系数，即宽高比，横纵坐标等

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.width = dm22.widthPixels;
            lp.height = dm22.heightPixels;
            rl_sfv.setLayoutParams(lp);
            iv_screen.setVisibility(View.GONE);
            tv_back.setVisibility(View.GONE);
            rlv_live.setVisibility(View.GONE);

        } else {
            isLand = false;
            iv_back_land.setVisibility(View.GONE);
            iv_screen.setVisibility(View.VISIBLE);
            //取消全屏显示
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //调整比例系数，即宽高比，横纵坐标等

            getWindowManager().getDefaultDisplay().getMetrics(dm22);
            int width = dm22.widthPixels;
            int height = dm22.heightPixels;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.width = width;
            lp.height = ScreenUtils.dipToPx(210, EZLivePlayActivity.this);
            lp.setMargins(0, sfvTop, 0, 0);
            rl_sfv.setLayoutParams(lp);
            tv_back.setVisibility(View.VISIBLE);
            rlv_live.setVisibility(View.VISIBLE);
        }
    }


    /**
     * In landscape, back only rotates to portrait; in portrait it releases the player and timer,
     * then finishes.
     */
    @Override
    public void onBackPressed() {
        //横屏切换为竖屏
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            //切换竖屏并退出横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;

        } else {

            //竖屏退出界面
            onExitCurrentPage();

            finish();
        }
    }

    //退出界面操作
    private void onExitCurrentPage() {
        // Setting isPaused makes onStop call closePlayBack as the page finishes.
        isPaused = true;
        if (player != null) {
            player.stopLocalRecord();
            player.stopPlayback();
            EZOpenSDK.getInstance().releasePlayer(player);
        }


        stopUpdateTimer();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stopLocalRecord();
            player.stopPlayback();
            EZOpenSDK.getInstance().releasePlayer(player);
        }
        // Pending messages are removed and the handler nulled, so sendMessage drops any tick the
        // Timer thread posts before stopUpdateTimer cancels it.
        if (playBackHandler != null) {
            playBackHandler.removeCallbacksAndMessages(null);
            playBackHandler = null;
        }
        stopUpdateTimer();

    }

    @Override
    protected void onStop() {

        super.onStop();
        Log.e("pause", "stop"+ isPaused + "  " + status);
        // isPaused is false only while playback runs, so leaving the screen closes playback
        // unless it is running.
        if (isPaused) {
            // closePlayBack returns early once status is 4, so repeated stops do not release
            // twice.
            closePlayBack();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // MobclickAgent records page statistics for this screen.
        MobclickAgent.onPageEnd("直播画面页面");//统计页面
        MobclickAgent.onResume(this);
        Log.e("onresume", isPaused + "-" + status);

        if (player != null) {
            // A player still running moves status to 5000, and updateRemotePlayUI works only at
            // status 5, so the progress bar stays still until a play-success message or a resume
            // click sets 5 again.
            status = 5000;
            player.resumePlayback();
            sfv.setVisibility(View.VISIBLE);
            onActivityResume();
            ToastUtils.showMessage("直播可能有延迟，请重新点击观看直播",1500);
        }
        // The timer is restarted only when isPaused is true or status is 6.
        if (isPaused || status == 6) {
            startUpdateTimer();
        }

    }

    private void onActivityResume() {
    }

    //播放完毕停止
    private void handlePlaySegmentOver() {
        // stopRemoteListPlayer releases and nulls the player, so the later null check skips its
        // block. The timer may keep ticking, but updateRemotePlayUI returns early once status is 1
        // and the player is null.
        ToastUtils.showShort("播放完成");
        stopRemoteListPlayer();
        if (isLand) {
            //手机横屏切换回竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        status = 1;
        if (player != null) {
            player.stopLocalRecord();
            player.stopPlayback();
        }
        iv_start.setVisibility(View.VISIBLE);
        iv_video_pause.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.iv_video_start));

    }

    /**
     * The first flag marks playback as paused; the second resets the seek bar to 0.
     */
    private void seekInit(boolean btnPauseOrStart, boolean btnResetProgress) {
        if (btnPauseOrStart) {
            resetPauseBtnUI();
        }
        if (btnResetProgress) {
            seekBar.setProgress(0);
        }
    }

    private void resetPauseBtnUI() {
        isPaused = true;
    }


    private void onPlayPauseBtnClick() {

        // A paused player resumes; otherwise it pauses and shows the start button.
        if (isPaused) {
            onPlayStartBtnClick();
        } else {
            if (player != null) {
                // Status 3 stops the timer ticks from moving the seek bar while paused.
                status = 3;
                player.pausePlayback();
                loading.setVisibility(View.GONE);
                isPaused = true;
                iv_start.setVisibility(View.VISIBLE);
                iv_video_pause.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.iv_video_start));
            }
        }
    }

    //开始回放
    private void onPlayStartBtnClick() {

        // Works only for a paused, existing player; status 5 lets the ticks move the seek bar
        // again.
        if (isPaused) {
            if (player != null) {
                status = 5;
                player.resumePlayback();
                isPaused = false;
                loading.setVisibility(View.GONE);
                iv_video_pause.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.iv_video_pause));

            }
        }
    }

    //停止回放
    private void stopRemoteListPlayer() {
        // Stops playback and local recording, releases the player and nulls the field; exceptions
        // are only printed, so callers continue with their own cleanup.
        try {
            if (player != null) {
                player.stopPlayback();
                player.stopLocalRecord();
                EZOpenSDK.getInstance().releasePlayer(player);
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //计时器
    private void startUpdateTimer() {
        // Any earlier timer is cancelled first so ticks never double up; the first tick fires at
        // once and then every 1000 ms.
        stopUpdateTimer();
        mUpdateTimer = new Timer();
        mUpdateTimerTask = new TimerTask() {
            @Override
            public void run() {
                sendMessage(5000, 0, 0);
            }
        };
        //每1000毫秒更新一次
        mUpdateTimer.schedule(mUpdateTimerTask, 0, 1000);
    }

    //停止计时器
    private void stopUpdateTimer() {
        // Can be called when nothing runs; both fields end up null, ready for the next
        // startUpdateTimer.
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (mUpdateTimerTask != null) {
            mUpdateTimerTask.cancel();
            mUpdateTimerTask = null;
        }
    }

    /**
     * Called from the Timer thread; the null check covers the handler being cleared in onDestroy.
     */
    private void sendMessage(int what, int arg1, int arg2) {

        if (playBackHandler != null) {
            Message message = playBackHandler.obtainMessage();
            message.what = what;
            message.arg1 = arg1;
            message.arg2 = arg2;
            playBackHandler.sendMessage(message);
        }

    }

    //关闭回放
    private void closePlayBack() {
        //释放资源
        if (status == 4) {
            return;//防止closeplayback走两遍
        }
        // Releases the player, stops the timer, records status 4, hides the surface and shows the
        // start button.
        stopRemoteListPlayer();
        stopUpdateTimer();
        status = 4;
        if (sfv != null) {
            sfv.setVisibility(View.GONE);
        }
        if (iv_start != null)
            iv_start.setVisibility(View.VISIBLE);

    }


    /*播放视频失败回调*/
    private void handlePlayFail(ErrorInfo errorInfo) {
        // The player is released for every error. Codes 400902, 400035 and 400036 end here without
        // a toast; 380209, 2004 and 400003 get their own messages and any other code gets the
        // general failure text.
        status = 1;
        stopRemoteListPlayer();
        int errorCode = errorInfo.errorCode;

        Log.e("handle", errorCode + " " + errorInfo.description);
        if (errorCode == 400902 || errorCode == 400035 || errorCode == 400036) {
            return;
        }
        String errorStr = "视频播放失败";
        if (errorCode == 380209) {
            errorStr = "连接服务器失败，请重试";
        } else if (errorCode == 2004) {
            errorStr = "播放失败，连接设备异常";
        } else if (errorCode == 400003) {
            errorStr = "设备不在线";
        }
        ToastUtils.showShort(errorStr);
    }


    @Override
    public void requestFail(String error) {
        // Shows the presenter's error text as a toast.
        ToastUtils.showShort(error);
    }

    @Override
    public void requestListSuccess(TaskListBean taskListBean) {

    }

    @Override
    public void requestDetailSuccess(TaskDetailUpdateBean detailBean) {
        // A null bean or an empty section list leaves the screen unchanged, so the no-data layout
        // from initDate is not shown on this path.
        if (detailBean != null && detailBean.getServiceBaseExecuteSectionList().size() > 0) {
            listBeanList = detailBean.getServiceBaseExecuteSectionList();
            initDate(listBeanList);
        }
    }

}
