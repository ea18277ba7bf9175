/*
 * Shows one circle post with its text, images, work steps or reposted original, and its comments,
 * and lets the user comment, reply, delete a comment, like and share the post. initView wires the
 * views and asks PostDetailPresenter for the post. The presenter answers through the
 * PostDetailContract.View callbacks, and getCirclePostSuccess fills every section and picks one of
 * three layouts for the middle block: plain, MECHANIC work steps, or repost. The comment box, the
 * emoji panel and the soft keyboard coordinate through isClick, the hint text of et_input and the
 * visibility of emojicons, tv_send and the three action buttons. An image tap stores a Bundle in
 * the bundle field, which the shared element callbacks read back when the preview returns. Sharing
 * renders the header, text and QR views into one bitmap, writes it to external storage and sends
 * it through the WeChat SDK.
 */
package com.pelteza.bba.view.postdetail;

import android.annotation.SuppressLint;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.QRCodeBean;
import com.pelteza.bba.contract.CommenLoginContract;
import com.pelteza.bba.contract.PostDetailContract;
import com.pelteza.bba.controller.LoginController;
import com.pelteza.bba.presenter.post.PostDetailPresenter;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.DateUtils;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.InputManagerUtil;
import com.pelteza.bba.utlis.ScreenAdapterUtil;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.utlis.Util;
import com.pelteza.bba.view.emojicon.EmojiconsFragment;
import com.pelteza.bba.view.forward.ForwardActivity;
import com.pelteza.bba.view.group.adapter.GroupDetailImgAdapter;
import com.pelteza.bba.view.group.bean.PostBean;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.material.adapter.GroupMetarlDetaInfoAdapter;
import com.pelteza.bba.view.material.bean.MateriPostBean;
import com.pelteza.bba.view.phonecontact.PhoneContactActivity;
import com.pelteza.bba.view.postdetail.adapter.PostDetailAdapter;
import com.pelteza.bba.view.postdetail.adapter.PostDetailImgNoAdapter;
import com.pelteza.bba.view.postdetail.adapter.PostDetailMateriAdapter;
import com.pelteza.bba.view.postdetail.adapter.PostDetailWorkAdapter;
import com.pelteza.bba.view.preview.PreviewDetailActivity;
import com.pelteza.bba.view.preview.PreviewShowActivity;
import com.pelteza.bba.utlis.SoftKeyBoardListener;
import com.pelteza.bba.widget.BottomToTopPop;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;
import com.facebook.rebound.SpringSystem;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PostDetailActivity extends BaseActivity<PostDetailPresenter> implements PostDetailContract.View, InputManagerUtil.IOnGetHide, PostDetailAdapter.IOnClickPost, SoftKeyBoardListener.OnSoftKeyBoardChangeListener, CommenLoginContract.View {
    @BindView(R.id.tb_bar)
    Toolbar tb_bar;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_evaluation)
    LinearLayout ll_evaluation;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.app_layout)
    AppBarLayout app_layout;
    @BindView(R.id.cl_layout)
    CollapsingToolbarLayout cl_layout;
    @BindView(R.id.rlv_img)
    RecyclerView rlv_img;
    @BindView(R.id.rlv_repeat_content)
    RecyclerView rlv_repeat_content;
    @BindView(R.id.tv_praise)
    TextView tv_praise;
    @BindView(R.id.tv_show_all)
    TextView tv_show_all;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_comment_notice)
    TextView tv_comment_notice;
    @BindView(R.id.tv_forward)
    TextView tv_forward;
    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.tv_space)
    TextView tv_space;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.v_span)
    View v_span;
    @BindView(R.id.tv_repeat_content)
    TextView tv_repeat_content;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.rlv_comment)
    RecyclerView rlv_comment;
    @BindView(R.id.il_repeat)
    RelativeLayout il_repeat;
    @BindView(R.id.tv_repeat_name)
    TextView tv_repeat_name;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.iv_expre)
    ImageView iv_expre;
    @BindView(R.id.emojicons)
    FrameLayout emojicons;
    @BindView(R.id.qr_code)
    ImageView qr_code;
    @BindView(R.id.il_qr_share)
    RelativeLayout il_qr_share;
    /**
     * Despite its name, getCirclePostSuccess fills this from listBean.getContent(). It is
     * forwarded to ForwardActivity under the key publicUserIntroduction, and publishUserName below
     * is forwarded the same way.
     */
    private String publicUserIntroduction;
    private String publishUserName;
    private List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList;
    /**
     * The same Intent object that started this activity. getCirclePostSuccess and thumbSuccess add
     * isSelect, position and discussAmount to it and pass it to setResult, so the caller receives
     * the launch extras plus these three.
     */
    private Intent backIntent;
    /**
     * Read from the launch extra, with 0 when it is missing. Every presenter request, the QR link
     * and all share intents use this id.
     */
    private int circlePostBaseId;
    private PostDetailAdapter detailAdapter;
    private List<PostBean.ListBean.DiscussListBean> discussList;
    private String publishPostType;
    private EmojiconsFragment emojiconsFragment;
    /**
     * Id of the comment chosen in iOnClickDelTalk. mPresenter.delDiscuss() takes no argument, and
     * getDelId returns this value.
     */
    private int delId;
    private PostDetailMateriAdapter postDetailMateriAdapter;
    /**
     * Reply target set in iOnClickTalk. The reply send button passes it, together with
     * toInteractionUserPostType, to saveDiscuss.
     */
    private int toInteractionUserId;
    private String toInteractionUserPostType;
    private MyTimerTask mTask;
    private Timer timer;
    private InputManagerUtil inputManagerUtil;
    /**
     * Screen y of scrollview, measured by scrollByDistance on its first call and then cached. 0
     * means it has not been measured yet.
     */
    private int nestedScrollViewTop;
    /**
     * Raw post content before StringUtils.decode. It is sent to PhoneContactActivity under the key
     * context.
     */
    private String context;
    private String headUrl;
    private SpringSystem springSystem;
    private Spring spring;
    private BottomToTopPop bottomToTopPop;
    private IWXAPI api;
    private String groupName;
    private String postImg;
    private BottomToTopPop bottomToTopPop1;
    private boolean isLogin;
    private boolean hasJoin;
    private LoginController loginController;
    /**
     * Set from the loaded post. Together with publishPostType it decides which layout the middle
     * block uses.
     */
    private boolean repeatOrNot;
    private GroupDetailImgAdapter detailImgAdapter;
    private PostDetailWorkAdapter postDetailWorkAdapter;
    private PostDetailImgNoAdapter postDetailImgNoAdapter;
    private PostDetailImgNoAdapter imgNoAdapter;
    /**
     * Comment count from the server. getCirclePostSuccess sets it to 0 when it is not positive,
     * and it goes back to the caller in the result intent.
     */
    private int discussAmount;
    private PostBean.ListBean.RepeatCirclePostBaseEntityBean repeatBean;
    private MateriPostBean.PostsListBean.RepeatCirclePostBaseEntityBean repeatBean1;
    private GroupMetarlDetaInfoAdapter groupMetarlDetaInfoAdapter;
    /**
     * QR code drawn by makeQRShare at 88 dp and shown in qr_code inside il_qr_share.
     */
    Bitmap bitmapQR;
    boolean flag;
    private boolean isScreen;
    private boolean thumbsOrNot;
    private int circleGroupId;
    private PostBean.ListBean listBean;
    /**
     * Written by an image tap with type, index and imgList, and replaced in onActivityReenter by
     * the preview's result extras. onMapSharedElements consumes it and sets it to null. Type 0
     * selects rlv_img; types 1 and 3 select rlv_repeat_content.
     */
    private Bundle bundle;
    private View del_view;
    private WXImageObject imageObject;
    /**
     * Last app bar offset seen by the offset listener. The keyboard is hidden only when the offset
     * really changes, not on repeated callbacks with the same value.
     */
    private int verOffset = 0;
    private GlideUtils glideUtils;
    private String name;
    //圈子原帖lisbean
    private List<PostBean.ListBean.RepeatCirclePostBaseEntityBean.ResourceListBean> resourceListPost = new ArrayList<>();
    /**
     * True while the emoji panel was opened from iv_expre, so the next tap on iv_expre switches
     * back to the keyboard. Touching the scroll view resets it to false.
     */
    private boolean isClick;
    /**
     * Stays -1 until a like or unlike succeeds on this screen, then becomes 1 (liked) or 0
     * (unliked). It is returned to the caller as isSelect.
     */
    private int isThumbs = -1;


    /**
     * Created during construction on the main thread, so the no-argument Handler binds to the main
     * Looper. Messages from MyTimerTask's background thread are therefore handled where views may
     * be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message with what 1002 is sent by the timer thread. The text is read and changed
            // here because the EditText may only be used on the main thread. The length check
            // keeps substring from running on an empty string.
            if (msg.what == 1002) {
                String value = et_input.getText().toString();
                String newValue = value.length() > 0 ? value.substring(0, value.length() - 1) : "";
                if (newValue.length() == 0 && timer != null) {
                    timer.cancel();
                }
                et_input.setText(newValue);
                et_input.setSelection(newValue.length());
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // The isSoft extra opens the screen with the keyboard up, for writing a comment at once.
        // keyBoardShow checks the same extra to decide whether et_input takes focus.
        if (getIntent().getBooleanExtra("isSoft", false)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        // The notch result is passed to InputManagerUtil, which positions rl_bottom above the
        // keyboard.
        isScreen = ScreenAdapterUtil.hasNotchScreen(this);
        StatusBarUtil.darkMode(this);
        glideUtils = new GlideUtils();


        cl_layout.setTitleEnabled(false);
        et_input.setFocusable(true);
        et_input.setFocusableInTouchMode(true);


        // Must run before initPop, because initPop attaches click listeners to views inside
        // bottomToTopPop1, which is created here. In the other order bottomToTopPop1 would still
        // be null.
        initBottomTop();

        backIntent = getIntent();
        circlePostBaseId = getIntent().getIntExtra("circlePostBaseId", 0);
        circleGroupId = getIntent().getIntExtra("circleGroupId", 0);
        publishPostType = getIntent().getStringExtra("publishPostType");

        rlv_comment.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new PostDetailAdapter(this, new ArrayList<PostBean.ListBean.DiscussListBean>());
        rlv_comment.setAdapter(detailAdapter);
        detailAdapter.setiOnClickPost(this);
        // Asynchronous load. The answer arrives in getCirclePostSuccess, or in requestPostFail
        // when the post is gone.
        if (mPresenter != null) {
            mPresenter.getCirclePostInfo(circlePostBaseId);
        }
        rlv_comment.setLayoutManager(new LinearLayoutManager(this));


        initPop();


        // InputManagerUtil reports keyboard show and hide for et_input through iOnShowHide, which
        // rewires tv_send and the action buttons.
        inputManagerUtil = new InputManagerUtil(this, rl_bottom,isScreen);
        inputManagerUtil.showInputManager(et_input, mRootView, this);
        inputManagerUtil.setiOnGetHide(this);

        // Puts an EmojiconsFragment into the emojicons container. false asks the fragment not to
        // use the system default emoji.
        setEmojiconFragment(false);


        //滑动布局监听
        app_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset change can still arrive while the activity is finishing; views are not
                // touched then.
                if (isFinishing()) {
                    return;
                }
                // Integer division happens before scaling. With a scroll range of 300 and an
                // offset of -150, 150*100/300 = 50, 50*0.01 = 0.5, so percentage is 0.5. At offset
                // 0 it is 1, and when fully collapsed it is 0.
                float percentage = (1 - (float) (Math.abs(verticalOffset) * 100 / appBarLayout.getTotalScrollRange()) * 0.01f);
                // The small header avatar and name appear once the bar has collapsed by at least
                // 10 percent. With range 300 and offset -30: 3000/300 = 10, percentage 0.9, so
                // they are visible.
                if (percentage <= 0.9) {
                    iv_header.setVisibility(View.VISIBLE);
                    tv_user.setVisibility(View.VISIBLE);
                } else {
                    iv_header.setVisibility(View.GONE);
                    tv_user.setVisibility(View.GONE);
                }
                tv_car_name.setAlpha(percentage);
                tv_time.setAlpha(percentage);
                // These views fade five times more slowly than the name and time. At percentage
                // 0.1, tv_car_name has alpha 0.1 while tv_content gets 0.5.
                ll_evaluation.setAlpha(5 * percentage);
                tv_content.setAlpha(5 * percentage);
                rlv_img.setAlpha(5 * percentage);
                il_repeat.setAlpha(5 * percentage);
                v_line.setAlpha(5 * percentage);
                // Any real movement of the app bar closes the keyboard, and the new offset is
                // stored so the same offset does not trigger it again.
                if (verOffset != verticalOffset) {
                    hintKeyBoard();
                    verOffset = verticalOffset;
                }
            }
        });


        // Touching the comment area closes both the keyboard and the emoji panel. Returning false
        // lets the NestedScrollView still handle the touch as a scroll.
        scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //如果软件盘显示
                if (CommonUtils.isSoftShowing(PostDetailActivity.this)) {
                    CommonUtils.hideSoftInput(mRootView);
                }
                if (emojicons.getVisibility() == View.VISIBLE) {
                    emojicons.setVisibility(View.GONE);
                }
                // Resetting isClick makes the next iv_expre tap open the emoji panel again instead
                // of switching to the keyboard.
                isClick = false;
                return false;
            }
        });

        et_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinishing()) {
                    return;
                }
                // Makes sure the input bar is shown whenever the text field is tapped.
                rl_bottom.setVisibility(View.VISIBLE);
            }
        });

        //android api 版本限制
        if (Build.VERSION.SDK_INT >= 22) {
            // Installed only on API 22 and above, the same level at which image taps start the
            // preview with a scene transition. Below that no shared elements are mapped.
            setExitSharedElementCallback(new SharedElementCallback() {

                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // A null bundle means the exit is not a return from an image preview, so the
                    // default mapping is kept.
                    if (bundle != null) {
                        int index = bundle.getInt("index");
                        int position = bundle.getInt("position");
                        List<String> imgList = (List<String>) bundle.getSerializable("imgList");
                        int type = bundle.getInt("type");
                        // Both collections are cleared so exactly one element, the image the
                        // preview ended on, is mapped back.
                        sharedElements.clear();
                        names.clear();
                        View view = null;
                        switch (type) {
                            case 0:
                            case 2:
                                // index is the adapter position of the image in its list. Types 0
                                // and 2 look in the post's own images, types 1 and 3 in the
                                // original post's images.
                                view = rlv_img.getLayoutManager().findViewByPosition(index).findViewById(R.id.iv_img);
                                break;
                            case 1:
                            case 3:
                                view = rlv_repeat_content.getLayoutManager().findViewByPosition(index).findViewById(R.id.iv_img);
                                break;
                        }
                        // The key is the image URL, which is the same transition name passed to
                        // makeSceneTransitionAnimation when the preview was opened.
                        sharedElements.put(imgList.get(index), view);
                        // Cleared after use so a later exit from this activity does not map a
                        // stale image.
                        bundle = null;
                    }
                }
            });
        }

        //软键盘弹起监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // On keyboard show, the emoji toggle and send button appear with the emoji icon. If
            // the emoji panel was open, the keyboard replaces it; otherwise the comment, like and
            // forward buttons are hidden to make room for the input bar.
            @Override
            public void keyBoardShow(int height) {
                Log.e("123", "000" + getIntent().getBooleanExtra("isSoft", false));
                iv_expre.setVisibility(View.VISIBLE);
                tv_send.setVisibility(View.VISIBLE);
                iv_expre.setImageResource(R.mipmap.new_expre_icon);
                // Only a screen opened with isSoft gives et_input focus and a cursor here;
                // otherwise the field is made unfocusable until it is used.
                if (getIntent().getBooleanExtra("isSoft", false)) {
                    et_input.setFocusable(true);
                    et_input.setFocusableInTouchMode(true);
                    et_input.requestFocus();
                    et_input.setCursorVisible(true);
                } else {
                    et_input.setFocusable(false);
                    et_input.setFocusableInTouchMode(false);
                    et_input.setCursorVisible(false);

                }
                if (emojicons.getVisibility() == View.VISIBLE) {
                    emojicons.setVisibility(View.GONE);
                } else {
                    tv_comment_notice.setVisibility(View.GONE);
                    tv_praise.setVisibility(View.GONE);
                    tv_forward.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // After a reply is abandoned, the hint falls back to a plain comment prompt. The
                // hint text is what iOnShowHide checks to choose between reply and new comment.
                if (et_input.getHint().toString().contains("回复")) {
                    et_input.setHint("写评论");
                }
                Log.e("keyBoardHide", (emojicons.getVisibility() == View.VISIBLE) + "  ");

                // If the keyboard closed because the emoji panel opened, iv_expre stays visible as
                // a keyboard icon; otherwise the input extras are hidden.
                if (emojicons.getVisibility() == View.VISIBLE) {
                    iv_expre.setImageResource(R.mipmap.iv_soft);
                } else {
                    iv_expre.setVisibility(View.GONE);
                    tv_send.setVisibility(View.GONE);
                }

            }
        });

        // Login state is read once when the view is set up. Comment, reply, like and contact share
        // check this cached value and open the login dialog when it is false.
        isLogin = (boolean) SharedPreferencesHelper.getInstance().getData("false", false);
        // This activity is passed as the CommenLoginContract.View, so a successful login from the
        // dialog arrives in loginSuccess.
        loginController = new LoginController(this, this);


    }

    private void initBottomTop() {
        // bottomToTopPop holds the delete and cancel choices for a comment. bottomToTopPop1 holds
        // the share choices.
        del_view = View.inflate(this, R.layout.del_discuss_item, null);
        bottomToTopPop = new BottomToTopPop(del_view, mRootView, this);

        View share_view = View.inflate(this, R.layout.share_car_pop, null);
        bottomToTopPop1 = new BottomToTopPop(share_view, mRootView, this);
        bottomToTopPop1.setiOnShow(new BottomToTopPop.IOnShow() {
            @Override
            public void iOnShowItem() {
                // Each time the share popup opens, a new spring chain is built, so every showing
                // replays the pop-in animation.
                SpringChain springChain = SpringChain.create(50, 3, 50, 7);
                // The four springs map by index to the contact, group, friend and timeline share
                // buttons. Each listener copies its spring's value into that button's X and Y
                // scale.
                for (int i = 0; i < 4; i++) {
                    final int finalI = i;
                    SimpleSpringListener simpleSpringListener = new SimpleSpringListener() {
                        @Override
                        public void onSpringUpdate(Spring spring) {
                            if (finalI == 0) {
                                bottomToTopPop1.getViewById(R.id.tv_car_share).setScaleX((float) spring.getCurrentValue());
                                bottomToTopPop1.getViewById(R.id.tv_car_share).setScaleY((float) spring.getCurrentValue());
                            } else if (finalI == 1) {
                                bottomToTopPop1.getViewById(R.id.tv_group_share).setScaleX((float) spring.getCurrentValue());
                                bottomToTopPop1.getViewById(R.id.tv_group_share).setScaleY((float) spring.getCurrentValue());
                            } else if (finalI == 2) {
                                bottomToTopPop1.getViewById(R.id.tv_firend_share).setScaleX((float) spring.getCurrentValue());
                                bottomToTopPop1.getViewById(R.id.tv_firend_share).setScaleY((float) spring.getCurrentValue());
                            } else {
                                bottomToTopPop1.getViewById(R.id.tv_wx_share).setScaleX((float) spring.getCurrentValue());
                                bottomToTopPop1.getViewById(R.id.tv_wx_share).setScaleY((float) spring.getCurrentValue());
                            }

                        }
                    };
                    springChain.addSpring(simpleSpringListener);
                }
                // Every button starts at scale 0, so it is invisible before the chain runs.
                List<Spring> allSprings = springChain.getAllSprings();
                for (int i = 0; i < allSprings.size(); i++) {
                    allSprings.get(i).setCurrentValue(0);
                }
                // Only spring 0 gets the target 1. The other springs in the chain follow it in
                // turn, so the buttons grow one after another.
                springChain.setControlSpringIndex(0).getControlSpring().setEndValue(1);

            }
        });

        // Confirming delete closes the popup first, then asks the presenter to delete the comment
        // whose id getDelId returns. Success reloads the post in delDiscussSuccess.
        bottomToTopPop.getViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomToTopPop != null) {
                    bottomToTopPop.dismiss();
                }
                if (mPresenter != null) {
                    mPresenter.delDiscuss();
                }
            }
        });
        bottomToTopPop.getViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomToTopPop != null) {
                    bottomToTopPop.dismiss();
                }
            }
        });
    }

    //将页面滚动到指定的屏幕纵坐标处
    public void scrollByDistance(int y) {
        // Example: if scrollview's top is at screen y 200 and the target is at y 900, dy is 700
        // and the content scrolls up by 700 px.
        if (nestedScrollViewTop == 0) {
            int[] location = new int[2];
            scrollview.getLocationOnScreen(location);
            nestedScrollViewTop = location[1];
        }
        int dy = y - nestedScrollViewTop;
        // fling starts the motion and smoothScrollBy sets the distance. A negative dy scrolls back
        // up.
        scrollview.fling(dy);
        scrollview.smoothScrollBy(0, dy);
    }


    //技师帖子流程详情
    private void initGroupNormalList(PostBean.ListBean listBean) {

        //获取流程词条
        workProcedureStepList = listBean.getWorkProcedureStepList();
        // Shown by default; the else branch below hides it when the post has no work steps.
        rlv_repeat_content.setVisibility(View.VISIBLE);

        if (workProcedureStepList != null && workProcedureStepList.size() > 0) {

            //设置自适应高度
            ViewGroup.LayoutParams layoutParams = rlv_repeat_content.getLayoutParams();
            // Wrap-content height lets the step list grow to fit all steps inside the collapsing
            // header.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rlv_repeat_content.setLayoutParams(layoutParams);
            tv_repeat_content.setVisibility(View.VISIBLE);
            // The service name line is shown at 16 sp above the steps.
            tv_repeat_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);


            String serviceBaseName = listBean.getServiceBaseName();
            // An empty service name falls back to a fixed placeholder, so the line always reads
            // "#" followed by some text.
            if (StringUtils.isEmpty(serviceBaseName)) {
                serviceBaseName = "暂未获取到服务名称";
            }

            String str1 = "#" + serviceBaseName;


            tv_repeat_content.setText(str1);
            postDetailWorkAdapter = new PostDetailWorkAdapter(workProcedureStepList, PostDetailActivity.this);
            rlv_repeat_content.setAdapter(postDetailWorkAdapter);

            // Only the first step is checked. If it has no resources, postImg keeps its previous
            // value.
            List<PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean> resourceEntityList = workProcedureStepList.get(0).getResourceEntityList();
            if (resourceEntityList != null && resourceEntityList.size() > 0) {
                //取第一个流程的第一张图作为分享图片
                postImg = resourceEntityList.get(0).getDownloadUrl();
            }

            // A tap on a step image opens PreviewDetailActivity with the whole step list and the
            // step and image positions reported by the adapter.
            postDetailWorkAdapter.setiOnClickPhoto(new PostDetailWorkAdapter.IOnClickPhoto() {
                @Override
                public void iOnClickItemPreview(List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList, int index, int position) {
                    Intent intent = new Intent(PostDetailActivity.this, PreviewDetailActivity.class);
                    intent.putExtra("workStep", (Serializable) workProcedureStepList);
                    intent.putExtra("index", index);
                    intent.putExtra("position", position);
                    PostDetailActivity.this.startActivity(intent);
                }
            });


        } else {
            // With no steps, the divider v_line replaces the spacer v_span.
            rlv_repeat_content.setVisibility(View.GONE);
            v_span.setVisibility(View.GONE);
            v_line.setVisibility(View.VISIBLE);
        }

    }

    //转发帖子的原帖详情
    private void initGroupList(PostBean.ListBean listBean) {
        //原帖内容
        repeatBean = listBean.getRepeatCirclePostBaseEntity();
        // A null original means the reposted post was deleted; the last else branch shows a notice
        // instead.
        if (repeatBean != null) {

            tv_show_all.setVisibility(View.GONE);
            tv_repeat_name.setVisibility(View.VISIBLE);

            // name holds the original author here, but getCirclePostSuccess reassigns it to the
            // post's own publisher after this method returns, so contact sharing uses the
            // reposter.
            name = repeatBean.getPublishUserName();
            String publishUserName = "";
            // A missing or empty nickname is replaced by a placeholder, so the "@" line never
            // shows a blank name.
            if (repeatBean.getPublishUserName() == null || "".equals(repeatBean.getPublishUserName())) {
                publishUserName = "暂无昵称";
            } else {
                publishUserName = repeatBean.getPublishUserName();
            }
            // The line has the form "@name(introduction)". An introduction that is null shows as
            // the text null.
            tv_repeat_name.setText("@" + publishUserName + "(" + repeatBean.getPublicUserIntroduction() + ")");
            tv_repeat_content.setText(StringUtils.decode(StringUtils.replaceBlank(repeatBean.getContent())));
            // A reposted MECHANIC post shows its content plus service name and its work steps;
            // other originals show text and an image grid.
            if ("MECHANIC".equals(repeatBean.getPublishPostType())) {
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rlv_repeat_content.getLayoutParams();
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rlv_repeat_content.setLayoutParams(param);

                String content = StringUtils.decode(listBean.getRepeatCirclePostBaseEntity().getContent());
                if (content == null) {
                    content = "";
                }
                String serviceBaseName = listBean.getRepeatCirclePostBaseEntity().getServiceBaseName();

                String zhi = "";
                if (StringUtils.isEmpty(serviceBaseName)) {
                    zhi = "";
                } else {
                    zhi = "#" + serviceBaseName;
                }


                // Example: content "abc" and service "X" give "abc\n\n#X", length 7. The first
                // style covers characters 0 to 3 and the second covers 3 to 7, including the blank
                // lines and the service name.
                SpannableString spStr = new SpannableString(content + "\n" + "\n" + zhi);
                //正文与服务名分别使用不同样式
                TextAppearanceSpan span = new TextAppearanceSpan(this, R.style.mechanic_one);
                spStr.setSpan(span, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span = new TextAppearanceSpan(this, R.style.mechanic_two);
                spStr.setSpan(span, content.length(), spStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_repeat_content.setText(spStr, TextView.BufferType.SPANNABLE);
                //流程词条
                rlv_repeat_content.setLayoutManager(new LinearLayoutManager(this));
                // These are the original post's steps, not the reposter's. The local list shadows
                // the field of the same name.
                List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList = repeatBean.getWorkProcedureStepList();
                rlv_repeat_content.setVisibility(View.VISIBLE);
                if (workProcedureStepList != null && workProcedureStepList.size() > 0) {
                    postDetailWorkAdapter = new PostDetailWorkAdapter(workProcedureStepList, PostDetailActivity.this);
                    rlv_repeat_content.setAdapter(postDetailWorkAdapter);

                    postDetailWorkAdapter.setiOnClickPhoto(new PostDetailWorkAdapter.IOnClickPhoto() {
                        @Override
                        public void iOnClickItemPreview(List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList, int index, int position) {
                            Intent intent = new Intent(PostDetailActivity.this, PreviewDetailActivity.class);
                            intent.putExtra("workStep", (Serializable) workProcedureStepList);
                            intent.putExtra("index", index);
                            intent.putExtra("postion", position);
                            PostDetailActivity.this.startActivity(intent);
                        }
                    });


                } else {
                    final List<PostBean.ListBean.RepeatCirclePostBaseEntityBean.ResourceListBean> resourceList = repeatBean.getResourceList();

                    if (resourceList != null && resourceList.size() > 0) {

                        // The layout depends on how many images there are: 1 gives one column
                        // (adapter mode 0); 2 or 4 give two columns (mode 1); 3, 5 or more give
                        // three columns (mode 2).
                        if (resourceList.size() == 1) {
                            rlv_repeat_content.setLayoutManager(new LinearLayoutManager(this));
                            postDetailImgNoAdapter = new PostDetailImgNoAdapter<PostBean.ListBean.RepeatCirclePostBaseEntityBean.ResourceListBean>(PostDetailActivity.this, resourceList, 0);
                            rlv_repeat_content.setAdapter(postDetailImgNoAdapter);
                        } else if (resourceList.size() % 2 == 0 && resourceList.size() <= 4) {
                            rlv_repeat_content.setLayoutManager(new GridLayoutManager(this, 2));
                            postDetailImgNoAdapter = new PostDetailImgNoAdapter<PostBean.ListBean.RepeatCirclePostBaseEntityBean.ResourceListBean>(PostDetailActivity.this, resourceList, 1);
                            rlv_repeat_content.setAdapter(postDetailImgNoAdapter);
                        } else {
                            rlv_repeat_content.setLayoutManager(new GridLayoutManager(this, 3));
                            postDetailImgNoAdapter = new PostDetailImgNoAdapter<PostBean.ListBean.RepeatCirclePostBaseEntityBean.ResourceListBean>(PostDetailActivity.this, resourceList, 2);
                            rlv_repeat_content.setAdapter(postDetailImgNoAdapter);
                        }

                        postDetailImgNoAdapter.setiOnClickPhoto(new PostDetailImgNoAdapter.IOnClickPhoto() {
                            @Override
                            public void iOnClickPhotoShow(int index, List<String> urlList, ImageView imageView, int position, Context context) {
                                // Type 3 tells onMapSharedElements and
                                // scheduleStartPostponedTransition to look for the image in
                                // rlv_repeat_content.
                                bundle = new Bundle();
                                bundle.putInt("type", 3);
                                bundle.putInt("index", index);
                                bundle.putSerializable("imgList", (Serializable) urlList);
                                // The tapped image view is found by adapter position and used as
                                // the shared element for the preview transition.
                                ImageView iv_preview = (ImageView) rlv_repeat_content.getLayoutManager().findViewByPosition(index).findViewById(R.id.iv_img);
                                Intent intent = new Intent(PostDetailActivity.this, PreviewShowActivity.class);
                                intent.putExtra("index", index);
                                intent.putExtra("type", 3);
                                intent.putExtra("imgList", (Serializable) urlList);
                                if (Build.VERSION.SDK_INT >= 22) {
                                    // The image URL serves as the transition name, and
                                    // onMapSharedElements uses the same key on return.
                                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(PostDetailActivity.this, iv_preview, urlList.get(index));
                                    PostDetailActivity.this.startActivity(intent, compat.toBundle());
                                } else {
                                    PostDetailActivity.this.startActivity(intent);
                                }
                            }
                        });

                    } else {
                        // With no steps and no images, the whole repost block is hidden if the
                        // name line is empty; otherwise only the list is hidden.
                        if (StringUtils.isEmpty(tv_repeat_name.getText().toString().trim())) {
                            il_repeat.setVisibility(View.GONE);
                        } else {
                            rlv_repeat_content.setVisibility(View.GONE);
                        }

                    }
                }


            } else {
                // A non-MECHANIC original shows its images in rlv_repeat_content with the same 1,
                // 2 or 4, and 3-or-more grid rule as above.
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rlv_repeat_content.getLayoutParams();
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rlv_repeat_content.setLayoutParams(param);

                // Kept in a field because the group and contact share buttons send its first image
                // URL when the post itself has no images.
                resourceListPost = repeatBean.getResourceList();
                v_span.setVisibility(View.VISIBLE);
                if (resourceListPost != null && resourceListPost.size() > 0) {

                    if (resourceListPost.size() == 1) {
                        rlv_repeat_content.setLayoutManager(new LinearLayoutManager(this));
                        imgNoAdapter = new PostDetailImgNoAdapter<PostBean.ListBean.RepeatCirclePostBaseEntityBean.ResourceListBean>(PostDetailActivity.this, resourceListPost, 0);
                        rlv_repeat_content.setAdapter(imgNoAdapter);
                    } else if (resourceListPost.size() % 2 == 0 && resourceListPost.size() <= 4) {
                        rlv_repeat_content.setLayoutManager(new GridLayoutManager(this, 2));
                        imgNoAdapter = new PostDetailImgNoAdapter<PostBean.ListBean.RepeatCirclePostBaseEntityBean.ResourceListBean>(PostDetailActivity.this, resourceListPost, 1);
                        rlv_repeat_content.setAdapter(imgNoAdapter);
                    } else {
                        rlv_repeat_content.setLayoutManager(new GridLayoutManager(this, 3));
                        imgNoAdapter = new PostDetailImgNoAdapter<PostBean.ListBean.RepeatCirclePostBaseEntityBean.ResourceListBean>(PostDetailActivity.this, resourceListPost, 2);
                        rlv_repeat_content.setAdapter(imgNoAdapter);
                    }

                    if (imgNoAdapter != null) {
                        imgNoAdapter.setiOnClickPhoto(new PostDetailImgNoAdapter.IOnClickPhoto() {
                            @Override
                            public void iOnClickPhotoShow(int index, List<String> urlList, ImageView imageView, int position, Context context) {
                                bundle = new Bundle();
                                // Type 1 marks an original-post image, so the return transition
                                // looks in rlv_repeat_content.
                                bundle.putInt("type", 1);
                                bundle.putInt("index", index);
                                bundle.putSerializable("imgList", (Serializable) urlList);
                                ImageView iv_preview = (ImageView) rlv_repeat_content.getLayoutManager().findViewByPosition(index).findViewById(R.id.iv_img);
                                Intent intent = new Intent(PostDetailActivity.this, PreviewShowActivity.class);
                                intent.putExtra("index", index);
                                intent.putExtra("type", 1);
                                intent.putExtra("imgList", (Serializable) urlList);
                                if (Build.VERSION.SDK_INT >= 22) {
                                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(PostDetailActivity.this, iv_preview, urlList.get(index));
                                    PostDetailActivity.this.startActivity(intent, compat.toBundle());
                                } else {
                                    PostDetailActivity.this.startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    rlv_repeat_content.setVisibility(View.GONE);

                }
            }
        } else {
            // The whole repost block is reduced to a deleted-original notice.
            tv_repeat_name.setVisibility(View.GONE);
            rlv_repeat_content.setVisibility(View.GONE);
            tv_show_all.setVisibility(View.GONE);
            tv_repeat_content.setVisibility(View.VISIBLE);
            tv_repeat_content.setText("抱歉，原帖已被作者删除～");
        }
        // Runs whenever a work step adapter exists, including one built earlier in this method or
        // in an earlier load, and replaces its click listener with one that sends index and
        // position.
        if (postDetailWorkAdapter != null) {
            postDetailWorkAdapter.setiOnClickPhoto(new PostDetailWorkAdapter.IOnClickPhoto() {
                @Override
                public void iOnClickItemPreview(List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList, int index, int position) {
                    Intent intent = new Intent(PostDetailActivity.this, PreviewDetailActivity.class);
                    intent.putExtra("workStep", (Serializable) workProcedureStepList);
                    intent.putExtra("index", index);
                    intent.putExtra("position", position);
                    PostDetailActivity.this.startActivity(intent);
                }
            });
        }
    }

    //分享pop
    private void initPop() {
        // Cancel only closes the share popup. Its dismiss listener then hides il_qr_share.
        bottomToTopPop1.getViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomToTopPop1 != null) {
                    bottomToTopPop1.dismiss();
                }
            }
        });
        //圈子转发
        bottomToTopPop1.getViewById(R.id.tv_group_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Group forwarding passes the post identity and publisher data to ForwardActivity.
                // The image is chosen below.
                if (bottomToTopPop1 != null) {
                    bottomToTopPop1.dismiss();
                }
                Intent intent = new Intent(PostDetailActivity.this, ForwardActivity.class);
                intent.putExtra("circlePostBaseId", circlePostBaseId);
                intent.putExtra("circleGroupId", circleGroupId);
                intent.putExtra("publicUserIntroduction", publicUserIntroduction);
                intent.putExtra("publishUserName", publishUserName);
                intent.putExtra("publishPostType", publishPostType);
                // The post's own first image is used when rlv_img is shown. Otherwise, if the
                // repost list is shown and resourceListPost has items, the original's first image
                // is used. If neither applies, no postImg extra is sent.
                if (rlv_img.getVisibility() == View.VISIBLE) {
                    //有图
                    List<PostBean.ListBean.ResourceListBean> resourceList = listBean.getResourceList();
                    postImg = resourceList.get(0).getDownloadUrl();
                    intent.putExtra("postImg", postImg);
                } else if (rlv_repeat_content.getVisibility() == View.VISIBLE) {
                    //原帖有图
                    if (resourceListPost.size() > 0) {
                        intent.putExtra("postImg", resourceListPost.get(0).getDownloadUrl());
                    }

                }
                PostDetailActivity.this.startActivity(intent);
            }
        });

        // 转发给联系人
        bottomToTopPop1.getViewById(R.id.tv_car_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending to contacts needs a login. Without one the login dialog opens and the
                // popup stays up.
                if (!isLogin) {
                    loginController.showLoginDialog();
                    return;
                }
                // PhoneContactActivity receives the raw content, post id, group name and publisher
                // avatar and name. postContentUrl is picked with the same rule as for group
                // forwarding.
                Intent intent = new Intent(PostDetailActivity.this, PhoneContactActivity.class);
                intent.putExtra("type", "groupInvatePost");
                intent.putExtra("context", context);
                intent.putExtra("postId", circlePostBaseId);
                intent.putExtra("groupName", groupName);
                intent.putExtra("postPublisherUrl", headUrl);
                intent.putExtra("publisherName", name);
                if (rlv_img.getVisibility() == View.VISIBLE) {
                    //有图
                    List<PostBean.ListBean.ResourceListBean> resourceList = listBean.getResourceList();
                    String downloadUrl = resourceList.get(0).getDownloadUrl();
                    intent.putExtra("postContentUrl", downloadUrl);
                } else if (rlv_repeat_content.getVisibility() == View.VISIBLE) {
                    //原帖有图
                    if (resourceListPost.size() > 0) {
                        String downloadUrl = resourceListPost.get(0).getDownloadUrl();
                        intent.putExtra("postContentUrl", downloadUrl);
                    }

                }
                PostDetailActivity.this.startActivity(intent);
                bottomToTopPop1.dismiss();
            }
        });


        //分享到朋友
        bottomToTopPop1.getViewById(R.id.tv_firend_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // makeQRShare renders the current screen, and saveBitmap writes a downscaled JPEG
                // to a fixed file. A null from saveBitmap (storage not mounted or write failed)
                // closes the popup without sharing.
                Bitmap bitmap = makeQRShare();
                if (saveBitmap(bitmap) == null) {
                    bottomToTopPop1.dismiss();
                    return;
                }
                // The last argument 0 sends to a single chat. The timeline button below passes 1.
                shareFriendHTMLS(bitmap, Environment.getExternalStorageDirectory() + "/bitmap/bitmap.jpg", 0);
                bottomToTopPop1.dismiss();
            }
        });
        //分享到朋友圈
        bottomToTopPop1.getViewById(R.id.tv_wx_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = makeQRShare();
                if (saveBitmap(bitmap) == null) {
                    bottomToTopPop1.dismiss();
                    return;
                }
                shareFriendHTMLS(bitmap, Environment.getExternalStorageDirectory() + "/bitmap/bitmap.jpg", 1);
                bottomToTopPop1.dismiss();
            }
        });
        bottomToTopPop1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from a share, cancel or onDestroy.
                il_qr_share.setVisibility(View.INVISIBLE);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_expre, R.id.tv_comment_notice, R.id.tv_forward, R.id.tv_praise})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // When the screen was opened from a scan, back opens MainActivity on tab 2 instead
                // of finishing. That call does not finish this activity.
                if ("scan".equals(getIntent().getStringExtra("from"))) {
                    Intent intent = new Intent(PostDetailActivity.this, MainActivity.class);
                    intent.putExtra("current", 2);
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
            case R.id.iv_expre:
                Log.e("isClick", isClick + "  --");
                // First tap: the keyboard closes, and 100 ms later the emoji panel opens, giving
                // the keyboard time to go down first.
                if (!isClick) {
                    isClick = true;
                    hintKeyBoard();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            emojicons.setVisibility(View.VISIBLE);
                            iv_expre.setVisibility(View.VISIBLE);
                            iv_expre.setImageResource(R.mipmap.iv_soft);
                        }
                    }, 100);
                } else {
                    // Second tap: resize mode is restored and the panel closed, then the keyboard
                    // is shown 100 ms later on et_input. isClick goes back to false so the next
                    // tap opens the panel again.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    emojicons.setVisibility(View.GONE);
                    tv_send.setVisibility(View.GONE);
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 弹出软键盘
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputManager != null) {
                                et_input.requestFocus();
                                inputManager.showSoftInput(et_input, 0);
                            }
                        }
                    }, 100);
                    rl_bottom.setVisibility(View.VISIBLE);
                    isClick = false;
                    tv_comment_notice.setVisibility(View.GONE);
                    tv_praise.setVisibility(View.GONE);
                    tv_forward.setVisibility(View.GONE);
                    iv_expre.setVisibility(View.VISIBLE);
                    tv_send.setVisibility(View.VISIBLE);
                    iv_expre.setImageResource(R.mipmap.iv_soft);
                }
                break;
            case R.id.tv_comment_notice:
                // discussList is null until the post has loaded, so taps before that do nothing.
                if (discussList == null) {
                    return;
                }
                // With no comments yet, the tap opens the keyboard to write the first one.
                // Otherwise the app bar collapses to reveal the comment list.
                if (discussList.size() == 0) {
                    CommonUtils.showSoftInput(et_input);
                } else {
                    app_layout.setExpanded(false);
                }
                break;
            case R.id.tv_forward:
                //转发
                if (hasJoin) {
                    // Sharing requires membership in the post's group (hasJoin from the loaded
                    // post). Expanding the app bar brings the offset back to 0, so the header
                    // views return to full alpha.
                    if (!bottomToTopPop1.isShowing()) {
                        bottomToTopPop1.show();
                        app_layout.setExpanded(true);
                    }
                } else {
                    ToastUtils.showMessage("当前你还未进入此小组~");
                }
                break;
            case R.id.tv_praise:
                // Only logged-in users can like. The icon and color change right away; the
                // thumbsOrNot flag itself flips only in thumbSuccess.
                if (!isLogin) {
                    loginController.showLoginDialog();
                    return;
                }
                //点赞
                if (thumbsOrNot) {
                    //取消
                    tv_praise.setTextColor(Color.parseColor("#637280"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.praise_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_praise.setCompoundDrawables(null, drawable, null, null);

                    // Unliking sends delThumbs; the branch below sends saveThumbs. Both use the
                    // post id.
                    if (mPresenter != null) {
                        mPresenter.delThumbs(circlePostBaseId);
                    }
                } else {
                    //点赞
                    tv_praise.setTextColor(Color.parseColor("#FF9E23"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.praise_icon_yes);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_praise.setCompoundDrawables(null, drawable, null, null);

                    if (mPresenter != null) {
                        mPresenter.saveThumbs(circlePostBaseId);
                    }
                }
                break;
        }
    }

    private void setEmojiconFragment(boolean useSystemDefault) {
        // replace swaps out any fragment already in the container, so calling this again does not
        // stack fragments.
        emojiconsFragment = EmojiconsFragment.newInstance(useSystemDefault);
        getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojiconsFragment).commit();

        emojiconsFragment.setiOnItemClickListener(new EmojiconsFragment.iOnItemClickListener() {
            @Override
            public void itemClick(String value) {
                // The fragment reports the delete key as "del". Any other value is inserted into
                // et_input.
                if ("del".equals(value)) {
                    EmojiconsFragment.backspace(et_input);
                } else {
                    EmojiconsFragment.input(et_input, value);
                }
            }

            @Override
            public void itemLongClick(String value) {
                // A long press on delete starts a Timer only when there is text. It deletes one
                // character every 200 ms until the text is empty or the finger lifts.
                if ("del".equals(value)) {
                    if (!"".equals(et_input.getText().toString())) {
                        timer = new Timer();
                        mTask = new MyTimerTask();
                        // A delay of 0 removes the first character at once. Each long press
                        // creates a new Timer and task.
                        timer.schedule(mTask, 0, 200);
                    }
                }
            }

            @Override
            public void itemTouchUp() {
                // Lifting the finger cancels the Timer, which stops further deletions. A Timer
                // that has already cancelled itself on empty text can be cancelled again.
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
    }

    @Override
    public void keyBoardShow(int height) {
        // Gives the input field focus and a visible cursor when notified that the keyboard is up.
        et_input.setFocusable(true);
        et_input.setFocusableInTouchMode(true);
        et_input.requestFocus();
        et_input.setCursorVisible(true);
        Log.e("keyBoardShow", "软件盘弹起：显示");
    }

    @Override
    public void keyBoardHide(int height) {
        Log.e("keyBoardHide", "hide");
    }


    @Override
    public void loginSuccess(String cellphone) {
        //登录成功
        SharedPreferencesHelper.getInstance().saveData("refresh", true);
        // After a login, MainActivity is opened on tab 2 with refresh set, the refresh flag is
        // also saved in preferences, and this screen closes.
        Intent intent = new Intent(PostDetailActivity.this, MainActivity.class);
        intent.putExtra("current", 2);
        intent.putExtra("refresh", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void getCirclePostSuccess(PostBean.ListBean listBean) {
        // Kept in a field so the share buttons can read the first resource of the post later.
        this.listBean = listBean;
        publishUserName = listBean.getPublishUserName();
        publicUserIntroduction = listBean.getContent();
        publishPostType = listBean.getPublishPostType();

        repeatOrNot = listBean.isRepeatOrNot();
        hasJoin = listBean.isHasJoinThisGroup();

        groupName = listBean.getCircleGroupName();

        //是否评测
        if (listBean.isFromEvaluation()) {
            ll_evaluation.setVisibility(View.VISIBLE);
        } else {
            ll_evaluation.setVisibility(View.GONE);
        }
        // The adapter gets the new list on every load, including the reloads after a comment is
        // saved or deleted.
        discussList = listBean.getDiscussList();
        if (detailAdapter != null) {
            detailAdapter.changeDiscussList(discussList);
        }
        // Three layouts: a plain post hides the middle block; MECHANIC shows work steps (checked
        // first, so a MECHANIC repost also takes this path); any other repost shows the original
        // post.
        if (!"MECHANIC".equals(publishPostType) && !repeatOrNot) {
            il_repeat.setVisibility(View.GONE);
            v_span.setVisibility(View.GONE);
            v_line.setVisibility(View.VISIBLE);
        } else {
            if ("MECHANIC".equals(publishPostType)) {
                il_repeat.setVisibility(View.VISIBLE);
                tv_repeat_name.setVisibility(View.GONE);
                tv_repeat_content.setVisibility(View.GONE);
                rlv_repeat_content.setVisibility(View.VISIBLE);
                tv_show_all.setVisibility(View.GONE);

                //设置自适应高度
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rlv_repeat_content.getLayoutParams();
                // Wrap-content height lets the step list take its full height before
                // initGroupNormalList fills it.
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rlv_repeat_content.setLayoutParams(param);
                rlv_repeat_content.setLayoutManager(new LinearLayoutManager(this));


                v_span.setVisibility(View.VISIBLE);
                v_line.setVisibility(View.GONE);
                initGroupNormalList(listBean);

            } else {
                tv_repeat_content.setVisibility(View.VISIBLE);
                rlv_repeat_content.setVisibility(View.VISIBLE);
                il_repeat.setVisibility(View.VISIBLE);
                // initGroupList may hide parts of the block again, depending on whether the
                // original exists and what it holds.
                initGroupList(listBean);
                v_line.setVisibility(View.GONE);

            }
        }
        //内容图片
        List<PostBean.ListBean.ResourceListBean> resourceList = listBean.getResourceList();
        if (resourceList != null && resourceList.size() > 0) {
            rlv_img.setVisibility(View.VISIBLE);
            // The first image URL is also saved in shared preferences under postImg.
            SharedPreferencesHelper.getInstance().saveData("postImg", resourceList.get(0).getDownloadUrl());
            // Same layout rule as the original's images: 1 image gives one column, 2 or 4 give two
            // columns, and other counts give three.
            if (resourceList.size() == 1) {
                rlv_img.setLayoutManager(new LinearLayoutManager(this));
                detailImgAdapter = new GroupDetailImgAdapter(PostDetailActivity.this, resourceList, 0);
                rlv_img.setAdapter(detailImgAdapter);
            } else if (resourceList.size() % 2 == 0 && resourceList.size() <= 4) {
                rlv_img.setLayoutManager(new GridLayoutManager(this, 2));
                detailImgAdapter = new GroupDetailImgAdapter(PostDetailActivity.this, resourceList, 1);
                rlv_img.setAdapter(detailImgAdapter);
            } else {
                rlv_img.setLayoutManager(new GridLayoutManager(this, 3));
                detailImgAdapter = new GroupDetailImgAdapter(PostDetailActivity.this, resourceList, 2);
                rlv_img.setAdapter(detailImgAdapter);
            }

            detailImgAdapter.setiOnClickPhoto(new GroupDetailImgAdapter.IOnClickPhoto() {
                @Override
                public void iOnClickPhotoShow(int index, List<String> urlList, ImageView imageView, int position) {
                    // Type 0 marks the post's own images, so the return transition looks in
                    // rlv_img.
                    bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putInt("index", index);
                    bundle.putSerializable("imgList", (Serializable) urlList);

                    ImageView iv_preview = (ImageView) rlv_img.getLayoutManager().findViewByPosition(index).findViewById(R.id.iv_img);
                    Intent intent = new Intent(PostDetailActivity.this, PreviewShowActivity.class);
                    intent.putExtra("index", index);
                    intent.putExtra("type", 0);
                    intent.putExtra("imgList", (Serializable) urlList);
                    if (Build.VERSION.SDK_INT >= 22) {
                        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(PostDetailActivity.this, iv_preview, urlList.get(index));
                        PostDetailActivity.this.startActivity(intent, compat.toBundle());
                    } else {
                        PostDetailActivity.this.startActivity(intent);
                    }
                }
            });
        } else {
            rlv_img.setVisibility(View.GONE);
        }

        // tv_user, the collapsed header name, copies the same text, including the placeholder.
        tv_user_name.setText(publishUserName == null || "".equals(publishUserName) ? "暂无昵称" : publishUserName);
        tv_user.setText(tv_user_name.getText().toString());
        // Appending "" turns a null introduction into the text null instead of failing.
        tv_car_name.setText(listBean.getPublicUserIntroduction() + "");
        headUrl = listBean.getPublishUserResourceUrl();
        // Overrides the original author set by initGroupList; from here on name is this post's
        // publisher.
        name = listBean.getPublishUserName();

        glideUtils.getInstance().LoadContextCircleBitmap(this, StringUtils.getImageUrl(headUrl), iv_user_header, R.mipmap.car_owner_header);
        glideUtils.getInstance().LoadContextCircleBitmap(this, StringUtils.getImageUrl(headUrl), iv_header, R.mipmap.car_owner_header);

        // The creation time goes through DateUtils.getTimeAfter as a string before it is shown.
        String timeAfter = DateUtils.getTimeAfter(listBean.getMgtCreate() + "");
        tv_time.setText(timeAfter + "");
        context = listBean.getContent();
        // The content is stored encoded; it is decoded and blanks are removed before display. An
        // empty result hides tv_content entirely.
        String decode = StringUtils.decode(context);
        decode = StringUtils.replaceBlank(decode);
        if (decode == null || "".equals(decode)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(decode);
        }

        discussAmount = listBean.getDiscussAmount();
        // With comments, the count appears in the heading and the list replaces the empty
        // placeholder tv_space.
        if (discussAmount > 0) {
            tv_comment.setText("评论 (" + discussAmount + ")");
            tv_space.setVisibility(View.GONE);
            rlv_comment.setVisibility(View.VISIBLE);

            // The result is refreshed on every load, so the caller always gets the latest comment
            // count and like change, with isSelect -1 if the like was not touched.
            backIntent.putExtra("isSelect", isThumbs);
            backIntent.putExtra("position", getIntent().getIntExtra("position", 0));
            backIntent.putExtra("discussAmount", discussAmount);
            setResult(RESULT_OK, backIntent);
        } else {
            // A zero or negative count is normalised to 0 before it is shown and returned.
            discussAmount = 0;
            tv_comment.setText("评论 (0)");
            tv_space.setVisibility(View.VISIBLE);
            rlv_comment.setVisibility(View.GONE);
            backIntent.putExtra("isSelect", isThumbs);
            backIntent.putExtra("position", getIntent().getIntExtra("position", 0));
            backIntent.putExtra("discussAmount", discussAmount);
            setResult(RESULT_OK, backIntent);
        }

        // The like button's color and icon follow the server's state on every load.
        thumbsOrNot = listBean.isThumbsOrNot();
        if (thumbsOrNot) {
            tv_praise.setTextColor(Color.parseColor("#FF9E23"));
            Drawable drawable = getResources().getDrawable(R.mipmap.praise_icon_yes);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_praise.setCompoundDrawables(null, drawable, null, null);
        } else {
            tv_praise.setTextColor(Color.parseColor("#637280"));
            Drawable drawable = getResources().getDrawable(R.mipmap.praise_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_praise.setCompoundDrawables(null, drawable, null, null);
        }
    }

    @Override
    public void saveDiscussSuccess() {
        //保存评论评论成功
        et_input.setText("");
        // The input is cleared and the keyboard closed before scrolling. Scrolling to the comment
        // list's current screen y brings the list to the top of scrollview, and the reload then
        // shows the new comment.
        hintKeyBoard();
        int[] location = new int[2];
        rlv_comment.getLocationOnScreen(location);
        scrollByDistance(location[1]);
        emojicons.setVisibility(View.GONE);
        if (mPresenter != null) {
            mPresenter.getCirclePostInfo(circlePostBaseId);
        }
    }

    @Override
    public void thumbSuccess() {
        // The flag flips only after the server confirms the change, so the next tap on tv_praise
        // decides between like and unlike from the confirmed state.
        thumbsOrNot = !thumbsOrNot;
        if (thumbsOrNot) {
            isThumbs = 1;
        } else {
            isThumbs = 0;
        }
        // The result is updated at once, so leaving now reports the new like state.
        backIntent.putExtra("isSelect", isThumbs);
        backIntent.putExtra("position", getIntent().getIntExtra("position", 0));
        backIntent.putExtra("discussAmount", discussAmount);
        setResult(RESULT_OK, backIntent);
    }

    @Override
    public void delDiscussSuccess() {
        if (mPresenter != null) {
            mPresenter.getCirclePostInfo(circlePostBaseId);
        }
    }

    @Override
    public int getDelId() {
        return delId;
    }

    @Override
    public void requestPostFail(int code) {
        // Only code 1500 is handled: a toast is shown and the screen closes. Any other failure
        // code leaves the screen as it is.
        if (code == 1500) {
            ToastUtils.showMessage("该帖子已经被删除");
            finish();
        }
    }

    @Override
    public void iOnShowHide(boolean isHide) {
        Log.e("iOnShowHide", isHide + "   ");

        // When true, et_input gets focus and tv_send is shown. Its click listener is replaced on
        // each call, so the hint at that moment decides whether sending posts a reply or a new
        // comment.
        if (isHide) {
            et_input.setFocusable(true);
            et_input.setFocusableInTouchMode(true);
            et_input.requestFocus();
            et_input.setCursorVisible(true);
            tv_send.setVisibility(View.VISIBLE);

            // A hint containing 回复, set by iOnClickTalk, means the send posts a reply to
            // toInteractionUserId.
            if (et_input.getHint().toString().contains("回复")) {
                tv_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLogin) {
                            String context = et_input.getText().toString();
                            // Text longer than 100 characters is rejected: 100 characters pass,
                            // 101 do not. Empty text is not rejected here.
                            if (null != context && !"".equals(context) && context.length() > 100) {
                                showFaild("超过最大字符限制100~");
                                return;
                            }
                            String encode = "";
                            try {
                                // The text is URL-encoded as UTF-8 before sending. If encoding
                                // throws, an empty string is sent instead.
                                encode = URLEncoder.encode(context, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (mPresenter != null) {
                                mPresenter.saveDiscuss(circlePostBaseId, encode, toInteractionUserPostType, toInteractionUserId);
                            }
                        } else {
                            loginController.showLoginDialog();
                        }

                    }
                });
            } else {

                tv_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLogin) {
                            String context = et_input.getText().toString();
                            if (null != context && !"".equals(context) && context.length() > 100) {
                                showFaild("超过最大字符限制100~");
                                return;
                            }
                            String encode = "";
                            try {
                                encode = URLEncoder.encode(context, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (mPresenter != null) {
                                // The plain comment form of saveDiscuss is called without a reply
                                // target.
                                mPresenter.saveDiscuss(circlePostBaseId, encode);
                            }
                        } else {
                            loginController.showLoginDialog();
                        }


                    }
                });
            }
        } else {
            // With the emoji panel open, send stays available, and the action buttons stay hidden
            // while the keyboard is not showing. Otherwise the action buttons return and the input
            // extras are hidden.
            if (emojicons.getVisibility() == View.VISIBLE) {
                tv_send.setVisibility(View.VISIBLE);
                if (!CommonUtils.isSoftShowing(this)) {
                    tv_comment_notice.setVisibility(View.GONE);
                    tv_praise.setVisibility(View.GONE);
                    tv_forward.setVisibility(View.GONE);
                }
            } else if (!isHide) {
                tv_comment_notice.setVisibility(View.VISIBLE);
                tv_praise.setVisibility(View.VISIBLE);
                tv_forward.setVisibility(View.VISIBLE);
                iv_expre.setVisibility(View.GONE);
                tv_send.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void iOnClickTalk(String toInteractionUserPostType, int toInteractionUserId, String toInteractionUserName) {
        Log.e("iOnClickTalk", "iOnClickTalk");
        // The reply target is kept in fields for the reply send listener that iOnShowHide
        // installs.
        this.toInteractionUserPostType = toInteractionUserPostType;
        this.toInteractionUserId = toInteractionUserId;
        inputManagerUtil.showInputManager(et_input, mRootView, this);

        if (StringUtils.isEmpty(toInteractionUserName)) {
            toInteractionUserName = "暂无昵称";

        }
        // The reply hint is what makes iOnShowHide pick the reply path, and keyBoardHide resets it
        // when the keyboard closes.
        et_input.setHint("回复" + toInteractionUserName);

    }

    @Override
    public void iOnClickDelTalk(int discussId) {
        this.delId = discussId;
        // The keyboard is closed before the delete popup is shown.
        if (CommonUtils.isSoftShowing(this)) {
            CommonUtils.hideSoftInput(rlv_comment);
        }

        if (bottomToTopPop != null) {
            bottomToTopPop.show();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The login controller is released and both popups are dismissed, so none stays attached
        // to the finished activity's window.
        loginController.onDestoy();
        if (bottomToTopPop != null) {
            bottomToTopPop.dismiss();
        }
        if (bottomToTopPop1 != null) {
            bottomToTopPop1.dismiss();
        }
    }

    /**
     * Runs on the Timer's own background thread, so it only posts messages; all text changes
     * happen in handler on the main thread.
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs every 200 ms while a delete key is held. The handler deletes one character and
            // cancels the Timer once the input is empty.
            Message msg = new Message();
            msg.what = 1002;
            handler.sendMessage(msg);
        }
    }


    private String buildTransaction(final String type) {
        // The transaction id is the type followed by the current milliseconds, or the milliseconds
        // alone for a null type. shareFriendHTMLS passes "img".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // The enter transition waits until the returned image view is ready to draw.
        postponeEnterTransition();
        // The preview's extras carry the type and index of the image it ended on. They replace the
        // tap's bundle, so onMapSharedElements maps that image.
        bundle = new Bundle(data.getExtras());
        // 等待列表重绘完成后再开始共享元素动画
        scheduleStartPostponedTransition(bundle);
    }

    /**
     * 等待RecyclerView重绘完成
     */
    private void scheduleStartPostponedTransition(Bundle bundle) {
        // Uses the same type-to-list rule as onMapSharedElements: 0 and 2 select rlv_img, 1 and 3
        // select rlv_repeat_content.
        if (bundle != null) {
            int index = bundle.getInt("index");
            int position = bundle.getInt("position");
            List<String> imgList = (List<String>) bundle.getSerializable("imgList");
            ImageView iv_preview = null;
            int type = bundle.getInt("type");
            switch (type) {
                case 0:
                case 2:
                    //帖子图片
                    iv_preview = (ImageView) rlv_img.getLayoutManager().findViewByPosition(index).findViewById(R.id.iv_img);
                    break;
                case 1:
                case 3:
                    //原帖图片
                    iv_preview = (ImageView) rlv_repeat_content.getLayoutManager().findViewByPosition(index).findViewById(R.id.iv_img);
                    break;
            }
            ImageView finalIv_preview = iv_preview;
            // The postponed transition starts on the image view's next pre-draw, once the list has
            // laid it out again.
            iv_preview.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself, so the transition is started only once.
                            // Returning true lets that frame draw.
                            finalIv_preview.getViewTreeObserver().removeOnPreDrawListener(this);
                            PostDetailActivity.this.startPostponedEnterTransition();
                            return true;
                        }
                    }
            );
        }

    }


    private Bitmap mergeBitmap(Bitmap bgImg,Bitmap bitmap,Bitmap bitmapPerson,Bitmap bitmapQR) {
        Bitmap bitmapSpace=null;
        // The output is as wide as bgImg and as tall as bgImg plus bitmapQR. Example: a 1080x300
        // title and a 1080x400 QR block give 1080x700, with the title at the top and the QR block
        // drawn at y 300.
        bitmapSpace = Bitmap.createBitmap(bgImg.getWidth(),
                 bgImg.getHeight() + bitmapQR.getHeight(), bgImg.getConfig());
        Canvas canvas = new Canvas(bitmapSpace);
        //绘制标题
        canvas.drawBitmap(bgImg, new Matrix(), null);
        //绘制二维码
        canvas.drawBitmap(bitmapQR, 0, bgImg.getHeight(), null);
        canvas.save();
        canvas.restore();
        return bitmapSpace;
    }

    /**
     * @param shareType: 0好友 1朋友圈
     */
    private void shareFriendHTMLS(Bitmap bitmap, String bitMapPath, int shareType) {
        // A WeChat API object is created and registered with the app id on every share.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");


        if (bitmap == null && bitmap == null) {
            return;
        }
        WXImageObject wxImageObject = new WXImageObject();
        WXMediaMessage msg = new WXMediaMessage();
        // The image itself is read by path from the file that saveBitmap wrote just before.
        String imagePath = Environment.getExternalStorageDirectory() + "/bitmap/bitmap.jpg";
        wxImageObject.imagePath = imagePath;
        msg.mediaObject = wxImageObject;
        // Only the thumbnail travels as bytes. It is scaled to 200x200 regardless of the bitmap's
        // aspect ratio.
        Bitmap bmpCompress = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
        msg.thumbData = Util.bmpToByteArray(bmpCompress, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Share type 1 posts to the timeline; any other value sends to a chat.
        req.scene = shareType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    private Bitmap makeQRShare() {
        Log.e("bitmap","00000");
        // runOnUiThread runs the Runnable at once when called on the main thread, as the share
        // clicks are. So the QR code is set in qr_code before the views below are drawn.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("bitmap","11111");

                QRCodeBean qrCodeBean = new QRCodeBean();
                Object carOwnId =  SharedPreferencesHelper.getInstance().getData("carOwnId", 0);
                Log.e("carOwnerId",carOwnId+"");
                String url = "https://h5.app.example/wxh5/load.html?type=post&typeName=post&id=" + circlePostBaseId;
                qrCodeBean.setUrl(url);
                Gson gson = new Gson();
                String json = gson.toJson(qrCodeBean);
                // The QR code is encoded from a link carrying circlePostBaseId, at 88 dp converted
                // to pixels.
                bitmapQR = QRCodeEncoder.syncEncodeQRCode(url, ScreenUtils.dipToPx(88, PostDetailActivity.this));
                qr_code.setImageBitmap(bitmapQR);
            }
        });
        // Each view is rendered at its current on-screen size. The views must already be laid out
        // when the share runs. A post without pictures has rlv_img hidden, so it draws no images.
        Bitmap title = Bitmap.createBitmap(rl_title.getWidth(), rl_title.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(title);
        rl_title.draw(canvas);

        Bitmap content = Bitmap.createBitmap(tv_content.getWidth(), tv_content.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(content);
        tv_content.draw(canvas1);

        Bitmap images = null;
        if (rlv_img.getVisibility() == View.VISIBLE) {
            images = Bitmap.createBitmap(rlv_img.getWidth(), rlv_img.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(images);
            rlv_img.draw(canvas2);
        }

        Bitmap qr = Bitmap.createBitmap(il_qr_share.getWidth(), il_qr_share.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas3 = new Canvas(qr);
        il_qr_share.draw(canvas3);


        Log.e("bitmap","33333");
        // Four bitmaps are passed to mergeBitmap: the title bar, the text, the images (null when
        // rlv_img is hidden) and the QR block.
        return mergeBitmap(title, content, images, qr);
    }
    /**
     * Returns null when external storage is not mounted or writing fails; the share buttons check
     * this before sharing. The file on disk is what shareFriendHTMLS sends.
     */
    public Bitmap saveBitmap(Bitmap bitmap) {
        // 判断sdcard是否挂载
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return null;
        }
        Bitmap tp = null;
        // 文件夹路径
        String pathUrl = Environment.getExternalStorageDirectory().getPath() + "/bitmap";
        // Each share overwrites the same file under the bitmap folder.
        String imageName = "/bitmap.jpg";
        try {
            File file = new File(pathUrl + imageName);
            // Missing parent folders and the file are created on first use.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();

            }
            //压缩
            int bm2Width = bitmap.getWidth();
            int bm2Hight = bitmap.getHeight();
            // The image is halved before saving. A 1080x2000 merge becomes 540x1000. Odd sizes
            // round down: 1081 wide gives 540.
            Bitmap bitmap2 = Bitmap.createBitmap(bm2Width / 2, bm2Hight / 2, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap2);
            canvas2.drawBitmap(bitmap, null, new Rect(0, 0, bm2Width / 2, bm2Hight / 2), null);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 50 keeps the file small for sharing.
            bitmap2.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            FileOutputStream fos1 = null;
            try {
                fos1 = new FileOutputStream(file);
                fos1.write(baos.toByteArray());
                fos1.flush();
                fos1.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A write failure returns null, so the caller closes the popup without sharing.
                return null;
            }
            // 再次解析成bitmap
            BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
            // The first decode reads only the image size and creates no bitmap.
            factoryOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), factoryOptions);
            factoryOptions.inJustDecodeBounds = false;
            // A sample size of 2 halves the image again when decoding: the 540x1000 file comes
            // back as a 270x500 bitmap. The file itself stays 540x1000.
            factoryOptions.inSampleSize = 2;
            return BitmapFactory.decodeFile(file.getAbsolutePath(), factoryOptions);
        } catch (IOException e) {
            e.printStackTrace();
            // Errors from creating the file or folder also end with null.
            tp = null;
        }
        return tp;
    }
}
