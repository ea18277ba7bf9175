/*
 * Builds the screen for reposting an existing post with the user's own text, emoji, optional
 * location and up to nine picked or captured photos or videos. Intent extras give the original
 * post's id, group id, author name, introduction and image, which fill the quoted preview.
 * Pressing release shows a loading state and asks the presenter to validate. validatePostSuccess
 * then either saves at once or requests one upload token per attachment, and upImageQiNiu posts
 * each file to Constent.UPLOAD_URL. The returned ids collect in rList, and the save call runs only
 * once every attachment has reported an id.
 */
package com.pelteza.bba.view.forward;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.ImageToken;
import com.pelteza.bba.contract.ForwardContract;
import com.pelteza.bba.presenter.forward.ForwardPresenter;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.InputManagerUtil;
import com.pelteza.bba.utlis.LogUtils;
import com.pelteza.bba.utlis.PictureVideoUtils;
import com.pelteza.bba.utlis.ScreenAdapterUtil;
import com.pelteza.bba.utlis.SoftKeyBoardListener;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.camera.CameraJCNewActivity;
import com.pelteza.bba.view.emojicon.EmojiconsFragment;
import com.pelteza.bba.view.evaluate.adapter.PhotoAdapter;
import com.pelteza.bba.view.evaluate.bean.Photobean;
import com.pelteza.bba.view.evaluate.bean.PictureAndVideoBean;
import com.pelteza.bba.view.location.LocationActivity;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.view.postdetail.PostDetailActivity;
import com.pelteza.bba.view.preview.PreviewActivity;
import com.pelteza.bba.view.preview.PreviewShowActivity;
import com.pelteza.bba.view.send.adapter.CameraNewAdapter;
import com.pelteza.bba.view.send.bean.QiniuBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 自定义新的转发界面
 */
