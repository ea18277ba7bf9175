package com.pelteza.bba.view.main.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.bean.HomeCarBean;
import com.pelteza.bba.bean.HomeCarShowTypeBean;
import com.pelteza.bba.bean.HomeJsonBean;
import com.pelteza.bba.contract.HomePageContract;
import com.pelteza.bba.presenter.main.HomePagePresenter;
import com.pelteza.bba.utlis.BaseBottomDialogUtil;
import com.pelteza.bba.utlis.BaseDialogHomeTipUtil;
import com.pelteza.bba.utlis.BaseDialogUtil;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.adapter.BottomSetAdapter;
import com.pelteza.bba.view.main.adapter.HomeBottomNewAdapter;
import com.pelteza.bba.view.main.adapter.HomeDayNoticeAdapter;
import com.pelteza.bba.view.main.adapter.HomeNewCarAdapter;
import com.pelteza.bba.view.main.bean.CarArchivesChangeBean;
import com.pelteza.bba.view.main.bean.HomeShowNoticeBean;
import com.pelteza.bba.view.main.home.adapter.HomeCarAdapter;
import com.pelteza.bba.view.main.home.adapter.HomeCarPartAdapter;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.pelteza.bba.view.main.utils.SimpleItemTouchHelperCallback;
import com.pelteza.bba.view.navi.utils.MapLocationUtils;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.widget.ChangeMileDialog;
import com.pelteza.bba.widget.ExtendListHeader;
import com.pelteza.bba.widget.HomeNetDialog;
import com.pelteza.bba.widget.HomeNewView;
import com.pelteza.bba.widget.NoTopRecyclerview;
import com.pelteza.bba.widget.PullExtendLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.zyyoona7.wheel.WheelView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Home page fragment. HomePagePresenter feeds it through the HomePageContract.View callbacks. It
 * implements CustomAdapt so AutoSize can use per-page size rules, and
 * ChangeMileDialog.IOnClickChange so it receives mileage changes from that dialog.
 */
public class HomeNewPageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View, ChangeMileDialog.IOnClickChange, CustomAdapt {
    List<Integer> milesList = new ArrayList<>();

    private MainActivity activity;
    private HomeBottomNewAdapter bottomNewAdapter;
    private BaseBottomDialogUtil bottomDialogUtil;
    private BottomSheetDialog dayDialog;
    private RecyclerView rlv_data;
    private BottomSheetBehavior<FrameLayout> changeBehavior;
    private View changeView;
    private BottomSheetDialog changeDialog;
    private BottomSetAdapter bottomSetAdapter;
    private BottomSheetBehavior mDialogBehavior;


    AppBarLayout app_layout;
    LinearLayout ll_one;
    LinearLayout ll_two;
    LinearLayout ll_three;
    private RelativeLayout rl_content;
    RelativeLayout rl_drive;
    RelativeLayout rl_et_one;
    RelativeLayout rl_et_two;
    RelativeLayout rl_et_three;
    EditText et_title;
    ImageView iv_dismiss;
    ImageView iv_del;
    ImageView iv_select1;
    ImageView iv_select2;
    ImageView iv_select3;
    TextView tv_select1;
    TextView tv_select2;
    TextView tv_select2_notice;
    TextView tv_select3_notice;
    TextView tv_select3;
    private ObjectAnimator bottom_left;
    private ObjectAnimator bottom_right;
    private ObjectAnimator car_left_anim;
    private ObjectAnimator car_right_anim;
    private ObjectAnimator partAnim;
    private ObjectAnimator car_num_left;
    private ObjectAnimator car_num_right;
    private ObjectAnimator car_style_left;
    private ObjectAnimator car_style_right;
    private SimpleItemTouchHelperCallback callback;
    private ItemTouchHelper itemTouchHelper;
    private BaseDialogUtil baseDialogUtilColor;
    private BaseDialogHomeTipUtil baseDialogHomeTipUtil;
    private View pb_color;
    private String colorValue;
    int allSize = 0;
    Button btn_save;
    TextView tv_use;
    private String TAG = "HomeNewPageFragment";
    private MapLocationUtils mapLocationUtils;
    private RxPermissions rxPermissions;
    private AppBarLayout.OnOffsetChangedListener changedListener;
    TextView tv_title_one;
    TextView tv_title_three;
    TextView tv_title_two;
    View v_title_one;
    View v_title_three;
    View v_title_two;
    View v_dialog_line;
    View v_bg;
    private boolean isChange;
    private TextView bottomDialogTitle;
    private Handler animHandler = new Handler();
    private PropertyValuesHolder pvhY2;
    private PropertyValuesHolder pvhY3;
    private PropertyValuesHolder pvhY4;
    private PropertyValuesHolder scaleX2;
    private PropertyValuesHolder scaleY2;
    private PropertyValuesHolder scaleX3;
    private PropertyValuesHolder scaleY3;
    private PropertyValuesHolder scaleX4;
    private PropertyValuesHolder scaleY4;
    private TimePickerView pvTime;
    private int selectCurrentIndex;
    private List<HomeJsonBean> hList;
    private ArrayList<String> weightListYear = new ArrayList<>();
    private ArrayList<String> weightListMonth = new ArrayList<>();
    String year = null;
    String month = null;
    RelativeLayout rl_allow;
    RelativeLayout rl_msg;
    SwitchButton cb_allow;
    SwitchButton cb_msg;
    RecyclerView rlv_set;
    private HomeDayNoticeAdapter noticeAdapter;
    private List<HomeShowNoticeBean> showNoticeBeans;

