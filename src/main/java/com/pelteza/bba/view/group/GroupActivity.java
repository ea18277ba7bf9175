/*
 * Shows one group: a collapsing header with the group's name, sign, member count and join state
 * above a two-page pager of posts and introduction. It asks the presenter for posts page by page
 * and for group info, and the presenter's callbacks fill the views. allList holds every post
 * loaded so far and is shared by paging, refresh, likes, deletes and results from other screens.
 * pageNum, hasJoin and deletePosition are set in one callback and read in a later one. The bundle
 * field links the image-click callbacks to the shared-element mapping used when the preview screen
 * opens and closes.
 */
package com.pelteza.bba.view.group;

import android.animation.ObjectAnimator;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.contract.CommenLoginContract;
import com.pelteza.bba.contract.GroupContract;
import com.pelteza.bba.controller.LoginController;
import com.pelteza.bba.presenter.group.GroupPresenter;
import com.pelteza.bba.utlis.BaseDialogUtil1;
import com.pelteza.bba.utlis.DateUtils;
import com.pelteza.bba.utlis.GlideManager.GlideRoundTransform;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.PictureVideoUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.SoundPlayUtils;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.Util;
import com.pelteza.bba.view.group.adapter.ViewGroupAdapter;
import com.pelteza.bba.view.group.bean.GroupInfoBean;
import com.pelteza.bba.view.group.bean.PostNewBean;
import com.pelteza.bba.view.group.utils.NineGridlayout;
import com.pelteza.bba.view.group.utils.RefreshLayout;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.notReadMsg.MsgNotReadActivity;
import com.pelteza.bba.view.preview.PreviewShowActivity;
import com.pelteza.bba.view.send.SendActivity;
import com.pelteza.bba.widget.BottomToTopPop;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GroupActivity extends BaseActivity<GroupPresenter> implements ViewPager.OnPageChangeListener,GroupContract.View, CommenLoginContract.View {
    /**
     * Holds only the latest page from getGroupPostSuccess, not the merged list, and is what
     * tv_send passes to SendActivity as "userList".
     */
    private List<PostNewBean.CirclePostBaseListBean.ListBean> beanList = new ArrayList<>();
    @BindView(R.id.sl_view)
    RefreshLayout sl_view;
    @BindView(R.id.app_layout)
    AppBarLayout app_layout;
    @BindView(R.id.cl_layout)
    CollapsingToolbarLayout cl_layout;
    @BindView(R.id.tb_bar)
    Toolbar tb_bar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.tv_intr)
    TextView tv_intr;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.vp_view)
    ViewPager vp_view;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.rl_join)
    RelativeLayout rl_join;
    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.tv_join)
    TextView tv_join;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_new_bg)
    ImageView iv_new_bg;
    @BindView(R.id.ll_repeat)
    LinearLayout ll_repeat;//未读消息的
    @BindView(R.id.tv_read_list)
    TextView tv_read_list;//未读评论列表
    @BindView(R.id.tv_send)
    TextView tv_send;
    /**
     * Page to request next: reset to 1 on refresh and after a new post, raised by one in
     * iOnLoadMore.
     */
    private int pageNum = 1;
    private int mOffset = 0;
    private int mScrollY = 0;
    private String groupName;//小组名称
    /**
     * Starts at 0, so the first startLine(0) call builds anim1 but does not play it.
     */
    private int inWhich;//viewpager处于第几页
    private ObjectAnimator anim;
    private ObjectAnimator anim1;//动画
    private GroupInfoBean.CircleGroupBean groupBean;
    /**
     * Set by startGroupAdapter and addGroupSuccess, and checked by tv_send before it opens the
     * post screen.
     */
    private boolean hasJoin;//判断是否加入小组
    private long dayAfter;//距离多少天之前
    private LoginController loginController;
    private ViewGroupAdapter viewGroupAdapter;
    private String header;
    /**
     * Read from the intent in initView before any request, because the presenter asks for it
     * through getCircleGroupId; it is 0 when the extra is absent.
     */
    private int groupId;
    private BottomToTopPop bottomToTopPop;
    private View exite_group_view;
    private GroupInfoBean groupInfoBean;
    private String resourUrlBg,resourceUrl;
    private GlideUtils glideUtils;
    /**
     * allList is the merged list handed to the adapter, and its indexes are the positions used by
     * the like, delete and result code.
     */
    private List<PostNewBean.CirclePostBaseListBean.ListBean> postList,allList;
    /**
     * Set in iOnDeleteClick and read in delPostSuccess, so it refers to the post whose delete
     * dialog was confirmed last.
     */
    private int deletePosition;
    private BaseDialogUtil1 baseDialogUtil;
    /**
     * Window attributes kept so the delete dialog's dismiss listener can restore full alpha.
     */
    private WindowManager.LayoutParams lp;
    /**
     * Holds the clicked image's position, index, type and URL list from iOnClickJumpIndex or
     * onActivityReenter; the exit mapping callback reads it once and then clears it.
     */
    private Bundle bundle;
    /**
     * Recycler of the post list at the last image click, reused by
     * scheduleStartPostponedTransition to find the thumbnail again.
     */
    private RecyclerView shareRecyclerview;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_group;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        glideUtils = new GlideUtils();
        groupId = getIntent().getIntExtra("groupId", 0);
        lp = getWindow().getAttributes();
        // Builds the exit popup anchored on sl_view, so it must run after view binding.
        exiteGroup();
        sl_view.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing allList together with the page reset makes the list start again from
                // page 1 instead of keeping posts from later pages.
                pageNum = 1;
                allList.clear();
                if (mPresenter != null){
                    mPresenter.getGroupPost(pageNum);
                    mPresenter.getCircleGroup();//刷新之后要刷新群信息
                }
            }
        });
        allList = new ArrayList<>();

        initViewPager();
        // The built-in title is disabled because tv_name is moved and resized by hand in the
        // offset listener below.
        cl_layout.setTitleEnabled(false);
        app_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Integer division runs before the scaling: offset -45 with range 150 gives
                // 4500/150 = 30, then 0.3, so v3 = 0.7. v3 falls from 1 when expanded to 0 when
                // collapsed.
                float v3 = 1.0f - (((Math.abs(verticalOffset) * 100) / appBarLayout.getTotalScrollRange()) * 0.01f);
                // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0),
                // so the refresh gesture does not compete with collapsing the header.
                if (Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange() == 0){
                    sl_view.setEnabled(true);
                }else {
                    sl_view.setEnabled(false);
                }
                // At full collapse (v3 = 0) the name moves 75dp left and 18dp down and shrinks
                // from 18sp to 15sp, while the avatar, count and sign fade to transparent.
                tv_name.setTranslationX(-ScreenUtils.dipToPx(75, GroupActivity.this)*(1 - v3));
                tv_name.setTranslationY(ScreenUtils.dipToPx(18, GroupActivity.this)*(1 - v3));
                tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,18-3*(1-v3));
                iv_header.setAlpha(v3);
                tv_num.setAlpha(v3);
                tv_content.setAlpha(v3);
                // The join bar is moved only while visible, sliding up to 60dp at full collapse.
                if (rl_join.getVisibility() == View.VISIBLE){
                    rl_join.setTranslationY(-ScreenUtils.dipToPx(60, GroupActivity.this)*(1 - v3));
                }
            }
        });
        // First load: page 1 of posts and the group info. Their callbacks fill the adapter and the
        // header.
        if (mPresenter != null){
            mPresenter.getGroupPost(pageNum);
            mPresenter.getCircleGroup();//刷新之后要刷新群信息
        }
        // Used only by the click and like handlers when the user is not logged in, so it is
        // created after the first requests.
        loginController = new LoginController(this,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_add,R.id.tv_post,R.id.tv_intr,R.id.iv_back,R.id.ll_repeat
            ,R.id.tv_send
    })
    protected void onViewClick(View view){
        switch (view.getId()){
            case R.id.btn_add://添加小组
                // Login state is read from the preference stored under the key "false", defaulting
                // to false; when it is not true the login dialog is shown instead.
                if ((Boolean) SharedPreferencesHelper.getInstance().getData("false",false)){
                    if (mPresenter != null){
                        mPresenter.addGroup();//加入群
                    }
                }else {
                    loginController.showLoginDialog();
                }
                break;
            case R.id.tv_post://帖子
                vp_view.setCurrentItem(0);
                break;
            case R.id.tv_intr://介绍
                vp_view.setCurrentItem(1);
                break;
            case R.id.iv_back://返回
                // Going back reopens MainActivity on tab index 2 with a refresh flag and finishes
                // this screen.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("current", 2);
                intent.putExtra("refresh", true);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_repeat:
                Intent intent1 = new Intent(this, MsgNotReadActivity.class);
                intent1.putExtra("groupId",groupId);
                startActivity(intent1);
                // The unread bar is hidden right away; it comes back only when
                // requestNotReadSuccess reports a count above zero.
                ll_repeat.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_send://发帖
                if ((Boolean) SharedPreferencesHelper.getInstance().getData("false",false)){
                    // Posting needs both a login and group membership.
                    if (hasJoin){
                        Intent intent2 = new Intent(this, SendActivity.class);
                        Log.e("list",beanList.toString());
                        intent2.putExtra("userList", (Serializable) beanList);
                        intent2.putExtra("id",groupId);
                        // Fast repeated taps are dropped. Request code 400 is the one
                        // onActivityResult handles.
                        if (Util.isFastClick()) {
                            startActivityForResult(intent2,400);
                        }
                    }else {
                        showFaild("您还没有加入小组，无法发帖");
                    }
                }else {
                    loginController.showLoginDialog();
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPageSelected(int i) {
        // Page 0 slides the send button back to its place, and any other page slides it 200dp to
        // the right. The checks avoid restarting a slide that is already at its target.
        startLine(i);
        if (i == 0){
            if (tv_send.getTranslationX() != 0){
                tv_send.animate().translationX(0).setDuration(300).start();
            }
        }else {
            if (tv_send.getTranslationX() != ScreenUtils.dipToPx(200, this)){
                tv_send.animate().translationX(ScreenUtils.dipToPx(200, this)).setDuration(300).start();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void startLine(int i){
        float translationX = v_line.getTranslationX();
        switch (i){
            case 0:
                anim1 = ObjectAnimator.ofFloat(v_line, "translationX", translationX, -ScreenUtils.dipToPx(10, this),0);
                anim1.setInterpolator(new AccelerateInterpolator());
                anim1.setDuration(300);
                if (inWhich != 0){
                    anim1.start();
                    inWhich = 0;
                }
                break;
            case 1:
                anim = ObjectAnimator.ofFloat(v_line, "translationX", translationX, ScreenUtils.dipToPx(10, this) + tv_intr.getWidth(),tv_intr.getWidth());
                anim.setInterpolator(new AccelerateInterpolator());
                anim.setDuration(300);
                if (inWhich != 1){
                    anim.start();
                    inWhich = 1;
                }
                break;
        }
    }

    @Override
    public void addGroupSuccess() {
        // Needs groupInfoBean from an earlier getCircleGroup callback. The count shown is the
        // cached member amount plus one until the refreshed group info arrives.
        btn_add.setVisibility(View.INVISIBLE);
        rl_join.setVisibility(View.VISIBLE);
        glideUtils.getInstance().LoadContextCircleBitmap(this, StringUtils.getImageUrl(header),iv_user_header,R.mipmap.car_owner_header);
        tv_num.setText("成员"+(groupInfoBean.getCarOwnerUserAmount()+1)+"人");
        // The button's view id is posted on the event bus as a signal to refresh.
        EventBus.getDefault().post(btn_add.getId());//返回时刷新
        if (mPresenter != null){
            mPresenter.getGroupPost(pageNum);
            mPresenter.getCircleGroup();//刷新之后要刷新群信息
        }
        hasJoin = true;
    }

    @Override
    public void getGroupPostSuccess(PostNewBean bean) {
        viewProxy.hideLoading();
        if (bean != null && bean.getCirclePostBaseList() != null){
            beanList = bean.getCirclePostBaseList().getList();
            postList = bean.getCirclePostBaseList().getList();
            for (PostNewBean.CirclePostBaseListBean.ListBean listBean:beanList){
                if (!allList.contains(listBean)){
                    allList.add(listBean);
                }
            }
            // The background and rounded header images come from the group entity in the post
            // response, which is expected to be non-null here.
            resourUrlBg = bean.getCircleGroupEntity().getResourceUrlBG();
            glideUtils.getInstance().LoadContextBitmap(this, StringUtils.getImageUrl(resourUrlBg),iv_new_bg,R.mipmap.car_img_bg);
            resourceUrl = bean.getCircleGroupEntity().getResourceUrl()+"";
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .transform(new GlideRoundTransform(this, 7));
            Glide.with(this).load(StringUtils.getImageUrl(resourceUrl)).apply(new RequestOptions().
                    apply(options).error(R.mipmap.car_img_bg).placeholder(R.mipmap.car_img_bg)).into(iv_header);
            groupName = bean.getCircleGroupEntity().getName() + "";
            if (viewGroupAdapter != null){
                viewGroupAdapter.setNewData(allList,groupName);
            }
        }
    }

    @Override
    public void requestFail() {

    }

    @Override
    public int getCircleGroupId() {
        return groupId;
    }

    @Override
    public void getCircleGroup(GroupInfoBean bean) {
        startGroupAdapter(bean);
    }

    @Override
    public void exitGroupSuccess() {
        showSuccess("退出小组成功");
        EventBus.getDefault().post(btn_add.getId());//返回时刷新
        finish();
    }

    @Override
    public void requestNotReadSuccess(int count) {
        Log.e("requestNotRead",count+"--");
        if (count > 0){
            ll_repeat.setVisibility(View.VISIBLE);
            tv_read_list.setText(count+"条未读消息");
        }else {
            ll_repeat.setVisibility(View.INVISIBLE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void delPostSuccess() {
        // deletePosition is an int, so this removes by adapter position (the one stored in
        // iOnDeleteClick), not by object.
        allList.remove(deletePosition);
        // The stored refresh flag makes the screen shown after this one reload its data.
        SharedPreferencesHelper.getInstance().saveData("refresh",true);//返回时刷新
        if (viewGroupAdapter != null){
            viewGroupAdapter.setNewDataItem(allList, groupName);
        }
    }

    @Override
    public void iTopOrNoSuccess() {
        EventBus.getDefault().post(btn_add.getId());//返回时刷新
    }

    /**
     * Builds the leave-group popup, which iOnExitGroup shows. Cancel only dismisses it. Confirm
     * dismisses it and asks the presenter to leave, and the result comes back in exitGroupSuccess.
     */
    private void exiteGroup() {
        exite_group_view = View.inflate(this,R.layout.group_exite_view,null);
        bottomToTopPop = new BottomToTopPop(exite_group_view,sl_view,this);
        bottomToTopPop.getViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomToTopPop != null){
                    bottomToTopPop.dismiss();
                }
            }
        });
        bottomToTopPop.getViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomToTopPop != null){
                    bottomToTopPop.dismiss();
                }
                if (mPresenter != null){
                    //退出小组
                    mPresenter.exitGroup();
                }
            }
        });
    }

    /**
     * The adapter is built with the allList instance, and this activity is set as page listener so
     * onPageSelected moves the underline and send button. Every adapter callback is wired here.
     */
    private void initViewPager() {
        viewGroupAdapter = new ViewGroupAdapter(this, null, allList);
        vp_view.setAdapter(viewGroupAdapter);
        vp_view.addOnPageChangeListener(this);
        //增删点赞评论
        viewGroupAdapter.setiOnViewPagerLike(new ViewGroupAdapter.IOnViewPagerLike() {
            @Override
            public void iOnViewLike(boolean flag, int id, int pos, int thumbsAmount) {
                if ((Boolean) SharedPreferencesHelper.getInstance().getData("false",false)){
                    if (flag) {
                        // Local state is updated before the request is sent.
                        allList.get(pos).setThumbsAmount(thumbsAmount);
                        allList.get(pos).setThumbsOrNot(true);
                        if (mPresenter != null) {
                            mPresenter.saveThumbs(id);//增加
                        }
                    } else {
                        allList.get(pos).setThumbsAmount(thumbsAmount);
                        allList.get(pos).setThumbsOrNot(false);
                        if (mPresenter != null) {
                            mPresenter.delThumbs(id);//减少
                        }
                    }
                }else {
                    loginController.showLoginDialog();
                }
            }

            @Override
            public void iOnExitGroup() {
                if (bottomToTopPop != null) {
                    //显示pop
                    bottomToTopPop.show();
                }
            }

            @Override
            public void iOnViewClickPhoto(int position, List<String> imgList, ImageView imageView, int index, Context context, RecyclerView recyclerview) {
                // Image preview without the shared transition is handed straight to
                // PictureVideoUtils.
                PictureVideoUtils.previewShowImage(imgList,context,position,recyclerview,index,imageView);
            }

            @Override
            public void iOnRrefreshFinish() {
                if (sl_view != null){
                    sl_view.refreshComplete();
                    SoundPlayUtils.play(1);
                }
            }

            @Override
            public void iOnDeleteClick(int position, int id) {
                // The position is kept for delPostSuccess, while the post id goes to the presenter
                // only when the dialog is confirmed.
                deletePosition = position;
                baseDialogUtil = BaseDialogUtil1.showDialog(GroupActivity.this, R.layout.materil_popu_delete_item);
                Button button = baseDialogUtil.findViewById(R.id.btn_sure);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (baseDialogUtil != null) {
                            baseDialogUtil.cancel();
                        }
                        if (mPresenter != null){
                            mPresenter.delCarCircle(id);
                        }
                    }
                });
                Button btn_cancel = baseDialogUtil.findViewById(R.id.btn_cancel);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (baseDialogUtil != null) {
                            baseDialogUtil.cancel();
                        }
                    }
                });
                baseDialogUtil.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Dismissing by either button or by back restores the window alpha and
                        // removes the dim.
                        lp.alpha = 1f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });
            }

            @Override
            public void iOnClickJumpImage(RecyclerView recyclerview) {
                Log.e("jump","1111");
                if (Build.VERSION.SDK_INT >= 22) {
                    setExitSharedElementCallback(new SharedElementCallback() {
                        @Override
                        public void onMapSharedElements(List<String> names,final Map<String, View> sharedElements) {
                            if (bundle != null) {
                                int index = bundle.getInt("index");
                                int position = bundle.getInt("position");
                                int type = bundle.getInt("type");
                                List<String> imgList = (List<String>) bundle.getSerializable("imgList");
                                // Default mappings are cleared so only the found thumbnail, and
                                // the play icon for videos, take part in the transition.
                                sharedElements.clear();
                                names.clear();
                                shareRecyclerview = recyclerview;
                                ImageView iv_preview = null;
                                ImageView iv_play = null;
                                // Type 0 items keep images in rlv_img, type 3 in a nine-grid whose
                                // child index matches the image index, and every other type in
                                // rlv_repeat_content.
                                if (type == 0){//说说的view
                                    View itemView = recyclerview.getLayoutManager().findViewByPosition(position);
                                    RecyclerView rlv_img = itemView.findViewById(R.id.rlv_img);
                                    View v_recycler = rlv_img.getLayoutManager().findViewByPosition(index);
                                    iv_preview  = v_recycler.findViewById(R.id.iv_img);
                                    iv_play = v_recycler.findViewById(R.id.iv_play);
                                }else if (type == 3){//转发的view
                                    View itemView = recyclerview.getLayoutManager().findViewByPosition(position);
                                    NineGridlayout ng_view = itemView.findViewById(R.id.ng_view);
                                    iv_preview = (ImageView) ng_view.getChildAt(index);
                                }else {
                                    View itemView = recyclerview.getLayoutManager().findViewByPosition(position);
                                    RecyclerView rv = itemView.findViewById(R.id.rlv_repeat_content);
                                    View v_recycler = rv.getLayoutManager().findViewByPosition(index);
                                    iv_preview  = v_recycler.findViewById(R.id.iv_img);
                                    iv_play = v_recycler.findViewById(R.id.iv_play);
                                }
                                sharedElements.put(imgList.get(index),iv_preview);
                                // A video URL also maps the play icon under the URL plus "play",
                                // so the overlay moves with the image.
                                if (imgList.get(index).contains(".mp4")){
                                    sharedElements.put(imgList.get(index) + "play",iv_play);
                                }
                                // Clearing the bundle means a saved position is used for one
                                // mapping only; later mappings do nothing until a new click or
                                // reentry saves another.
                                bundle = null;
                            }
                        }
                    });
                }
            }

            @Override
            public void iOnClickJumpIndex(final int position, final int index, final RecyclerView recyclerview, final int type, List<String> imgList) {
                Log.e("jump","22222");
                bundle = new Bundle();
                //当前Item位置
                bundle.putInt("position", position);
                //当前Item里点击图片的位置
                bundle.putInt("index", index);
                //当前Item里点击图片的类型
                bundle.putInt("type",type);
                //当前Item里图片list
                bundle.putSerializable("imgList", (Serializable) imgList);
                shareRecyclerview = recyclerview;
                final View imgItemView = recyclerview.getLayoutManager().findViewByPosition(position);
                Intent mIntent = new Intent(GroupActivity.this, PreviewShowActivity.class);
                mIntent.putExtra("index", index);
                mIntent.putExtra("position",position);
                mIntent.putExtra("type",type);
                mIntent.putExtra("imgList", (Serializable) imgList);

                ImageView iv_preview = null;
                if (type == 0) {//说说的view
                    RecyclerView rlv_img = imgItemView.findViewById(R.id.rlv_img);
                    View v_recycler = rlv_img.getLayoutManager().findViewByPosition(index);
                    iv_preview = v_recycler.findViewById(R.id.iv_img);
                } else if (type == 3) {//转发的view
                    NineGridlayout ng_view = imgItemView.findViewById(R.id.ng_view);
                    iv_preview = (ImageView) ng_view.getChildAt(index);
                } else {
                    RecyclerView rlv_repeat_content = imgItemView.findViewById(R.id.rlv_repeat_content);
                    View v_recycler = rlv_repeat_content.getLayoutManager().findViewByPosition(index);
                    iv_preview = v_recycler.findViewById(R.id.iv_img);
                }
                if (Build.VERSION.SDK_INT >= 22) {
                    // The image URL at index is the transition name, the same key the exit mapping
                    // puts in sharedElements, so the two ends match.
                    ActivityOptionsCompat mOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(GroupActivity.this,
                            iv_preview,
                            imgList.get(index)
                    );
                    startActivity(mIntent, mOptions.toBundle());
                } else {
                    startActivity(mIntent);
                }
            }

            @Override
            public void iOnGroupShield(boolean flag, int id) {
                if (mPresenter != null){
                    if (flag){//取消屏蔽
                        mPresenter.shieldGroupOff(id);
                    }else {
                        mPresenter.shieldGroupOn(id);
                    }
                }
            }

            @Override
            public void iOnGroupTop(boolean flag, int id) {
                if (mPresenter != null){
                    if (flag){//取消置顶
                        mPresenter.topGroupOff(id);
                    }else {
                        mPresenter.topGroupOn(id);
                    }
                }
            }

            @Override
            public void iOnLoadMore() {
                // The page number is raised before the request, and the new page is merged into
                // allList in getGroupPostSuccess.
                pageNum++;
                if (mPresenter != null){
                    mPresenter.getGroupPost(pageNum);
                }
            }

            @Override
            public void iOnChatDetail() {
                SharedPreferencesHelper.getInstance().saveData("refresh",true);//返回时刷新
            }
        });
    }

    /**
     * Does nothing when bean is null. It keeps bean in groupInfoBean for addGroupSuccess, fills
     * the header, and sets the join state. No relevance record, or status 0, means not joined. Any
     * other status shows the avatar from the "headUrl" preference, the days since joining, and
     * asks for the unread count.
     */
    private void startGroupAdapter(GroupInfoBean bean) {
        if (bean == null) return;
        groupBean = bean.getCircleGroup();
        groupInfoBean = bean;
        if (viewGroupAdapter != null){
            viewGroupAdapter.setNewGroupInfoBean(bean);
        }
        // Replaying anim1 sends the underline back to page 0 and sets inWhich to 0. The startLine
        // call at the end then moves it to the page actually shown; anim1 is null until
        // startLine(0) has run once.
        if (anim1 != null) {
            anim1.start();
            inWhich = 0;
        }
        tv_name.setText(""+bean.getCircleGroup().getName());//名称
        tv_content.setText(""+bean.getCircleGroup().getSign());//内容
        tv_num.setText("成员"+bean.getCarOwnerUserAmount()+"人");//人数
        header = (String) SharedPreferencesHelper.getInstance().getData("headUrl","");
        Log.e("SSSS","头像："+header+"-");
        if (bean.getCircleCarOwnerGroupRelevance() != null){//赋值个人信息
            if (bean.getCircleCarOwnerGroupRelevance().getStatus() == 0){//未加入，显示
                btn_add.setVisibility(View.VISIBLE);
                rl_join.setVisibility(View.INVISIBLE);
                hasJoin = false;//未加入
            }else {
                //显示加入布局，头像和加入多久了
                btn_add.setVisibility(View.INVISIBLE);
                rl_join.setVisibility(View.VISIBLE);
                hasJoin = true;
                glideUtils.getInstance().LoadContextCircleBitmap(this, StringUtils.getImageUrl(header),iv_user_header,R.mipmap.car_owner_header);
                String joinTime = bean.getCircleCarOwnerGroupRelevance().getJoinTime();
                // An empty join time leaves the days label as it was.
                if (!TextUtils.isEmpty(joinTime)){
                    dayAfter = DateUtils.getDayAfter(joinTime);
                    tv_join.setText("已加入"+dayAfter+"天");
                }
                //请求是否有消息
                if (mPresenter != null){
                    mPresenter.getCountNotRead();
                }
            }
        }else {//赋值个人信息
            btn_add.setVisibility(View.VISIBLE);
            rl_join.setVisibility(View.INVISIBLE);
            hasJoin = false;//未加入
        }
        // With inWhich just set to 0, this animates only when page 1 is showing.
        startLine(vp_view.getCurrentItem());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK){
            if (requestCode == 400){
                boolean send = data.getBooleanExtra("send", false);
                if (send){
                    pageNum = 1;
                    allList.clear();
                    //刷新数据
                    if (mPresenter != null){
                        // Only posts are requested here; the group info is not reloaded.
                        mPresenter.getGroupPost(1);
                    }
                }else {
                    //设置评论点赞的数字更新
                    int position = data.getIntExtra("position", 0);
                    int type = data.getIntExtra("isSelect",-1);//是否变化了
                    int discussAmount = data.getIntExtra("discussAmount", 0);
                    boolean thumbs = false;
                    if (allList != null && allList.size() >0){
                        // For example, a post with 5 likes that was liked here and comes back with
                        // isSelect 0 ends with 4 likes and not liked.
                        int thumbNum = allList.get(position).getThumbsAmount();
                        // isSelect -1 means unchanged. 0 means unliked in the preview, so one is
                        // taken off only if it was liked here. 1 means liked, so one is added only
                        // if it was not liked. Any other case keeps the liked flag and the
                        // count.
                        if (type != -1){//发生了改变
                            boolean thumbsOrNot = allList.get(position).isThumbsOrNot();
                            thumbs = thumbsOrNot;
                            if (type == 0 && thumbsOrNot){//从点赞过来的,取消点赞
                                thumbNum = allList.get(position).getThumbsAmount()-1;//点赞--
                                thumbs = false;
                            }else if (type == 1 && !thumbsOrNot){//从取消点赞过来的，重新加上
                                thumbNum = allList.get(position).getThumbsAmount()+1;//点赞++
                                thumbs = true;
                            }
                            allList.get(position).setThumbsAmount(thumbNum);
                            allList.get(position).setThumbsOrNot(thumbs);
                        }else {
                            thumbNum = allList.get(position).getThumbsAmount();
                            thumbs = allList.get(position).isThumbsOrNot();
                        }
                        int districon = allList.get(position).getDiscussAmount();//获取之前的评论
                        if (discussAmount == districon){
                            discussAmount = districon;
                        }
                        if (viewGroupAdapter != null){
                            // Only the item at position is updated, with the resulting like flag,
                            // like count and the returned comment count, which defaults to 0 when
                            // absent.
                            viewGroupAdapter.setCommentPrise(thumbs,thumbNum,discussAmount,position);
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        postponeEnterTransition();//暂缓执行共享元素动画
        bundle = new Bundle(data.getExtras());
        scheduleStartPostponedTransition(bundle);
    }



    /**
     * Looks up the thumbnail the same way as the mapping code, through the recycler saved at click
     * time. The pre-draw listener removes itself so the transition starts once, and returns true
     * so that frame is still drawn.
     */
    private void scheduleStartPostponedTransition(Bundle bundle) {
        if (bundle != null) {
            int index = bundle.getInt("index");
            int position = bundle.getInt("position");
            int type = bundle.getInt("type");
            List<String> imgList = (List<String>) bundle.getSerializable("imgList");
            ImageView iv_preview = null;
            if (type == 0){//说说的view
                View itemView = shareRecyclerview.getLayoutManager().findViewByPosition(position);
                RecyclerView rlv_img = itemView.findViewById(R.id.rlv_img);
                View v_recycler = rlv_img.getLayoutManager().findViewByPosition(index);
                iv_preview  = v_recycler.findViewById(R.id.iv_img);
            }else if (type == 3){//转发的view
                View itemView = shareRecyclerview.getLayoutManager().findViewByPosition(position);
                NineGridlayout ng_view = itemView.findViewById(R.id.ng_view);
                iv_preview = (ImageView) ng_view.getChildAt(index);
            }else {
                View itemView = shareRecyclerview.getLayoutManager().findViewByPosition(position);
                RecyclerView rlv_img = itemView.findViewById(R.id.rlv_repeat_content);
                View v_recycler = rlv_img.getLayoutManager().findViewByPosition(index);
                iv_preview  = v_recycler.findViewById(R.id.iv_img);
            }
            final ImageView finalIv_preview = iv_preview;
            iv_preview.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    finalIv_preview.getViewTreeObserver().removeOnPreDrawListener(this);
                    //开启动画
                    startPostponedEnterTransition();
                    return true;
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void loginSuccess(String json) {
        SharedPreferencesHelper.getInstance().saveData("refresh",true);//返回时刷新
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("current", 2);
        intent.putExtra("refresh", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the login controller release its resources when the activity is destroyed.
        if (loginController != null){
            loginController.onDestoy();
        }
    }
}
