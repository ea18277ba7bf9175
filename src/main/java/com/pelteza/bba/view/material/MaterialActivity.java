/*
 * Shows one publisher's profile header above a paged list of their posts, and keeps that list in
 * step with likes, deletions and photo previews. initView reads the launch extras and picks one of
 * three header layouts: the viewer's own profile, a MECHANIC post, or anyone else. It then asks
 * the presenter for page 1. Each response passes through getCirclePostSuccess, which merges posts
 * into allList and fills the header through initUser. Adapter callbacks change allList in place
 * and call the presenter, and the collapsing app bar and the pull-to-refresh header drive the
 * header animations. The shared state is pageNum, allList, item (the row waiting to be deleted)
 * and bundle (shared-element transition data); a JMessage logout also triggers a fresh login.
 */
package com.pelteza.bba.view.material;

import android.app.SharedElementCallback;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.contract.CommenLoginContract;
import com.pelteza.bba.contract.MaterlContract;
import com.pelteza.bba.controller.LoginController;
import com.pelteza.bba.presenter.materil.MateriPrestener;
import com.pelteza.bba.utlis.BaseDialogUtil1;
import com.pelteza.bba.utlis.DateUtils;
import com.pelteza.bba.utlis.GlideManager;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.PictureVideoUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.SoundPlayUtils;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.bill.bean.UserBillBean;
import com.pelteza.bba.view.chat.ChatDetailActivity;
import com.pelteza.bba.view.edtinfo.EditInfoActivity;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.material.adapter.MaterialAdapter;
import com.pelteza.bba.view.material.bean.MateriPostBean;
import com.pelteza.bba.view.preview.PreviewShowActivity;
import com.pelteza.bba.widget.ClassicsMateHeader;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view (MaterlContract), as the adapter's row callback (IOnClickLike) and
 * as the login dialog's view (CommenLoginContract). All three callback sets share the fields
 * below.
 */
