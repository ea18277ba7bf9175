package com.pelteza.bba.view.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.airbnb.lottie.LottieAnimationView;
import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.bean.HomeCarBean;
import com.pelteza.bba.bean.HomeJsonBean;
import com.pelteza.bba.contract.HomePageContract;
import com.pelteza.bba.presenter.main.HomePagePresenter;
import com.pelteza.bba.utlis.BaseDialogUtil;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.ImgDownload;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.adapter.BottomSetAdapter;
import com.pelteza.bba.view.main.adapter.HomeNewCarAdapter;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.pelteza.bba.view.main.service.OrderServiceActivity;
import com.pelteza.bba.view.main.utils.SimpleItemTouchHelperCallback;
import com.pelteza.bba.view.main.utils.ZoomOutPageTransformer;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.widget.ChangeMileDialog;
import com.pelteza.bba.widget.ExtendListHeader;
import com.pelteza.bba.widget.HomeNetDialog;
import com.pelteza.bba.widget.HomeNewView;
import com.pelteza.bba.widget.ViewPagerScroller;
import com.google.android.material.appbar.AppBarLayout;
import com.misatix.networkobserver.NetworkObserver;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * Home page fragment showing the user's cars as a horizontal snapping list, with background
 * colour, side arrows, detail pages and per-car data that follow the selected car.
 */
public class HomeNewPageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View, ChangeMileDialog.IOnClickChange, CustomAdapt {

