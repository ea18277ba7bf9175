package com.pelteza.bba.view.main.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.bean.CarReportBean;
import com.pelteza.bba.bean.ChangeMilesBean;
import com.pelteza.bba.bean.HomeCarBean;
import com.pelteza.bba.bean.HomeJsonBean;
import com.pelteza.bba.contract.HomePageContract;
import com.pelteza.bba.presenter.main.HomePagePresenter;
import com.pelteza.bba.utlis.BaseBottomDialogUtil;
import com.pelteza.bba.utlis.BaseDialogHomeTipUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.main.adapter.HomeMilesChangeAdapter;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.pelteza.bba.view.navi.utils.MapLocationUtils;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.view.scan.ScanCarActivity;
import com.pelteza.bba.widget.ChangeMileDialog;
import com.pelteza.bba.widget.MaxHeightRecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.misatix.networkobserver.NetworkObserver;
import com.umeng.analytics.MobclickAgent;
import com.zyyoona7.wheel.WheelView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 主页
 */
public class HomeNewPageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View, ChangeMileDialog.IOnClickChange, CustomAdapt {

    @BindView(R.id.iv_car_right)
    ImageView iv_car_right;
    @BindView(R.id.iv_car_left)
    ImageView iv_car_left;
    @BindView(R.id.tv_car_illegal)
    TextView tv_car_illegal;
    @BindView(R.id.buttonLoading)
    TextView buttonLoading;
    @BindView(R.id.ll_viewfipper)
    TextView ll_viewfipper;
    @BindView(R.id.rl_mile)
    RelativeLayout rl_mile;
    //底部弹出框
    private BottomSheetBehavior mDialogBehavior;
    @BindView(R.id.rv_car)
    RecyclerView rv_car;
    private RecyclerView rlv_data;
    private int selectCurrentIndex;
    private WheelView<Integer> wv_view;
    List<Integer> milesList = new ArrayList<>();
    private int currentMiles = 0;
    /**
     * The current mileage behind the wheel selection and the 20% check. currentMiles is only
     * logged here.
     */
    private int homeCurrentMiles = 0;
    private TextView tv_miles_notice;
    private TextView tv_cancel;
    private TextView tv_affirm;
    private BottomSheetDialog dayDialog;
    private TextView bottomDialogTitle;
    private BaseBottomDialogUtil bottomDialogUtil;
    private BaseDialogHomeTipUtil baseDialogHomeTipUtil;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    private int carId;
    private int carStyleId;
    /**
     * Lower limit for wheel choices. Values at or below it are rejected.
     */
    private double lastReplaceCycleKm;
    private List<HomeCarBean.ShowTypeTotalVOListBean> carArchivesBeanList;
    private Map<Integer, HomeCarBean> carMap;
    private List<HomeJsonBean> hList;
    private List<MineCarBean2> mineCarBeanList;
    private MapLocationUtils mapLocationUtils;
    private RxPermissions rxPermissions;
    private ObjectAnimator vpHideAnim;
    private Handler animHandler = new Handler();

