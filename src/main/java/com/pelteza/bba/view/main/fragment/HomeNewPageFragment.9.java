package com.pelteza.bba.view.main.fragment;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.bean.HomeCarBean;
import com.pelteza.bba.bean.HomeCarShowTypeBean;
import com.pelteza.bba.contract.HomePageContract;
import com.pelteza.bba.presenter.main.HomePagePresenter;
import com.pelteza.bba.utlis.DateUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.view.main.adapter.HomeBottomNewAdapter;
import com.pelteza.bba.view.main.adapter.HomeDayNoticeAdapter;
import com.pelteza.bba.view.main.bean.HomeShowNoticeBean;
import com.pelteza.bba.view.main.home.adapter.HomeCarPartAdapter;
import com.pelteza.bba.view.main.utils.RecyclerViewAnim;
import com.pelteza.bba.widget.ChangeMileDialog;
import com.pelteza.bba.widget.NoTopRecyclerview;
import com.google.android.material.appbar.AppBarLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Home page fragment. Shows mileage, restriction and reminder state, plus a pager of per-type
 * detail pages whose collapsing headers animate with scroll.
 */
public class HomeNewPageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View,
        ChangeMileDialog.IOnClickChange, CustomAdapt {

    //底部详情
    @BindView(R.id.vp_detail)
    ViewPager vp_detail;
    @BindView(R.id.tv_all_mile)
    TextView tv_all_mile;
    @BindView(R.id.tv_car_illegal)
    TextView tv_car_illegal;
    @BindView(R.id.rlv_car)
    NoTopRecyclerview rlv_car;

    private TextView tv_num_title;

    private HashMap<Integer, Boolean> infoMap;
    //显示种类适配器
    private HomeCarPartAdapter homeCarPartAdapter;
    //通知提示适配器
    private HomeDayNoticeAdapter noticeAdapter;
    //展示种类集合
    private List<HomeCarBean.ShowTypeTotalVOListBean> carArchivesBeanList;
    //展示详情集合
    private List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> archivesDetailsVOList;
    //里程
    private int homeCurrentMiles = 0;

    //展示通知数量
    private int remindCount;
    private List<HomeShowNoticeBean> showNoticeBeans;
    //上次更换里程
    private double lastReplaceCycleKm;
    private HomeBottomNewAdapter bottomNewAdapter;
    private List<View> bottomList;

    private ObjectAnimator carLimit;
    private ObjectAnimator carLimit1;
    private ObjectAnimator carLimitShow;
    private ObjectAnimator carLimitShow1;
    private ObjectAnimator partAnim;
    private ObjectAnimator vpHideAnim;
    private PropertyValuesHolder pvhY3;
    private PropertyValuesHolder scaleX3;
    private PropertyValuesHolder scaleY3;
    private float cdStartY;
    private float scrollNewPercentage;
    private float scrollPercentage;
    /**
     * -1 means no detail page has been selected or settled yet.
     */
    private int lastDetailIndex = -1;
    private int currentDetailIndex = -1;

    /**
     * Refreshes the home header, the reminder notices and the detail pager from one HomeCarBean.
     * The animators, infoMap, bottomList, noticeAdapter and tv_num_title must already be created
     * before this is called. Nothing in the pager block runs when the show-type list is empty.
     */
    public void changeHomeData(HomeCarBean homeCarBean, int refreshType) {
        carArchivesBeanList = homeCarBean.getShowTypeTotalVOList();
        archivesDetailsVOList = homeCarBean.getArchivesDetailsVOList();
        //数据变化
        homeCurrentMiles = (int) homeCarBean.getCurrentMiles();
        lastReplaceCycleKm = homeCarBean.getLastReplaceCycleKm();

        ValueAnimator allMiles = ValueAnimator.ofInt(homeCurrentMiles / 2, homeCurrentMiles);
        allMiles.setDuration(500);
        allMiles.setInterpolator(new DecelerateInterpolator());
        allMiles.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tv_all_mile.setText(animation.getAnimatedValue() + "km");
            }
        });
        allMiles.start();

        String carBrandName = homeCarBean.getCarBrandName();
        Log.e("brandname", carBrandName + " ");
        setBrandName(carBrandName + "");

        //今日限行
        if (homeCarBean.isSatisfyRestrictionToday()) {
            carLimitShow.start();
            isSaticfyToday = true;
        } else {
            carLimit.start();
            isSaticfyToday = false;
        }

        remindCount = homeCarBean.getRemindCount();
        //通知罗列
        if (remindCount > 0) {
            isRemindCound = true;
            //离现在时间差 展示通知
            showNoticeBeans = new ArrayList<>();
            HomeShowNoticeBean showNoticeBean = null;
            List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> isMoreList = null;
            // Consecutive entries with the same remaining days are grouped into one notice. Only
            // adjacent equal values merge, so days [-3, -3, -5] give two notices, while [-3, -5,
            // -3] give three. An empty list yields no notices.
            for (int i = 0; i < archivesDetailsVOList.size(); i++) {
                int leftDay = archivesDetailsVOList.get(i).getRestSafeDays();
                if (i == 0) {
                    showNoticeBean = new HomeShowNoticeBean();
                    // Math.abs displays the day count without a sign, so -3 is shown as 3.
                    showNoticeBean.setTime("原定保养日期：" + DateUtils.cuteDays(leftDay) + "（已超时" + Math.abs(leftDay) + "天）");
                    isMoreList = new ArrayList<>();
                    isMoreList.add(archivesDetailsVOList.get(i));
                } else if (leftDay != archivesDetailsVOList.get(i - 1).getRestSafeDays()) {
                    showNoticeBean.setArchivesDetailsVOListBeans(isMoreList);
                    showNoticeBeans.add(showNoticeBean);

                    showNoticeBean = new HomeShowNoticeBean();
                    showNoticeBean.setTime("原定保养日期：" + DateUtils.cuteDays(leftDay) + "（已超时" + Math.abs(leftDay) + "天）");
                    isMoreList = new ArrayList<>();
                    isMoreList.add(archivesDetailsVOList.get(i));
                } else {
                    isMoreList.add(archivesDetailsVOList.get(i));
                }

                // The last entry closes the group still open, whichever branch above handled it.
                if (i == archivesDetailsVOList.size() - 1) {
                    showNoticeBean.setArchivesDetailsVOListBeans(isMoreList);
                    showNoticeBeans.add(showNoticeBean);
                }
            }
            noticeAdapter.changeShow(showNoticeBeans);
            carLimitShow1.start();
            //设置数量
            tv_car_illegal.setText(remindCount + "个到期保养");
            //标题数量
            tv_num_title.setText(remindCount + "个到期保养提醒");
        } else {
            isRemindCound = false;
            carLimit1.start();
        }

        isGet = true;
        //正常第一次进入
        if (infoMap.get(lastIndex) == null || !infoMap.get(lastIndex)) {
            Log.e("SSSS", "正常第一次更新：" + lastIndex);
            changeJson(homeCarBean.getCarNum(), lastIndex);
        }
        //颜色变化
        if (DHApplication.isUpdateColor) {
            Log.e("SSSS", "颜色更新：" + lastIndex);
            changeJson(homeCarBean.getCarNum(), lastIndex);
        }
        //初始化列表
        if (carArchivesBeanList.size() > 0) {
            // The list is cleared so pages line up one to one, by index, with carArchivesBeanList.
            bottomList.clear();
            for (int i = 0; i < carArchivesBeanList.size(); i++) {
                View view = View.inflate(getActivity(), R.layout.home_bottom_dialog, null);
                bottomList.add(view);
            }
            bottomNewAdapter = new HomeBottomNewAdapter(bottomList, getActivity());
            vp_detail.setAdapter(bottomNewAdapter);
            bottomNewAdapter.notifyDataSetChanged();

            bottomNewAdapter.setiOnClickDiss(new HomeBottomNewAdapter.IOnClickDiss() {
                @Override
                public void iOnClickDismiss() {
                    if (vpHideAnim != null) {
                        vpHideAnim.start();
                    }
                }
            });
            vp_detail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // onPageSelected only records the position. Resetting and loading are deferred
                    // until the scroll state is idle, so a swipe that passes over pages triggers
                    // them once.
                    if (lastDetailIndex == position) {
                        return;
                    }
                    lastDetailIndex = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // Page work runs only once the pager is idle and has settled on a
                        // different page than last time. Both indices start at -1, so nothing runs
                        // until onPageSelected has recorded a position.
                        if (currentDetailIndex != lastDetailIndex) {
                            currentDetailIndex = lastDetailIndex;
                            // Fields iv_part, iv_dismiss, tv_part, v_bg and app_layout are shared
                            // across pages. The two neighbour blocks below point them at the
                            // previous or next page, put that page back to its expanded, unscaled
                            // state, and detach changedListener from its app bar, so a page swiped
                            // back into view does not keep a half-collapsed header.
                            View view = bottomList.get(currentDetailIndex);
                            if (currentDetailIndex - 1 >= 0) {
                                AppBarLayout lastAppBar = bottomList.get(currentDetailIndex - 1).findViewById(R.id.app_layout);
                                app_layout = lastAppBar;
                                if (changedListener != null) {
                                    app_layout.setExpanded(true);
                                    //图片
                                    ImageView last_iv_part = (ImageView) bottomList.get(currentDetailIndex - 1).findViewById(R.id.iv_part);
                                    iv_part = last_iv_part;
                                    //叉号
                                    ImageView last_iv_dismiss = (ImageView) bottomList.get(currentDetailIndex - 1).findViewById(R.id.iv_dismiss);
                                    iv_dismiss = last_iv_dismiss;
                                    //标题
                                    TextView last_tv_part = (TextView) bottomList.get(currentDetailIndex - 1).findViewById(R.id.tv_part);
                                    tv_part = last_tv_part;
                                    //背景
                                    View last_v_bg = (View) bottomList.get(currentDetailIndex - 1).findViewById(R.id.v_bg);
                                    v_bg = last_v_bg;

                                    iv_part.setScaleX(1f);
                                    iv_part.setScaleY(1f);
                                    iv_part.setTranslationX(0);

                                    iv_dismiss.setScaleX(1f);
                                    iv_dismiss.setScaleY(1f);
                                    iv_dismiss.setRotation(0);

                                    tv_part.setTranslationX(0);
                                    tv_part.setTranslationY(0);

                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
                                    layoutParams.topMargin = ScreenUtils.dipToPx(80, getActivity());
                                    v_bg.setLayoutParams(layoutParams);

                                    app_layout.removeOnOffsetChangedListener(changedListener);
                                }
                            }
                            if (currentDetailIndex + 1 < bottomList.size()) {
                                //获取后一个页面的app_layout重置
                                AppBarLayout nextAppBar = bottomList.get(currentDetailIndex + 1).findViewById(R.id.app_layout);
                                app_layout = nextAppBar;
                                if (changedListener != null) {
                                    app_layout.setExpanded(true);
                                    //图片
                                    ImageView last_iv_part = (ImageView) bottomList.get(currentDetailIndex + 1).findViewById(R.id.iv_part);
                                    iv_part = last_iv_part;
                                    //叉号
                                    ImageView last_iv_dismiss = (ImageView) bottomList.get(currentDetailIndex + 1).findViewById(R.id.iv_dismiss);
                                    iv_dismiss = last_iv_dismiss;
                                    //标题
                                    TextView last_tv_part = (TextView) bottomList.get(currentDetailIndex + 1).findViewById(R.id.tv_part);
                                    tv_part = last_tv_part;
                                    //背景
                                    View last_v_bg = (View) bottomList.get(currentDetailIndex + 1).findViewById(R.id.v_bg);
                                    v_bg = last_v_bg;

                                    iv_part.setScaleX(1f);
                                    iv_part.setScaleY(1f);
                                    iv_part.setTranslationX(0);

                                    iv_dismiss.setScaleX(1f);
                                    iv_dismiss.setScaleY(1f);
                                    iv_dismiss.setRotation(0);

                                    tv_part.setTranslationX(0);
                                    tv_part.setTranslationY(0);

                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
                                    layoutParams.topMargin = ScreenUtils.dipToPx(80, getActivity());
                                    v_bg.setLayoutParams(layoutParams);

                                    app_layout.removeOnOffsetChangedListener(changedListener);
                                }
                            }
                            //找到当前的进行配置
                            findViewPage(view);

                            cdl_layout.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    switch (event.getAction()) {
                                        // Returning true on ACTION_DOWN keeps the rest of the
                                        // gesture coming to this listener.
                                        case MotionEvent.ACTION_DOWN:
                                            cdStartY = event.getRawY();
                                            break;
                                        case MotionEvent.ACTION_UP:
                                            // Half the vertical drag distance, in pixels. A 100 px
                                            // downward drag gives 50. Upward drags are negative
                                            // and never pass the 20 dp threshold, so they are
                                            // handed back unconsumed.
                                            float endY = (event.getRawY() - cdStartY) / 2F;
                                            if (endY < ScreenUtils.dipToPx(20, getActivity())) {
                                                return false;
                                            }
                                            if (vpHideAnim != null) {
                                                vpHideAnim.start();
                                            }
                                            break;
                                    }
                                    return true;
                                }

                            });
                            //头动画
                            if (iv_part.getAlpha() == 0) {
                                partAnim = ObjectAnimator.ofPropertyValuesHolder(iv_part, scaleX3, scaleY3, pvhY3);
                                partAnim.setDuration(300);
                                partAnim.start();
                            }
                            // The listener is detached before it is replaced, so only one offset
                            // listener drives the shared fields at a time.
                            if (changedListener != null) {
                                app_layout.removeOnOffsetChangedListener(changedListener);
                            }

                            changedListener = new AppBarLayout.OnOffsetChangedListener() {
                                @Override
                                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                    verticalOffset = Math.abs(verticalOffset);
                                    //滚动比例
                                    scrollPercentage = Float.valueOf(verticalOffset) / appBarLayout.getTotalScrollRange();
                                    // Repeated callbacks with an unchanged fraction are ignored,
                                    // so views are only updated when the fraction moves.
                                    if (scrollPercentage != scrollNewPercentage) {
                                        scrollNewPercentage = scrollPercentage;
                                        // The scroll position now drives the scale of iv_part, so
                                        // a still-running intro animation is cancelled to keep it
                                        // from overriding these values. Alpha is forced to 1 in
                                        // case the intro had not finished.
                                        if (partAnim != null && partAnim.isRunning()) {
                                            partAnim.cancel();
                                        }
                                        iv_part.setAlpha(1);
                                        // Horizontal shift that would centre the title on the
                                        // screen. The title moves by the collapsed fraction of it,
                                        // so at 0.5 it travels half the distance.
                                        int centerX = (ScreenUtils.getScreenWidth(getActivity()) - tv_part.getWidth()) / 2 - tv_part.getLeft();
                                        //标题偏移
                                        tv_part.setTranslationX(scrollPercentage * centerX);
                                        tv_part.setTranslationY(-ScreenUtils.dipToPx(105, getActivity()) * scrollPercentage);

                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
                                        // The background top margin shrinks linearly from 80 dp
                                        // when expanded to 30 dp when collapsed. At 0.5 it is 55
                                        // dp.
                                        layoutParams.topMargin = (int) (ScreenUtils.dipToPx(80, getActivity()) - scrollPercentage * ScreenUtils.dipToPx(50, getActivity()));
                                        v_bg.setLayoutParams(layoutParams);

                                        //关闭偏移
                                        iv_dismiss.setScaleX((float) (1 - scrollPercentage * 0.2));
                                        iv_dismiss.setScaleY((float) (1 - scrollPercentage * 0.2));
                                        iv_dismiss.setRotation(scrollPercentage * 180);
                                        //头像偏移
                                        iv_part.setScaleX((float) (1 - scrollPercentage * 0.7));
                                        iv_part.setScaleY((float) (1 - scrollPercentage * 0.7));
                                        iv_part.setTranslationX(-ScreenUtils.dipToPx(132, getActivity()) * scrollPercentage);
                                        // At exactly fully collapsed or fully expanded, the end
                                        // values are written directly rather than taken from the
                                        // float formulas.
                                        if (scrollPercentage == 1) {
                                            iv_part.setScaleX(0.3f);
                                            iv_part.setScaleY(0.3f);
                                            iv_part.setTranslationX(-ScreenUtils.dipToPx(132, getActivity()));

                                            iv_dismiss.setScaleX(0.8f);
                                            iv_dismiss.setScaleY(0.8f);
                                            iv_dismiss.setRotation(180);

                                            tv_part.setTranslationX(centerX);
                                            tv_part.setTranslationY(-ScreenUtils.dipToPx(105, getActivity()));

                                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
                                            layoutParams.topMargin = ScreenUtils.dipToPx(80, getActivity()) - ScreenUtils.dipToPx(50, getActivity());
                                            v_bg.setLayoutParams(layoutParams1);
                                        } else if (scrollPercentage == 0) {
                                            iv_part.setScaleX(1f);
                                            iv_part.setScaleY(1f);
                                            iv_part.setTranslationX(0);

                                            iv_dismiss.setScaleX(1f);
                                            iv_dismiss.setScaleY(1f);
                                            iv_dismiss.setRotation(0);

                                            tv_part.setTranslationX(0);
                                            tv_part.setTranslationY(0);

                                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
                                            layoutParams1.topMargin = ScreenUtils.dipToPx(80, getActivity());
                                            v_bg.setLayoutParams(layoutParams1);
                                        }

                                    }
                                }
                            };
                            app_layout.addOnOffsetChangedListener(changedListener);
                            // The newly settled page always starts expanded, with every header
                            // view at its rest values.
                            app_layout.setExpanded(true, true);
                            iv_part.setScaleX(1f);
                            iv_part.setScaleY(1f);
                            iv_part.setTranslationX(0);

                            iv_dismiss.setScaleX(1f);
                            iv_dismiss.setScaleY(1f);
                            iv_dismiss.setRotation(0);

                            tv_part.setTranslationX(0);
                            tv_part.setTranslationY(0);

                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
                            layoutParams.topMargin = ScreenUtils.dipToPx(80, getActivity());
                            v_bg.setLayoutParams(layoutParams);

                            //请求当前类型数据
                            if (mPresenter != null) {
                                // currentDetailIndex indexes carArchivesBeanList directly, because
                                // exactly one page was inflated per entry in that list.
                                mPresenter.requestCarShowType(carArchivesBeanList.get(currentDetailIndex).getShowType(), currentDetailIndex);
                            }
                        }

                    }
                }
            });
            // The first call builds the part list. Later calls only pass the new data to the
            // existing adapter.
            if (homeCarPartAdapter == null) {
                initMainBottom(carArchivesBeanList);
            } else {
                homeCarPartAdapter.changeHomeCarPart(carArchivesBeanList);
            }
            // The layout animation only plays when refreshType is 1.
            if (refreshType == 1)
                RecyclerViewAnim.runLayoutAnimation(rlv_car);
        }
    }

    /**
     * Key into infoMap for deciding whether changeJson must run on refresh.
     */
    int lastIndex = 0;

    boolean isSaticfyToday = false;

    boolean isRemindCound = false;

    boolean isGet = false;
    /**
     * These point at the views of one pager page at a time, and are reassigned whenever a page
     * settles.
     */
    View v_bg;
    AppBarLayout app_layout;
    private CoordinatorLayout cdl_layout;
    ImageView iv_part;
    ImageView iv_dismiss;
    TextView tv_part;

    /**
     * A single listener, attached only to the app bar of the page that settled last.
     */
    private AppBarLayout.OnOffsetChangedListener changedListener;

}