    @BindView(R.id.tv_pull)
    LottieAnimationView tv_pull;
    private HashMap<Integer, Boolean> infoMap;
    @BindView(R.id.iv_car_left)
    ImageView iv_car_left;
    @BindView(R.id.iv_car_right)
    ImageView iv_car_right;
    @BindView(R.id.iv_car_limit)
    ImageView iv_car_limit;
    @BindView(R.id.tv_car_illegal)
    TextView tv_car_illegal;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.rl_mile)
    RelativeLayout rl_mile;
    @BindView(R.id.hnv_bg)
    HomeNewView hnv_bg;
    @BindView(R.id.vp_car)
    ViewPager vp_car;
    @BindView(R.id.vp_detail)
    ViewPager vp_detail;
    @BindView(R.id.rv_car)
    RecyclerView rv_car;



    @BindView(R.id.ll_viewfipper)
    TextView ll_viewfipper;

    @BindView(R.id.eh_header)
    ExtendListHeader eh_header;

    private Bitmap img_0;
    private Bitmap img_1;
    private Bitmap img_6;


    private List<View> bottomList;
    private List<HomeJsonBean> hList;
    private List<MineCarBean2> mineCarBeanList;
    private AppBarLayout.OnOffsetChangedListener changedListener;
    AppBarLayout app_layout;
    private BottomSetAdapter bottomSetAdapter;
    private BaseDialogUtil baseDialogUtilColor;
    private RxPermissions rxPermissions;
    private HomeNetDialog netDialog;
    private boolean isLogin;
    private ObjectAnimator vpHideAnim;
    private ObjectAnimator car_left_anim;
    private ObjectAnimator car_right_anim;
    private String jsonPath;
    private ItemTouchHelper itemTouchHelper;
    private SimpleItemTouchHelperCallback callback;
    private ObjectAnimator carLimitShow;
    private ObjectAnimator carLimit;
    private ObjectAnimator carLimitShow1;
    private ObjectAnimator carLimit1;
    /**
     * Per-car home data keyed by car id, so switching back to a car can reuse it instead of asking
     * the presenter again.
     */
    private Map<Integer, HomeCarBean> carMap;

    private PropertyValuesHolder pvhY2;
    private PropertyValuesHolder scaleX2;
    private PropertyValuesHolder scaleY2;
    private PropertyValuesHolder scaleX4;
    private PropertyValuesHolder scaleY4;
    private PropertyValuesHolder pvhY4;
    private long startTime;

    //车辆信息
    private int carStyleId;
    private int carId;

    private MainActivity activity;
    private WindowManager.LayoutParams lp;
    private HomeNewCarAdapter newCarAdapter;
    private GlideUtils glideUtils;
    /**
     * Index the snap helper compares against to skip a switch when the fling lands on the same
     * car.
     */
    int lastIndex = 0;
    public static HomeNewPageFragment newInstance() {
        HomeNewPageFragment fragment = new HomeNewPageFragment();
        return fragment;
    }


    /**
     * Only builds the animator. The caller must start it, and calling this again replaces the
     * previous instance.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void vpHide() {
        // Slides the detail pager from its rest position down by one full screen height over 200
        // ms.
        vpHideAnim = ObjectAnimator.ofFloat(vp_detail, "translationY", 0, ScreenUtils.getScreenHeight(getActivity()));
        vpHideAnim.setDuration(200);
        vpHideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null){
                    activity.showBottom(0);
                }
                iv_bg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                vp_detail.setVisibility(View.GONE);
                // The page index is read after the pager is hidden. The same reset is applied to
                // the pages on either side, because the pager keeps neighbouring pages built. Each
                // reset re-expands that page's AppBarLayout and detaches the shared offset
                // listener.
                int i = vp_detail.getCurrentItem();
                if (bottomList != null) {
                    // Both neighbour checks guard the list bounds: i-1 on the first page and i+1
                    // on the last page are skipped.
                    if (i-1 >= 0) {
                        View view = bottomList.get(i - 1);
                        app_layout = view.findViewById(R.id.app_layout);
                        if (changedListener != null) {
                            app_layout.setExpanded(true);
                            app_layout.removeOnOffsetChangedListener(changedListener);
                        }
                    }
                    if (i + 1 < bottomList.size()) {
                        View view = bottomList.get(i + 1);
                        app_layout = view.findViewById(R.id.app_layout);
                        if (changedListener != null) {
                            app_layout.setExpanded(true);
                            app_layout.removeOnOffsetChangedListener(changedListener);
                        }
                    }

                    if (i < bottomList.size()) {
                        if (bottomList.get(i) != null) {
                            // app_layout is overwritten on each step, so after this block it
                            // refers to the current page's layout.
                            app_layout = bottomList.get(i).findViewById(R.id.app_layout);
                            if (changedListener != null) {
                                app_layout.setExpanded(true);
                                app_layout.removeOnOffsetChangedListener(changedListener);
                            }
                        }
                    }
                }
            }
        });


    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView(View view) {
        jsonPath = Environment.getExternalStorageDirectory().getPath() + "/car/.nomedia/";
        // Clears the "addCar" flag every time the view is built.
        SharedPreferencesHelper.getInstance().saveData("addCar", false);
        NetworkObserver.Companion.getDefault().register(this);
        NetworkObserver.Companion.getDefault().subscribe(getActivity());
        // EventBus rejects registering the same subscriber twice, so a rebuilt view must not
        // register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initLocation();
        glideUtils = new GlideUtils();
        infoMap = new HashMap<>();
        lp = getActivity().getWindow().getAttributes();
        activity = (MainActivity) getActivity();
        rxPermissions = new RxPermissions(getActivity());
        hList = new ArrayList<>();
        mineCarBeanList = new ArrayList<>();
        bottomList = new ArrayList<>();
        carMap = new HashMap<>();
        startTime = System.currentTimeMillis();
        img_0 = ImgDownload.getImageFromAssetsFile("img_0.png", getActivity());
        img_1 = ImgDownload.getImageFromAssetsFile("img_1.png", getActivity());
        img_6 = ImgDownload.getImageFromAssetsFile("img_6.png", getActivity());
        rv_car.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Keeps up to three off-screen car cards bound so short flings back and forth do not
        // rebind them.
        rv_car.setItemViewCacheSize(3);
        ((SimpleItemAnimator) rv_car.getItemAnimator()).setSupportsChangeAnimations(false);
        // snaps one car per page, clamps the target to the last car and switches car after the snap settles
        new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int targetPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                if (targetPosition >= hList.size()) {
                    targetPosition = hList.size() - 1;
                }
                if (targetPosition == lastIndex) {
                    return targetPosition;
                }
                HomeNewCarAdapter.HomeNewCarHolder holder = (HomeNewCarAdapter.HomeNewCarHolder) rv_car.findViewHolderForAdapterPosition(targetPosition);
                int finalTargetPosition = targetPosition;
                // The switch runs 400 ms later so the background, arrows and data change after the
                // snap scroll has mostly settled. The final copy is needed because the lambda
                // captures targetPosition after it may have been clamped.
                new Handler().postDelayed(() -> changeCarPosition(finalTargetPosition), 400);
                return targetPosition;
            }
        }.attachToRecyclerView(rv_car);
        newCarAdapter = new HomeNewCarAdapter(getContext());
        rv_car.setAdapter(newCarAdapter);
        newCarAdapter.setiOnClickColor(new HomeNewCarAdapter.IOnClickColor() {
            @Override
            public void iClickRequestColor(int i) {
                if (mPresenter != null) {
                    mPresenter.requestColor(i);
                }
            }
        });
        initBottomShow();
        initAnim();
        ViewPagerScroller scroller = new ViewPagerScroller(getActivity());
        // Slows vp_car page changes to 600 ms.
        scroller.setScrollDuration(600);
        scroller.initViewPagerScroll(vp_car);
        baseDialogUtilColor = BaseDialogUtil.showDialogNo(getActivity(), R.layout.layout_change_color);
        netDialog = new HomeNetDialog(getActivity());
        vp_detail.setPageTransformer(true, new ZoomOutPageTransformer());
        // The cast relies on a Boolean stored under this key; it defaults to false when nothing is
        // stored.
        isLogin = (Boolean) SharedPreferencesHelper.getInstance().getData("false", false);
        bottomSetAdapter = new BottomSetAdapter(getActivity());
        callback = new SimpleItemTouchHelperCallback(bottomSetAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        initTimePicker();
        // Car data is only requested when logged in. Otherwise editing is disabled and the mileage
        // row is made INVISIBLE, which keeps its layout space.
        if (isLogin) {
            mPresenter.requestUserCar(false);
            mPresenter.requestCarArchivesToChange();
        } else {
            iv_edit.setClickable(false);
            ll_viewfipper.setVisibility(View.VISIBLE);
            rl_mile.setVisibility(View.INVISIBLE);
        }
        ImageView record = eh_header.getRecord();
        ImageView report = eh_header.getReport();
        // Releasing the header shows and replays the pull hint, and pulling hides it and stops the
        // animation.
        eh_header.setiOnExtend(new ExtendListHeader.IOnExtend() {
            @Override
            public void reset() {
                tv_pull.setVisibility(View.VISIBLE);
                tv_pull.playAnimation();
            }

            @Override
            public void pull() {
                tv_pull.setVisibility(View.GONE);
                tv_pull.cancelAnimation();
            }
        });
        record.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), OrderServiceActivity.class);
            // carId is read at click time, so the link uses the car last selected by
            // changeCarPosition.
            intent.putExtra("path", Constent.RECORD_URL + "?carId=" + carId);
            startActivity(intent);
        });
        report.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), OrderServiceActivity.class);
            intent.putExtra("path", "https://h5.vendor.example/carapp/construction/construction-list.html?carId="
                    + carId + "&userId="
                    + (Integer) SharedPreferencesHelper.getInstance().getData("carOwnId", 0));
            startActivity(intent);
        });
    }

    /**
     * Hide animators end in GONE for the limit icon and INVISIBLE for the illegal label, so the
     * label keeps its space. Show animators make the view visible at start so the scale-in is
     * seen. Both views share the same holders and animate identically.
     */
    private void initAnim() {

        carLimit = ObjectAnimator.ofPropertyValuesHolder(iv_car_limit, scaleX2, scaleY2, pvhY2);
        carLimit.setDuration(300);
        carLimit.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                iv_car_limit.setVisibility(View.GONE);
            }
        });

        carLimitShow = ObjectAnimator.ofPropertyValuesHolder(iv_car_limit, scaleX4, scaleY4, pvhY4);
        carLimitShow.setDuration(300);
        carLimitShow.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                iv_car_limit.setVisibility(View.VISIBLE);
            }
        });


        carLimit1 = ObjectAnimator.ofPropertyValuesHolder(tv_car_illegal, scaleX2, scaleY2, pvhY2);
        carLimit1.setDuration(300);
        carLimit1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv_car_illegal.setVisibility(View.INVISIBLE);
            }
        });



        carLimitShow1 = ObjectAnimator.ofPropertyValuesHolder(tv_car_illegal, scaleX4, scaleY4, pvhY4);
        carLimitShow1.setDuration(300);
        carLimitShow1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tv_car_illegal.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Switches the whole page to car i. i must be a valid index in both hList and mineCarBeanList,
     * which must list the same cars in the same order.
     */
    private void changeCarPosition(int i) {
        hnv_bg.changeAnim(hList.get(i).getColor());
        changePageAnim(i);
        if (hList.size() > 1) {
            // The arrows mark where more cars lie. The first car hides the left arrow, and the
            // last car hides the right arrow. A middle car restores whichever arrow is hidden, and
            // a single car hides both. With exactly two cars, i is always 0 or the last index, so
            // the middle branch never runs.
            if (i == 0) {
                iv_car_left.setVisibility(View.GONE);
                if (car_left_anim != null && car_left_anim.isRunning()) {
                    car_left_anim.cancel();
                }
                iv_car_right.setVisibility(View.VISIBLE);
                if (car_right_anim != null) {
                    car_right_anim.start();
                }
            } else if (i == hList.size() - 1) {
                iv_car_right.setVisibility(View.GONE);
                if (car_right_anim != null && car_right_anim.isRunning()) {
                    car_right_anim.cancel();
                }
                iv_car_left.setVisibility(View.VISIBLE);
                if (car_left_anim != null) {
                    car_left_anim.start();
                }
            } else {
                if (iv_car_left.getVisibility() == View.GONE) {
                    iv_car_left.setVisibility(View.VISIBLE);
                    if (car_left_anim != null) {
                        car_left_anim.start();
                    }
                }
                if (iv_car_right.getVisibility() == View.GONE) {
                    iv_car_right.setVisibility(View.VISIBLE);
                    if (car_right_anim != null) {
                        car_right_anim.start();
                    }
                }
            }
        } else {
            iv_car_left.setVisibility(View.GONE);
            iv_car_right.setVisibility(View.GONE);
            if (car_left_anim != null && car_left_anim.isRunning()) {
                car_left_anim.cancel();
            }
            if (car_right_anim != null && car_right_anim.isRunning()) {
                car_right_anim.cancel();
            }
        }

        carId = mineCarBeanList.get(i).getId();
        // The id is stored as a String, and it is stored even when negative.
        SharedPreferencesHelper.getInstance().saveData("carId", carId + "");
        carStyleId = mineCarBeanList.get(i).getStyleId();
        // A negative id stops here: arrows and colour are already updated, but no car data is
        // loaded.
        if (carId < 0){
            return;
        }
        // The lookup runs 200 ms later and reads the carId field at that time. If another switch
        // happened in between, the newer car's data is loaded. A cache miss asks the presenter,
        // and a hit reuses the cached bean; both pass 2.
        new Handler().postDelayed(() -> {
            HomeCarBean homeCarBean = carMap.get(carId);
            if (homeCarBean == null) {
                if (mPresenter != null) {
                    mPresenter.getHomeCarBean2(2);
                }
            } else {
                changeHomeData(homeCarBean, 2);
            }
        }, 200);

    }

}