    @OnClick({R.id.rl_mile, R.id.ll_viewfipper, R.id.iv_right, R.id.tv_car_illegal, R.id.iv_car_left, R.id.iv_car_right})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_viewfipper:
            case R.id.iv_right:
                // The scanner opens only when camera permission is granted. A denial shows a
                // toast, and errors are ignored.
                rxPermissions
                        .request(Manifest.permission.CAMERA)//权限名
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                //权限监听器
                                if (aBoolean) {
                                    startActivity(new Intent(getActivity(), ScanCarActivity.class));
                                } else {
                                    ToastUtils.showMessage("请先开启权限");
                                }

                            }

                        });
                break;
            case R.id.rl_mile:
                changeMilesClick();
                break;
            case R.id.tv_car_illegal://显示底部dialog
                if (dayDialog != null) {
                    dayDialog.show();
                    // The sheet is forced fully open. mDialogBehavior must be set whenever
                    // dayDialog is.
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                }
                break;
            case R.id.iv_car_left:
                LinearLayoutManager manager = (LinearLayoutManager) rv_car.getLayoutManager();
                // Steps one car back, clamped at the first item. The style id is updated at once.
                // The position change runs 250 ms later on the main thread, after the smooth
                // scroll has started.
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition() - 1;
                if (firstVisibleItemPosition < 0) firstVisibleItemPosition = 0;
                carStyleId = mineCarBeanList.get(firstVisibleItemPosition).getStyleId();
                int finalFirstVisibleItemPosition = firstVisibleItemPosition;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeCarPosition(finalFirstVisibleItemPosition);
                    }
                }, 250);

                rv_car.smoothScrollToPosition(firstVisibleItemPosition);
                break;
            case R.id.iv_car_right:
                LinearLayoutManager manager2 = (LinearLayoutManager) rv_car.getLayoutManager();
                int firstVisibleItemPosition2 = manager2.findFirstVisibleItemPosition() + 1;
                // Clamped against hList, but the index is read from mineCarBeanList. Both lists
                // must hold the same cars in the same order, with mineCarBeanList at least as
                // long.
                if (firstVisibleItemPosition2 > hList.size() - 1)
                    firstVisibleItemPosition2 = hList.size() - 1;
                carStyleId = mineCarBeanList.get(firstVisibleItemPosition2).getStyleId();
                int finalFirstVisibleItemPosition1 = firstVisibleItemPosition2;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeCarPosition(finalFirstVisibleItemPosition1);
                    }
                }, 250);
                rv_car.smoothScrollToPosition(firstVisibleItemPosition2);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateCurrentMilesSuccess(ChangeMilesBean result, int sendCurrentMiles) {
        List<ChangeMilesBean.BecomeDueBean> becomeDue = result.getBecomeDue();
        List<ChangeMilesBean.BecomeDueBean> returnToNormal = result.getReturnToNormal();
        // The tip dialog appears only when at least one list has items. The reload below runs
        // either way.
        if ((becomeDue != null && becomeDue.size() > 0) || (returnToNormal != null && returnToNormal.size() > 0)) {
            BaseDialogHomeTipUtil baseDialogHomeTipUtil = new BaseDialogHomeTipUtil(getActivity(), R.layout.dialog_maintenance_alter_tip);
            baseDialogHomeTipUtil.show();
            TextView tv_title = (TextView) baseDialogHomeTipUtil.getView(R.id.tv_title);
            tv_title.setText("保养到期提醒");
            TextView tv_subhead = (TextView) baseDialogHomeTipUtil.getView(R.id.tv_subhead);
            MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) baseDialogHomeTipUtil.getView(R.id.rlv_data);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            baseDialogHomeTipUtil.getView(R.id.tv_context).setVisibility(View.GONE);
            baseDialogHomeTipUtil.getView(R.id.tv_remaind_again).setVisibility(View.GONE);
            baseDialogHomeTipUtil.getView(R.id.tv_unallow).setVisibility(View.GONE);
            tv_subhead.setText("当前里程更改成功，系统检测到部分项目已经到达提醒时间啦：");
            TextView tvKnow = (TextView) baseDialogHomeTipUtil.getView(R.id.tv_allow);
            tvKnow.setText("知道了");
            // Null or empty lists become empty lists so the adapter always gets non-null lists.
            if (becomeDue == null || becomeDue.size() == 0) {
                becomeDue = new ArrayList<>();
            }
            if (returnToNormal == null || returnToNormal.size() == 0) {
                returnToNormal = new ArrayList<>();
            }
            recyclerView.setAdapter(new HomeMilesChangeAdapter(becomeDue, returnToNormal, getActivity()));
            tvKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseDialogHomeTipUtil.dismiss();
                }
            });
        }
        if (vpHideAnim != null)
            vpHideAnim.start();
        // The home car data reloads 500 ms later, whether or not the dialog is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPresenter != null)
                    mPresenter.getHomeCarBean2(0);
            }
        }, 500);
    }

    @Override
    public void requestReportSuccess(CarReportBean result) {

    }

    public void changeMilesClick() {
        // Reset so a selection from an earlier opening is not reused.
        selectCurrentIndex = 0;
        bottomDialogTitle.setText("当前总里程/公里");
        milesList.clear();
        // Builds a descending list of 208 values: 199000 down to 2000 in steps of 1000, then 1000
        // down to 100 in steps of 100. The matching loop below relies on this descending order.
        for (int i = 1; i < 199; i++) {
            milesList.add(200000 - (i * 1000));
        }
        for (int i = 0; i < 10; i++) {
            milesList.add(1000 - (i * 100));
        }
        //轮询到正确的位置
        int selectLast = 0;
        // Finds where the current mileage sits in the descending list. An exact match selects that
        // entry. A value strictly between two entries replaces the upper one, so the wheel can
        // show the exact figure: 15300 lies between 16000 and 15000, so 16000 becomes 15300 and is
        // selected. The list size never changes. If nothing matches, for example above 199000, the
        // index stays 0.
        for (int i = 0; i < milesList.size(); i++) {
            if (i < milesList.size() - 1) {
                if (homeCurrentMiles == milesList.get(i)) {
                    selectCurrentIndex = i;
                }
                if (homeCurrentMiles < milesList.get(i) && homeCurrentMiles > milesList.get(i + 1)) {
                    milesList.remove(i);
                    milesList.add(i, homeCurrentMiles);
                    selectCurrentIndex = i;
                    Log.e("SSSS", "点击展开总里程：" + homeCurrentMiles + "::" + selectCurrentIndex);
                }
                // Mileage at or below the smallest entry (100) selects the last position.
                if (homeCurrentMiles <= milesList.get(milesList.size() - 1)) {
                    selectCurrentIndex = milesList.size() - 1;
                }
                // Bounds are inclusive and later matches overwrite earlier ones. A value equal to
                // an entry therefore ends on that entry's index, the smaller of the two ranges it
                // touches.
                if (lastReplaceCycleKm <= milesList.get(i) && lastReplaceCycleKm >= milesList.get(i + 1)) {
                    selectLast = i;
                }
            }
        }
        Log.e("SSSS", "当前总里程：" + currentMiles);
        // Zero or negative mileage always selects the smallest entry, overriding the loop.
        if (homeCurrentMiles <= 0) selectCurrentIndex = milesList.size() - 1;
        wv_view.setData(milesList);
        wv_view.setSelectedItemPosition(selectCurrentIndex);
        // The listener needs an effectively final copy.
        int finalSelectLast = selectLast;
        wv_view.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, Integer stringWheel, int i) {
                Log.e("SSSS", "选择的项目：" + stringWheel);
                // The wheel may not go to or below the last replacement-cycle mileage. It snaps
                // back to the index found in the loop and flashes the notice.
                if (stringWheel <= lastReplaceCycleKm) {
                    wv_view.setSelectedItemPosition(finalSelectLast);

                    // Scale goes 0 to 1.2 to 0 and alpha 0 to 1 to 0. The notice pops up and ends
                    // invisible after 2500 ms.
                    PropertyValuesHolder animX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1.2f, 0f);
                    PropertyValuesHolder animY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1.2f, 0f);
                    PropertyValuesHolder animZ = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0f);
                    //ofPropertyValuesHolder ()方法可以传入多个PropertyValuesHolder对象
                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(tv_miles_notice, animX, animY, animZ);
                    //动画时间播放
                    objectAnimator.setDuration(2500);
                    //减速运动
                    objectAnimator.setInterpolator(new DecelerateInterpolator());
                    //开始动画
                    objectAnimator.start();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialogUtil != null)
                    bottomDialogUtil.dismiss();
            }
        });
        tv_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialogUtil != null)
                    bottomDialogUtil.dismiss();
                Integer selectedItemData = wv_view.getSelectedItemData();
                Log.e("SSSS", "选中：" + selectedItemData + "::" + (homeCurrentMiles * 1.2));
                // Asks for confirmation when the new value is 20% or more away from the current
                // one. For 10000, any value of at least 12000 or at most 8000 prompts. With a
                // current mileage of 0, every wheel value is at least 0, so every choice prompts.
                if (selectedItemData >= homeCurrentMiles * 1.2 || selectedItemData <= homeCurrentMiles * 0.8) {
                    BaseDialogHomeTipUtil baseDialogHomeTipUtil = new BaseDialogHomeTipUtil(getActivity(), R.layout.dialog_maintenance_alter_tip);
                    baseDialogHomeTipUtil.show();
                    TextView tv_title = (TextView) baseDialogHomeTipUtil.getView(R.id.tv_title);
                    tv_title.setText("行驶里程偏差过大提示");
                    TextView tv_subhead = (TextView) baseDialogHomeTipUtil.getView(R.id.tv_subhead);
                    baseDialogHomeTipUtil.getView(R.id.tv_context).setVisibility(View.GONE);
                    baseDialogHomeTipUtil.getView(R.id.tv_remaind_again).setVisibility(View.GONE);
                    tv_subhead.setText(Html.fromHtml("当前行驶里程与系统预测的里程偏差超过<font color='#0077FF'>20%</font>，确定要将当前里程修改为<font color='#0077FF'>" + selectedItemData + "km</font>吗？"));
                    TextView tvKnow = (TextView) baseDialogHomeTipUtil.getView(R.id.tv_allow);
                    tvKnow.setText("确认修改");
                    TextView tv_unallow = (TextView) baseDialogHomeTipUtil.getView(R.id.tv_unallow);
                    tv_unallow.setText("取消");
                    tvKnow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseDialogHomeTipUtil.dismiss();
                            if (mPresenter != null)
                                mPresenter.updateCurrentMiles(homeCurrentMiles, selectedItemData);
                        }
                    });
                    tv_unallow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            baseDialogHomeTipUtil.dismiss();
                        }
                    });
                } else {
                    if (mPresenter != null) {
                        // The cached entry for the current car is dropped before the update is
                        // sent.
                        carMap.remove(carId);
                        mPresenter.updateCurrentMiles(homeCurrentMiles, selectedItemData);
                    }
                }
            }
        });
        if (bottomDialogUtil != null)
            bottomDialogUtil.show();
    }

    /**
     * 渐显、渐隐
     *
     * @param view
     */
    public void alphaView(View view, int st, int ed) {
        ObjectAnimator vpShowAnim = ObjectAnimator.ofFloat(view, "alpha", st, ed).setDuration(200);
        vpShowAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility changes only for RecyclerView. A fade starting at 0 shows the view
                // before it runs. A fade starting at 1 sets it GONE at the end, so it stops taking
                // space. Other views keep their visibility.
                if (view instanceof RecyclerView && st == 0) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (view instanceof RecyclerView && st == 1) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        vpShowAnim.start();
    }

    /**
     * 左移、右移、
     *
     * @param view
     */
    public void transViewX(View view, int st, int ed) {
        ObjectAnimator layout_moveField = ObjectAnimator.ofFloat(view, "translationX", st, ed).setDuration(200);
        layout_moveField.start();
    }

    @Override
    public void iOnClickChangeListener(String miles) {
        // Sends analytics event "7", then passes the mileage string on unchanged.
        MobclickAgent.onEvent(getActivity(), "7");
        if (mPresenter != null)
            mPresenter.changeAllMile(miles);
    }

    private void transCarY(View view, int st, int ed) {
        ObjectAnimator layout_moveField = ObjectAnimator.ofFloat(view, "translationY", st, ed).setDuration(200);
        layout_moveField.start();
    }

    private void transAnimY(View view, int st, int ed) {
        ObjectAnimator layout_moveField = ObjectAnimator.ofFloat(view, "translationY", st, ed).setDuration(200);
        layout_moveField.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // A GONE view is made visible first so the move can be seen.
                if (view != null && view.getVisibility() == View.GONE) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A move that starts at 0 is treated as hiding, and the view ends GONE.
                if (st == 0)
                    view.setVisibility(View.GONE);
            }
        });
        layout_moveField.start();
    }

    @Override
    public void onDestroy() {
        // An unregister failure is only logged, so the remaining cleanup still runs.
        try {
            NetworkObserver.Companion.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mapLocationUtils != null) {
            mapLocationUtils.stopLocation();
            mapLocationUtils.destroyLocation();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (animHandler != null) {
            // Pending animRun posts are dropped so they cannot run after the fragment is
            // destroyed. Other Handlers created in this class are not covered here.
            animHandler.removeCallbacks(animRun);
        }
        super.onDestroy();
    }

    /**
     * 无网络回调
     */
    @Override
    public void showNoNet() {
        super.showNoNet();
        // A retry handler is attached only when no car data has been loaded. Retry restarts
        // location and requests the user's cars.
        if (carArchivesBeanList == null || carArchivesBeanList.size() == 0) {
            Log.e("SSSS", "这个时候开始无网络");
            buttonLoading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initLocation();
                    if (mPresenter != null)
                        mPresenter.requestUserCar(true);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onGetMessage(String string) {
        Log.e("post", string + "  --" + hList.size());
        // Only "relate" is acted on, and only while a presenter exists. Other strings are ignored.
        switch (string) {
            case "relate":
                if (mPresenter != null)
                    initMainLayout();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_newpage;
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth false, AndroidAutoSize scales this screen against a design height of
        // 670 dp.
        return 670;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