    private int currentMiles = 0;
    private int homeCurrentMiles = 0;

    private HomeNewCarAdapter newCarAdapter;
    private Bitmap img_0;
    private Bitmap img_6;
    private Bitmap img_1;

    private BottomSheetDialog timeSheetDialog;
    private int carStyleId;
    private HashMap<Integer, Boolean> infoMap;
    private Map<Integer, HomeCarBean> carMap;
    private String jsonPath;
    private FileInputStream fileInputStream;
    private WheelView<Integer> wv_view;
    private TextView tv_cancel;
    private TextView tv_affirm;
    private String colorUrl;
    private String tyreUrl;
    private String dropUrl;
    private String moveUrl;
    private String colorLightUrl;
    private String brakeUrl;
    boolean isDropSuccess = false;
    boolean isMoveSuccess = false;
    boolean isCarSuccess = false;
    boolean isTyreSuccess = false;
    boolean isBrakeSuccess = false;
    boolean isLightSuccess = false;

    boolean isLeft;
    boolean isMain;
    private CoordinatorLayout cdl_layout;
    @BindView(R.id.eh_header)
    ExtendListHeader eh_header;
    @BindView(R.id.tv_pull)
    LottieAnimationView tv_pull;
    NestedScrollView ns_view;
    @BindView(R.id.pl_view)
    PullExtendLayout pl_view;
    @BindView(R.id.hnv_bg)
    HomeNewView hnv_bg;
    @BindView(R.id.rl_mile)
    RelativeLayout rl_mile;
    @BindView(R.id.ll_viewfipper)
    TextView ll_viewfipper;
    @BindView(R.id.iv_weather)
    ImageView iv_weather;
    @BindView(R.id.v_weather)
    View v_weather;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.tv_quality)
    TextView tv_quality;
    @BindView(R.id.iv_car_limit)
    ImageView iv_car_limit;
    @BindView(R.id.tv_car_illegal)
    TextView tv_car_illegal;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.vp_car)
    ViewPager vp_car;
    @BindView(R.id.iv_branch)
    ImageView iv_branch;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_car_style)
    TextView tv_car_style;
    @BindView(R.id.iv_car_left)
    ImageView iv_car_left;
    @BindView(R.id.iv_car_right)
    ImageView iv_car_right;
    @BindView(R.id.vp_detail)
    ViewPager vp_detail;

    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.tv_all_mile)
    TextView tv_all_mile;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.rlv_car)
    NoTopRecyclerview rlv_car;
    @BindView(R.id.tv_mile_notice)
    TextView tv_mile_notice;
    @BindView(R.id.buttonLoading)
    TextView buttonLoading;
    @BindView(R.id.tv_car_num)
    TextView tv_car_num;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.img_location)
    ImageView img_location;
    @BindView(R.id.rv_car)
    RecyclerView rv_car;

    @Override
    protected void initInjector() {
        // Injection supplies mPresenter. Code in this class checks mPresenter for null before
        // using it, so asynchronous callbacks stay harmless before injection has run.
        mFragmentComponent.inject(this);
    }

    private ObjectAnimator vpHideAnim;

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onResume() {
        super.onResume();
        // AutoSize density is global, so it is reapplied on every resume. Without this, a screen
        // with other settings could leave this page laid out at the wrong scale.
        AutoSize.autoConvertDensityOfGlobal(getActivity());
        // The bounce over-scroll is attached on every resume, not once.
        OverScrollDecoratorHelper.setUpOverScroll(vp_car);

        // Keeps up to 6 pages on each side of the current one alive. Swiping back and forth
        // through details then doesn't rebuild them, at the cost of holding more views in memory.
        vp_detail.setOffscreenPageLimit(6);
        OverScrollDecoratorHelper.setUpOverScroll(vp_detail);
    }

    private List<View> bottomList;

    /**
     * Asks for coarse location, then starts location. It shows the city in tv_location, requests
     * the weather for it, and stores the coordinates in DHApplication.location.
     */
    public void initLocation() {
        new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // False means the permission was refused. Only a toast is shown and location is
                // not started.
                if (aBoolean) {
                    // The listener is created before startLocation is called. A non-zero error
                    // code calls startLocation again from inside this listener, with no count or
                    // delay.
                    mapLocationUtils = new MapLocationUtils(getActivity(), new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            //定位成功回调信息，设置相关消息
                            if (aMapLocation.getErrorCode() == 0) {
                                // An error code of 0 can still come with an empty city. In that
                                // case the city is taken from reverse geocoding instead.
                                if (!StringUtils.isEmpty(aMapLocation.getCity())) {
                                    tv_location.setText(aMapLocation.getCity());
                                    // Location callbacks are asynchronous and may arrive before
                                    // the presenter is set.
                                    if (mPresenter != null) {
                                        //请求首页天气信息
                                        mPresenter.requestWeather(aMapLocation.getCity().replace("\u5e02", ""));
                                    }
                                    // Stored as latitude, a comma, then longitude with no space,
                                    // e.g. "30.52,114.31". Both use full double precision.
                                    DHApplication.location = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
                                } else {
                                    // 定位结果没有城市时，按经纬度逆地理编码获取城市
                                    GeocodeSearch search = new GeocodeSearch(DHApplication.getInstance());
                                    search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                                        @Override
                                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                                            // Despite its name, province holds the city from the
                                            // reverse-geocoded address.
                                            final String province = regeocodeResult.getRegeocodeAddress().getCity();
                                            // The query point is the same latitude and longitude
                                            // that came from aMapLocation. The stored string
                                            // therefore matches what the success branch would
                                            // write.
                                            DHApplication.location = regeocodeResult.getRegeocodeQuery().getPoint().getLatitude() +
                                                    "," + regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();
                                            tv_location.setText(province);
                                            if (mPresenter != null) {
                                                //请求首页天气信息
                                                mPresenter.requestWeather(province.replace("\u5e02", ""));
                                            }
                                        }

                                        @Override
                                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                                        }
                                    });
                                    LatLonPoint lpj = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                                    // Searches within 3000 meters of the point, with the
                                    // coordinates in the AMap coordinate system.
                                    RegeocodeQuery query = new RegeocodeQuery(lpj, 3000f, GeocodeSearch.AMAP);
                                    // The search is asynchronous. The city, the stored location
                                    // and the weather request are all set in onRegeocodeSearched.
                                    search.getFromLocationAsyn(query);
                                }
                            } else {
                                //定位失败
                                mapLocationUtils.startLocation(true);
                            }
                        }
                    });
                    // The first start. Later starts only happen from the failure branch of the
                    // listener.
                    mapLocationUtils.startLocation(true);
                } else {
                    ToastUtils.showShort("\u8bf7\u5728\u8bbe\u7f6e\u91cc\u6253\u5f00\u5b9a\u4f4d\u6743\u9650");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A permission stream error is only logged; the user sees nothing.
                Log.e("SSSS", "\u5b9a\u4f4d\u5931\u8d25\uff1a" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 右侧扫描动画
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void rightScan() {
        // Pulses 1 → 1.1 → 1 on both axes. Each cycle takes 2000 ms and repeats without end after
        // a 500 ms delay.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1F, 1f);
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1F, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(iv_right, holder, holder1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setStartDelay(500);
        animator.setDuration(2000);
    }

    private int currentIndex = -1;
    /**
     * Runnable开启首页动画
     */
    Runnable animRun = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
        @Override
        public void run() {

            // The items that share a delay start together. The location, mileage and edit items
            // are staggered by 0, 100 and 200 ms, so they appear one after another.
            iv_right.animate().scaleY(1f).scaleX(1f).setDuration(500).start();

            img_location.animate().alpha(1).setDuration(500).start();
            tv_location.animate().alpha(1).translationX(0f).setDuration(500).start();
            tv_all_mile.animate().scaleY(1f).scaleX(1f).alpha(1).setDuration(500).start();
            tv_mile_notice.animate().scaleY(1f).scaleX(1f).alpha(1).setDuration(500)
                    .setStartDelay(100).start();

            iv_edit.animate().scaleY(1f).scaleX(1f).alpha(1).setDuration(500)
                    .setStartDelay(200).start();

            carBrandAnim();

            // The plate number and style text slide in from 50dp to the right while fading in.
            carNumX(tv_car_num);
            carNumX(tv_car_style);
            rightScan();

            // 天气动画
            iv_weather.animate().translationX(0f).alpha(1).setDuration(1500).setStartDelay(300).start();
            // The temperature overshoots to 1.2 before settling at 1, giving a pop effect over 800
            // ms.
            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("scaleX", 0F, 1.2F, 1f);
            PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleY", 0F, 1.2F, 1f);
            PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("alpha", 0, 1);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tv_temp, holder, holder1, holder2);
            animator.setStartDelay(300);
            animator.setDuration(800);
            animator.start();

            // The pivot sits at the vertical center so the line grows both up and down.
            // getHeight() is 0 before layout, which would put the pivot at the top. Integer
            // division rounds down, e.g. a height of 45 gives a pivot of 22.
            v_weather.setPivotY(v_weather.getHeight() / 2);
            v_weather.invalidate();
            v_weather.animate().scaleY(1).alpha(1).setDuration(800).setStartDelay(300).start();

            // Both weather texts start 200 ms after the icon and the temperature, which use a 300
            // ms delay.
            tv_other.animate().translationX(0f).alpha(1).setDuration(800).setStartDelay(500).start();
            tv_quality.animate().translationX(0f).alpha(1).setDuration(800).setStartDelay(500).start();

            iv_car_limit.animate().scaleX(1f).scaleY(1f).alpha(1).setDuration(500).start();
            tv_car_illegal.animate().scaleY(1f).scaleX(1f).alpha(1).setDuration(500)
                    .setStartDelay(200).start();
            // Lottie ignores merge paths unless this is enabled. It only has an effect on KitKat
            // and above.
            tv_pull.enableMergePathsForKitKatAndAbove(true);
        }
    };


    /**
     * 车标志Branch
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void carBrandAnim() {
        // The brand icon grows from nothing and fades in together over 500 ms, with no delay.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(iv_branch, holder, holder1, holder2);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Slides a view from 50dp right of its position back to 0 while fading from 0 to 1. The offset
     * is converted to pixels for the current screen, e.g. 150 px at density 3.
     */
    public void carNumX(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationX", ScreenUtils.dipToPx(50, getActivity()), 0f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        );
        animator.setDuration(500);
        animator.start();
    }

    private long startTime;

    private boolean unbind;
    private int carId;
    private float scrollPercentage;
    private boolean isLogin;
    private int currentDetailIndex = -1;
    private float startY1;
    private float startY;
    boolean isGet = false;
    private List<MineCarBean2> mineCarBeanList;
    private List<HomeCarBean.ShowTypeTotalVOListBean> carArchivesBeanList;
    private List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> archivesDetailsVOList;
    private List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> detailsVOList;
    private HomeCarAdapter homeCarAdapter;
    private float scrollNewPercentage;
    private ObjectAnimator carLimit;
    private ObjectAnimator carLimit1;
    private ObjectAnimator carLimitShow;
    private ObjectAnimator carLimitShow1;
    private HomeNetDialog netDialog;
    private double lastReplaceCycleKm;
    private String remindType;
    private int remindCount;
    private double perMiles;
    boolean isRemindCound = false;
    private View milesView;
    boolean isSaticfyToday = false;
    private TextView tv_miles_notice;
    private TextView tv_num_title;
    TextView tv_reset_miles;
    TextView tv_safe_miles;
    TextView tv_car_title;
    TextView tv_notice;
    TextView tv_current_mile;
    TextView tv_current_notice;
    TextView tv_safe_notice;
    TextView tv_notice_time;
    ImageView iv_icon;
    TextView tv_part;

    ViewPager vp_part;
    ImageView iv_part;

    ImageView iv_shape;
    ImageView iv_close;

    private String carTitle;
    private HomeCarPartAdapter homeCarPartAdapter;
    private float cdStartY;
    private int smallIndex = -1;
    private int bigIndex;

    private int lastDetailIndex = -1;
    private ObjectAnimator changeBranch;

    private RelativeLayout change_view;
    TextView tv_car_notice;
    private CarArchivesChangeBean changeBean;

    boolean isDown = false;
    private int colorPosition;
    private String brandName;
    private GlideUtils glideUtils;
    private WindowManager.LayoutParams lp;

    int currentPosition = -1;
    int lastIndex = 0;

    /**
     * Shows the detail pager over the background image and hides MainActivity's bottom bar.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void vpShow() {
        // getActivity() is null once the fragment is detached. The bottom bar is only hidden when
        // an activity is present.
        MainActivity activity1 = (MainActivity) getActivity();
        if (activity1 != null) {
            activity1.showBottom(View.GONE);
        }

        vp_detail.setVisibility(View.VISIBLE);
        iv_bg.setVisibility(View.VISIBLE);
        // Any vertical offset left from earlier movement is cleared, so the pager appears at its
        // laid-out position.
        vp_detail.setTranslationY(0f);
    }

}