public class MaterialActivity extends BaseActivity<MateriPrestener> implements
        MaterlContract.View, MaterialAdapter.IOnClickLike, CommenLoginContract.View {

    @BindView(R.id.img_icon)
    ImageView img_icon;

    @BindView(R.id.img_mechanic_icon)
    ImageView img_mechanic_icon;

    @BindView(R.id.tv_style)
    TextView tv_style;

    @BindView(R.id.tv_mechanic_style)
    TextView tv_mechanic_style;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_materil_long)
    TextView tv_materil_long;

    @BindView(R.id.tv_materil_car_num)
    TextView tv_materil_car_num;

    @BindView(R.id.tv_materil_technical_num)
    TextView tv_materil_technical_num;

    @BindView(R.id.tv_mechanic_name)
    TextView tv_mechanic_name;

    @BindView(R.id.tv_join)
    TextView tv_join;

    @BindView(R.id.tv_mechanic_join)
    TextView tv_mechanic_join;

    @BindView(R.id.tv_like_count)
    TextView tv_like_count;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @BindView(R.id.tv_mechanic_type)
    TextView tv_mechanic_type;

    @BindView(R.id.tv_mechanic_msg)
    TextView tv_mechanic_msg;

    @BindView(R.id.rlv_list)
    RecyclerView rlv_list;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.sl_view)
    SmartRefreshLayout sl_view;

    @BindView(R.id.app_bar)
    AppBarLayout app_bar;

    @BindView(R.id.tv_sign)
    TextView tv_sign;

    @BindView(R.id.cl_view)
    CollapsingToolbarLayout cl_view;

    @BindView(R.id.rl_info)
    RelativeLayout rl_info;

    @BindView(R.id.rl_mechanic_info)
    RelativeLayout rl_mechanic_info;

    @BindView(R.id.rl_mechanic_detail)
    RelativeLayout rl_mechanic_detail;

    @BindView(R.id.img_edi)
    ImageView img_edi;

    @BindView(R.id.iv_edi_info)
    ImageView iv_edi_info;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.v_line)
    View v_line;

    @BindView(R.id.iv_staff_type)
    ImageView iv_staff_type;

    /**
     * The launching intent. Its extras are read again in several places, and it is also passed as
     * the result data whenever setResult(RESULT_OK, ...) tells the caller that posts changed.
     */
    private Intent intent;
    private String publishName;
    private WindowManager.LayoutParams lp;
    private BaseDialogUtil1 baseDialogUtil;
    private GlideManager glideManager;
    /**
     * Set to "self" only when the stored carOwnId equals publishId; otherwise it stays null. It
     * goes to the adapter and steers the join/sign text in initUser.
     */
    private String type;
    /**
     * The latest page response. onActivityResult applies returned like and comment changes only
     * after at least one response has arrived.
     */
    private MateriPostBean materiPostBean;
    /**
     * Horizontal distance that initUser measures for centring tv_name. The offset listener reads
     * it on every scroll frame, so it is 0 until the first page has loaded.
     */
    private int totalWidth;
    /**
     * Background scale recorded by the last pull event, so that onHeaderReleasing can continue
     * from the same scale.
     */
    private float scaleX;
    private float scaleY;
    private String headerUrl;
    private GlideUtils glideUtils;
    /** Logins tried after one logout event before giving up. */
    private static final int REFRESH_LOGIN_TRIES = 3;
    /**
     * Counts failed JMessage logins since the last logout event. onEventMainThread resets it, and
     * the login callback increments it.
     */
    private int refreshLoginFailures;
    private UserInfoBean userInfoBean;//修改的用户个人信息
    /**
     * Shared-element data for the photo preview round trip. iOnClickJumpIndex and
     * onActivityReenter fill it, and the exit callback consumes it and sets it back to null.
     */
    private Bundle bundle;
    /**
     * Pull percent recorded with scaleX/scaleY. Release scale = recorded scale - allPercent +
     * release percent.
     */
    private float allPercent;
    /**
     * Number of posts in the last non-empty page. If it is below the page size of 10, load-more
     * stops, because the server has run out of posts.
     */
    private int totalSize;
    /**
     * Becomes true after any non-empty page. An empty reply then keeps the rows already shown
     * instead of clearing the adapter.
     */
    private boolean hasList;
    /**
     * True while the list is dragging or settling. The idle state uses it to decide whether paused
     * Glide requests must be resumed.
     */
    private boolean sIsScrolling;
    private int staffBaseId;

    /**
     * All posts merged across pages. It is the adapter's data, and the position arguments from the
     * adapter callbacks index into it.
     */
    private List<MateriPostBean.PostsListBean> allList;
    /**
     * Page to request next, counted from 1. Refresh resets it, load-more increments it, and
     * onResume and delPostSuccess request it again.
     */
    private int pageNum = 1;
    /**
     * Adapter position of the post whose delete dialog was opened last. delPostSuccess removes
     * this index from allList.
     */
    private int item;
    /**
     * Read only once in initView, so logging in elsewhere while this screen is open does not
     * unlock tv_msg here.
     */
    private boolean isLogin;
    private LoginController loginController;
    private int carOwnId;
    private MaterialAdapter materialAdapter;
    private int publishId;
    private String groupName;
    private String postType;//用户类型
    private boolean isTop;

    @Override
    protected int getLayoutId() {
        // Registers with EventBus while the base class asks for the layout, which is before
        // onGetSign can be delivered. The guard prevents a second registration, which EventBus
        // would reject; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return R.layout.activity_metari;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        // Lets JMessage deliver LoginStateChangeEvent to onEventMainThread. onDestroy unregisters
        // it.
        JMessageClient.registerEventReceiver(this);

        StatusBarUtil.darkMode(this);
        glideManager = new GlideManager();
        lp = getWindow().getAttributes();
        allList = new ArrayList<>();

        intent = getIntent();
        publishId = intent.getIntExtra("publishId", 0);
        groupName = intent.getStringExtra("groupName");
        postType = intent.getStringExtra("postType");//上一个页面传过来的类型
        staffBaseId = getIntent().getIntExtra("staffBaseId", 0);
        Log.e("postTYpe", postType + " ---" + staffBaseId);

        carOwnId = (int) SharedPreferencesHelper.getInstance().getData("carOwnId", 0);
        rlv_list.setLayoutManager(new LinearLayoutManager(this));
        glideUtils = new GlideUtils();

        // Own-profile check: the stored car owner id is compared with the publisher id from the
        // extras. Extras without publishId default to 0.
        if ((int) SharedPreferencesHelper.getInstance().getData("carOwnId", 0) == publishId) {
            tv_msg.setVisibility(View.GONE);
            img_edi.setVisibility(View.VISIBLE);
            // Own profile: uses the mechanic-style header without the message and detail parts,
            // and turns iv_edi_info into an edit-profile button.
            type = "self";
            rl_mechanic_info.setVisibility(View.VISIBLE);
            rl_info.setVisibility(View.GONE);
            rl_mechanic_detail.setVisibility(View.GONE);
            iv_edi_info.setVisibility(View.VISIBLE);
            iv_edi_info.setImageResource(R.mipmap.iv_edit_info);
            tv_mechanic_type.setVisibility(View.GONE);
            tv_mechanic_msg.setVisibility(View.GONE);
        } else {
            // Anyone else: a MECHANIC post shows the mechanic header with its detail block, and
            // every other postType shows the plain info header.
            if ("MECHANIC".equals(postType)) {//如果是匠师的帖子进来展示隐藏
                rl_mechanic_info.setVisibility(View.VISIBLE);
                rl_info.setVisibility(View.GONE);
                rl_mechanic_detail.setVisibility(View.VISIBLE);
                tv_mechanic_type.setVisibility(View.VISIBLE);
            } else {
                rl_info.setVisibility(View.VISIBLE);
                rl_mechanic_info.setVisibility(View.GONE);
                rl_mechanic_detail.setVisibility(View.GONE);
                tv_mechanic_type.setVisibility(View.GONE);
            }
        }

        // With the change duration at 0, refreshing a row (for example after a like) redraws it
        // immediately instead of cross-fading.
        rlv_list.getItemAnimator().setChangeDuration(0);
        // The adapter starts without data. getCirclePostSuccess supplies rows through setNewData.
        materialAdapter = new MaterialAdapter(this, null, type);
        rlv_list.setAdapter(materialAdapter);
        materialAdapter.setiOnClickLike(this);


        sl_view.setRefreshHeader(new ClassicsMateHeader(this));
        //监听滑动高度
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // All header motion below is linear in how far the app bar has collapsed: 0 when
                // fully expanded, 1 when fully collapsed.
                float totalScrollRange = appBarLayout.getTotalScrollRange();
                float currentOffset = Math.abs(verticalOffset);

                int widthNum = totalWidth;
                int radix = appBarLayout.getTotalScrollRange();
                int iconTranslateY = radix - ScreenUtils.dipToPx(59, MaterialActivity.this);
                int nameTranslateY = radix - ScreenUtils.dipToPx(138, MaterialActivity.this);
                // 计算出当前的百分比
                int number = Math.abs(verticalOffset) * 100 / radix;
                float percentage = 0.01f * number;
                float currentPercentage = currentOffset / totalScrollRange;

                // Pull-to-refresh is allowed only when the bar is fully expanded, so a downward
                // drag on a partly collapsed header collapses it instead of starting a refresh.
                if (currentPercentage == 0) {
                    sl_view.setEnabled(true);
                } else {
                    sl_view.setEnabled(false);
                }

                // The distance is totalWidth minus 90dp, converted to dp and back to px, then
                // moved left in proportion. For example, with totalWidth 440px on a 3x screen: 440
                // - 270 = 170px, so at 0.5 the text moves -85px. The text grows from 16 to 23 as
                // the bar collapses.
                tv_name.setTranslationX(-ScreenUtils.dipToPx(ScreenUtils.px2dip(widthNum - ScreenUtils.dipToPx(90, MaterialActivity.this), MaterialActivity.this),
                        MaterialActivity.this) * percentage);
                tv_name.setTranslationY(nameTranslateY * percentage);
                tv_name.setTextSize(16 + 7 * percentage);
                // The start and end colours are the same resource here, so getColorFrom returns
                // that colour at every percentage.
                tv_name.setTextColor(getColorFrom(ContextCompat.getColor(MaterialActivity.this, R.color.c333),
                        ContextCompat.getColor(MaterialActivity.this, R.color.c333), percentage));

                // Mirrors the tv_name motion, but moves right and subtracts 100dp instead of 90dp.
                tv_mechanic_name.setTranslationX(ScreenUtils.dipToPx(ScreenUtils.px2dip(widthNum - ScreenUtils.dipToPx(100, MaterialActivity.this), MaterialActivity.this),
                        MaterialActivity.this) * percentage);
                tv_mechanic_name.setTranslationY(nameTranslateY * percentage);
                tv_mechanic_name.setTextSize(16 + 7 * percentage);
                tv_mechanic_name.setTextColor(getColorFrom(ContextCompat.getColor(MaterialActivity.this, R.color.c333),
                        ContextCompat.getColor(MaterialActivity.this, R.color.c333), percentage));

                // Icons shrink to 30% of full size when collapsed. At 0.5 the scale is 1 - 0.35 =
                // 0.65.
                img_icon.setTranslationX(-ScreenUtils.dipToPx(130, MaterialActivity.this) * percentage);
                img_icon.setTranslationY(iconTranslateY * percentage);
                img_icon.setScaleX(1 - 0.7f * percentage);
                img_icon.setScaleY(1 - 0.7f * percentage);

                img_mechanic_icon.setTranslationX(-ScreenUtils.dipToPx(130, MaterialActivity.this) * percentage);
                img_mechanic_icon.setTranslationY(iconTranslateY * percentage);
                img_mechanic_icon.setScaleX(1 - 0.7f * percentage);
                img_mechanic_icon.setScaleY(1 - 0.7f * percentage);


                // Secondary header texts fade out as the bar collapses and are invisible at
                // percentage 1.
                tv_style.setAlpha(1 - percentage);
                tv_mechanic_style.setAlpha(1 - percentage);
                tv_sign.setAlpha(1 - percentage);
                tv_join.setAlpha(1 - percentage);
                tv_mechanic_join.setAlpha(1 - percentage);
                tv_msg.setAlpha(1 - percentage);
                v_line.setAlpha(1 - percentage);
                tv_mechanic_msg.setAlpha(1 - percentage);
                rl_mechanic_detail.setAlpha(1 - percentage);

                iv_bg.setTranslationY(-ScreenUtils.dipToPx(35, MaterialActivity.this) * percentage);

            }
        });

        sl_view.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderReleasing(header, percent, offset, headerHeight, maxDragHeight);
                // A null check, because the refresh header can still report events after the views
                // are unbound.
                if (iv_bg == null) return;
                iv_bg.setScaleY(scaleY - allPercent + percent);
                iv_bg.setScaleX(scaleX - allPercent + percent);

            }

            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderPulling(header, percent, offset, headerHeight, maxDragHeight);
                if (iv_bg == null) return;
                iv_bg.setScaleY(1 + percent);
                iv_bg.setScaleX(1 + percent);
                scaleX = iv_bg.getScaleX();
                scaleY = iv_bg.getScaleY();
                allPercent = percent;
            }
        });

        if (mPresenter != null) {
            // First page of 10 posts. The postType extra is passed unchanged, so the server
            // decides which kind of publisher is meant.
            mPresenter.requestPostDeatil(publishId, intent.getStringExtra("postType"), pageNum, 10);
        }

        //登录
        loginController = new LoginController(MaterialActivity.this, this);
        // The login flag is read from preferences under the key "false", with false as the default
        // when the key is absent.
        isLogin = (boolean) SharedPreferencesHelper.getInstance().getData("false", false);


        // Shared-element transitions with a custom mapping are used only from API 22. Older
        // devices open the preview without them.
        if (Build.VERSION.SDK_INT >= 22) {
            setExitSharedElementCallback(new SharedElementCallback() {

                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    if (bundle != null) {
                        int index = bundle.getInt("index");
                        int position = bundle.getInt("position");
                        List<String> pathList = (List<String>) bundle.getSerializable("imgList");
                        int type = bundle.getInt("type");
                        sharedElements.clear();
                        names.clear();
                        //获取当前点击的View
                        View jzvd = null;
                        ImageView exitEle = null;
                        // Type 3 posts keep their images in rlv_img; every other type uses
                        // rlv_repeat_content. Both hold iv_img cells at the image index.
                        if (type == 3) {
                            jzvd = rlv_list.getLayoutManager().findViewByPosition(position);
                            RecyclerView rlvList = (RecyclerView) jzvd.findViewById(R.id.rlv_img);
                            RecyclerView.LayoutManager relativeLayoutManager = rlvList.getLayoutManager();
                            View view = relativeLayoutManager.findViewByPosition(index);
                            exitEle = view.findViewById(R.id.iv_img);
                        } else {
                            jzvd = rlv_list.getLayoutManager().findViewByPosition(position);
                            RecyclerView rlvList = (RecyclerView) jzvd.findViewById(R.id.rlv_repeat_content);
                            RecyclerView.LayoutManager relativeLayoutManager = rlvList.getLayoutManager();
                            View view = relativeLayoutManager.findViewByPosition(index);
                            exitEle = view.findViewById(R.id.iv_img);
                        }

                        //map键加图片标识
                        sharedElements.put(pathList.get(index), exitEle);
                        // Cleared so that later transitions fall back to the default mapping,
                        // until the next preview visit fills it again.
                        bundle = null;
                    }
                }
            });
        }


        //刷新
        sl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1 with an empty list, so the response rebuilds
                // allList from scratch.
                pageNum = 1;
                allList.clear();
                if (mPresenter != null) {
                    mPresenter.requestPostDeatil(publishId, intent.getStringExtra("postType"), pageNum, 10);
                }
                // The spinner closes immediately, without waiting for the request to complete.
                sl_view.finishRefresh();
                SoundPlayUtils.play(1);
            }
        });

        //recyclerView滚动监听
        rlv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 标记是否滑动到底部
            boolean isSlidingToLast = false;


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                /**
                 * 滚动监听
                 */
                if (isFinishing()) {
                    // 如果Activity销毁，直接返回
                    return;
                }
                // Image loading is paused while the list moves and resumed once it settles, so
                // that scrolling is not slowed by image decoding.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // 如果图片处于滚动状态，继续加载图片
                    if (sIsScrolling) {
                        // Glide将继续最初的意图并加载未完成的内容
                        Glide.with(MaterialActivity.this).resumeRequests();
                    }

                    // 标记为非滑动状态
                    sIsScrolling = false;
                } else {
                    // 触摸滑动
                    // 标记图片需要滚动
                    sIsScrolling = true;

                    // 如果滚动的时，正在加载图片，需要停止加载
                    // Glide将主动停止任何正在进行的和新的请求
                    Glide.with(MaterialActivity.this).pauseRequests();
                }


                /* 下接列表  */
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //判断是否滚动到底部，并且是向下滚动
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && isSlidingToLast) {
                    //加载更多功能的代码
                    if (materialAdapter == null || totalSize < 10) return;
                    // Cleared so the idle state that follows the drag asks for no second page.
                    isSlidingToLast = false;
                    // Shows the loading footer until the next response replaces the data or sets
                    // the footer to -1.
                    materialAdapter.refreshFooter(materialAdapter.LOADING_MORE);
                    pageNum += 1;
                    Log.e("onScrollNUm", pageNum + " ---");
                    if (mPresenter != null) {
                        // Uses the publisher id from the intent, which is the same value as the
                        // publishId field.
                        mPresenter.requestPostDeatil(intent.getIntExtra("publishId", 0), intent.getStringExtra("postType"), pageNum, 10);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only a positive dy counts as downward. Upward scrolls or zero steps disarm
                // load-more.
                if (dy > 0) {
                    //大于0表示，正在向下滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0 表示停止或向上滚动
                    isSlidingToLast = false;
                }
            }

        });
    }

    @OnClick({R.id.img_back, R.id.iv_edi_info, R.id.tv_mechanic_msg, R.id.tv_msg, R.id.tv_join})
    public void onViewClick(View v) {
        switch (v.getId()) {

            case R.id.img_back:

                finish();

                break;

            case R.id.iv_edi_info:
                // For a MECHANIC post this button follows the staff member; bindFullStaffSuccess
                // then locks it. Otherwise it opens the profile editor with the data built in
                // initUser. userInfoBean stays null until the first page has loaded.
                if ("MECHANIC".equals(postType)) {
                    if (mPresenter != null) {
                        mPresenter.bindFollStaff(carOwnId, staffBaseId);
                    }
                } else {
                    Intent intent = new Intent(MaterialActivity.this, EditInfoActivity.class);
                    intent.putExtra("userInfo", userInfoBean);
                    startActivity(intent);
                }


                break;

            // Opens chat without a login check. The chat target id is the publisher id joined with
            // the mechanic or car-owner user-name suffix, chosen by postType.
            case R.id.tv_mechanic_msg://匠师信息

                Intent mechanic_intent = new Intent(MaterialActivity.this, ChatDetailActivity.class);
                if ("MECHANIC".equals(getIntent().getStringExtra("postType"))) {
                    mechanic_intent.putExtra(Constent.TARGET_ID, publishId + Constent.USER_NAME_MECHANIC);
                } else {
                    mechanic_intent.putExtra(Constent.TARGET_ID, publishId + Constent.USER_NAME);
                }
                mechanic_intent.putExtra(Constent.CHAT_USER_NAME, publishName);
                mechanic_intent.putExtra("postType", getIntent().getStringExtra("postType"));
                startActivity(mechanic_intent);

                break;

            case R.id.tv_msg:

                // Unlike tv_mechanic_msg, this message button asks for login first. loginSuccess
                // then leaves this screen for MainActivity.
                if (!isLogin) {
                    loginController.showLoginDialog();
                    return;
                }

                Intent detail_intent = new Intent(MaterialActivity.this, ChatDetailActivity.class);
                if ("MECHANIC".equals(getIntent().getStringExtra("postType"))) {
                    detail_intent.putExtra(Constent.TARGET_ID, publishId + Constent.USER_NAME_MECHANIC);
                } else {
                    detail_intent.putExtra(Constent.TARGET_ID, publishId + Constent.USER_NAME);
                }
                detail_intent.putExtra(Constent.CHAT_USER_NAME, publishName);
                detail_intent.putExtra("postType", getIntent().getStringExtra("postType"));
                startActivity(detail_intent);

                break;

        }
    }

    /**
     * Mixes two colours channel by channel, rounding to the nearest value; alpha is always 255.
     * For example, red going from 0 to 200 at 0.25 gives (int)(0 + 50 + 0.5) = 50.
     */
    private int getColorFrom(int startColor, int endColor, float percentage) {
        int sR, sG, sB;
        int eR, eG, eB;

        sR = Color.red(startColor);
        sB = Color.blue(startColor);
        sG = Color.green(startColor);

        eR = Color.red(endColor);
        eB = Color.blue(endColor);
        eG = Color.green(endColor);

        int rR = (int) (sR + ((eR - sR) * percentage + 0.5));
        int rG = (int) (sG + ((eG - sG) * percentage + 0.5));
        int rB = (int) (sB + ((eB - sB) * percentage + 0.5));

        return Color.argb(255, rR, rG, rB);
    }

    public int changeAlpha(int color, float alpha) {
        int r = Color.alpha(color);
        r = (int) (r * alpha);
        return Color.argb(r, 0x00, 0x80, 0x00);
    }

    @Override
    public void delPostSuccess() {
        // Marks the caller's data as changed, drops the deleted row, then reloads the current page.
        setResult(RESULT_OK, intent);
        allList.remove(item);
        materialAdapter.setNewData(allList, groupName);
        mPresenter.requestPostDeatil(intent.getIntExtra("publishId", 0), intent.getStringExtra("postType"), pageNum, 10);
    }

    /**
     * Handles each page response. New posts are added to allList only if allList.contains(post) is
     * false, as judged by the bean's equals, so a page fetched twice (on resume, after a delete)
     * does not duplicate rows.
     */
    @Override
    public void getCirclePostSuccess(MateriPostBean materiPostBean) {

        Log.e("allList", allList.size() + "---" + ((materiPostBean.getCirclePostBaseListBean() == null) ? "true" : "false"));
        if (materiPostBean.getCarOwnerUserEntity() != null) {
            totalCount = materiPostBean.getCarOwnerUserEntity().getCoverThumbsAmount();
        } else {
            totalCount = 0;
        }
        this.materiPostBean = materiPostBean;
        if (materiPostBean != null) {
            if (materiPostBean.getPostsList() != null && materiPostBean.getPostsList().size() > 0) {
                List<MateriPostBean.PostsListBean> postsList = materiPostBean.getPostsList();
                // Counts only this page, not the total, so the load-more guard reflects whether
                // this page was full.
                totalSize = postsList.size();
                hasList = true;
                Log.e("totalSize", totalSize + " --");
                for (MateriPostBean.PostsListBean postsListBean : postsList) {
                    if (!allList.contains(postsListBean)) {
                        allList.add(postsListBean);
                    }
                }
                if (materialAdapter != null) {

                    // The header is refilled only for page 1. Later pages change only the list.
                    if (pageNum == 1) {
                        initUser(materiPostBean);
                    }

                    materialAdapter.setNewData(allList, groupName);
                }
            } else {

                // An empty first reply shows an empty list. An empty later page keeps the rows
                // already shown and only changes the footer.
                if (!hasList) {
                    materialAdapter.setNewData(new ArrayList<>(), groupName);
                }

                // Footer state -1 is sent on every empty page, which happens when load-more goes
                // past the last page.
                materialAdapter.refreshFooter(-1);
                if (materiPostBean != null) {
                    // The header is still filled when the publisher has no posts, so the profile
                    // appears even with an empty list.
                    initUser(materiPostBean);
                }
            }
        }

        if (materiPostBean.getCarOwnerUserEntity() != null)
            totalCount = materiPostBean.getCarOwnerUserEntity().getCoverThumbsAmount();
    }

    @Override
    public void bindFullStaffSuccess() {
        iv_edi_info.setEnabled(false);
        iv_edi_info.setImageResource(R.mipmap.iv_bind_staff);
        iv_staff_type.setVisibility(View.VISIBLE);
        tv_mechanic_type.setVisibility(View.GONE);
    }

    @Override
    public void checkMechanicStaffSuccess(UserBillBean billBean) {
        if (billBean != null) {

            if (billBean.isFollowupStatus()) {
                iv_edi_info.setEnabled(false);
                iv_edi_info.setImageResource(R.mipmap.iv_bind_staff);
                iv_staff_type.setVisibility(View.VISIBLE);
                tv_mechanic_type.setVisibility(View.GONE);
            } else {
                iv_edi_info.setEnabled(true);
                iv_edi_info.setImageResource(R.mipmap.iv_unbind_staff);
                iv_staff_type.setVisibility(View.GONE);
                tv_mechanic_type.setVisibility(View.VISIBLE);
            }
            tv_materil_long.setText(billBean.getProfileInfoClass().getWorkYears() + "年");
            tv_materil_car_num.setText(billBean.getFollowupCarOwnerAmount() + "辆");
            tv_materil_technical_num.setText(billBean.getProfileInfoClass().getSkill());
        }
    }

    /**
     * Fills the profile header from the response's car-owner entity and does nothing when that
     * entity is missing. For MECHANIC posts it also asks for the staff record, which arrives in
     * checkMechanicStaffSuccess.
     */
    private void initUser(MateriPostBean materiPostBean) {

        if (materiPostBean.getCarOwnerUserEntity() != null) {
            // The name is taken before the empty-name fallback below, so chat receives the raw
            // name, or the text "null" when the server sent none.
            publishName = "" + materiPostBean.getCarOwnerUserEntity().getName();
            userInfoBean = new UserInfoBean(materiPostBean.getCarOwnerUserEntity().getName(), null);
            userInfoBean.setSign(materiPostBean.getCarOwnerUserEntity().getSign());
            userInfoBean.setGender(materiPostBean.getCarOwnerUserEntity().getGender());
            userInfoBean.setBirthday(materiPostBean.getCarOwnerUserEntity().getBirthday());
            userInfoBean.setAddress(materiPostBean.getCarOwnerUserEntity().getAddress());
            userInfoBean.setImgUrl(materiPostBean.getCarOwnerUserEntity().getImgUrl());

            headerUrl = materiPostBean.getCarOwnerUserEntity().getImgUrl();
            // The same avatar goes into both header icons, with different border arguments. The
            // car-owner placeholder is shown if loading fails.
            glideManager.LoadContextBorderCircleBitmap(MaterialActivity.this, StringUtils.getImageUrl(materiPostBean.getCarOwnerUserEntity().getImgUrl()),
                    img_icon, R.mipmap.car_owner_header, 3);
            glideManager.LoadContextBorderCircleBitmap(MaterialActivity.this, StringUtils.getImageUrl(materiPostBean.getCarOwnerUserEntity().getImgUrl()),
                    img_mechanic_icon, R.mipmap.car_owner_header, 1, Color.parseColor("#C2CAD2"));
            String name = materiPostBean.getCarOwnerUserEntity().getName();

            if (StringUtils.isEmpty(name)) name = "暂无昵称";

            tv_name.setText(name);
            tv_mechanic_name.setText(name);
            tv_style.setText(materiPostBean.getCarOwnerUserEntity().getIntroduction());
            tv_mechanic_style.setText(materiPostBean.getCarOwnerUserEntity().getIntroduction());
            tv_sign.setText("个性签名:" + ((materiPostBean.getCarOwnerUserEntity().getSign() == null || "".equals(materiPostBean.getCarOwnerUserEntity().getSign())) ? "还没有设置座右铭哦" : materiPostBean.getCarOwnerUserEntity().getSign()));
            tv_like_count.setText(materiPostBean.getCarOwnerUserEntity().getCoverThumbsAmount() + "");

            if ("MECHANIC".equals(postType)) {//如果是匠师的帖子进来

                if (mPresenter != null) {
                    mPresenter.requestMechanicStaff(staffBaseId);
                }

            }

            // Measuring with UNSPECIFIED gives the text's natural width even before layout.
            // totalWidth is then the left edge that would centre it. For example, a screen 1080px
            // wide and a name 200px wide give 540 - 100 = 440.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tv_name.measure(w, h);
            totalWidth = ScreenUtils.getScreenWidth(MaterialActivity.this) / 2 - tv_name.getMeasuredWidth() / 2;

            Log.e("materil", postType + "  " + type);
            // When neither car-owner posts nor the own profile are shown, the join line shows the
            // signature, greyed when empty. Otherwise it describes group membership.
            if (!"CAROWNER".equals(postType) && !"self".equals(type)) {
                String sign = materiPostBean.getCarOwnerUserEntity().getSign();
                if (StringUtils.isEmpty(sign)) {
                    tv_mechanic_join.setTextColor(Color.parseColor("#C2CAD2"));
                    tv_mechanic_join.setText("还没有设置座右铭哦～");
                } else {
                    tv_mechanic_join.setTextColor(Color.parseColor("#637280"));
                    tv_mechanic_join.setText(sign);
                }
            } else {

                String joinTime = "";
                List<MateriPostBean.CarOwnerUserEntityBean.CircleCarOwnerGroupRelevanceListBean> circleCarOwnerGroupRelevanceListBeans = materiPostBean.getCarOwnerUserEntity().getCircleCarOwnerGroupRelevanceList();//车主加入的所有小组

                String stringExtra = getIntent().getStringExtra("groupName");//帖子所属小组的名字

                // With a group name from the caller, the loop searches the owner's groups for that
                // name with a non-zero status; if several match, the last one's join time wins.
                // Without a group name, the first group in the list is used.
                if (circleCarOwnerGroupRelevanceListBeans != null && circleCarOwnerGroupRelevanceListBeans.size() > 0) {

                    if (!StringUtils.isEmpty(stringExtra)) {

                        for (MateriPostBean.CarOwnerUserEntityBean.CircleCarOwnerGroupRelevanceListBean circleCarOwnerGroupRelevanceListBean : circleCarOwnerGroupRelevanceListBeans) {

                            if (circleCarOwnerGroupRelevanceListBean != null && !StringUtils.isEmpty(getIntent().getStringExtra("groupName"))) {
                                if (stringExtra.equals(circleCarOwnerGroupRelevanceListBean.getCircleGroupName())) {
                                    if (circleCarOwnerGroupRelevanceListBean.getStatus() != 0) {
                                        joinTime = circleCarOwnerGroupRelevanceListBean.getJoinTime();
                                    }
                                }
                            }

                        }

                        if (!StringUtils.isEmpty(joinTime)) {
                            // DateUtils.getDayAfter turns the join time into a day count, shown in
                            // both header variants.
                            tv_join.setText("已加入" + stringExtra + DateUtils.getDayAfter(joinTime) + "天");
                            tv_mechanic_join.setText("已加入" + stringExtra + DateUtils.getDayAfter(joinTime) + "天");
                        } else {
                            tv_join.setText("当前暂时没有加入" + stringExtra + "小组～");
                            tv_mechanic_join.setText("当前暂时没有加入" + stringExtra + "小组～");
                        }
                    } else {

                        joinTime = circleCarOwnerGroupRelevanceListBeans.get(0).getJoinTime();


                        if (!StringUtils.isEmpty(joinTime)) {
                            tv_join.setText("已加入" + circleCarOwnerGroupRelevanceListBeans.get(0).getCircleGroupName() + DateUtils.getDayAfter(joinTime) + "天");
                            tv_mechanic_join.setText("已加入" + circleCarOwnerGroupRelevanceListBeans.get(0).getCircleGroupName() + DateUtils.getDayAfter(joinTime) + "天");

                        } else {
                            tv_join.setText("当前暂时没有加入" + circleCarOwnerGroupRelevanceListBeans.get(0).getCircleGroupName() + "小组～");
                            tv_mechanic_join.setText("当前暂时没有加入" + circleCarOwnerGroupRelevanceListBeans.get(0).getCircleGroupName() + "小组～");
                        }
                    }
                } else {
                    // Shown when the owner belongs to no group at all.
                    tv_join.setText("当前暂时没有加入任何小组～");
                    tv_mechanic_join.setText("当前暂时没有加入任何小组～");
                }


            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mPresenter != null) {
            mPresenter.requestPostDeatil(publishId, intent.getStringExtra("postType"), pageNum, 10);
        }
    }

    private int totalCount;

    @Override
    public void iOnClickLikeButton(boolean likeStatus, final int communityID, final int position, final int thumbsAmount) {
        setResult(RESULT_OK, intent);
        if (likeStatus) {
            //保存我喜欢的动态
            if (mPresenter != null) {
                mPresenter.saveThumbs(communityID, position);
            }
            allList.get(position).setThumbsOrNot(true);
            allList.get(position).setThumbsAmount(thumbsAmount);
        } else {
            //删除我喜欢的动态
            if (mPresenter != null) {
                mPresenter.delThumbs(communityID, position);
            }
            allList.get(position).setThumbsOrNot(false);
            allList.get(position).setThumbsAmount(thumbsAmount);
        }
    }

    @Override
    public void saveLikeSuccess(int position, boolean isLike) {

    }

    @Override
    public void iOnLoadMore() {

    }

    @Override

    public void iOnClickPhoto(int position, List<String> list, ImageView iv, int type, Context context, RecyclerView recyclerView) {

        PictureVideoUtils.previewShowImage(list, context, position, recyclerView, type, iv);

    }

    @Override
    public void itemClick(int position, int carCircleId) {

        item = position;
        baseDialogUtil = BaseDialogUtil1.showDialog(MaterialActivity.this, R.layout.materil_popu_delete_item);
        Button btn_sure = baseDialogUtil.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (baseDialogUtil != null) {
                    baseDialogUtil.cancel();
                }

                if (mPresenter != null) {
                    mPresenter.delCarCircle(carCircleId);
                }

            }
        });
        Button btn_cancel = baseDialogUtil.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                baseDialogUtil.cancel();
            }
        });
        // Runs on every close, including the sure and cancel buttons, because cancel() also
        // dismisses the dialog. It restores full window alpha and clears the dim flag.
        baseDialogUtil.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * JMessage delivers login-state events here. Only a logout triggers a new login, using the
     * stored car owner id joined with the user-name suffix, and the failure count starts again for
     * that logout.
     */
    public void onEventMainThread(LoginStateChangeEvent event) {
        LoginStateChangeEvent.Reason reason = event.getReason();
        switch (reason) {
            case user_logout:
                refreshLoginFailures = 0;
                JMessageRefreshLogin(SharedPreferencesHelper.getInstance().getData("carOwnId", 0) + Constent.USER_NAME);
                break;
        }
    }

    public void JMessageRefreshLogin(final String name) {
        // A non-zero response code starts another login with the same name, up to
        // REFRESH_LOGIN_TRIES logins for one logout.
        JMessageClient.login(name, Constent.USER_PASSWARD,
                new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String LoginDesc) {
                        // Tracing three failures: the counter goes to 1 (login again), then 2
                        // (login again), then 3, which is not below 3, so the retries stop.
                        if (responseCode == 0) {
                            Log.e("SSSS", "登录成功:" + LoginDesc);
                        } else if (++refreshLoginFailures < REFRESH_LOGIN_TRIES) {
                            JMessageRefreshLogin(name);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
        if (loginController != null) {
            loginController.onDestoy();
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void iOnClickDelete(int position, int carCircleId) {

        item = position;
        baseDialogUtil = BaseDialogUtil1.showDialog(MaterialActivity.this, R.layout.materil_popu_delete_item);
        Button btn_sure = baseDialogUtil.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (baseDialogUtil != null) {
                    baseDialogUtil.cancel();
                }

                if (mPresenter != null)
                    mPresenter.delCarCircle(carCircleId);

            }
        });
        Button btn_cancel = baseDialogUtil.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                baseDialogUtil.cancel();
            }
        });
        baseDialogUtil.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void iOnClickJumpIndex(int position, int index, int type, List<String> list) {

        bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("index", index);
        bundle.putInt("type", type);
        bundle.putSerializable("imgList", (Serializable) list);

        // Only rows currently on screen can be found by position. The tapped row is on screen, so
        // its view exists here.
        View view = rlv_list.getLayoutManager().findViewByPosition(position);

        Intent previewIntent = new Intent(MaterialActivity.this, PreviewShowActivity.class);
        //用intent携带一个position变量
        previewIntent.putExtra("index", index);
        previewIntent.putExtra("position", position);
        previewIntent.putExtra("type", type);
        previewIntent.putExtra("imgList", (Serializable) list);
        ImageView img = null;
        if (type == 3) {
            RecyclerView rlvList = (RecyclerView) view.findViewById(R.id.rlv_img);
            RecyclerView.LayoutManager relativeLayoutManager = rlvList.getLayoutManager();

            View tv = relativeLayoutManager.findViewByPosition(index);
            img = tv.findViewById(R.id.iv_img);
        } else {
            RecyclerView rlvList = (RecyclerView) view.findViewById(R.id.rlv_repeat_content);
            RecyclerView.LayoutManager relativeLayoutManager = rlvList.getLayoutManager();
            View tv = relativeLayoutManager.findViewByPosition(index);
            img = tv.findViewById(R.id.iv_img);
        }
        if (Build.VERSION.SDK_INT >= 22) {
            // The image path doubles as the transition name, matching the key that
            // onMapSharedElements uses on return.
            startActivity(previewIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(MaterialActivity.this, img, list.get(index)).toBundle());
        } else {
            startActivity(previewIntent);
        }


    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);

        postponeEnterTransition();

        bundle = new Bundle(data.getExtras());
        scheduleStartPostponedTransition(bundle);
    }

    /**
     * Finds the thumbnail for the returned position and index, then starts the postponed
     * transition on its next pre-draw, when it has been laid out at its final place.
     */
    private void scheduleStartPostponedTransition(Bundle bundle) {
        if (bundle != null) {
            int index = bundle.getInt("index");
            int position = bundle.getInt("position");
            //获取当前点击的View
            ImageView previewView = null;
            if (bundle.getInt("type") == 3) {
                RecyclerView rlvList = (RecyclerView) rlv_list.getLayoutManager().findViewByPosition(position).findViewById(R.id.rlv_img);
                RecyclerView.LayoutManager relativeLayoutManager = rlvList.getLayoutManager();
                View tv = relativeLayoutManager.findViewByPosition(index);
                previewView = tv.findViewById(R.id.iv_img);
            } else {
                RecyclerView rlvList = (RecyclerView) rlv_list.getLayoutManager().findViewByPosition(position).findViewById(R.id.rlv_repeat_content);
                RecyclerView.LayoutManager relativeLayoutManager = rlvList.getLayoutManager();
                View tv = relativeLayoutManager.findViewByPosition(index);
                previewView = tv.findViewById(R.id.iv_img);
            }
            //设置当前点击的View
            final ImageView finalPreviewView = previewView;
            previewView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Log.e("SSSS", "延迟结束 回归");
                    // Removed at once, so that later redraws do not start the transition again.
                    finalPreviewView.getViewTreeObserver().removeOnPreDrawListener(this);

                    //开始延迟过度
                    startPostponedEnterTransition();
                    return true;
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == 400) {
            int position = data.getIntExtra("position", 0);
            int isSelect = data.getIntExtra("isSelect", -1);

            int discussAmount = data.getIntExtra("discussAmount", 0);

            if (materiPostBean != null) {
                if (isSelect != -1) {

                    boolean isLike = allList.get(position).isThumbsOrNot();
                    // The count changes only when the state really flips. For example, a liked row
                    // with 5 likes and isSelect 0 becomes unliked with 4; isSelect 1 on an already
                    // liked row changes nothing.
                    if (isSelect == 0 && isLike) {
                        allList.get(position).setThumbsOrNot(false);
                        allList.get(position).setThumbsAmount(allList.get(position).getThumbsAmount() - 1);
                    } else if (isSelect == 1 && !isLike) {
                        allList.get(position).setThumbsOrNot(true);
                        allList.get(position).setThumbsAmount(allList.get(position).getThumbsAmount() + 1);
                    }
                }

                if (discussAmount != allList.get(position).getDiscussAmount()) {
                    allList.get(position).setDiscussAmount(discussAmount);
                }
                if (materialAdapter != null) {
                    // Rows are refreshed from allList after the like and comment counts have been
                    // changed.
                    materialAdapter.setCommentAdater(allList, groupName);
                }

            }
        }
    }

    @Override
    public void loginSuccess(String loginn) {
        SharedPreferencesHelper.getInstance().saveData("refresh", true);
        Intent mainIntent = new Intent(MaterialActivity.this, MainActivity.class);
        mainIntent.putExtra("current", 2);
        mainIntent.putExtra("refresh", true);
        startActivity(mainIntent);
        finish();
    }

    /**
     * EventBus matches on event type, so every String posted to the default bus arrives here and
     * becomes the signature line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSign(String sign) {
        tv_sign.setText("个性签名:" + sign);
    }
}