public class ForwardActivity extends BaseActivity<ForwardPresenter> implements ForwardContract.View, PhotoAdapter.IOnClickImage, InputManagerUtil.IOnGetHide, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_content)
    TextView tv_user_content;

    @BindView(R.id.rlv_view)
    RecyclerView rlv_view;

    @BindView(R.id.il_location)
    LinearLayout il_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    // 转发
    @BindView(R.id.rl_forward)
    RelativeLayout rl_forward;


    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.emojicons)
    FrameLayout emojicons;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.iv_expre)
    ImageView iv_expre;
    @BindView(R.id.iv_camera)
    ImageView iv_camera;

    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    @BindView(R.id.btn_release)
    Button btn_release;

    private InputManagerUtil inputManagerUtil;
    private RxPermissions rxPermissions;
    private PhotoAdapter photoAdapter;
    @BindView(R.id.rlv_photo)
    RecyclerView rlv_photo;

    @BindView(R.id.sl_content)
    ScrollView sl_content;

    private boolean isClick;//是否点击表情键盘
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.tv_affirm)
    TextView tv_affirm;
    private List<PictureAndVideoBean> allLocalPhotos;//从手机里读取到的全部图片集合
    /**
     * Ids returned by the upload endpoint, one per finished upload, in the order responses arrive.
     * They are compared against imageList to decide when to save and are exposed through
     * getImageList.
     */
    private List<Integer> rList;

    private List<PictureAndVideoBean> storgeList;//读取指定目录下的照片视频
    /**
     * Attachments shown in the three-column grid rlv_view. tv_affirm trims it and the camera
     * result checks it, so those paths keep it at nine entries or fewer.
     */
    List<Photobean> imageList;
    private CameraNewAdapter cameraNewAdapter;


    private static final int LOCATION_REQUEST_CODE = 201;//获取定位
    private static final int PICTURE_REQUEST_CODE = 202;//获取图片
    /**
     * Starts empty and is reset to empty when the location is deleted; a location result replaces
     * it with the array returned by LocationActivity.
     */
    private String[] locations = {};

    private String publicUserIntroduction;
    private String publishUserName;
    private int circlePostBaseId;
    private int circleGroupId;

    private GlideUtils glideUtils;
    /**
     * Whether the screen has a notch; computed once in initView and passed to InputManagerUtil,
     * which positions the bottom bar with it.
     */
    private boolean isScreen;


    private SoftKeyBoardListener softKeyBoardListener;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forward;
    }


    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * Runs once during activity setup: reads the intent extras, fills the quoted post preview,
     * sets up the two grids and wires up the touch, click and keyboard listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        tv_title.setText("转发");

        isScreen = ScreenAdapterUtil.hasNotchScreen(this);
        // Read once here and appended to the gallery list each time the photo panel opens, so
        // media created after startup in that directory is not picked up until the activity is
        // recreated.
        storgeList = PictureVideoUtils.getStorgeData(this);
        rlv_view.setLayoutManager(new GridLayoutManager(ForwardActivity.this, 3));

        // Missing extras give null strings and 0 ids; the 0 ids are then sent unchanged as the
        // reposted post id and the group id.
        publicUserIntroduction = getIntent().getStringExtra("publicUserIntroduction");   //帖子简介
        publishUserName = getIntent().getStringExtra("publishUserName"); //操作人呢称
        circlePostBaseId = getIntent().getIntExtra("circlePostBaseId", 0); //帖子ID
        circleGroupId = getIntent().getIntExtra("circleGroupId", 0);       //圈子组ID
        softKeyBoardListener= new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(this);

        setListener();

        glideUtils = new GlideUtils();

        inputManagerUtil = new InputManagerUtil(ForwardActivity.this, rl_bottom, isScreen);
        inputManagerUtil.showInputManager(et_input, mRootView, this);
        inputManagerUtil.setiOnGetHide(this);
        rlv_photo.setLayoutManager(new GridLayoutManager(ForwardActivity.this, 4));


        // Falls back to the placeholder nickname when the name is null or empty, so the label
        // never shows "@null".
        tv_user_name.setText("@" + (publishUserName == null || "".equals(publishUserName) ? "暂无昵称" : publishUserName)); //操作人呢称

        tv_user_content.setText(StringUtils.decode(publicUserIntroduction));

        // With no image url the icon view is removed from the layout entirely (GONE rather than
        // INVISIBLE); otherwise the url is resolved through StringUtils.getImageUrl and loaded
        // with a placeholder drawable.
        String url = getIntent().getStringExtra("postImg");
        if (url == null || "".equals(url)) {
            iv_icon.setVisibility(View.GONE);
        } else {
            iv_icon.setVisibility(View.VISIBLE);

            glideUtils.getInstance().LoadContextBitmap(ForwardActivity.this, StringUtils.getImageUrl(url), iv_icon, R.mipmap.car_img_bg);
        }

        imageList = new ArrayList<>();
        cameraNewAdapter = new CameraNewAdapter(ForwardActivity.this, imageList);
        rlv_view.setAdapter(cameraNewAdapter);
        // Tapping an attachment opens the full-screen previewer at that index with the adapter's
        // path list.
        cameraNewAdapter.setiOnClickDelete(new CameraNewAdapter.IOnClickDelete() {
            @Override
            public void iOnClickShowData(int position, List<String> list) {
                Intent intent = new Intent(ForwardActivity.this, PreviewShowActivity.class);
                intent.putExtra("imgPosition", position);
                intent.putExtra("imgList", (Serializable) list);
                startActivity(intent);
            }
        });

        //表情键盘 点击屏幕其他位置 隐藏虚拟键盘 与表情键盘
        sl_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //表情栏
                emojicons.setVisibility(View.GONE);
                //相册列表
                rlv_photo.setVisibility(View.GONE);
                //底部栏icon 恢复默认图标
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                iv_expre.setImageResource(R.mipmap.new_expre_icon);
                hintKeyBoard();
                tv_look.setVisibility(View.GONE);
                tv_affirm.setVisibility(View.GONE);
                return false;
            }
        });


        rxPermissions = new RxPermissions(ForwardActivity.this);
        rList = new ArrayList<>();

        // Tapping the input closes the emoji panel and clears isClick, so the next emoji-button
        // press opens the panel again. The resize mode is restored after a 500 ms delay so the
        // keyboard has appeared before the layout starts resizing.
        et_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojicons.setVisibility(View.GONE);
                isClick = false;
                //延迟恢复 adjustResize 模式
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                }, 500);
            }
        });

        // Touching the scrolling content closes everything at the bottom: the keyboard if it is
        // showing, the emoji panel and the photo picker. It also resets the icons and clears
        // isClick. Returning false lets the ScrollView still handle the touch for scrolling.
        sl_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //判断软键盘是否弹出
                boolean softShowing = CommonUtils.isSoftShowing(ForwardActivity.this);
                if (softShowing) {
                    //  隐藏软键盘
                    CommonUtils.hideSoftInput(sl_content);
                }
                emojicons.setVisibility(View.GONE);
                rlv_photo.setVisibility(View.GONE);
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                iv_expre.setImageResource(R.mipmap.new_expre_icon);
                tv_look.setVisibility(View.GONE);
                tv_affirm.setVisibility(View.GONE);
                isClick = false;
                return false;
            }
        });




        // Keeps the emoji button's icon in step with the keyboard. When the keyboard closes while
        // the emoji panel is open, the button shows the keyboard icon instead, marking it as the
        // way back to typing.
        SoftKeyBoardListener.setListener(this,new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                Log.e("123", "000" + getIntent().getBooleanExtra("isSoft", false));
                iv_expre.setVisibility(View.VISIBLE);               //软键盘弹出，显示待选图标
                iv_expre.setImageResource(R.mipmap.new_expre_icon);
            }



            @Override
            public void keyBoardHide(int height) {
                if (emojicons.getVisibility() == View.VISIBLE) {
                    iv_expre.setImageResource(R.mipmap.iv_soft);

                }
            }
        });
    }


    /**
     * Registers the input's touch handling, which makes the field focusable again after
     * keyBoardHide turned its focus off.
     */
    private void setListener() {
        et_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        et_input.setOnTouchListener(new View.OnTouchListener() {
            // Counts touch events rather than taps; a down followed by an up reaches 2. On every
            // second event focus and the cursor are turned back on and the count restarts, and
            // returning false leaves normal EditText handling in place.
            int flag = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                flag++;
                if (flag == 2) {
                    et_input.setFocusable(true);
                    et_input.setFocusableInTouchMode(true);
                    et_input.setCursorVisible(true);
                    flag = 0;
                }
                return false;
            }
        });




    }


    /**
     * Dispatches every bottom-bar and header tap. Several cases reset the photo, emoji and camera
     * icons to their default images so that only the active panel's icon stays highlighted.
     */
    @OnClick({R.id.iv_expre, R.id.iv_photo, R.id.iv_back, R.id.rl_forward, R.id.iv_camera, R.id.btn_release, R.id.tv_location, R.id.iv_delete, R.id.tv_affirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.btn_release://发负布
                // Only starts the publish flow. The loading indicator stays up until
                // saveRepeatPostSuccess or an upload failure hides it.
                if (mPresenter != null) {
                    viewProxy.showLoading();
                    mPresenter.validateCirclePost();
                }

                break;
            case R.id.tv_location://修改定位
                intent = new Intent(this, LocationActivity.class);
                startActivityForResult(intent, LOCATION_REQUEST_CODE);
                break;
            // Restores the placeholder label and empties the coordinate array. After this,
            // getLocationAddress returns the placeholder text and getAddressLocation returns an
            // empty array.
            case R.id.iv_delete://删除定位

                tv_location.setText("添加地点");
                locations = new String[]{};
                iv_delete.setVisibility(View.GONE);
                break;
            case R.id.iv_photo://调出图片选择页面

                Log.e("QQQQ", "1111");

                // Opens the picker right away and then asks for storage permission. If permission
                // is refused, the panel stays visible but empty and a toast is shown.
                hintKeyBoard();
                rlv_photo.setVisibility(View.VISIBLE);
                tv_look.setVisibility(View.VISIBLE);
                tv_affirm.setVisibility(View.VISIBLE);
                emojicons.setVisibility(View.GONE);

                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {

                                    // 获得 所有的图片
                                    allLocalPhotos = PictureVideoUtils.getPictureAndVideo(ForwardActivity.this);
                                    allLocalPhotos.addAll(storgeList);
                                    List<Photobean> fwPhotos = new ArrayList<>();
                                    fwPhotos.clear();
                                    for (PictureAndVideoBean bean : allLocalPhotos) {
                                        fwPhotos.add(new Photobean(0, bean.getPath(), bean.getDuration()));
                                    }
                                    Log.e("forwardPhoto", fwPhotos.toString());

                                    // A new adapter is built on every press, with empty selection
                                    // lists, so any earlier unconfirmed selection in the panel is
                                    // not carried over. It reports selection changes back through
                                    // iOnClickGetImage.
                                    photoAdapter = new PhotoAdapter(ForwardActivity.this, 9, new ArrayList<>(), new ArrayList<>(), fwPhotos);
                                    rlv_photo.setAdapter(photoAdapter);

                                    photoAdapter.setiOnClickImage(ForwardActivity.this);

                                    iv_photo.setImageResource(R.mipmap.new_photo_icon_yes);
                                    iv_expre.setImageResource(R.mipmap.new_expre_icon);
                                    iv_camera.setImageResource(R.mipmap.new_camera_icon);
                                    Log.e("QQQQ", "2222");
                                    rlv_photo.setVisibility(View.VISIBLE);

                                } else {
                                    ToastUtils.showMessage("请赋予读取文件权限");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.rl_forward://查看父帖详情：
                intent = new Intent(ForwardActivity.this, PostDetailActivity.class);
                intent.putExtra("circlePostBaseId", circlePostBaseId);
                startActivity(intent);

                break;
            case R.id.iv_expre:
                Log.e("isClick", isClick + "    ");
                // isClick false means the emoji panel is closed. Switching to ADJUST_NOTHING first
                // keeps the layout from jumping when the keyboard is hidden and the panel takes
                // its place.
                if (!isClick) {//点击的是软键盘

                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    setEmojiconFragment(false);
                    hintKeyBoard();
                    iv_photo.setImageResource(R.mipmap.new_photo_icon);
                    iv_camera.setImageResource(R.mipmap.new_camera_icon);
                    emojicons.setVisibility(View.VISIBLE);                //显示表情键盘
                    rlv_photo.setVisibility(View.GONE);
                    tv_look.setVisibility(View.GONE);
                    tv_affirm.setVisibility(View.GONE);
                    isClick = true;
                } else {                                                   //隐藏表情键盘
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    emojicons.setVisibility(View.GONE);
                    /** 打开软键盘 和隐藏表情键盘 不同时执行 */
                    //禁止 系统 控制软键盘 跳过去一定时间后允许
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            et_input.setFocusableInTouchMode(true);
                            et_input.setFocusable(true);
                            et_input.requestFocus();

                            CommonUtils.showSoftInput(et_input);

                        }
                    }, 200l);
                    rl_bottom.setVisibility(View.VISIBLE); //底部栏显示
                    isClick = false;
                }
                break;
            case R.id.iv_camera:                                         //点击打开相机
                openCameraWindow();
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                iv_expre.setImageResource(R.mipmap.new_expre_icon);
                iv_camera.setImageResource(R.mipmap.new_camera_icon);
                emojicons.setVisibility(View.GONE);
                break;
            case R.id.tv_affirm:                                         //点击确认
                // With no picker opened yet, photoAdapter is null and an empty list is used, so
                // confirming adds nothing.
                List<Photobean> list = photoAdapter != null ? photoAdapter.getmSelectedImage() : new ArrayList<>();
                if (rlv_photo.getVisibility() == View.VISIBLE) {
                    rlv_photo.setVisibility(View.GONE);
                    tv_affirm.setVisibility(View.GONE);
                    tv_look.setVisibility(View.GONE);
                }
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                iv_expre.setImageResource(R.mipmap.new_expre_icon);
                iv_camera.setImageResource(R.mipmap.new_camera_icon);

                // Appends the selection and then drops entries from the end beyond index 8. For
                // example, 7 existing plus 4 selected gives 11; i runs 10 then 9, removing both,
                // and 9 remain.
                imageList.addAll(list);
                //最多保留9张
                for (int i = imageList.size() - 1; i > 8; i--) {
                    imageList.remove(i);
                }
                if (cameraNewAdapter != null) {
                    cameraNewAdapter.setChangeImage(imageList);
                }

                break;
            default:
                break;
        }
    }


    /**
     * 表情键盘设置
     */
    private void setEmojiconFragment(boolean useSystemDefault) {
        // The fragment is replaced each time the panel opens, so the listener below is attached to
        // the new instance every time.
        EmojiconsFragment fragment = EmojiconsFragment.newInstance(useSystemDefault);
        getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, fragment).commit();

        // A short tap on "del" deletes one character, and any other item is appended at the end of
        // the text rather than at the cursor.
        fragment.setiOnItemClickListener(new EmojiconsFragment.iOnItemClickListener() {
            @Override
            public void itemClick(String string) {
                if ("del".equals(string)) {
                    EmojiconsFragment.backspace(et_input);
                } else {
                    et_input.append(string);
                }
            }

            @Override
            public void itemLongClick(String string) {
                // Long-pressing delete on non-empty text starts a Timer that fires at once and
                // then every 500 ms. itemTouchUp cancels it, and the task cancels it itself once
                // the text is empty.
                if ("del".equals(string)) {
                    if (!et_input.getText().toString().equals("")) {
                        timer = new Timer();
                        mTask = new MyTimerTask();
                        timer.schedule(mTask, 0, 500);
                    }
                }
            }

            @Override
            public void itemTouchUp() {
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
    }


    /**
     * Shared by the navigation cases in onViewClick, which each overwrite it before starting an
     * activity.
     */
    Intent intent = null;
    private Timer timer;
    private MyTimerTask mTask;

    /**
     * 内部类 循环删除
     */
    private class MyTimerTask extends TimerTask {
        /**
         * Runs on the Timer thread and does all text work inside runOnUiThread. Each tick removes
         * one character: "abc" becomes "ab", then "a", then "" on later ticks, and the following
         * tick cancels the timer.
         */
        @Override
        public void run() {
            Log.e("进入子线程", "");
            ForwardActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (et_input.getText().toString().equals("")) {
                        Log.e("为空停止定时器", "");
                        timer.cancel();
                    } else {
                        // This part runs on the main thread, where the text minus its last
                        // character is computed and handed straight to handler.
                        String text = et_input.getText().toString().substring(0, et_input.getText().length() - 1);
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = text;
                        handler.handleMessage(msg);
                    }
                }
            });
        }
    }


    /**
     * Created while the activity is constructed, so it is tied to the main looper. It puts the
     * shortened text in and moves the cursor to the end, e.g. "ab" with selection at 2.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //msg.obj 已是删去末尾字符后的文本
            String text = msg.obj.toString();
            et_input.setText(text);
            et_input.setSelection(text.length());
        }
    };


    /**
     * Makes the input focusable and focused whenever the keyboard opens; keyBoardHide reverses
     * this so the field does not hold focus while the keyboard is closed.
     */
    @Override
    public void keyBoardShow(int height) {
        et_input.setFocusable(true);
        et_input.setFocusableInTouchMode(true);
        et_input.setCursorVisible(true);
        et_input.requestFocus();
    }

    /**
     * Leaves the input unfocusable and without a cursor; a touch (see the counter in setListener)
     * or keyBoardShow turns these back on.
     */
    @Override
    public void keyBoardHide(int height) {
        et_input.setFocusable(false);
        et_input.setFocusableInTouchMode(false);
        et_input.setCursorVisible(false);
    }



    /**
     * 打开相机
     */
    public void openCameraWindow() {
        // Camera, audio and storage permissions are requested together. The camera screen opens
        // only when the emitted value is true, and its result comes back under request code 304.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

                if (aBoolean) {
                    // Makes sure the target directory exists. The file path gets a millisecond
                    // timestamp, giving names like work_photo<millis>.jpg inside it.
                    File files = new File(Environment.getExternalStorageDirectory() + "/mechanic_photo");
                    if (!files.exists()) {
                        files.mkdirs();
                    }
                    Intent intent = new Intent(ForwardActivity.this, CameraJCNewActivity.class);
                    String photoName = System.currentTimeMillis() + ".jpg";
                    intent.putExtra("file", Environment.getExternalStorageDirectory() + "/mechanic_photo/work_photo" + photoName);
                    startActivityForResult(intent, 304);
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before the switch, so the cases below only see
        // RESULT_OK results.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case LOCATION_REQUEST_CODE:

                String address = data.getStringExtra("address");
                // Takes the address text for the label and keeps the returned coordinate array for
                // getAddressLocation; the delete icon is shown so the user can clear it.
                locations = data.getStringArrayExtra("location");
                Log.e("SSSS", "请求的地址:" + address + "::" + locations[0] + "：：" + locations[1]);
                tv_location.setText(address);
                iv_delete.setVisibility(View.VISIBLE);
                break;
            // The previewer returns the possibly changed selection, which replaces the picker
            // adapter's selection; this relies on the picker having been opened, since the
            // previewer is started from tv_look.
            case PICTURE_REQUEST_CODE:

                List<Photobean> select = (List<Photobean>) data.getSerializableExtra("select");
                photoAdapter.setmSelectedImage(select);
                photoAdapter.notifyDataSetChanged();
                break;
            case 304:
                if (data != null) {
                    String pathPhoto = data.getStringExtra("path");
                    if (pathPhoto == null || "".equals(pathPhoto)) {
                        return;
                    }
                    if (pathPhoto.endsWith("mp4")) {
                        // Videos and photos are handled the same way: once nine attachments exist,
                        // a toast is shown and the new capture is not added. At 8 items the
                        // capture becomes the ninth.
                        if (imageList.size() >= 9) {
                            ToastUtils.showMessage("最多能传9张图片");
                            return;
                        } else {
                            imageList.add(new Photobean(0, pathPhoto, 0));
                            if (cameraNewAdapter != null) {
                                cameraNewAdapter.setChangeImage(imageList);
                            }
                        }

                    } else {
                        if (imageList.size() >= 9) {
                            ToastUtils.showMessage("最多能传9张图片");
                            return;
                        } else {
                            imageList.add(new Photobean(0, pathPhoto, 0));
                            if (cameraNewAdapter != null) {
                                cameraNewAdapter.setChangeImage(imageList);
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * Last step of a successful publish: clears the loading state, shows the success message and
     * closes the screen.
     */
    @Override
    public void saveRepeatPostSuccess() {          //转发成功回调
        viewProxy.hideLoading();
        showSuccess("转发成功");
        finish();
    }


    /**
     * Returns the input text passed through StringUtils.encode; the "" + prefix makes the argument
     * a string even when the text is empty.
     */
    @Override
    public String getOneSelfContent() {
        return StringUtils.encode("" + et_input.getText().toString());
    }

    @Override
    public int getRepeatCirclePostId() {
        return circlePostBaseId;
    }

    /**
     * Returns the label text as displayed, so with no location chosen this is the placeholder text
     * rather than an empty string.
     */
    @Override
    public String getLocationAddress() {
        return "" + tv_location.getText().toString();

    }

    @Override
    public String[] getAddressLocation() {
        return locations;
    }

    @Override
    public int getCircleId() {
        return circleGroupId;
    }


    /**
     * Uploads one attachment as a multipart form carrying the token and key from ImageToken. A new
     * OkHttpClient is built on every call, and retryOnConnectionFailure is turned on.
     */
    @Override
    public void upImageQiNiu(String url, ImageToken token, String fileName) {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.i(message);
            }
        });
        //不记录请求体，避免上传凭证写入日志
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .retryOnConnectionFailure(true)
                .build();

        RequestBody requestBody = null;

        // The content type depends only on whether the file name contains "mp4"; every other file
        // is sent as image/jpeg.
        if (fileName.contains("mp4")) {
            requestBody = RequestBody.create(MediaType.parse("video/mp4"), new File(url));
        } else {
            // For images, only the text after the last colon is used as the file path.
            // "file:/sdcard/a.jpg" yields "/sdcard/a.jpg", while a path with no colon comes back
            // whole as the single element.
            String[] splitz = url.split(":");
            if (splitz.length > 0 && splitz != null) {
                String forPath = splitz[splitz.length - 1];
                requestBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(forPath));

            } else {
                requestBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(url));
            }
        }

        MultipartBody requestBody1 = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, requestBody)
                .addFormDataPart("token", token.getToken() + "")
                .addFormDataPart("key", token.getKey() + "")
                .addFormDataPart("x:boolPublic", "true")
                .addFormDataPart("x:description", "帖子图片")
                .addFormDataPart("x:originName", fileName + "")
                .addFormDataPart("x:action", "CAR_INFO")
                .build();

        Request request = new Request.Builder().post(requestBody1)
                .url(Constent.UPLOAD_URL)
                .build();
        Call call = okHttpClient.newCall(request);
        // OkHttp delivers these callbacks on a background thread, so UI work is moved onto the
        // main thread. A failure hides the loading indicator and asks the user to retry.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("SSSS", "错误信息:" + e.toString());
                ForwardActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewProxy.hideLoading();
                        ToastUtils.showMessage("上传失败，请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread before switching threads, because
                // reading it does network I/O and the main thread should not wait on it.
                final String string = response.body().string();
                ForwardActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Gson gson = new Gson();
                        // Bodies containing "html" are not parsed. They add no id, so the count
                        // below does not move forward for that file.
                        if (!string.contains("html")) {
                            QiniuBean qiniuBean = gson.fromJson(string, QiniuBean.class);
                            QiniuBean.DataBean data = qiniuBean.getData();
                            if (data != null) {
                                rList.add(data.getId());
                                // Saving waits until the collected ids match the attachment count.
                                // With 3 attachments, the third response that carries data
                                // triggers saveRepeatPost, whatever order the responses arrive in.
                                if (rList.size() == imageList.size()) {
                                    mPresenter.saveRepeatPost();
                                }
                            }

                        }
                    }
                });

            }
        });

    }

    /**
     * Called after validation succeeds. Clearing rList first keeps ids from an earlier attempt
     * from counting toward this one. One token request is made per attachment, and with no
     * attachments the post is saved directly.
     */
    @Override
    public void validatePostSuccess() {
        rList.clear();
        if (imageList.size() > 0) {
            for (Photobean bean : imageList) {
                mPresenter.requestQiNiuToken(bean.getPath());
            }
        } else {
            mPresenter.saveRepeatPost();
        }


    }

    /**
     * Returns the live id list rather than a copy, so the presenter sees every id added by
     * upImageQiNiu.
     */
    @Override
    public List<Integer> getImageList() {
        return rList;
    }


    /**
     * Receives the picker's current selection. Preview and confirm are enabled and shown in one
     * color when at least one item is chosen, and disabled and shown in another when none are.
     */
    @Override
    public void iOnClickGetImage(List<Photobean> selectList, int size) {

        if (selectList.size() > 0) {
            tv_look.setEnabled(true);
            tv_look.setTextColor(Color.parseColor("#0077FF"));
            tv_affirm.setEnabled(true);
            tv_affirm.setTextColor(Color.parseColor("#0077FF"));
        } else {
            tv_look.setEnabled(false);
            tv_affirm.setEnabled(false);
            tv_look.setTextColor(Color.parseColor("#C2CAD2"));
            tv_affirm.setTextColor(Color.parseColor("#C2CAD2"));
        }

        // The preview listener is bound again on every selection change so that it always captures
        // the latest selectList. The previewer gets both the selection and the full gallery list
        // and returns under PICTURE_REQUEST_CODE.
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForwardActivity.this, PreviewActivity.class);
                intent.putExtra("select", (Serializable) selectList);
                intent.putExtra("all", (Serializable) allLocalPhotos);
                startActivityForResult(intent, PICTURE_REQUEST_CODE);
            }
        });
    }

    @Override
    public void iOnShowHide(boolean show) {

    }
}
