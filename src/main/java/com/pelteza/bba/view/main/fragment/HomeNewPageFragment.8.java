package com.pelteza.bba.view.main.fragment;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.bean.HomeCarBean;
import com.pelteza.bba.contract.HomePageContract;
import com.pelteza.bba.presenter.main.HomePagePresenter;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.view.main.home.adapter.HomeCarPartAdapter;
import com.pelteza.bba.view.main.utils.ScaleTransformer;
import com.pelteza.bba.widget.ChangeMileDialog;
import com.pelteza.bba.widget.NoTopRecyclerview;
import com.google.android.material.appbar.AppBarLayout;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;
import java.util.List;
import java.util.Map;
import me.jessyan.autosize.internal.CustomAdapt;

public class HomeNewPageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View, ChangeMileDialog.IOnClickChange, CustomAdapt {

    @BindView(R.id.vp_detail)
    ViewPager vp_detail;
    AppBarLayout  app_layout;
    ImageView iv_part;
    ImageView iv_dismiss;
    TextView tv_part;
    View v_bg;

    @BindView(R.id.rlv_car)
    NoTopRecyclerview rlv_car;
    private HomeCarPartAdapter homeCarPartAdapter;
    // 保存车辆ID
    private int carId;
    // 车辆部件名称
    private String carTitle;
    private List<View> bottomList;
    private int colorPosition;
    // Map存放数据
    private Map<Integer, HomeCarBean> carMap;
    private List<HomeCarBean.ShowTypeTotalVOListBean> carArchivesBeanList;
    private float cdStartY;
    private CoordinatorLayout cdl_layout;
    private AppBarLayout.OnOffsetChangedListener changedListener;
    private ObjectAnimator partAnim;
    private ObjectAnimator vpHideAnim;
    private float scrollPercentage;
    private float scrollNewPercentage;

    private PropertyValuesHolder scaleX3;
    private PropertyValuesHolder scaleY3;
    private PropertyValuesHolder pvhY3;


