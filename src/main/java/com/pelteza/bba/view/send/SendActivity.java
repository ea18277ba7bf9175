/*
 * Builds and publishes a post to a circle: text with emoji, up to nine photos or videos from
 * device media or the camera, and an optional location. The bottom toolbar switches between the
 * keyboard, an emoji panel and a media picker grid; isShow and isClick track which one is open.
 * Picked items collect in imageList and are shown in rlv_view through cameraNewAdapter. Release
 * goes to presenter validation, then validatePostSuccess, which either sends at once or uploads
 * attachments one by one through upImageQiNiu, collecting the returned ids in rList for
 * getImageList. sendMessageSuccess then sets a refresh flag and finishes with RESULT_OK.
 */
package com.pelteza.bba.view.send;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.ImageToken;
import com.pelteza.bba.contract.SendContract;
import com.pelteza.bba.presenter.send.SendPresenter;
import com.pelteza.bba.utlis.BaseDialogUtil;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.InputManagerUtil;
import com.pelteza.bba.utlis.LogUtils;
import com.pelteza.bba.utlis.PictureVideoUtils;
import com.pelteza.bba.utlis.ScreenAdapterUtil;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.SoftKeyBoardListener;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.camera.CameraJCNewActivity;
import com.pelteza.bba.view.emojicon.EmojiconsFragment;
import com.pelteza.bba.view.evaluate.adapter.PhotoAdapter;
import com.pelteza.bba.view.evaluate.bean.Photobean;
import com.pelteza.bba.view.evaluate.bean.PictureAndVideoBean;
import com.pelteza.bba.view.group.bean.PostNewBean;
import com.pelteza.bba.view.location.LocationActivity;
import com.pelteza.bba.view.main.bean.PhoneInfoBean;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.view.phonecontact.PhoneContactActivity;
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
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Acts as the presenter's view, as the picker grid's selection listener, and as the keyboard-hide
 * listener for InputManagerUtil. Emoji taps actually arrive through the listener attached in
 * setEmojiconFragment.
 */
public class SendActivity extends BaseActivity<SendPresenter> implements PhotoAdapter.IOnClickImage,
        SendContract.View, InputManagerUtil.IOnGetHide , EmojiconsFragment.iOnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.tv_affirm)
    TextView tv_affirm;
    @BindView(R.id.rlv_photo)
    RecyclerView rlv_photo;
    @BindView(R.id.rlv_view)
    RecyclerView rlv_view;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.btn_release)
    Button btn_release;
    @BindView(R.id.iv_expre)
    ImageView iv_expre;
    @BindView(R.id.iv_camera)
    ImageView iv_camera;
    @BindView(R.id.img_remind)
    ImageView img_remind;
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    @BindView(R.id.emojicons)
    FrameLayout emojicons;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.sl_content)
    ScrollView sl_content;

    private int isShow = 0;//0隐藏，1显示图片，2显示表情
    /**
     * Emoji button toggle: false means the next tap opens the emoji panel, true means the next tap
     * closes it and brings the keyboard back. The scroll-view touch handler resets it to false
     * when it closes the emoji panel.
     */
    private boolean isClick;
    private Timer timer;//定时器，定义了发射子线程任务的时间，时间间隔，以及类型（单次，重复等）
    /**
     * Task driven by timer while "del" is long-pressed; a fresh one is created for each long
     * press.
     */
    private MyTimerTask mTask;
    private EmojiconsFragment emojiconsFragment;

    private boolean isScreen;//是否为全面屏手机
    /**
     * Request codes routed in onActivityResult; the camera capture uses the literal 304 instead of
     * a constant.
     */
    private static final int PICTURE_REQUEST_CODE = 202;
    private static final int LOCATION_REQUEST_CODE = 201;
    /**
     * Taken from the "id" extra, 0 when absent, and handed to the presenter through getCircleId.
     */
    private int circleId;
    private RxPermissions rxPermissions;
    private InputManagerUtil inputManagerUtil;
    private PhotoAdapter photoAdapter;
    private SoftKeyBoardListener softKeyBoardListener;
    private List<Photobean> pList;
    private BaseDialogUtil baseDialogUtil;
     /**
      * Attachments in display and upload order, capped at 9 by both the confirm button and the
      * camera result. Upload index i always refers to imageList.get(i).
      */
     List<Photobean> imageList;//选择的图片
    /**
     * Ids returned by the uploads, appended in upload order. Since uploads run one after another,
     * entry i belongs to imageList entry i. Cleared at the start of each release.
     */
    private List<Integer> rList;
    /**
     * An empty array means no location; filled from LocationActivity's result and emptied again by
     * the delete button.
     */
    private String[] locations = new String[]{};//地址经纬度
    private GlideUtils glideUtils;
    private CameraNewAdapter cameraNewAdapter;
    /**
     * Device media list; when the picker opens it also gets storgeList appended, and that combined
     * list is what PreviewActivity receives as "all".
     */
    private List<PictureAndVideoBean> allLocalPhotos;
    /**
     * Loaded once in initView and appended to the device media every time the picker opens.
     */
    private List<PictureAndVideoBean>storgeList;
    /**
     * Index and URL list of the preview being shown, or the extras handed back on reenter; the
     * exit shared-element callback reads it once and then sets it to null.
     */
    private Bundle bundle;
    /**
     * Read from the "userList" extra; only the remind button looks at it.
     */
    private List<PostNewBean.CirclePostBaseListBean.ListBean>listBeans;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj already holds the text with its last character removed
            et_content.setText(msg.obj.toString());
            // Moving the cursor to the end of the new text keeps repeated deletes working from the
            // end.
            et_content.setSelection(msg.obj.toString().length());

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        // The notch result is passed to InputManagerUtil so it can lay out the bottom bar.
        isScreen = ScreenAdapterUtil.hasNotchScreen(this);
        tv_title.setText("发帖");
        listBeans= (List<PostNewBean.CirclePostBaseListBean.ListBean>) getIntent().getSerializableExtra("userList");
        glideUtils=new GlideUtils();
        storgeList = PictureVideoUtils.getStorgeData(this);
        circleId = getIntent().getIntExtra("id", 0);
        imageList = new ArrayList<>();
        rList = new ArrayList<>();
        rxPermissions = new RxPermissions(this);
        // Attachment grid with three columns; the picker grid below uses four.
        rlv_view.setLayoutManager(new GridLayoutManager(this, 3));
        inputManagerUtil = new InputManagerUtil(this, rl_bottom, isScreen);
        inputManagerUtil.showInputManager(et_content, mRootView, this);
        inputManagerUtil.setiOnGetHide(this);
        rlv_photo.setLayoutManager(new GridLayoutManager(this, 4));
        // textWatchContext is a field initializer, so it is already built by the time initView
        // runs.
        et_content.addTextChangedListener(textWatchContext);
        // Any focus change, gained or lost, hides the picker grid and its two buttons.
        et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                rlv_photo.setVisibility(View.GONE);
                tv_look.setVisibility(View.GONE);
                tv_affirm.setVisibility(View.GONE);
            }
        });
        // Tapping the text closes both panels, then after 500 ms puts the window back to
        // ADJUST_RESIZE, undoing the ADJUST_NOTHING that the emoji and photo paths set so the
        // keyboard can resize the layout again.
        et_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojicons.setVisibility(View.GONE);
                rlv_photo.setVisibility(View.GONE);
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                tv_look.setVisibility(View.GONE);
                tv_affirm.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                }, 500);
            }
        });

        // On touch-down, and only while the keyboard is hidden, the tap closes whichever panel is
        // open or, with none open, shows the keyboard. Returning false lets the scroll view still
        // scroll. Example: with the emoji panel open (isShow 2) a tap hides it, restores both
        // icons and resets isClick, so the next emoji tap reopens the panel.
        sl_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    if (!CommonUtils.isSoftShowing(SendActivity.this)) {
                        if (!isFinishing()) {
                            if (isShow == 2) {
                                emojicons.setVisibility(View.GONE);
                                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                                iv_expre.setImageResource(R.mipmap.new_expre_icon);
                                isClick = false;
                                isShow = 0;
                            }else if (isShow == 1){
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                                iv_camera.setImageResource(R.mipmap.new_camera_icon);
                                rlv_photo.setVisibility(View.GONE);
                                tv_look.setVisibility(View.GONE);
                                tv_affirm.setVisibility(View.GONE);
                            } else {
                                CommonUtils.showSoftInput(et_content);
                            }
                        } else {
                            emojicons.setVisibility(View.GONE);
                            rlv_photo.setVisibility(View.GONE);
                            iv_photo.setImageResource(R.mipmap.new_photo_icon);
                            iv_expre.setImageResource(R.mipmap.new_expre_icon);
                            CommonUtils.hideSoftInput(et_content);
                            tv_look.setVisibility(View.GONE);
                            tv_affirm.setVisibility(View.GONE);
                            isShow = 0;
                        }
                    }

                }
                return false;
            }
        });
        // While the keyboard shows, the emoji button shows the emoji icon; when the keyboard hides
        // while the emoji panel is visible, it switches to the keyboard icon, showing that the
        // next tap returns to typing.
        SoftKeyBoardListener.setListener(this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                iv_expre.setVisibility(View.VISIBLE);
                iv_expre.setImageResource(R.mipmap.new_expre_icon);
            }

            @Override
            public void keyBoardHide(int height) {
                if (emojicons.getVisibility() == View.VISIBLE) {
                    iv_expre.setImageResource(R.mipmap.iv_soft);
                }
            }
        });
        // Starts empty; setChangeImage later replaces its contents with imageList.
        cameraNewAdapter=new CameraNewAdapter(this,new ArrayList<>());
        rlv_view.setAdapter(cameraNewAdapter);
        // Tapping an attachment opens a full-screen preview with type 5. The tapped index and list
        // are also stored in bundle so the exit transition can map back to the right thumbnail.
        cameraNewAdapter.setiOnClickDelete(new CameraNewAdapter.IOnClickDelete() {
            @Override
            public void iOnClickShowData(int pos, List<String> url) {
                bundle = new Bundle();
                bundle.putInt("index", pos);
                bundle.putSerializable("imgList", (Serializable) url);
                Intent intent = new Intent(SendActivity.this, PreviewShowActivity.class);
                intent.putExtra("index", pos);
                intent.putExtra("imgList", (Serializable) url);
                intent.putExtra("type", 5);
                View itemView = rlv_view.getLayoutManager().findViewByPosition(pos);
                ImageView imgShare = itemView.findViewById(R.id.iv_image);
                ImageView imgVideo = itemView.findViewById(R.id.iv_play);
                // Shared-element transitions are used from API 22 on; the item's URL serves as the
                // transition name.
                if (Build.VERSION.SDK_INT >= 22) {
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            SendActivity.this, imgShare, url.get(pos));// 最后参数是：ransitionName
                    startActivity(intent, optionsCompat.toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
      // Storage permission is asked at startup; on grant, each device media item is wrapped in a
      // Photobean with 0, its path and its duration.
      rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean){
                    allLocalPhotos = PictureVideoUtils.getPictureAndVideo(SendActivity.this);
                    pList = new ArrayList<Photobean>();
                    pList.clear();
                    for (PictureAndVideoBean pb : allLocalPhotos) {
                        pList.add(new Photobean(0, pb.getPath(), pb.getDuration()));
                    }
                }else {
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

        // When returning from the preview, bundle holds the index that preview ended on. The
        // default mapping is cleared and that URL is mapped to its thumbnail, plus URL+"play" to
        // the play icon for mp4 items. Example: opened at 0, swiped to 2, so item 2's thumbnail
        // becomes the target. bundle is then nulled so later transitions use the default mapping.
        if (Build.VERSION.SDK_INT >= 22) {
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    if (bundle != null) {
                        // 重新设置map集合
                        int pos = bundle.getInt("index");//restart后的当前page
                        List<String> imgList = (List) bundle.getSerializable("imgList");
                        sharedElements.clear();
                        names.clear();
                        View itemView = rlv_view.getLayoutManager().findViewByPosition(pos);
                        ImageView imgShare = itemView.findViewById(R.id.iv_image);
                        ImageView imgVideo = itemView.findViewById(R.id.iv_play);
                        sharedElements.put(imgList.get(pos), imgShare);
                        if (imgList.get(pos).contains(".mp4")) {
                            sharedElements.put(imgList.get(pos) + "play", imgVideo);
                        }
                        bundle = null;
                    }
                }
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_release, R.id.tv_location, R.id.iv_delete, R.id.iv_photo,
            R.id.iv_expre, R.id.tv_affirm, R.id.iv_camera, R.id.img_remind})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The dialog is built once and reused, but its button listeners are set again on
                // every back tap.
                if (baseDialogUtil == null) {
                    baseDialogUtil = BaseDialogUtil.showDialog(this, R.layout.send_dialog_notice);
                }
                // The window is dimmed to alpha 0.7 while the dialog shows. Cancel restores alpha
                // 1 and clears the dim flag; confirm restores alpha and finishes.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
                baseDialogUtil.show();
                View cancel = baseDialogUtil.getView(R.id.btn_cancel);
                View sure = baseDialogUtil.getView(R.id.btn_sure);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(params);
                        if (baseDialogUtil != null) {
                            baseDialogUtil.dismiss();
                        }
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                        if (baseDialogUtil != null) {
                            baseDialogUtil.dismiss();
                        }
                        finish();
                    }
                });
                break;
            case R.id.btn_release:
                // Publishing needs text or at least one attachment. Validation happens in the
                // presenter, and validatePostSuccess continues the flow. Nothing happens while
                // mPresenter is null.
                if (TextUtils.isEmpty(et_content.getText().toString()) && imageList.size() == 0) {
                    showFaild("不能发布空内容");
                } else {
                    if (mPresenter != null) {
                        viewProxy.showLoading();
                        mPresenter.validateCirclePost();
                    }
                }
                break;
            case R.id.tv_location:
                // The picked address and coordinates come back under LOCATION_REQUEST_CODE.
                startActivityForResult( new Intent(this, LocationActivity.class), LOCATION_REQUEST_CODE);
                break;
            case R.id.iv_delete:
                tv_location.setText("添加地点");
                // getAddressLocation returns this empty array from now on, meaning no location.
                locations = new String[]{};
                iv_delete.setVisibility(View.GONE);
                break;
            // Opening the picker hides the keyboard and emoji panel. The media list is rebuilt
            // from device media plus storgeList on each open, with a new PhotoAdapter whose limit
            // is 9 and whose selection starts empty, so selections from an earlier open are not
            // carried over.
            case R.id.iv_photo:
                isShow = 1;
                hintKeyBoard();
                rlv_photo.setVisibility(View.VISIBLE);
                tv_look.setVisibility(View.VISIBLE);
                tv_affirm.setVisibility(View.VISIBLE);
                emojicons.setVisibility(View.GONE);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean){
                            allLocalPhotos = PictureVideoUtils.getPictureAndVideo(SendActivity.this);
                            allLocalPhotos.addAll(storgeList);
                            List<Photobean> pictureAndVideoBeans = new ArrayList<Photobean>();
                            pictureAndVideoBeans.clear();
                            for (PictureAndVideoBean pb : allLocalPhotos) {
                                pictureAndVideoBeans.add(new Photobean(0,pb.getPath(),pb.getDuration()));
                            }
                            photoAdapter = new PhotoAdapter(SendActivity.this, 9, new ArrayList<>(),
                                    new ArrayList<>(), pictureAndVideoBeans);
                            rlv_photo.setAdapter(photoAdapter);
                            photoAdapter.setiOnClickImage(SendActivity.this);
                            iv_photo.setImageResource(R.mipmap.new_photo_icon_yes);
                            iv_camera.setImageResource(R.mipmap.new_camera_icon);
                        }else {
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
            // The emoji button alternates between opening the panel and going back to the
            // keyboard, based on isClick.
            case R.id.iv_expre:
                isShow=2;
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                Log.e("icClick",isClick+"   ");
                if (!isClick) {
                    isClick = true;
                    // ADJUST_NOTHING keeps the layout from resizing while the keyboard hides and
                    // the panel takes its place. The fragment is replaced on every open.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    iv_camera.setImageResource(R.mipmap.new_camera_icon);
                    setEmojiconFragment(false);
                    hintKeyBoard();
                    emojicons.setVisibility(View.VISIBLE);
                    rlv_photo.setVisibility(View.GONE);
                    tv_look.setVisibility(View.GONE);
                    tv_affirm.setVisibility(View.GONE);
                } else {
                    // Going back to typing restores ADJUST_RESIZE and hides the panel, then after
                    // 100 ms focuses the field and shows the keyboard.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    emojicons.setVisibility(View.GONE);
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputManager != null) {
                                et_content.requestFocus();
                                inputManager.showSoftInput(et_content,0);
                            }
                        }
                    }, 100);
                    rlv_photo.setVisibility(View.GONE);
                    tv_affirm.setVisibility(View.GONE);
                    tv_look.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.VISIBLE);
                    isClick = false;
                }
                break;
            case R.id.tv_affirm:
                // If the picker was never opened, photoAdapter is null and nothing is added.
                List<Photobean> strings = photoAdapter != null ? photoAdapter.getmSelectedImage() : new ArrayList<>();
                if (rlv_photo.getVisibility() == View.VISIBLE) {
                    rlv_photo.setVisibility(View.GONE);
                    tv_affirm.setVisibility(View.GONE);
                    tv_look.setVisibility(View.GONE);
                }
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                iv_camera.setImageResource(R.mipmap.new_camera_icon);
                // New picks are added after the existing attachments before trimming. Example: 7
                // attached plus 4 selected gives 11, so the loop removes indices 10 and 9, leaving
                // 9.
                imageList.addAll(strings);
                // keep at most 9 entries
                for (int i = imageList.size() - 1; i > 8; i--) {
                    imageList.remove(i);
                }
                if (cameraNewAdapter!=null){
                    cameraNewAdapter.setChangeImage(imageList);
                }
                break;
            case R.id.img_remind:
                List<PhoneInfoBean> personinfoArrayList = new ArrayList<>();
                for (int i=0;i<listBeans.size();i++){
                    PhoneInfoBean infoBean=new PhoneInfoBean();
                    infoBean.setName(listBeans.get(i).getPublishUserName());
                }
              // The contact screen is opened without extras.
              startActivity(new Intent(this, PhoneContactActivity.class));
                break;
            // The camera is opened after its permissions are granted; every panel and the keyboard
            // are closed first.
            case R.id.iv_camera:
                openCameraWindow();
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                rlv_photo.setVisibility(View.GONE);
                emojicons.setVisibility(View.GONE);
                tv_look.setVisibility(View.GONE);
                tv_affirm.setVisibility(View.GONE);
                if (CommonUtils.isSoftShowing(this)) {
                    CommonUtils.hideSoftInput(et_content);
                }
                break;
        }
    }
    /**
     * A new fragment replaces the container on each call, and its listener routes "del" to
     * backspace and any other value to insertion at the cursor.
     */
    private void setEmojiconFragment(boolean useSystemDefault) {
         emojiconsFragment= EmojiconsFragment.newInstance(useSystemDefault);
        getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojiconsFragment).commit();
        emojiconsFragment.setiOnItemClickListener(new EmojiconsFragment.iOnItemClickListener() {
            @Override
            public void itemClick(String emoji) {
                if ("del".equals(emoji)){
                    EmojiconsFragment.backspace(et_content);
                }else {
                    EmojiconsFragment.input(et_content, emoji);
                }
            }

            @Override
            public void itemLongClick(String emoji) {
                // A long press on "del" starts a repeating backspace at once and then every 100
                // ms, but only when there is text. A new Timer is made each time because a
                // cancelled Timer cannot be scheduled again.
                if ("del".equals(emoji)&& !et_content.getText().toString().equals("")){
                    timer=new Timer();
                    mTask = new MyTimerTask();
                    timer.schedule(mTask, 0, 100);
                }

            }

            @Override
            public void itemTouchUp() {
                // Releasing the key stops the repeat; the task also cancels the timer once the
                // text is empty.
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
    }

    /**
     * Repeats backspace while "del" is long-pressed. Each tick reads the text on the main thread and
     * hands the shortened text to handler, so the EditText is set on the main thread. It stops its
     * own timer once the text is empty.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("进入子线程", "");
                    if (et_content.getText().toString().equals("")) {
                        Log.e("为空停止定时器", "");
                        timer.cancel();
                    } else {
                        // Example: "abc" becomes "ab", which handler then sets into the field in a
                        // later main-loop message.
                        String result = et_content.getText().toString().substring(0, et_content.getText().length() - 1);
                        Message message = new Message();
                        message.what = 0;
                        message.obj = result;
                        handler.sendMessage(message);
                    }
                }
            });
        }

    }

    /**
     * Emoji input is handled by the listener attached in setEmojiconFragment, not by these
     * interface methods.
     */
    @Override
    public void itemClick(String emoji) {

    }

    @Override
    public void itemLongClick(String emoji) {

    }

    @Override
    public void itemTouchUp() {

    }

    /**
     * Camera, audio and storage are requested together, and the capture opens only when the
     * emitted value is true. The output path is the mechanic_photo folder under external storage
     * plus "work_photo" and the current millis with ".jpg"; the folder is created if missing. The
     * result comes back under 304.
     */
    public void openCameraWindow() {
        rxPermissions.request(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO
                ,Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    File file = new File(Environment.getExternalStorageDirectory() + "/mechanic_photo");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    Intent intent = new Intent(SendActivity.this, CameraJCNewActivity.class);
                    String photoName = System.currentTimeMillis() + ".jpg";
                    intent.putExtra("file", Environment.getExternalStorageDirectory()
                            + "/mechanic_photo/work_photo" + photoName);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child result is ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        final String path;
        switch (requestCode) {
            case 304:
//              圈子拍摄回拨
                emojicons.setVisibility(View.GONE);
                rlv_photo.setVisibility(View.GONE);
                if (data != null) {
                    path = data.getStringExtra("path");
                    // An empty or missing path is ignored. Videos and photos are both added with
                    // duration 0, and both are refused with a message once 9 attachments exist.
                    if (!(path == null || "".equals(path))) {
                        if (path.endsWith("mp4")) {
                            Log.e("mp444", path);
                            if (imageList.size() >= 9) {
                                ToastUtils.showMessage("最多能传9张图片");
                            } else {
                                imageList.add(new Photobean(0, path, 0));
                                if (cameraNewAdapter != null) {
                                    cameraNewAdapter.setChangeImage(imageList);
                                }
                            }
                        } else {
                            if (imageList.size() >= 9) {
                                ToastUtils.showMessage("最多能传9张图片");
                            } else {
                                imageList.add(new Photobean(0, path, 0));
                                if (cameraNewAdapter != null) {
                                    cameraNewAdapter.setChangeImage(imageList);
                                }
                            }

                        }
                    }
                }
                break;
            case LOCATION_REQUEST_CODE:
                String address = data.getStringExtra("address");
                // The coordinate array replaces locations; it is what getAddressLocation hands to
                // the presenter.
                locations = data.getStringArrayExtra("location");
                tv_location.setText(address);
                iv_delete.setVisibility(View.VISIBLE);
                break;
            case PICTURE_REQUEST_CODE:
                // The selection confirmed in PreviewActivity becomes the grid's selection, which
                // the panel's confirm button attaches.
                List<Photobean> select = (List<Photobean>) data.getSerializableExtra("select");
//               选择图片返回
                photoAdapter.setmSelectedImage(select);
                photoAdapter.notifyDataSetChanged();
                break;
            case 160:
                break;
            default:
                break;
        }
    }


    /**
     * Icons are reset on return from other screens; the photo icon keeps its active state only
     * while the picker grid is still shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        iv_camera.setImageResource(R.mipmap.new_camera_icon);
        iv_expre.setImageResource(R.mipmap.new_expre_icon);
        if (rlv_photo.getVisibility() == View.GONE) {
            iv_photo.setImageResource(R.mipmap.new_photo_icon);
        }
    }

    @Override
    public void iOnShowHide(boolean isShowHide) {
    }

    /**
     * Called on each selection change in the picker grid. The preview and confirm buttons are
     * enabled in blue only when at least one item is selected, and disabled in grey otherwise.
     */
    @Override
    public void iOnClickGetImage(List<Photobean> selectedImage, int newIndex) {
        if (selectedImage.size() > 0) {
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
        // The listener is rebound on every callback so the preview always receives the latest
        // selection and the full media list; the result returns under PICTURE_REQUEST_CODE.
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
Intent intent=new Intent(SendActivity.this, PreviewActivity.class);
intent.putExtra("select", (Serializable) selectedImage);
intent.putExtra("all", (Serializable) allLocalPhotos);
                startActivityForResult(intent, PICTURE_REQUEST_CODE);
            }
        });
    }

    @Override
    public List<Integer> getImageList() {
        return rList;
    }

    @Override
    public String getContent() {
        // The raw text is passed through StringUtils.encode before it is handed on.
        return StringUtils.encode(et_content.getText().toString());
    }

    @Override
    public String getLocationAddress() {

        // Returns the label text; after the delete button this is the placeholder label, not an
        // address.
        return ""+tv_location.getText().toString();
    }

    @Override
    public int getCircleId() {
        return circleId;
    }

    /**
     * Uploads one attachment as a multipart form carrying the token and key from imageToken.
     * Uploads are chained: each success appends the returned id to rList and then requests a token
     * for index+1. Once rList has one id per entry of imageList, the post is sent. On failure the
     * chain stops, the loading view is hidden and the user is told.
     */
    @Override
    public void upImageQiNiu(String path,ImageToken imageToken,String imageUrl,int index){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.i(message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()//创建OkHttpClient对象
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)//是否重连
                .build();
        RequestBody requestFile;
        // The media type is picked by whether imageUrl contains "mp4"; anything else is sent as
        // JPEG.
        if (imageUrl.contains("mp4")){
            requestFile = RequestBody.create(MediaType.parse("video/mp4"), new File(path));

        }else {
            // For images the part after the last ':' is used as the file path. Example:
            // "file:/storage/a.jpg" splits to ["file", "/storage/a.jpg"], so "/storage/a.jpg" is
            // read; a path with no ':' is used whole.
            String []pathUrl=path.split(":");
            if (pathUrl.length>0&&pathUrl!=null){
                requestFile = RequestBody.create(MediaType.parse("image/jpeg"), new File(pathUrl[pathUrl.length-1]));
            }else {
                requestFile = RequestBody.create(MediaType.parse("image/jpeg"), new File(path));
            }
        }
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", imageUrl, requestFile)
                .addFormDataPart("token", ""+imageToken.getToken())
                .addFormDataPart("key", ""+imageToken.getKey())
                .addFormDataPart("x:boolPublic", "true")
                .addFormDataPart("x:description", "帖子图片")
                .addFormDataPart("x:originName", ""+imageUrl)
                .addFormDataPart("x:action", "CAR_INFO")
                .build();
        final Request request = new Request.Builder()
                .post(multipartBody)
                .url(Constent.UPLOAD_URL)
                .build();
        // The call runs asynchronously, and OkHttp calls back on a background thread, so every
        // view update is posted with runOnUiThread.
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("SSSS","错误信息:"+e.toString());
                SendActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewProxy.hideLoading();
                        showFaild("上传失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread before posting, since reading it may
                // block on the network.
                final String responseString = response.body().string();
                SendActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        // Responses containing "html" are not parsed as JSON and do not advance
                        // the chain.
                        if (!responseString.contains("html")) {
                            QiniuBean qiNiuBean = gson.fromJson(responseString, QiniuBean.class);
                            QiniuBean.DataBean qBean=qiNiuBean.getData();
                           if (qBean!=null){
                               rList.add(qBean.getId());
                               // Example with 3 attachments: success for index 0 leaves rList at
                               // size 1, so the token for index 1 is requested; after index 2,
                               // rList size 3 equals imageList size 3 and the post is sent.
                               if (rList.size() == imageList.size()) {
                                   mPresenter.sendMessage();
                               } else {
                                   if (index+1<imageList.size()){
                                       mPresenter.requestQiNiuToken(imageList.get(index+1).getPath(),index+1);

                                   }

                               }
                           }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void validatePostSuccess(){
        // Clearing first makes a retried release start a fresh chain, so ids from an earlier
        // attempt cannot be counted toward the size check in the upload callback.
        rList.clear();
        if (imageList.size() > 0) {
            mPresenter.requestQiNiuToken(imageList.get(0).getPath(),0);
        } else {
            mPresenter.sendMessage();
        }
    }

    @Override
    public String[] getAddressLocation() {
        return locations;
    }

    @Override
    public void sendMessageSuccess() {
        // The "refresh" flag is saved before finishing, and the launching intent is returned with
        // "send" true and RESULT_OK.
        SharedPreferencesHelper.getInstance().saveData("refresh", true);
        showSuccess("发布帖子成功！");
        Intent intent = getIntent();
        intent.putExtra("send", true);
        setResult(RESULT_OK,intent );
        finish();

    }
    TextWatcher textWatchContext = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // The release button is enabled while the text is non-empty or something is attached.
            if (s.length() > 0 || imageList.size() > 0) {
                btn_release.setEnabled(true);
                btn_release.setBackground(getResources().getDrawable(R.drawable.evaluate_tiezi));
            } else {
                btn_release.setEnabled(false);
                btn_release.setBackground(getResources().getDrawable(R.drawable.evaluate_tiezi_unselect));
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any loading view still showing, for example while an upload chain is in flight.
        if (viewProxy != null) {
            viewProxy.hideLoading();
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // The preview's extras, holding the index it ended on, are copied into bundle so the exit
        // shared-element callback maps back to that item.
        bundle=new Bundle(data.getExtras());
    }
}