    /**
     * Sets up the horizontal part gallery. A tap on a part opens its detail page and rebinds the
     * collapse effects to that page.
     */
    private void initMainBottom(List<HomeCarBean.ShowTypeTotalVOListBean> carArchivesBeanList) {
        GalleryLayoutManager manager = new GalleryLayoutManager(0); //第一个参数是方向
        manager.attach(rlv_car, 1); //绑定了RecyclerView
        manager.setItemTransformer(new ScaleTransformer());
        homeCarPartAdapter = new HomeCarPartAdapter(getActivity(), carArchivesBeanList);
        rlv_car.setAdapter(homeCarPartAdapter);
        ((HomeCarPartAdapter) rlv_car.getAdapter()).setiOnClick(new HomeCarPartAdapter.IOnClick() {
            @Override
            public void iOnClickModelMove(String title, int position) {
                // carId 0 means no car is saved yet. The tap only shows a message.
                if (carId == 0) {
                    showFaild("请先添加车辆~");
                    return;
                }
                carTitle = title;
                // Every entry whose show type matches the title moves the pager there without
                // animation and sends a request. If several match, the last one decides the page.
                for (int i = 0; i < carArchivesBeanList.size(); i++) {
                    if (carArchivesBeanList.get(i).getShowType().equals(carTitle)) {
                        vp_detail.setCurrentItem(i, false);
                        if (mPresenter != null) {
                            mPresenter.requestCarShowType(carTitle, i);
                        }
                    }
                }
                vpShow();

                // position must be a valid index into bottomList.
                final View bottomView = bottomList.get(position);
                final int p = position - 1;
                // Neighbour pages are reset only when they exist and a listener has been attached
                // before. This restores the expanded look, puts v_bg back to 80dp and detaches the
                // listener.
                if (p >= 0) {
                    // 重置前一页的折叠状态
                    app_layout = bottomList.get(p).findViewById(R.id.app_layout);
                    if (changedListener != null) {
                        app_layout.setExpanded(true);
                        iv_part = bottomList.get(p).findViewById(R.id.iv_part);
                        iv_dismiss = bottomList.get(p).findViewById(R.id.iv_dismiss);
                        tv_part = bottomList.get(p).findViewById(R.id.tv_part);
                        v_bg = bottomList.get(p).findViewById(R.id.v_bg);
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
                // 重置后一页的折叠状态
                final int p2 = position + 1;
                if (p2 < bottomList.size()) {
                    app_layout = bottomList.get(p2).findViewById(R.id.app_layout);
                    if (changedListener != null) {
                        app_layout.setExpanded(true);
                        iv_part = bottomList.get(p2).findViewById(R.id.iv_part);
                        iv_dismiss = bottomList.get(p2).findViewById(R.id.iv_dismiss);
                        tv_part = bottomList.get(p2).findViewById(R.id.tv_part);
                        v_bg = bottomList.get(p2).findViewById(R.id.v_bg);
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
                // Everything below works on whatever app_layout, iv_part, iv_dismiss, tv_part and
                // v_bg hold after this call.
                findViewPage(bottomView);

                cdl_layout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                cdStartY = event.getRawY();
                                break;
                            case MotionEvent.ACTION_UP:
                                // Half the raw finger travel, so the 20dp check below needs about
                                // 40dp of downward drag. For example, a drag from y=500 to y=600
                                // gives diff 50px.
                                float diff = (event.getRawY() - cdStartY) / 2;
                                Log.e("SSSS", "滑动：" + cdStartY + "::" + event.getRawY() + "::" + diff + "::" + ScreenUtils.dipToPx(20, getActivity()));
                                // Short drags and upward drags (negative diff) return false and
                                // are not consumed, so vpHideAnim only starts on a long enough
                                // downward swipe.
                                if (diff < ScreenUtils.dipToPx(20, getActivity())) {
                                    return false;
                                }
                                if (vpHideAnim != null) {
                                    vpHideAnim.start();
                                }
                                break;
                        }
                        // Every other touch event on cdl_layout is consumed.
                        return true;
                    }
                });

                // The entry animation only plays when iv_part is fully transparent, over 300ms.
                if (iv_part.getAlpha() == 0f) {
                    partAnim = ObjectAnimator.ofPropertyValuesHolder(iv_part, scaleX3, scaleY3, pvhY3);
                    partAnim.setDuration(300);
                    partAnim.start();
                }

                // 根据折叠进度移动、缩放标题和图片
                if (changedListener != null) {
                    // Only one offset listener is kept at a time. The old one is taken off before
                    // a new one is made.
                    app_layout.removeOnOffsetChangedListener(changedListener);
                }
                changedListener = new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        int scrollDistance = Math.abs(verticalOffset);
                        // 0 when fully expanded, 1 when fully collapsed. For example, offset -150
                        // with a scroll range of 300 gives 0.5.
                        scrollPercentage = (float) scrollDistance / appBarLayout.getTotalScrollRange();
                        // scrollNewPercentage keeps the last applied value, so repeated callbacks
                        // at the same offset do no work.
                        if (scrollPercentage != scrollNewPercentage) {
                            scrollNewPercentage = scrollPercentage;
                            // A running entry animation would fight the scroll-driven scale, so it
                            // is cancelled and the image is forced visible.
                            if (partAnim != null && partAnim.isRunning()) {
                                partAnim.cancel();
                            }
                            iv_part.setAlpha(1f);
                            // Translation that centres tv_part on screen. For example, (1080 -
                            // 200) / 2 - 40 = 400px for a screen 1080 wide, a text 200 wide and a
                            // left edge of 40.
                            int toX = (ScreenUtils.getScreenWidth(getActivity()) - tv_part.getWidth()) / 2 - tv_part.getLeft();
                            tv_part.setTranslationX(toX * scrollPercentage);
                            tv_part.setTranslationY(-ScreenUtils.dipToPx(105, getActivity()) * scrollPercentage);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
                            // Moves from 80dp at 0 down to 30dp at 1, so it is 55dp at 0.5.
                            layoutParams.topMargin = (int) (ScreenUtils.dipToPx(80, getActivity()) - scrollPercentage * ScreenUtils.dipToPx(50, getActivity()));
                            v_bg.setLayoutParams(layoutParams);
                            // iv_dismiss shrinks from 1 to 0.8 and turns 0 to 180 degrees over the
                            // collapse.
                            iv_dismiss.setScaleX((float) (1.0f - scrollPercentage * 0.2));
                            iv_dismiss.setScaleY((float) (1.0f - scrollPercentage * 0.2));
                            iv_dismiss.setRotation(scrollPercentage * 180);
                            // iv_part shrinks from 1 to 0.3 and slides up to 132dp left.
                            iv_part.setScaleX((float) (1.0f - scrollPercentage * 0.7));
                            iv_part.setScaleY((float) (1.0f - scrollPercentage * 0.7));
                            iv_part.setTranslationX(-ScreenUtils.dipToPx(132, getActivity()) * scrollPercentage);
                            // 完全
                            if (scrollPercentage == 1f) {
                                iv_part.setScaleX(0.3f);
                                iv_part.setScaleY(0.3f);
                                iv_part.setTranslationX(-ScreenUtils.dipToPx(132, getActivity()));
                                iv_dismiss.setScaleX(0.8f);
                                iv_dismiss.setScaleY(0.8f);
                                iv_dismiss.setRotation(180);
                                tv_part.setTranslationX(toX);
                                tv_part.setTranslationY(-ScreenUtils.dipToPx(105, getActivity()));
                                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
                                layoutParams.topMargin = ScreenUtils.dipToPx(80, getActivity()) - ScreenUtils.dipToPx(50, getActivity());
                                v_bg.setLayoutParams(layoutParams2);
                            } else if (scrollPercentage == 0f) {
                                iv_part.setScaleX(1f);
                                iv_part.setScaleY(1f);
                                iv_part.setTranslationX(0);
                                iv_dismiss.setScaleX(1f);
                                iv_dismiss.setScaleY(1f);
                                iv_dismiss.setRotation(0);
                                tv_part.setTranslationX(0);
                                tv_part.setTranslationY(0);
                                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
                                layoutParams2.topMargin = ScreenUtils.dipToPx(80, getActivity());
                                v_bg.setLayoutParams(layoutParams2);
                            }
                        }
                    }
                };
                app_layout.addOnOffsetChangedListener(changedListener);
                // Expands with animation, then sets the collapse-0 state at once, so the views
                // match an expanded bar before the first callback arrives.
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
            }
        });
    }


    @Override
    public void onSuccess(HomeCarBean data, int position) {
        Log.e("SSSS", "请求对应车牌号的数据：" + colorPosition);
        // Stores the result per car the first time, or again when colorPosition is not 0, then
        // clears colorPosition. changeHomeData always runs.
        if ((carMap.get(carId) == null || colorPosition != 0)) {
            carMap.put(carId, data);
            colorPosition = 0;
        }
        changeHomeData(data, position);
    }


}
