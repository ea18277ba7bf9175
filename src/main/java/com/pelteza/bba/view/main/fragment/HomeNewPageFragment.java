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
import com.amap.api.services.core.AMapException;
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
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Environment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.utlis.ImgDownload;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.main.service.OrderServiceActivity;
import com.pelteza.bba.view.main.utils.ZoomOutPageTransformer;
import com.pelteza.bba.widget.ViewPagerScroller;
import com.misatix.networkobserver.NetworkObserver;
import com.misatix.networkobserver.bean.NetworkType;
import org.greenrobot.eventbus.EventBus;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.view.Window;
import androidx.annotation.Nullable;
import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.pelteza.bba.utlis.FileUtils;
import java.io.IOException;
import android.graphics.Color;
import android.view.animation.LinearInterpolator;
import androidx.core.content.ContextCompat;
import com.pelteza.bba.utlis.DateUtils;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.pelteza.bba.view.main.utils.MyGridLayoutManager;
import java.util.Calendar;
import java.util.Date;
import com.zyyoona7.wheel.WheelRemaindView;
import android.view.MotionEvent;
import com.pelteza.bba.view.main.utils.ScaleTransformer;
import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;
import android.view.animation.DecelerateInterpolator;
import com.pelteza.bba.view.main.utils.RecyclerViewAnim;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.arialyy.annotations.Download;
import com.arialyy.aria.core.task.DownloadTask;
import com.pelteza.bba.bean.WeatherBean;
import java.io.File;
import com.pelteza.bba.bean.CarColorBean;
import com.pelteza.bba.view.login.adapter.SelectColorAdapter;
import com.pelteza.bba.view.main.adapter.CarArchivesServiceAdapter;
import com.pelteza.bba.widget.MaxHeightRecyclerView;
import com.pelteza.bba.widget.NoticeDialog;
import android.text.Html;
import butterknife.OnClick;
import com.pelteza.bba.bean.CarReportBean;
import com.pelteza.bba.bean.ChangeMilesBean;
import com.pelteza.bba.view.main.adapter.HomeMilesChangeAdapter;
import com.pelteza.bba.view.scan.ScanCarActivity;
import com.umeng.analytics.MobclickAgent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home page fragment. HomePagePresenter feeds it through the HomePageContract.View callbacks. It
 * implements CustomAdapt so AutoSize can use per-page size rules, and
 * ChangeMileDialog.IOnClickChange so it receives mileage changes from that dialog.
 *
 * Home page fragment showing the user's cars as a horizontal snapping list, with background
 * colour, side arrows, detail pages and per-car data that follow the selected car.
 *
 * Home page fragment. It shows car pages with Lottie drop and move animations and hosts the miles,
 * day-notice and change bottom dialogs.
 *
 * 首页
 *
 * Shows one upkeep part's three reminder tabs: mileage, remaining mileage and date. Selecting a
 * tab reveals its own editor and turns the other two tabs to the unselected gray.
 *
 * Home page fragment. Shows mileage, restriction and reminder state, plus a pager of per-type
 * detail pages whose collapsing headers animate with scroll.
 *
 * 首页车界面
 *
 * Home page showing the user's cars, each car's reminder list in a bottom sheet, car colour
 * selection and archive-change prompts. Presenter callbacks arrive through HomePageContract.View.
 *
 * @des 主页
 */
public class HomeNewPageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View, ChangeMileDialog.IOnClickChange, CustomAdapt {
    /**
     * Data behind the one mileage wheel in the miles bottom sheet. changeMilesClick and the two
     * mileage editors wired in showDialogClick each clear and refill it before the sheet opens, so
     * it only ever holds the steps for the picker opened last. A confirm handler reads the
     * selected value straight from the wheel, not from this list.
     */
    List<Integer> milesList = new ArrayList<>();

    private MainActivity activity;
    private HomeBottomNewAdapter bottomNewAdapter;
    //弹窗
    private BaseBottomDialogUtil bottomDialogUtil;
    /**
     * Sheet that lists due reminders grouped by date. It is built once in initBottomShow, filled
     * in changeHomeData and opened full height by a tap on tv_car_illegal. Closing it resets
     * bigIndex and smallIndex.
     */
    private BottomSheetDialog dayDialog;
    private RecyclerView rlv_data;
    private BottomSheetBehavior<FrameLayout> changeBehavior;
    private View changeView;
    /**
     * Sheet for adding, editing and deleting one reminder. Its views are bound once in
     * initBottomShow; updateCycleVariant and showDialogClick refill them and replace their click
     * handlers on every opening.
     */
    private BottomSheetDialog changeDialog;
    /**
     * Grid adapter for the reminder items of the detail page shown last. One instance is shared by
     * all pages: setHomeNewBottom hands it the page's list, and the drag callback built on it
     * moves items while the user reorders them.
     */
    private BottomSetAdapter bottomSetAdapter;
    //底部弹出框
    private BottomSheetBehavior mDialogBehavior;


    /**
     * Points at the AppBarLayout of whichever detail page was handled last. vpHide,
     * setHomeNewBottom, initMainBottom and the page-change listener all reassign it while
     * resetting neighbour pages, so its value at any moment depends on the order of those calls.
     */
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
    /**
     * Swap animations for the show-type strip rlv_car. Each shrinks it to 0.9, fades it out and
     * slides it 50 dp to one side in 200 ms; the end listener then puts it 50 dp on the other side
     * and brings it back, so the strip seems to pass through.
     */
    private ObjectAnimator bottom_left;
    private ObjectAnimator bottom_right;
    private ObjectAnimator car_left_anim;
    private ObjectAnimator car_right_anim;
    /**
     * Pop-in of a detail page's part image. It is cancelled as soon as the collapsing header
     * reports a new offset, so the scroll-driven scale and position take over.
     */
    private ObjectAnimator partAnim;
    private ObjectAnimator car_num_left;
    private ObjectAnimator car_num_right;
    private ObjectAnimator car_style_left;
    private ObjectAnimator car_style_right;
    /**
     * Drag callback over bottomSetAdapter; itemTouchHelper is attached to each detail grid in turn
     * by setHomeNewBottom.
     */
    private SimpleItemTouchHelperCallback callback;
    private ItemTouchHelper itemTouchHelper;
    private BaseDialogUtil baseDialogUtilColor;
    private BaseDialogHomeTipUtil baseDialogHomeTipUtil;
    private View pb_color;
    /**
     * Colour value last tapped in the colour dialog; the dialog's confirm button sends it with the
     * car's position.
     */
    private String colorValue;
    /**
     * Number of car pages: the car count, or 1 when there is no car because a placeholder page is
     * shown instead.
     */
    int allSize = 0;
    //提醒设置弹窗中的控件
    Button btn_save;
    TextView tv_use;
    private String TAG = "HomeNewPageFragment";
    private MapLocationUtils mapLocationUtils;
    private RxPermissions rxPermissions;
    /**
     * The one header scroll listener in use. Before a new one is made it is removed from the
     * header being rebound, and the reset code for neighbour pages also detaches it, so an older
     * page's listener does not keep moving views after another page is bound.
     */
    private AppBarLayout.OnOffsetChangedListener changedListener;
    TextView tv_title_one;
    TextView tv_title_three;
    TextView tv_title_two;
    View v_title_one;
    View v_title_three;
    View v_title_two;
    View v_dialog_line;
    View v_bg;
    /**
     * Set by a long press that starts a drag. The drag-finish callback saves the new order only
     * while it is true and then clears it, so tapping an item never sends a save.
     */
    private boolean isChange;
    private TextView bottomDialogTitle;
    /**
     * Kept as a field so onDestroy can remove the pending animRun.
     */
    private Handler animHandler = new Handler();
    /**
     * Shared property holders assigned in initBottomShow. The *2 set scales a view from 1 to 0 and
     * fades it out; the *3 and *4 sets scale from 0 to 1 and fade in. initAnim, changeBranch and
     * every partAnim build on them, so initBottomShow must run first or these animators get null
     * holders.
     */
    private PropertyValuesHolder pvhY2;
    private PropertyValuesHolder pvhY3;
    private PropertyValuesHolder pvhY4;
    private PropertyValuesHolder scaleX2;
    private PropertyValuesHolder scaleY2;
    private PropertyValuesHolder scaleX3;
    private PropertyValuesHolder scaleY3;
    private PropertyValuesHolder scaleX4;
    private PropertyValuesHolder scaleY4;
    /**
     * Year-and-month picker built once by initTimePicker.
     */
    private TimePickerView pvTime;
    /**
     * Wheel position of the car's total mileage, worked out anew in changeMilesClick.
     */
    private int selectCurrentIndex;
    /**
     * One entry per car page, holding its inflated view, plate number and colour. loadUserCar
     * keeps it in step with mineCarBeanList, and the two lists are indexed by the same car
     * position throughout.
     */
    private List<HomeJsonBean> hList;
    /**
     * Labels for the year and month wheels of showPickTimeShow, cleared and rebuilt each time it
     * opens; a change of year rebuilds the month list again.
     */
    private ArrayList<String> weightListYear = new ArrayList<>();
    private ArrayList<String> weightListMonth = new ArrayList<>();
    /**
     * Year and month labels chosen so far; the finish button joins them as year+month and writes
     * the result into the date field.
     */
    String year = null;
    String month = null;
    RelativeLayout rl_allow;
    RelativeLayout rl_msg;
    SwitchButton cb_allow;
    SwitchButton cb_msg;
    RecyclerView rlv_set;
    //通知提示适配器
    private HomeDayNoticeAdapter noticeAdapter;
    /**
     * Due reminders grouped by equal remaining days, built in changeHomeData. The delete handler
     * checks bigIndex against its size before closing the sheet and reloading.
     */
    private List<HomeShowNoticeBean> showNoticeBeans;

    /**
     * Mileage of the reminder or detail page being edited, set from that item's data; the editor
     * compares targets and remainders against it. homeCurrentMiles is the car's total taken from
     * the home data.
     */
    private int currentMiles = 0;
    //里程
    /**
     * The current mileage behind the wheel selection and the 20% check.
     */
    //首页当前总里程
    private int homeCurrentMiles = 0;

    /**
     * Adapter of the snapping car list rv_car. changeJson asks it to redraw one car after that
     * car's animation file has been rewritten.
     */
    private HomeNewCarAdapter newCarAdapter;
    /**
     * Bitmaps read from the app's assets in initView. loadUserCar writes them into every car's
     * images folder under the same file names.
     */
    private Bitmap img_0;
    private Bitmap img_6;
    private Bitmap img_1;

    /**
     * Sheet that holds the year and month picker. It is made on first use and reused, with its
     * content replaced each time.
     */
    private BottomSheetDialog timeSheetDialog;
    //车辆信息
    private int carStyleId;
    /**
     * Car positions whose move animation changeJson has processed. changeHomeData calls changeJson
     * for the shown car only while its position is missing or false here; a colour change forces
     * another call.
     */
    private HashMap<Integer, Boolean> infoMap;
    /**
     * Per-car home data keyed by car id, so switching back to a car can reuse it instead of asking
     * the presenter again.
     */
    // Map存放数据
    private Map<Integer, HomeCarBean> carMap;
    /**
     * Root folder on external storage with one subfolder per plate number, each holding
     * carDrop.json, carMove.json and an images folder. initView sets it first, because loading,
     * downloading and rewriting all build their paths from it.
     */
    private String jsonPath;
    /**
     * Stream shared by every image fetch of setLottieImage; each fetch opens its own file through
     * it and closes it again in finally.
     */
    private FileInputStream fileInputStream;
    /**
     * Mileage wheel inside the miles sheet; its data, selection and listeners are replaced by
     * whichever picker opens the sheet.
     */
    private WheelView<Integer> wv_view;
    private TextView tv_cancel;
    private TextView tv_affirm;
    /**
     * Resource addresses of the car template being handled. loadUserCar and its delayed download
     * loop overwrite them for each car in turn, so they only hold the values of the last car read.
     */
    private String colorUrl;
    private String tyreUrl;
    private String dropUrl;
    private String moveUrl;
    private String colorLightUrl;
    private String brakeUrl;
    /**
     * Completion flags for the six downloads of the first car: drop, move, colour, tyre, brake and
     * light. showHomeCarAdapter waits until all six are true; loadUserCar clears them before each
     * new round.
     */
    boolean isDropSuccess = false;
    boolean isMoveSuccess = false;
    boolean isCarSuccess = false;
    boolean isTyreSuccess = false;
    boolean isBrakeSuccess = false;
    boolean isLightSuccess = false;

    /**
     * Direction of the last car switch, as set by changePageAnim.
     */
    boolean isLeft;
    /**
     * Becomes true once loadUserCar has built pages for real cars. setVpData and setLottieImage
     * then read from the car folders under jsonPath instead of the shared folders.
     */
    boolean isMain;
    /**
     * Coordinator layout of the detail page bound last. Its touch listener closes the pager after
     * a long enough downward drag.
     */
    private CoordinatorLayout cdl_layout;
    @BindView(R.id.eh_header)
    ExtendListHeader eh_header;
    //刷新加载动画
    @BindView(R.id.tv_pull)
    LottieAnimationView tv_pull;
    NestedScrollView ns_view;
    @BindView(R.id.pl_view)
    PullExtendLayout pl_view;
    @BindView(R.id.hnv_bg)
    HomeNewView hnv_bg;
    @BindView(R.id.rl_mile)
    RelativeLayout rl_mile;
    //未选择车辆提示
    @BindView(R.id.ll_viewfipper)
    TextView ll_viewfipper;
    //天气 小图标
    @BindView(R.id.iv_weather)
    ImageView iv_weather;
    @BindView(R.id.v_weather)
    View v_weather;
    //天气
    @BindView(R.id.tv_other)
    TextView tv_other;
    //空气质量
    @BindView(R.id.tv_quality)
    TextView tv_quality;
    @BindView(R.id.iv_car_limit)
    ImageView iv_car_limit;
    @BindView(R.id.tv_car_illegal)
    TextView tv_car_illegal;
    //无网络缺省页面
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    //车头像
    @BindView(R.id.vp_car)
    ViewPager vp_car;
    //品牌logo
    @BindView(R.id.iv_branch)
    ImageView iv_branch;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    //车系车型
    @BindView(R.id.tv_car_style)
    TextView tv_car_style;
    //上一辆车
    @BindView(R.id.iv_car_left)
    ImageView iv_car_left;
    //下一辆车
    @BindView(R.id.iv_car_right)
    ImageView iv_car_right;
    //底部详情
    @BindView(R.id.vp_detail)
    ViewPager vp_detail;

    //温度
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
    //车牌号
    @BindView(R.id.tv_car_num)
    TextView tv_car_num;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.img_location)
    ImageView img_location;
    @BindView(R.id.rv_car)
    RecyclerView rv_car;

    /**
     * Passes the fragment to the fragment component so that its injected members, including the
     * presenter used throughout, are filled in.
     */
    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    /**
     * Hide animation for the detail pager. vpHide builds it once and it is started by each close
     * path: the dismiss icon, the adapter's dismiss callback, a downward drag, the fragment being
     * hidden and a mileage update.
     */
    private ObjectAnimator vpHideAnim;

    /**
     * Runs on each return to the page. It sets AutoSize density again so layouts use this page's
     * 670 dp design height, and adds over-scroll effects to both pagers. The detail pager keeps
     * six pages on each side alive, so the views in bottomList stay attached while the user pages
     * between show types.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onResume() {
        super.onResume();
        AutoSize.autoConvertDensityOfGlobal(getActivity());
        OverScrollDecoratorHelper.setUpOverScroll(vp_car);

        vp_detail.setOffscreenPageLimit(6);
        OverScrollDecoratorHelper.setUpOverScroll(vp_detail);
    }

    /**
     * One inflated detail page per show type, rebuilt by changeHomeData. Index i matches
     * carArchivesBeanList entry i and page i of vp_detail, and the neighbour resets read index−1
     * and index+1.
     */
    private List<View> bottomList;
    /**
     * Kept so changeHomeData can remove the previous listener before it adds one for the new
     * pages.
     */
    private ViewPager.OnPageChangeListener detailPageChangeListener;
    /**
     * The running scan pulse, kept so rightScan and onDestroy can cancel it.
     */
    private ObjectAnimator scanAnim;

    /**
     * Asks for location permission, then starts a fresh location run; any earlier run is stopped
     * and destroyed first, so only one listener reports. A fix that names a city sets the label,
     * requests weather for that city with one escaped suffix character removed, and stores
     * "lat,lng" in DHApplication.location. A fix without a city falls back to reverse geocoding. A
     * failed fix starts location again, and a refusal only shows a toast.
     */
    public void initLocation() {
        new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    if (mapLocationUtils != null) {
                        mapLocationUtils.stopLocation();
                        mapLocationUtils.destroyLocation();
                    }
                    // After each failed fix the listener starts location again, so it keeps trying
                    // until a fix succeeds or onDestroy stops the run.
                    mapLocationUtils = new MapLocationUtils(getActivity(), new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            //定位成功回调信息，设置相关消息
                            if (aMapLocation.getErrorCode() == 0) {
                                if (!StringUtils.isEmpty(aMapLocation.getCity())) {
                                    tv_location.setText(aMapLocation.getCity());
                                    if (mPresenter != null) {
                                        //请求首页天气信息
                                        mPresenter.requestWeather(aMapLocation.getCity().replace("\u5e02", ""));
                                    }
                                    // Stored as latitude, a comma and longitude, for example
                                    // "31.2,121.4". The reverse-geocode branch stores the same
                                    // form.
                                    DHApplication.location = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
                                } else {
                                    // 定位结果没有城市时，按经纬度逆地理编码获取城市
                                    GeocodeSearch search = new GeocodeSearch(DHApplication.getInstance());
                                    search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                                        @Override
                                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                                            // A failed search, or a result without an address, is
                                            // dropped silently, and the label keeps what it showed
                                            // before.
                                            if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                                                    || regeocodeResult.getRegeocodeAddress() == null) {
                                                return;
                                            }
                                            final String city = regeocodeResult.getRegeocodeAddress().getCity();
                                            // The point stored here is the one that was searched,
                                            // which is the fix's own latitude and longitude.
                                            DHApplication.location = regeocodeResult.getRegeocodeQuery().getPoint().getLatitude() +
                                                    "," + regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();
                                            tv_location.setText(city);
                                            if (mPresenter != null) {
                                                //请求首页天气信息
                                                mPresenter.requestWeather(city.replace("\u5e02", ""));
                                            }
                                        }

                                        @Override
                                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                                        }
                                    });
                                    LatLonPoint lpj = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                                    // Searches around the fix with a radius of 3000 in the AMap
                                    // coordinate system, then reports through the listener set
                                    // above.
                                    RegeocodeQuery query = new RegeocodeQuery(lpj, 3000f, GeocodeSearch.AMAP);
                                    search.getFromLocationAsyn(query);
                                }
                            } else {
                                //定位失败
                                mapLocationUtils.startLocation(true);
                            }
                        }
                    });
                    mapLocationUtils.startLocation(true);
                } else {
                    ToastUtils.showShort("\u8bf7\u5728\u8bbe\u7f6e\u91cc\u6253\u5f00\u5b9a\u4f4d\u6743\u9650");
                }
            }

            @Override
            public void onError(Throwable e) {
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
        // a 500 ms delay. animRun calls this on every car-list load, so the previous pulse is
        // cancelled first; onDestroy cancels the last one.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1F, 1f);
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1F, 1f);
        if (scanAnim != null) {
            scanAnim.cancel();
        }
        scanAnim = ObjectAnimator.ofPropertyValuesHolder(iv_right, holder, holder1);
        scanAnim.setRepeatCount(ValueAnimator.INFINITE);
        scanAnim.setStartDelay(500);
        scanAnim.setDuration(2000);
        scanAnim.start();
    }

    private int currentIndex = -1;
    /**
     * Runnable开启首页动画
     */
    Runnable animRun = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
        @Override
        public void run() {

            iv_right.animate().scaleY(1f).scaleX(1f).setDuration(500).start();

            img_location.animate().alpha(1).setDuration(500).start();
            tv_location.animate().alpha(1).translationX(0f).setDuration(500).start();
            tv_all_mile.animate().scaleY(1f).scaleX(1f).alpha(1).setDuration(500).start();
            tv_mile_notice.animate().scaleY(1f).scaleX(1f).alpha(1).setDuration(500)
                    .setStartDelay(100).start();

            iv_edit.animate().scaleY(1f).scaleX(1f).alpha(1).setDuration(500)
                    .setStartDelay(200).start();

            carBrandAnim();

            carNumX(tv_car_num);
            carNumX(tv_car_style);
            rightScan();

            // 天气动画
            iv_weather.animate().translationX(0f).alpha(1).setDuration(1500).setStartDelay(300).start();
            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("scaleX", 0F, 1.2F, 1f);
            PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleY", 0F, 1.2F, 1f);
            PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("alpha", 0, 1);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tv_temp, holder, holder1, holder2);
            animator.setStartDelay(300);
            animator.setDuration(800);
            animator.start();

            // Scales the weather divider about its vertical middle. Its height is known here
            // because the runnable runs after layout.
            v_weather.setPivotY(v_weather.getHeight() / 2);
            v_weather.invalidate();
            v_weather.animate().scaleY(1).alpha(1).setDuration(800).setStartDelay(300).start();

            tv_other.animate().translationX(0f).alpha(1).setDuration(800).setStartDelay(500).start();
            tv_quality.animate().translationX(0f).alpha(1).setDuration(800).setStartDelay(500).start();

            iv_car_limit.animate().scaleX(1f).scaleY(1f).alpha(1).setDuration(500).start();
            tv_car_illegal.animate().scaleY(1f).scaleX(1f).alpha(1).setDuration(500)
                    .setStartDelay(200).start();
            // Lets the pull-refresh Lottie draw merge-path shapes on KitKat and later.
            tv_pull.enableMergePathsForKitKatAndAbove(true);
        }
    };


    /**
     * 车标志Branch
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void carBrandAnim() {
        // Grows and fades the brand logo in from nothing over 500 ms; animRun plays it each time
        // the cars load.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(iv_branch, holder, holder1, holder2);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Slides the view in from 50 dp to the right while it fades from 0 to 1 over 500 ms; animRun
     * uses it for the plate and model labels.
     */
    public void carNumX(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationX", ScreenUtils.dipToPx(50, getActivity()), 0f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        );
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Set in initView; only used to log elapsed times.
     */
    private long startTime;

    private boolean unbind;
    // 保存车辆ID
    private int carId;
    /**
     * Collapse progress of the bound detail header, from 0 when expanded to 1 when fully
     * collapsed. scrollNewPercentage keeps the last value applied, so a repeated offset skips all
     * the view updates.
     */
    private float scrollPercentage;
    private boolean isLogin;
    /**
     * Detail page whose header is currently wired up; it stays -1 until paging first settles.
     * lastDetailIndex is the last selected page, and the two differ from a page selection until
     * the scroll goes idle.
     */
    private int currentDetailIndex = -1;
    private float startY1;
    private float startY;
    boolean isGet = false;
    /**
     * Cars from the last loadUserCar; carId and carStyleId are read from it by car position.
     */
    private List<MineCarBean2> mineCarBeanList;
    //展示种类集合
    private List<HomeCarBean.ShowTypeTotalVOListBean> carArchivesBeanList;
    //展示详情集合
    private List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> archivesDetailsVOList;
    /**
     * Reminder items of the detail page shown last. The grid adapter shows it, and the add, delete
     * and update callbacks edit this same list in place and then notify the adapter.
     */
    private List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> detailsVOList;
    /**
     * Adapter for the single placeholder page shown in vp_car when there is no car.
     */
    private HomeCarAdapter homeCarAdapter;
    private float scrollNewPercentage;
    private ObjectAnimator carLimit;
    private ObjectAnimator carLimit1;
    private ObjectAnimator carLimitShow;
    private ObjectAnimator carLimitShow1;
    /**
     * Dialog shown while the device has no network, closed again when a network returns.
     */
    private HomeNetDialog netDialog;
    //上次更换里程
    private double lastReplaceCycleKm;
    /**
     * Reminder mode: SAFE_MILEAGE, REST_SAFE_MILEAGE or REST_SAFE_TIME. The three tvTitle*Click
     * methods set it, and it is sent with every remind setting and saved reminder.
     */
    private String remindType;
    //展示通知数量
    private int remindCount;
    /**
     * Rate used to turn remaining mileage into days and back: days = miles / perMiles and miles =
     * perMiles × days. For example, at 50, 2000 miles make 40 days.
     */
    private double perMiles;
    /**
     * True when the last home data had due reminders. changeJson then runs analyzeErrorJson, and
     * analyzeJson also shows one more layer.
     */
    boolean isRemindCound = false;
    private View milesView;
    /**
     * True when the last home data reported a restriction today; changeJson then runs analyzeJson.
     */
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

    // 车辆部件名称
    private String carTitle;
    //显示种类适配器
    private HomeCarPartAdapter homeCarPartAdapter;
    /**
     * Raw y of the last press on the detail page, compared with the release to detect a downward
     * drag.
     */
    private float cdStartY;
    /**
     * Group and item position of a reminder opened from the due-reminder sheet; both are -1 when
     * the editor was opened from a detail page. When they are set, delete and update success close
     * that sheet and reload the home data.
     */
    private int smallIndex = -1;
    private int bigIndex;

    private int lastDetailIndex = -1;
    /**
     * Hides the brand logo. changePageAnim replaces its end listener on every switch, and that
     * listener loads the new car's header data and shows the logo again.
     */
    private ObjectAnimator changeBranch;

    private RelativeLayout change_view;
    TextView tv_car_notice;
    /**
     * Pending archive changes, kept so updateArchivesSuccess can show the next dialog in the
     * chain.
     */
    private CarArchivesChangeBean changeBean;

    /**
     * True once all six files of the first car have downloaded. A colour change clears it, so
     * changeJson waits for the new round.
     */
    boolean isDown = false;
    /**
     * Car position whose colour was just changed. loadUserCar shows that car, and onSuccess
     * overwrites the cached data while this is non-zero and then clears it.
     */
    private int colorPosition;
    private String brandName;
    private GlideUtils glideUtils;
    /**
     * Window attributes of the activity, taken in initView. The colour dialog dims the window and
     * restores it through this object.
     */
    private WindowManager.LayoutParams lp;

    /**
     * Position of the last tracked download callback; only 0 is ever stored, and
     * showHomeCarAdapter acts only when it is 0.
     */
    int currentPosition = -1;
    /**
     * Position of the car shown now. changePageAnim compares the new position with it to choose
     * the slide direction, then stores the new one; changeJson targets it after a colour change.
     */
    int lastIndex = 0;

    /**
     * Shows the detail pager in place. The main activity hides its bottom bar, and translationY is
     * reset because the hide animation leaves the pager a full screen height down.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void vpShow() {
        MainActivity activity1 = (MainActivity) getActivity();
        if (activity1 != null) {
            activity1.showBottom(View.GONE);
        }

        vp_detail.setVisibility(View.VISIBLE);
        iv_bg.setVisibility(View.VISIBLE);
        vp_detail.setTranslationY(0f);
    }

    public static HomeNewPageFragment newInstance() {
        HomeNewPageFragment fragment = new HomeNewPageFragment();
        return fragment;
    }

    /**
     * Only builds vpHideAnim; its callers start it. Over 200 ms the pager slides down by the
     * screen height. The bottom bar comes back when the slide starts. When it ends, the pager is
     * gone, and the current page and its two neighbours get expanded headers with the scroll
     * listener detached, so the next opening starts from an expanded header.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void vpHide() {
        // The slide runs the full screen height, so the pager ends below the visible area.
        vpHideAnim = ObjectAnimator.ofFloat(vp_detail, "translationY", 0, ScreenUtils.getScreenHeight(getActivity()));
        vpHideAnim.setDuration(200);
        vpHideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null){
                    // 0 is View.VISIBLE, which brings the main activity's bottom bar back.
                    activity.showBottom(0);
                }
                iv_bg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                vp_detail.setVisibility(View.GONE);
                // The current page decides which three pages are reset; pages further away keep
                // whatever state they had.
                int i = vp_detail.getCurrentItem();
                if (bottomList != null) {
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

    /**
     * Sets up the page once its views exist, and the order matters. jsonPath is set before any
     * file path is built. initBottomShow runs before initAnim because it creates the property
     * holders initAnim uses. The presenter is asked for cars only when the stored login flag is
     * true; otherwise the edit icon is disabled and the add-car prompt takes the place of the
     * mileage block.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView(View view) {
        jsonPath = Environment.getExternalStorageDirectory().getPath() + "/car/.nomedia/";
        SharedPreferencesHelper.getInstance().saveData("addCar", false);
        // Registers for network changes; onDestroy unregisters.
        NetworkObserver.Companion.getDefault().register(this);
        NetworkObserver.Companion.getDefault().subscribe(getActivity());
        // The check prevents a second EventBus registration if the view is built again while the
        // fragment is still registered.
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
        // Keeps up to three off-screen car views cached. Change animations are turned off next, so
        // a notifyItemChanged from changeJson redraws a car in place without the default
        // cross-fade.
        rv_car.setItemViewCacheSize(3);
        ((SimpleItemAnimator) rv_car.getItemAnimator()).setSupportsChangeAnimations(false);
        // snaps one car per page, clamps the target to the last car and switches car after the snap settles
        new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int targetPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                // Keeps the target inside the list: with three cars, a target of 3 becomes 2.
                if (targetPosition >= hList.size()) {
                    targetPosition = hList.size() - 1;
                }
                // A snap back to the car already shown returns without scheduling a reload.
                if (targetPosition == lastIndex) {
                    return targetPosition;
                }
                int finalTargetPosition = targetPosition;
                new Handler().postDelayed(() -> changeCarPosition(finalTargetPosition), 400);
                return targetPosition;
            }
        }.attachToRecyclerView(rv_car);
        newCarAdapter = new HomeNewCarAdapter(getContext());
        rv_car.setAdapter(newCarAdapter);
        // Tapping a car in the list asks the presenter for that car's colours; requestColorSuccess
        // then opens the colour dialog.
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
        // Stretches each page change of vp_car to 600 ms.
        ViewPagerScroller scroller = new ViewPagerScroller(getActivity());
        scroller.setScrollDuration(600);
        scroller.initViewPagerScroll(vp_car);
        // Colour dialog built once here; requestColorSuccess fills and shows it each time.
        baseDialogUtilColor = BaseDialogUtil.showDialogNo(getActivity(), R.layout.layout_change_color);
        netDialog = new HomeNetDialog(getActivity());
        vp_detail.setPageTransformer(true, new ZoomOutPageTransformer());
        // The login flag is stored under the key "false"; initMainLayout and the colour dialog's
        // confirm button read the same key.
        isLogin = (Boolean) SharedPreferencesHelper.getInstance().getData("false", false);
        bottomSetAdapter = new BottomSetAdapter(getActivity());
        // Drag reordering: the callback works on bottomSetAdapter, and setHomeNewBottom attaches
        // itemTouchHelper to each detail grid in turn.
        callback = new SimpleItemTouchHelperCallback(bottomSetAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        // Builds the pvTime year-and-month picker once.
        initTimePicker();
        if (isLogin) {
            // With false as the refresh flag, loadUserCar also schedules the first home data
            // fetch; the second request starts the chain of archive-change dialogs.
            mPresenter.requestUserCar(false);
            mPresenter.requestCarArchivesToChange();
        } else {
            iv_edit.setClickable(false);
            ll_viewfipper.setVisibility(View.VISIBLE);
            rl_mile.setVisibility(View.INVISIBLE);
        }
        ImageView record = eh_header.getRecord();
        ImageView report = eh_header.getReport();
        // Pull header: the refresh Lottie plays while the header is reset and is hidden while the
        // user pulls.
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
        // carId is read at the moment of the tap, so the record page always opens for the car
        // shown then.
        record.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), OrderServiceActivity.class);
            intent.putExtra("path", Constent.RECORD_URL + "?carId=" + carId);
            startActivity(intent);
        });
        // The report page also carries the stored owner id, which defaults to 0 when none was
        // saved.
        report.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), OrderServiceActivity.class);
            intent.putExtra("path", "https://h5.vendor.example/carapp/construction/construction-list.html?carId="
                    + carId + "&userId="
                    + (Integer) SharedPreferencesHelper.getInstance().getData("carOwnId", 0));
            startActivity(intent);
        });
    }

    /**
     * Builds the show and hide animations for the restriction icon and the due-count label, 300 ms
     * each. Hiding scales and fades the view to 0 and then sets the icon GONE and the label
     * INVISIBLE, so the label keeps its place in the layout. Showing makes the view visible at the
     * start and grows it in. It reuses the holders made by initBottomShow.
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
     * Makes car i the selected car. It starts the background colour change and the slide
     * animations, then shows the arrows that fit: on the first car only the right arrow, on the
     * last only the left, in between both, and with a single car neither. Each shown arrow starts
     * its bob. It then stores the car id and style, and after 200 ms shows the cached data for the
     * car or asks the presenter with refresh type 2. i must be valid for both hList and
     * mineCarBeanList.
     */
    private void changeCarPosition(int i) {
        hnv_bg.changeAnim(hList.get(i).getColor());
        changePageAnim(i);
        if (hList.size() > 1) {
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

        // The id is also saved as a string under the carId key.
        carId = mineCarBeanList.get(i).getId();
        SharedPreferencesHelper.getInstance().saveData("carId", carId + "");
        carStyleId = mineCarBeanList.get(i).getStyleId();
        // A negative id stops here after being stored, so no home data is loaded for it.
        if (carId < 0){
            return;
        }
        // Runs 200 ms later and reads carId only then, so if the user switches again within that
        // time, the newer car decides which data is shown.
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

    /**
     * Starts the car animation on page num. Move loops on the two neighbour pages are cancelled
     * first, so only this car animates. Files come from the car's folder when isMain is true and
     * from the shared look folder otherwise. Page 0 can play the drop animation once before the
     * looping move; other pages only loop move. Missing files show the no-car image, and a num
     * past the end of hList does nothing.
     */
    private void setVpData(int num, String carNum, boolean isJson) {
        Log.e("SSSS", "结束时间：" + (System.currentTimeMillis() - startTime) + "：：" + num + "::" + hList.size());
        if (num >= hList.size()) {
            return;
        }
        final View view = hList.get(num).getView();
        if (num > 0) {
            LottieAnimationView lv_move = hList.get(num - 1).getView().findViewById(R.id.lv_move);
            if (lv_move != null) {
                if (lv_move.isAnimating()) {
                    lv_move.cancelAnimation();
                }
            }
        }
        if (num < (hList.size() - 1)) {
            LottieAnimationView lv_move = hList.get(num + 1).getView().findViewById(R.id.lv_move);
            if (lv_move != null) {
                if (lv_move.isAnimating()) {
                    lv_move.cancelAnimation();
                }
            }
        }
        String carDrop, carMove;
        if (isMain) {
            // The branches below test each text with StringUtils.isEmpty to decide what can be
            // played.
            carDrop = FileUtils.readBeanFromSdCard(jsonPath + hList.get(num).getCarNum() + "/carDrop.json");
            carMove = FileUtils.readBeanFromSdCard(jsonPath + hList.get(num).getCarNum() + "/carMove.json");
        } else {
            carDrop = FileUtils.readBeanFromSdCard(Environment.getExternalStorageDirectory().getPath() + "/car/look/carDrop.json");
            carMove = FileUtils.readBeanFromSdCard(Environment.getExternalStorageDirectory().getPath() + "/car/look/carMove.json");
        }
        Log.e("SSSS", "是否为空：" + (carDrop == null) + "::" + carMove);
        // Page 0 has three cases: both files missing shows the no-car image; one missing plays
        // move alone if it is move that exists, otherwise the image; both present plays drop first
        // when isJson is set.
        if (num == 0) {
            LottieAnimationView lv_drop = view.findViewById(R.id.lv_drop);
            LottieAnimationView lv_move = view.findViewById(R.id.lv_move);
            ImageView iv_no_car = view.findViewById(R.id.iv_no_car);
            iv_no_car.setVisibility(View.GONE);
            if (StringUtils.isEmpty(carDrop) && StringUtils.isEmpty(carMove)) {
                lv_move.setVisibility(View.GONE);
                if (lv_drop != null) {
                    lv_drop.setVisibility(View.GONE);
                }
                iv_no_car.setVisibility(View.VISIBLE);

            } else {
                // The car becomes tappable, opening the colour dialog, only when at least one
                // animation file exists.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.requestColor(num);
                    }
                });
                // With one file present, only a move file is played, as a loop; a drop file alone
                // is not played and the no-car image shows.
                if (StringUtils.isEmpty(carDrop) || StringUtils.isEmpty(carMove)) {
                    if (lv_drop != null) {
                        lv_drop.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(carMove)) {
                        if (lv_move.isAnimating()) {
                            lv_move.clearAnimation();
                        }
                        lv_move.loop(true);
                        LottieComposition.Factory.fromJsonString(carMove, new OnCompositionLoadedListener() {
                            @Override
                            public void onCompositionLoaded(@Nullable LottieComposition composition) {
                                lv_move.setComposition(composition);
                                lv_move.setProgress(0);
                                lv_move.playAnimation();
                                lv_move.setVisibility(View.VISIBLE);
                            }
                        });
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPresenter.requestColor(num);
                            }
                        });
                    } else {
                        lv_move.setVisibility(View.GONE);
                        if (lv_drop != null) {
                            lv_drop.setVisibility(View.GONE);
                        }
                        iv_no_car.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Image assets are loaded from disk through setLottieImage, which is set on
                    // the view before any composition is applied.
                    setLottieImage(lv_move, num);
                    if (isJson) {
                        setLottieImage(lv_drop, num);
                        lv_drop.setAnimationFromJson(carDrop);
                        lv_drop.playAnimation();
                        String finalCarMove = carMove;
                        // After the drop animation ends, switch to the looping move animation
                        lv_drop.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (lv_move.isAnimating()) {
                                    lv_move.clearAnimation();
                                }
                                lv_move.loop(true);

                                // The move composition is parsed only after drop ends, and the
                                // drop view is hidden in the same callback that starts the move,
                                // so one of the two is always on screen.
                                LottieComposition.Factory.fromJsonString(finalCarMove, new OnCompositionLoadedListener() {
                                    @Override
                                    public void onCompositionLoaded(@Nullable LottieComposition composition) {
                                        lv_move.setComposition(composition);
                                        lv_move.setProgress(0);
                                        lv_move.playAnimation();
                                        lv_move.setVisibility(View.VISIBLE);
                                        lv_drop.setVisibility(View.GONE);
                                    }
                                });
                            }
                        });
                    } else {
                        // Without isJson the drop is skipped and move loops at once.
                        if (lv_move.isAnimating()) {
                            lv_move.clearAnimation();
                        }
                        lv_move.loop(true);
                        LottieComposition.Factory.fromJsonString(carMove, new OnCompositionLoadedListener() {
                            @Override
                            public void onCompositionLoaded(@Nullable LottieComposition composition) {
                                lv_move.setComposition(composition);
                                lv_move.setProgress(0);
                                lv_move.playAnimation();
                                lv_move.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }
        } else {
            // Pages after the first use only the move animation, never drop.
            LottieAnimationView lv_move = view.findViewById(R.id.lv_move);
            ImageView iv_no_car = view.findViewById(R.id.iv_no_car);
            if (StringUtils.isEmpty(carMove)) {
                iv_no_car.setVisibility(View.VISIBLE);
                lv_move.setVisibility(View.GONE);
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.requestColor(num);
                    }
                });
                iv_no_car.setVisibility(View.GONE);
                if (lv_move.isAnimating()) {
                    lv_move.clearAnimation();
                }
                lv_move.loop(true);
                setLottieImage(lv_move, num);
                LottieComposition.Factory.fromJsonString(carMove, new OnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(@Nullable LottieComposition composition) {
                        lv_move.setComposition(composition);
                        lv_move.setProgress(0);
                        lv_move.playAnimation();
                        lv_move.setVisibility(View.VISIBLE);
                    }
                });
            }

        }

    }

    // Loads the lottie image assets from the car's folder on external storage
    private void setLottieImage(LottieAnimationView lottieAnimationView, int num) {
        fileInputStream = null;
        // Lottie calls the delegate for each image it needs. Any failure, including a missing
        // file, returns null for that asset. num is captured, so the folder follows the car at
        // that index in hList at the time of the fetch.
        lottieAnimationView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                Bitmap bitmap = null;
                try {
                    // The images lie beside the animation files setVpData read: under jsonPath for
                    // the user's cars, under the shared folder otherwise.
                    fileInputStream = new FileInputStream((isMain ? jsonPath : Environment.getExternalStorageDirectory().getPath() + "/car/") + hList.get(num).getCarNum() + "/images/" + asset.getFileName());
                    // decodeStream gives null for data it cannot decode, and Lottie then gets null
                    // for that image.
                    bitmap = BitmapFactory.decodeStream(fileInputStream);
                } catch (Exception e) {
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return bitmap;
            }
        });
    }

    /**
     * Builds the reusable animators and sheets once: the side-arrow bobs, the pager hide
     * animation, the strip swap animators, the brand and limit holders, the mileage wheel sheet,
     * the due-reminder sheet and the reminder editing sheet. scaleX2, scaleY2 and pvhY2 are
     * assigned here before changeBranch is built from them and before initView calls initAnim.
     */
    private void initBottomShow() {
        // Each arrow bobs 5 dp toward the screen centre and back every 1300 ms, repeating until
        // cancelled; the right arrow moves left and the left arrow moves right.
        car_right_anim = ObjectAnimator.ofFloat(iv_car_right, "translationX", new float[]{0f, -ScreenUtils.dipToPx(5, getActivity()), 0f});
        car_right_anim.setDuration(1300);
        car_right_anim.setRepeatCount(ValueAnimator.INFINITE);

        car_left_anim = ObjectAnimator.ofFloat(iv_car_left, "translationX", new float[]{0f, ScreenUtils.dipToPx(5, getActivity()), 0f});
        car_left_anim.setDuration(1300);
        car_left_anim.setRepeatCount(ValueAnimator.INFINITE);

        // Only builds vpHideAnim; nothing starts it here.
        vpHide();

        PropertyValuesHolder scaleX1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f);
        PropertyValuesHolder scaleY1 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f);
        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", 0f, ScreenUtils.dipToPx(50, getActivity()));
        PropertyValuesHolder pvhY1 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        bottom_right = ObjectAnimator.ofPropertyValuesHolder(rlv_car, scaleX1, translationX, scaleY1, pvhY1);
        bottom_right.setDuration(200);

        bottom_right.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The strip comes back from the opposite side: after leaving to the right, it is
                // placed 50 dp left and slides back to 0 at full size and opacity in 200 ms.
                // bottom_left mirrors this.
                rlv_car.setTranslationX(-ScreenUtils.dipToPx(50, getActivity()));
                rlv_car.animate().scaleY(1f).scaleX(1f).alpha(1f).translationX(0).setDuration(200).start();
            }
        });

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f);
        PropertyValuesHolder translationX1 = PropertyValuesHolder.ofFloat("translationX", 0f, -ScreenUtils.dipToPx(50, getActivity()));
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        bottom_left = ObjectAnimator.ofPropertyValuesHolder(rlv_car, scaleX, translationX1, scaleY, pvhY);
        bottom_left.setDuration(200);

        bottom_left.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rlv_car.setTranslationX(ScreenUtils.dipToPx(50, getActivity()));
                rlv_car.animate().scaleY(1f).scaleX(1f).alpha(1f).translationX(0).setDuration(200).start();
            }
        });

        scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f);
        scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f);
        pvhY2 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        // Shrinks and fades the brand logo out in 300 ms; changePageAnim adds the listener that
        // brings it back.
        changeBranch = ObjectAnimator.ofPropertyValuesHolder(iv_branch, scaleX2, scaleY2, pvhY2);
        changeBranch.setDuration(300);

        scaleX4 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        scaleY4 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        pvhY4 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        changePagerAnim();

        scaleX3 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        scaleY3 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        pvhY3 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);

        // Mileage wheel sheet: one layout reused by changeMilesClick and both mileage editors.
        // Each sets the sheet's title and replaces its cancel and confirm handlers when it opens.
        milesView = View.inflate(getActivity(), R.layout.miles_layout_item, null);
        bottomDialogUtil = new BaseBottomDialogUtil(getActivity(), R.style.basedialog_anim_style, milesView);
        bottomDialogUtil.create();
        // While the miles sheet is up the activity window is dimmed to 0.6; closing it restores
        // full opacity and clears the dim flag.
        bottomDialogUtil.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Window window = getActivity().getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1f;
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(lp);
            }
        });
        bottomDialogUtil.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window window = getActivity().getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 0.6f;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(lp);
            }
        });
        wv_view = (WheelView<Integer>) bottomDialogUtil.getView(R.id.wv_view);
        bottomDialogTitle = (TextView) bottomDialogUtil.getView(R.id.tv_title);
        tv_cancel = (TextView) bottomDialogUtil.getView(R.id.tv_cancel);
        tv_affirm = (TextView) bottomDialogUtil.getView(R.id.tv_affirm);
        tv_miles_notice = (TextView) bottomDialogUtil.getView(R.id.tv_miles_notice);

        View dayView = View.inflate(getActivity(), R.layout.day_dialog_item, null);
        dayDialog = new BottomSheetDialog(getActivity());
        dayDialog.setContentView(dayView);
        // Closing the due sheet clears the opened item's indexes, so a later save from a detail
        // page does not close and reload as if it had come from this sheet.
        dayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bigIndex = -1;
                smallIndex = -1;
            }
        });
        // The sheet is made screen height minus 50 dp tall, and its frame is made transparent so
        // that the layout's own background shows; the editing sheet below is set up the same way.
        FrameLayout layout = (FrameLayout) dayDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        layout.setBackgroundResource(android.R.color.transparent);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.dipToPx(50, getActivity());
        layout.setLayoutParams(layoutParams);
        mDialogBehavior = BottomSheetBehavior.from(layout);
        tv_num_title = dayView.findViewById(R.id.tv_num_title);
        rlv_data = dayView.findViewById(R.id.rlv_data);
        rlv_data.setLayoutManager(new LinearLayoutManager(getActivity()));
        noticeAdapter = new HomeDayNoticeAdapter(getActivity());
        rlv_data.setAdapter(noticeAdapter);
        // A tap on a due item stores its group and item index, then opens the editor for it in
        // edit mode.
        noticeAdapter.setiOnClickShow(new HomeDayNoticeAdapter.IOnClickShow() {
            @Override
            public void iOnClickShowSet(HomeCarShowTypeBean.ArchivesDetailsVOListBean bean, int i, int j) {
                bigIndex = i;
                smallIndex = j;
                updateCycleVariant(bean, false, 0, null);
            }
        });

        // Binds the editing sheet's views once. updateCycleVariant and showDialogClick refill them
        // and rewire their handlers on every opening.
        changeView = View.inflate(getActivity(), R.layout.change_dialog_bg, null);
        changeDialog = new BottomSheetDialog(getActivity());
        changeDialog.setContentView(changeView);
        change_view = changeView.findViewById(R.id.change_view);
        tv_car_notice = changeView.findViewById(R.id.tv_car_notice);
        et_title = changeView.findViewById(R.id.et_title);
        tv_car_title = changeView.findViewById(R.id.tv_car_title);
        iv_del = changeView.findViewById(R.id.iv_del);
        ll_one = changeView.findViewById(R.id.ll_one);
        iv_select1 = changeView.findViewById(R.id.iv_select1);
        tv_select1 = changeView.findViewById(R.id.tv_select1);
        rl_et_one = changeView.findViewById(R.id.rl_et_one);
        tv_safe_miles = changeView.findViewById(R.id.tv_safe_miles);
        tv_current_notice = changeView.findViewById(R.id.tv_current_notice);
        ll_two = changeView.findViewById(R.id.ll_two);
        iv_select2 = changeView.findViewById(R.id.iv_select2);
        tv_select2 = changeView.findViewById(R.id.tv_select2);
        tv_select2_notice = changeView.findViewById(R.id.tv_select2_notice);
        rl_et_two = changeView.findViewById(R.id.rl_et_two);
        tv_reset_miles = changeView.findViewById(R.id.tv_reset_miles);
        tv_safe_notice = changeView.findViewById(R.id.tv_safe_notice);
        ll_three = changeView.findViewById(R.id.ll_three);
        iv_select3 = changeView.findViewById(R.id.iv_select3);
        tv_select3 = changeView.findViewById(R.id.tv_select3);
        tv_select3_notice = changeView.findViewById(R.id.tv_select3_notice);
        rl_et_three = changeView.findViewById(R.id.rl_et_three);
        tv_notice_time = changeView.findViewById(R.id.tv_notice_time);
        btn_save = changeView.findViewById(R.id.btn_save);

        FrameLayout changeLayout = (FrameLayout) changeDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        changeLayout.setBackgroundResource(android.R.color.transparent);
        ViewGroup.LayoutParams changeLayoutParams = changeLayout.getLayoutParams();
        changeLayoutParams.height = ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.dipToPx(50, getActivity());
        changeLayout.setLayoutParams(changeLayoutParams);
        changeBehavior = BottomSheetBehavior.from(changeLayout);

    }

    /**
     * Opens the reminder editor in one of three modes: editing a self-defined reminder (delete
     * icon shown, name fixed), adding one (isAdd, with the name field shown and cleared), or
     * editing a built-in item. It fills the three option labels from the bean, rewires the option
     * and save handlers, and leaves all three editors closed so the user must choose one. position
     * is passed to the delete and update calls, and title to addSelfRemind.
     */
    public void updateCycleVariant(HomeCarShowTypeBean.ArchivesDetailsVOListBean detailsVOListBean, boolean isAdd, int position, String title) {
        // A null bean counts as not self-defined.
        boolean codeIsSelfDefine = detailsVOListBean != null ? detailsVOListBean.isIsSelfDefine() : false;
        if (!isAdd && codeIsSelfDefine) {
            et_title.setVisibility(View.GONE);
            tv_car_notice.setVisibility(View.GONE);
            iv_del.setVisibility(View.VISIBLE);
        } else {
            iv_del.setVisibility(View.GONE);
            if (isAdd) {
                //自定义添加
                et_title.setVisibility(View.VISIBLE);
                et_title.setText("");
                tv_car_notice.setVisibility(View.VISIBLE);
                tv_car_title.setText("添加自定义提醒设置");
            } else {
                //自带组件
                et_title.setVisibility(View.GONE);
                tv_car_notice.setVisibility(View.GONE);
                tv_car_title.setText(detailsVOListBean.getCycleVariantName() + "提醒设置");
            }
        }

        // Delete first closes both sheets and reloads the home data when the editor came from the
        // due sheet, meaning both indexes are set and bigIndex lies within showNoticeBeans; it
        // then asks the presenter to delete the bean's id.
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bigIndex != -1 && smallIndex != -1 && bigIndex < showNoticeBeans.size()) {
                    if (dayDialog != null) {
                        dayDialog.dismiss();
                    }
                    if (changeDialog != null) {
                        changeDialog.dismiss();
                    }
                    //重新请求数据
                    mPresenter.getHomeCarBean2(1);
                    bigIndex = -1;
                    smallIndex = -1;
                }
                if (mPresenter != null) {
                    mPresenter.deleteSelfRemind(detailsVOListBean.getId(), position);
                }
            }
        });

        if (changeDialog != null) {
            changeDialog.show();
        }

        //更新dialog数据
        if (detailsVOListBean != null) {
            //当前里程数
            currentMiles = (int) detailsVOListBean.getCurrentMiles();
            // perMiles and remindType stay in fields because the save handler reads them later.
            perMiles = detailsVOListBean.getPerMiles();
            remindType = detailsVOListBean.getRemindType();

            tv_select1.setText("按安全总里程（当前总里程" + currentMiles + "公里）");
            tv_select2_notice.setText("≈再走" + detailsVOListBean.getRestSafeMiles() + "公里");
            tv_safe_miles.setText(detailsVOListBean.getSafeMiles() + "");
            tv_reset_miles.setText(detailsVOListBean.getRestSafeMiles() + "");

            // Remaining days are shown in the largest whole unit: 400 days gives 1 year (400 /
            // 365), 45 gives 1 month (45 / 30) and 12 stays 12 days.
            int restSafeDays = detailsVOListBean.getRestSafeDays();
            String notice = "";
            if (restSafeDays >= 365) {
                notice = (restSafeDays / 365) + "年";
            } else if (restSafeDays >= 30) {
                notice = (restSafeDays / 30) + "个月";
            } else {
                notice = restSafeDays + "天";
            }

            // Zero days gets the due-today label instead of a count.
            if (restSafeDays == 0) {//时间为0表示今天到期
                tv_select3_notice.setText("≈今天");
            } else {
                tv_select3_notice.setText("≈再走" + notice + "后");
            }
            // The date field starts with this suffix-marked text. The save handler rejects any
            // text that still contains the suffix, so a date must be picked before the date mode
            // can be saved.
            tv_notice_time.setText(notice + "后");


            //安全时间，公里数
            showDialogClick(0, detailsVOListBean.getRestSafeDays(), (int) detailsVOListBean.getRestSafeMiles(), (int) detailsVOListBean.getSafeMiles());
        } else {
            tv_select1.setText("按安全总里程");
            tv_select2_notice.setText("");
            tv_select3_notice.setText("");
            // Without a bean the option hints are blank and all three thresholds are 1000000, so
            // each editor opens in the normal blue state rather than overdue red.
            showDialogClick(0, 1000000, 1000000, 1000000);
        }
        // All editors start closed and every option gray. The save handler uses whichever editor
        // is visible to choose the mode, and refuses to save when none is.
        rl_et_one.setVisibility(View.GONE);
        rl_et_two.setVisibility(View.GONE);
        rl_et_three.setVisibility(View.GONE);

        iv_select2.setImageResource(R.mipmap.car_no_select);
        tv_select2.setTextColor(Color.parseColor("#637280"));
        iv_select1.setImageResource(R.mipmap.car_no_select);
        tv_select1.setTextColor(Color.parseColor("#637280"));
        iv_select3.setImageResource(R.mipmap.car_no_select);
        tv_select3.setTextColor(Color.parseColor("#637280"));
        tv_select3_notice.setTextColor(Color.parseColor("#637280"));
        tv_select2_notice.setTextColor(Color.parseColor("#637280"));

        //保存提醒设置
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭弹窗
                changeDialog.dismiss();
                // Save derives the other two values from the one that was edited. With
                // currentMiles 30000 and perMiles 50: a safe total of 35000 gives 5000 miles left
                // and 100 days; 2000 miles left gives a total of 32000 and 40 days; a date 90 days
                // away gives 4500 miles and a total of 34500. Days and miles are cut to int.
                int safeMiles = detailsVOListBean != null ? (int) detailsVOListBean.getSafeMiles() : 0;
                String codeName = "";
                //剩余安全里程，剩余天数，安全总里程
                int restSafeMiles = -1, restSafeDays = -1, safeTotal = -1;

                // A new reminder must have a name before anything else is checked.
                if (isAdd) {
                    codeName = et_title.getText().toString().trim();
                    if (StringUtils.isEmpty(codeName)) {
                        showFaild("请输入自定义的提醒名称~");
                        return;
                    }
                }

                // A total below currentMiles is marked red and still saved, which gives a negative
                // remaining mileage.
                if (rl_et_one.getVisibility() == View.VISIBLE) {
                    //通过安全总里程设置的
                    String safeMileStr = tv_safe_miles.getText().toString();
                    // The placeholder text means the wheel was never confirmed for this field.
                    if (safeMileStr.equals("请选择安全总里程")) {
                        showFaild("请选择安全总里程~");
                        return;
                    }

                    // Parsed through double, so a text such as "35000.0" written from the bean
                    // parses as well.
                    safeTotal = (int) Double.parseDouble(safeMileStr);
                    if (safeTotal < currentMiles) {
                        //超出安全里程
                        rl_et_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_no_group));
                        tv_safe_miles.setTextColor(Color.parseColor("#F3465B"));
                        tv_current_notice.setTextColor(Color.parseColor("#F3465B"));
                    } else {
                        rl_et_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_group_bg));
                        tv_safe_miles.setTextColor(Color.parseColor("#0077FF"));
                        tv_current_notice.setTextColor(Color.parseColor("#0077FF"));
                    }

                    //安全总里程 - 当前里程数 = 安全剩余里程
                    restSafeMiles = safeTotal - currentMiles;
                    //安全剩余时间
                    restSafeDays = (int) (restSafeMiles / perMiles);
                } else if (rl_et_two.getVisibility() == View.VISIBLE) {
                    //通过剩余安全里程设置的
                    String restSafeMilesStr = tv_reset_miles.getText().toString();
                    if (restSafeMilesStr.equals("请选择剩余安全里程")) {
                        showFaild("请选择剩余安全里程~");
                        return;
                    }

                    tv_select2_notice.setText("≈再走" + restSafeMilesStr + "公里");

                    restSafeMiles = (int) Double.parseDouble(restSafeMilesStr);
                    safeTotal = currentMiles + restSafeMiles;
                    restSafeDays = (int) (restSafeMiles / perMiles);
                } else if (rl_et_three.getVisibility() == View.VISIBLE) {
                    //通过确定到期时间设置的
                    String restTimeStr = tv_notice_time.getText().toString();
                    if (restTimeStr.equals("请选择提醒月份")) {
                        showFaild("请选择提醒月份~");
                        return;
                    }
                    if (restTimeStr.contains("后")) {
                        showFaild("请修改提醒月份之后再保存");
                        return;
                    }
                    // DateUtils.cuteTime turns the chosen year and month text into a day count;
                    // the hint label is then rebuilt in the same year, month or day units as when
                    // the editor opened.
                    restSafeDays = DateUtils.cuteTime(restTimeStr);
                    String notice = "";
                    if (restSafeDays >= 365) {
                        notice = (restSafeDays / 365) + "年";
                    } else if (restSafeDays >= 30) {
                        notice = (restSafeDays / 30) + "个月";
                    } else {
                        notice = restSafeDays + "天";
                    }
                    tv_select3_notice.setText("≈再走" + notice + "后");
                    Log.e("SSSS", "剩余天数：" + restSafeDays);
                    restSafeMiles = (int) (perMiles * restSafeDays);
                    safeTotal = currentMiles + restSafeMiles;
                } else {
                    showFaild("请设置提醒项~");
                    return;
                }

                // A new reminder goes to addSelfRemind with the title given when the editor
                // opened. An edit goes to updateSelfRemind with the bean's ids, its original safe
                // miles and the grid position, so the success callback can patch that item.
                if (isAdd) {
                    if (mPresenter != null) {
                        mPresenter.addSelfRemind(currentMiles, codeName, perMiles, remindType, restSafeDays, restSafeMiles, safeTotal, title);
                    }
                } else {
                    if (mPresenter != null) {
                        mPresenter.updateSelfRemind(currentMiles, detailsVOListBean.getCycleVariantId(), safeMiles, detailsVOListBean.getId(),
                                detailsVOListBean.isIsSelfDefine(), perMiles, remindType, restSafeDays, restSafeMiles, safeTotal, detailsVOListBean.getShowType(), position);
                    }
                }
            }
        });
    }

    //设置车牌、车型文字切换动画
    private void changePagerAnim() {
        //设置动画
        PropertyValuesHolder carNumAnimate1 = PropertyValuesHolder.ofFloat("translationX", 0f, -ScreenUtils.dipToPx(10, getActivity()));
        PropertyValuesHolder carNumAnimate2 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        // Left variants move the text 10 dp left while it fades out; the end listener then jumps
        // it to 10 dp right and slides it back at full opacity, so the old label leaves on one
        // side and the new one enters from the other. Right variants mirror this. setHomeData
        // changes the text when the 300 ms brand hide ends, just as the labels have faded out.
        car_num_left = ObjectAnimator.ofPropertyValuesHolder(tv_car_num, carNumAnimate1, carNumAnimate2);
        car_num_left.setDuration(300);
        car_num_left.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //移到右侧后再移回原位
                tv_car_num.setTranslationX(ScreenUtils.dipToPx(10, getActivity()));
                tv_car_num.animate().translationX(0).alpha(1f).setDuration(300).start();
            }
        });
        car_num_left.setInterpolator(new LinearInterpolator());

        PropertyValuesHolder carStyleAnimate1 = PropertyValuesHolder.ofFloat("translationX", 0f, -ScreenUtils.dipToPx(10, getActivity()));
        PropertyValuesHolder carStyleAnimate2 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        car_style_left = ObjectAnimator.ofPropertyValuesHolder(tv_car_style, carStyleAnimate1, carStyleAnimate2);
        car_style_left.setDuration(300);
        car_style_left.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv_car_style.setTranslationX(ScreenUtils.dipToPx(10, getActivity()));
                tv_car_style.animate().translationX(0).alpha(1f).setDuration(300).start();
            }
        });
        car_style_left.setInterpolator(new LinearInterpolator());

        //右滑
        PropertyValuesHolder carStyleAnimate3 = PropertyValuesHolder.ofFloat("translationX", 0f, ScreenUtils.dipToPx(10, getActivity()));
        PropertyValuesHolder carStyleAnimate4 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        car_num_right = ObjectAnimator.ofPropertyValuesHolder(tv_car_num, carStyleAnimate3, carStyleAnimate4);
        car_num_right.setDuration(300);
        car_num_right.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv_car_num.setTranslationX(-ScreenUtils.dipToPx(10, getActivity()));
                tv_car_num.animate().translationX(0).alpha(1f).setDuration(300).start();
            }
        });
        car_num_right.setInterpolator(new LinearInterpolator());

        PropertyValuesHolder carStyleAnimate5 = PropertyValuesHolder.ofFloat("translationX", 0f, ScreenUtils.dipToPx(10, getActivity()));
        PropertyValuesHolder carStyleAnimate6 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        car_style_right = ObjectAnimator.ofPropertyValuesHolder(tv_car_style, carStyleAnimate5, carStyleAnimate6);
        car_style_right.setDuration(300);
        car_style_right.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv_car_style.setTranslationX(-ScreenUtils.dipToPx(10, getActivity()));
                tv_car_style.animate().translationX(0).alpha(1f).setDuration(300).start();
            }
        });
        car_style_right.setInterpolator(new LinearInterpolator());
    }

    /**
     * Fills detail page position with the show type's data when the presenter returns it. It
     * resets the neighbour pages' collapsed headers and detaches the shared scroll listener from
     * them, rebinds the shared view fields to this page, fills the switches, mileage and reminder
     * grid, selects the mode tab from remindType, and rewires every handler on the page. carType
     * is the show type name, sent with remind settings and used to choose the part image.
     */
    private void setHomeNewBottom(int position, HomeCarShowTypeBean homeCarShowTypeBean, String carType) {

        View view = bottomList.get(position);
        // Neighbour resets happen only once a scroll listener exists, which is after a detail page
        // has first been opened.
        if (position - 1 >= 0) {
            app_layout = bottomList.get(position - 1).findViewById(R.id.app_layout);
            //关闭属性拖动监听，恢复位置
            if (changedListener != null) {
                app_layout.setExpanded(true);
                iv_part = bottomList.get(position - 1).findViewById(R.id.iv_part);
                iv_dismiss = bottomList.get(position - 1).findViewById(R.id.iv_dismiss);
                tv_part = bottomList.get(position - 1).findViewById(R.id.tv_part);
                v_bg = bottomList.get(position - 1).findViewById(R.id.v_bg);

                iv_part.setScaleX(1.0f);
                iv_part.setScaleY(1.0f);
                iv_part.setTranslationX(0.0f);

                iv_dismiss.setScaleX(1.0f);
                iv_dismiss.setScaleY(1.0f);
                iv_dismiss.setRotation(0.0f);

                tv_part.setTranslationX(0.0f);
                tv_part.setTranslationY(0.0f);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
                layoutParams.topMargin = ScreenUtils.dipToPx(80, getActivity());
                v_bg.setLayoutParams(layoutParams);

                app_layout.removeOnOffsetChangedListener(changedListener);
            }
        }
        if (position + 1 < bottomList.size()) {
            app_layout = bottomList.get(position + 1).findViewById(R.id.app_layout);
            //关闭属性拖动监听，恢复位置
            if (changedListener != null) {
                app_layout.setExpanded(true);
                iv_part = bottomList.get(position + 1).findViewById(R.id.iv_part);
                iv_dismiss = bottomList.get(position + 1).findViewById(R.id.iv_dismiss);
                tv_part = bottomList.get(position + 1).findViewById(R.id.tv_part);
                v_bg = bottomList.get(position + 1).findViewById(R.id.v_bg);

                iv_part.setScaleX(1.0f);
                iv_part.setScaleY(1.0f);
                iv_part.setTranslationX(0.0f);

                iv_dismiss.setScaleX(1.0f);
                iv_dismiss.setScaleY(1.0f);
                iv_dismiss.setRotation(0.0f);

                tv_part.setTranslationX(0.0f);
                tv_part.setTranslationY(0.0f);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
                layoutParams.topMargin = ScreenUtils.dipToPx(80, getActivity());
                v_bg.setLayoutParams(layoutParams);

                app_layout.removeOnOffsetChangedListener(changedListener);
            }
        }
        findViewPage(view);
        // setCheckedNoEvent fills the switches without firing the change listeners set further
        // down, so filling a page never sends a remind setting.
        cb_msg.setCheckedNoEvent(homeCarShowTypeBean.isMessageRemind());
        cb_allow.setCheckedNoEvent(homeCarShowTypeBean.isStaffChange());
        currentMiles = (int) homeCarShowTypeBean.getCurrentMiles();
        perMiles = homeCarShowTypeBean.getPerMiles();
        tv_current_mile.setText(currentMiles + "公里");
        detailsVOList = homeCarShowTypeBean.getArchivesDetailsVOList();

        // A new two-column grid for each fill; scrolling is allowed while the list is handed over
        // and switched off again afterwards.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(getActivity(), 2);
        myGridLayoutManager.changeScroll(true);
        rlv_set.setLayoutManager(myGridLayoutManager);
        callback.changeHomeCarList(detailsVOList);
        itemTouchHelper.attachToRecyclerView(rlv_set);
        // A finished drag saves the whole reordered list only after a long-press drag, when
        // isChange is set, and then clears the flag.
        callback.setiOnTouch(new SimpleItemTouchHelperCallback.IOnTouch() {
            @Override
            public void iOnTouchFinish(List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> detailsVOList) {
                if (!isChange) {//判断只有执行移动或者交换即刻走保存,点击不走
                    return;
                }
                if (mPresenter != null) {
                    mPresenter.updateShowCar(detailsVOList);
                }
                isChange = false;
            }
        });

        bottomSetAdapter.changeBottomList(detailsVOList);
        rlv_set.setAdapter(bottomSetAdapter);
        /*保养提醒*/
        remindType = homeCarShowTypeBean.getRemindType();
        // Any value other than the two mileage modes selects the time tab. Each tvTitle*Click sets
        // remindType again and the adapter type 0, 1 or 2, and the bean keeps the mode for the
        // next fill.
        if (remindType.equals("SAFE_MILEAGE")) {//保养总里程以及TYPE
            bottomSetAdapter.changeType(0);
            tvTitleOneClick();
            homeCarShowTypeBean.setRemindType(remindType);
        } else if (remindType.equals("REST_SAFE_MILEAGE")) {//下个节点保养剩余里程以及type
            bottomSetAdapter.changeType(1);
            tvTitleTwoClick();
            homeCarShowTypeBean.setRemindType(remindType);
        } else {//下个节点保养剩余时间以及type
            bottomSetAdapter.changeType(2);
            tvTitleThreeClick();
            homeCarShowTypeBean.setRemindType(remindType);
        }
        // The drive row opens the same total-mileage wheel as the header's mileage block.
        rl_drive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMilesClick();
            }
        });
        myGridLayoutManager.changeScroll(false);
        // An item tap opens the editor for that item with its grid position; the add tile opens it
        // in add mode with this show type; a long press marks a change and starts a drag of that
        // holder.
        bottomSetAdapter.setiOnClickItem(new BottomSetAdapter.IOnClickItem() {
            @Override
            public void iOnClickItemShowContent(HomeCarShowTypeBean.ArchivesDetailsVOListBean items, int isType) {
                updateCycleVariant(items, false, isType, null);
            }

            @Override
            public void iOnClickItemAddContent() {
                updateCycleVariant(null, true, 0, carType);
            }

            @Override
            public void iOnLongClickUpdate(RecyclerView.ViewHolder holder) {
                isChange = true;
                myGridLayoutManager.changeScroll(false);
                itemTouchHelper.startDrag(holder);
            }

        });
        // The close icon only hides the explanation of the current mode.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_notice.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
            }
        });
        // Each switch sends both switch states together with the current mode, so changing one
        // setting never resets the other.
        cb_msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mPresenter != null) {
                    Log.e("SSSSS", "更新里程111");
                    mPresenter.requestRemindSet(b, remindType, carType, cb_allow.isChecked());
                }
            }
        });
        cb_allow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mPresenter != null) {
                    Log.e("SSSSS", "更新里程222");
                    mPresenter.requestRemindSet(cb_msg.isChecked(), remindType, carType, b);
                }
            }
        });
        // A tab tap changes the mode locally, stores it on the bean and sends it together with
        // both switch states.
        tv_title_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvTitleOneClick();
                homeCarShowTypeBean.setRemindType(remindType);
                if (mPresenter != null) {
                    Log.e("SSSSS", "更新里程3333");
                    mPresenter.requestRemindSet(cb_msg.isChecked(), remindType, carType, cb_allow.isChecked());
                }
            }
        });
        tv_title_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTitleTwoClick();
                homeCarShowTypeBean.setRemindType(remindType);
                if (mPresenter != null) {
                    Log.e("SSSSS", "更新里程444");
                    mPresenter.requestRemindSet(cb_msg.isChecked(), remindType, carType, cb_allow.isChecked());
                }
            }
        });
        tv_title_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTitleThreeClick();
                homeCarShowTypeBean.setRemindType(remindType);
                if (mPresenter != null) {
                    Log.e("SSSSS", "更新里程555");
                    mPresenter.requestRemindSet(cb_msg.isChecked(), remindType, carType, cb_allow.isChecked());
                }
            }
        });
        // setImagePart runs after findViewPage, so it draws into this page's views.
        setImagePart(carType);
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vpHideAnim != null) {
                    vpHideAnim.start();
                }
            }
        });

    }

    /**
     * Selects the total-mileage mode. It shows the mode's explanation and gives tab one the
     * selected icon, blue text, a 1.05 scale and the selected background, while the other two tabs
     * go back to gray at scale 1; the adapter type becomes 0. It acts on the tabs of the page
     * bound last by findViewPage.
     */
    public void tvTitleOneClick() {
        tv_notice.setVisibility(View.VISIBLE);
        iv_close.setVisibility(View.VISIBLE);
        tv_notice.setText("即各个保养项目到达保养提醒的行驶总里程");
        remindType = "SAFE_MILEAGE";
        // setCompoundDrawables uses a drawable's bounds, so each icon is first given bounds at its
        // minimum size.
        Drawable drawableLeft1 = getResources().getDrawable(R.mipmap.safe_all_mile);
        drawableLeft1.setBounds(0, 0, drawableLeft1.getMinimumWidth(), drawableLeft1.getMinimumHeight());
        tv_title_one.setCompoundDrawables(drawableLeft1, null, null, null);
        Drawable drawableLeft2 = getResources().getDrawable(R.mipmap.other_safe_no_select);
        drawableLeft2.setBounds(0, 0, drawableLeft2.getMinimumWidth(), drawableLeft2.getMinimumHeight());
        tv_title_two.setCompoundDrawables(drawableLeft2, null, null, null);
        Drawable drawableLeft3 = getResources().getDrawable(R.mipmap.safe_no_day);
        drawableLeft3.setBounds(0, 0, drawableLeft3.getMinimumWidth(), drawableLeft3.getMinimumHeight());
        tv_title_three.setCompoundDrawables(drawableLeft3, null, null, null);
        tv_title_one.setTextColor(Color.parseColor("#0077FF"));
        tv_title_two.setTextColor(Color.parseColor("#C2CAD2"));
        tv_title_three.setTextColor(Color.parseColor("#C2CAD2"));
        tv_title_one.animate().scaleX(1.05f).scaleY(1.05f).setDuration(300).start();
        tv_title_two.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        tv_title_three.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        v_title_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_select));
        v_title_two.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_no_select));
        v_title_three.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_no_select));
        bottomSetAdapter.changeType(0);
    }

    /**
     * Remaining-mileage counterpart of tvTitleOneClick: tab two is highlighted and the adapter
     * type becomes 1.
     */
    public void tvTitleTwoClick() {
        tv_notice.setVisibility(View.VISIBLE);
        iv_close.setVisibility(View.VISIBLE);
        tv_notice.setText("即各个保养项目到达保养提醒前还能走多少里程");
        remindType = "REST_SAFE_MILEAGE";
        Drawable drawableLeft1 = getResources().getDrawable(R.mipmap.safe_no_all_mile);
        drawableLeft1.setBounds(0, 0, drawableLeft1.getMinimumWidth(), drawableLeft1.getMinimumHeight());
        tv_title_one.setCompoundDrawables(drawableLeft1, null, null, null);
        Drawable drawableLeft2 = getResources().getDrawable(R.mipmap.other_safe_select);
        drawableLeft2.setBounds(0, 0, drawableLeft2.getMinimumWidth(), drawableLeft2.getMinimumHeight());
        tv_title_two.setCompoundDrawables(drawableLeft2, null, null, null);
        Drawable drawableLeft3 = getResources().getDrawable(R.mipmap.safe_no_day);
        drawableLeft3.setBounds(0, 0, drawableLeft3.getMinimumWidth(), drawableLeft3.getMinimumHeight());
        tv_title_three.setCompoundDrawables(drawableLeft3, null, null, null);
        tv_title_two.setTextColor(Color.parseColor("#0077FF"));
        tv_title_one.setTextColor(Color.parseColor("#C2CAD2"));
        tv_title_three.setTextColor(Color.parseColor("#C2CAD2"));
        tv_title_two.animate().scaleX(1.05f).scaleY(1.05f).setDuration(300).start();
        tv_title_one.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        tv_title_three.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        v_title_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_no_select));
        v_title_two.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_select));
        v_title_three.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_no_select));
        bottomSetAdapter.changeType(1);
    }

    /**
     * Remaining-time counterpart of tvTitleOneClick: tab three is highlighted and the adapter type
     * becomes 2.
     */
    public void tvTitleThreeClick() {
        tv_notice.setVisibility(View.VISIBLE);
        iv_close.setVisibility(View.VISIBLE);
        tv_notice.setText("即各个保养项目到达保养提醒前还能走多少天");
        remindType = "REST_SAFE_TIME";
        Drawable drawableLeft1 = getResources().getDrawable(R.mipmap.safe_no_all_mile);
        drawableLeft1.setBounds(0, 0, drawableLeft1.getMinimumWidth(), drawableLeft1.getMinimumHeight());
        tv_title_one.setCompoundDrawables(drawableLeft1, null, null, null);
        Drawable drawableLeft2 = getResources().getDrawable(R.mipmap.other_safe_no_select);
        drawableLeft2.setBounds(0, 0, drawableLeft2.getMinimumWidth(), drawableLeft2.getMinimumHeight());
        tv_title_two.setCompoundDrawables(drawableLeft2, null, null, null);
        Drawable drawableLeft3 = getResources().getDrawable(R.mipmap.safe_day);
        drawableLeft3.setBounds(0, 0, drawableLeft3.getMinimumWidth(), drawableLeft3.getMinimumHeight());
        tv_title_three.setCompoundDrawables(drawableLeft3, null, null, null);
        tv_title_three.setTextColor(Color.parseColor("#0077FF"));
        tv_title_two.setTextColor(Color.parseColor("#C2CAD2"));
        tv_title_one.setTextColor(Color.parseColor("#C2CAD2"));
        tv_title_three.animate().scaleX(1.05f).scaleY(1.05f).setDuration(300).start();
        tv_title_two.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        tv_title_one.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        v_title_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_no_select));
        v_title_two.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_no_select));
        v_title_three.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_select));
        bottomSetAdapter.changeType(2);
    }

    /**
     * Builds a year and month picker; setType enables only the first two wheels. The range runs
     * from day 23 of the current month to 23 December fifty years on. For a current year of Y, the
     * end is 23 December of Y+50.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        Calendar startDate = Calendar.getInstance();
        startDate.set(year, calendar.get(Calendar.MONTH), 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 50, Calendar.DECEMBER, 23);
        // Confirming writes the formatted date into the date field. The picker's own layout
        // provides the finish and cancel buttons, which customLayout wires to return the data and
        // close.
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.e("timeSelect", date.toString() + "-");
                tv_notice_time.setText(DateUtils.getTime(date));
                Log.e("timeSelect--", date.toString() + "-");
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(false)// 是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setLayoutRes(R.layout.pickerview_home_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(Color.parseColor("#FFFFFF"))
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .setRangDate(startDate, endDate)
                .build();
    }

    /**
     * Shows a bottom-sheet year/month picker for the notice date and updates
     * the notice labels and colours when the choice is confirmed.
     */
    private void showPickTimeShow() {
        Calendar calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added: in May, currentMonth is 5.
        final int currentMonth = calendar.get(Calendar.MONTH)+1;
        View view = View.inflate(getActivity(), R.layout.picker_remind, null);
        WheelRemaindView yearView = view.findViewById(R.id.wheel_year);
        WheelRemaindView monthView = view.findViewById(R.id.wheel_month);
        TextView tvCancel=view.findViewById(R.id.tv_cancel);
        TextView tvFinish=view.findViewById(R.id.tv_finish);
        // Both lists are fields kept between openings, so they are cleared before being rebuilt.
        weightListYear.clear();
        weightListMonth.clear();
        // Offers the years up to 50 years ahead. The current year is included unless it is
        // December, when no later month remains.
        for (int i = currentMonth == 12 ? currentYear + 1 : currentYear;i <= currentYear + 50;i++) {
            weightListYear.add(i+"年");
        }
        // For the current year, the list starts at the month after this one, so the current month
        // is never offered. In December the list is for next year and holds all twelve months.
        for (int i = (currentMonth == 12 ? 0 : currentMonth)+1;i < 13;i++) {
            if (i<10){
                weightListMonth.add("0"+i+"月");
            }else {
                weightListMonth.add(i+"月");
            }
        }
        // The picker opens on the first year and month offered; in May of year Y that is Y and
        // month 06.
        year = weightListYear.get(0);
        month = weightListMonth.get(0);
        yearView.setSelectedItemPosition(0);
        monthView.setSelectedItemPosition(0);
        yearView.setData(weightListYear);
        monthView.setData(weightListMonth);
        // A change of year rebuilds the month list: the current year offers only the months after
        // this one, any other year all twelve. The chosen month resets to the first entry.
        yearView.setOnItemSelectedListener(new WheelRemaindView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelRemaindView picker, Object data, int position) {
                year=data+"";
                weightListMonth.clear();
                if (!data.equals(currentYear+"年")){
                    for (int i = 1;i < 13;i++) {
                        if (i<10){
                            weightListMonth.add("0"+i+"月");
                        }else {
                            weightListMonth.add(i+"月");
                        }
                    }
                    month=weightListMonth.get(0);
                    monthView.setData(weightListMonth);
                }else {
                    for (int i = currentMonth+1;i < 13;i++) {
                        if (i<10){
                            weightListMonth.add("0"+i+"月");
                        }else {
                            weightListMonth.add(i+"月");
                        }
                    }
                    month=weightListMonth.get(0);
                    monthView.setData(weightListMonth);
                }
            }
        });
        monthView.setOnItemSelectedListener(new WheelRemaindView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelRemaindView picker, Object data, int position) {
                month=data+"";

            }
        });
        // One sheet is reused, and its content is replaced with the newly built picker each time.
        if (timeSheetDialog == null) {
            timeSheetDialog = new BottomSheetDialog(getActivity());
        }
        timeSheetDialog.setContentView(view);
        timeSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        // The behaviour comes from the picker view's parent, the sheet frame; a peek height of the
        // full screen makes the sheet open completely.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(getActivity()));
        if (!timeSheetDialog.isShowing()) {
            timeSheetDialog.show();
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSheetDialog.cancel();
            }
        });
        // Finish writes year+month into the date field and counts days with DateUtils.cuteTime;
        // zero or fewer days marks the field red. After a pick the field no longer holds the
        // suffix that the save check rejects.
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("SSS",year+month+"--");
                timeSheetDialog.cancel();
                tv_notice_time.setText(year+month);
                int i = DateUtils.cuteTime(year + month);
                tv_select3_notice.setText("≈再走"+i+"天后");
                if (i<=0){
                    tv_notice_time.setTextColor(Color.parseColor("#F3465B"));
                    tv_select3_notice.setTextColor(Color.parseColor("#F3465B"));
                    rl_et_three.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_no_group));
                }else {
                    tv_notice_time.setTextColor(Color.parseColor("#0077FF"));
                    tv_select3_notice.setTextColor(Color.parseColor("#0077FF"));
                    rl_et_three.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_group_bg));
                }
            }
        });
    }

    /**
     * Rewires the three option rows and the two mileage fields for the reminder being edited.
     * days, resetSafeMiles and safeMiles decide whether each editor opens red (overdue) or blue.
     * Each row opens its own editor, closes the other two and grays their options.
     */
    public void showDialogClick(int position, int days, int resetSafeMiles, int safeMiles) {
        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_et_one.setVisibility(View.VISIBLE);
                rl_et_two.setVisibility(View.GONE);
                rl_et_three.setVisibility(View.GONE);
                // Red when the target total is already below the mileage, for example safeMiles
                // 28000 with currentMiles 30000.
                if (safeMiles < currentMiles) {//里程小于当前里程时，显示红色
                    rl_et_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_no_group));
                    tv_safe_miles.setTextColor(Color.parseColor("#F3465B"));
                    tv_current_notice.setTextColor(Color.parseColor("#F3465B"));
                } else {
                    rl_et_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_group_bg));
                    tv_safe_miles.setTextColor(Color.parseColor("#0077FF"));
                    tv_current_notice.setTextColor(Color.parseColor("#0077FF"));
                }
                //剩余里程按钮
                iv_select1.setImageResource(R.mipmap.car_select);
                tv_select1.setTextColor(Color.parseColor("#0077FF"));
                //剩余保养交车日期
                iv_select2.setImageResource(R.mipmap.car_no_select);
                tv_select2.setTextColor(Color.parseColor("#637280"));
                //剩余安全行驶日期
                iv_select3.setImageResource(R.mipmap.car_no_select);
                tv_select3.setTextColor(Color.parseColor("#637280"));
                tv_select2_notice.setTextColor(Color.parseColor("#637280"));
                tv_select3_notice.setTextColor(Color.parseColor("#637280"));
            }
        });
        //剩余保养交车日期
        ll_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_et_one.setVisibility(View.GONE);
                rl_et_two.setVisibility(View.VISIBLE);
                rl_et_three.setVisibility(View.GONE);
                // Zero or negative remaining miles counts as overdue.
                if (resetSafeMiles <= 0) {
                    tv_reset_miles.setTextColor(Color.parseColor("#F3465B"));
                    tv_safe_notice.setTextColor(Color.parseColor("#F3465B"));
                    tv_select2_notice.setTextColor(Color.parseColor("#F3465B"));
                    rl_et_two.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_no_group));
                } else {
                    tv_reset_miles.setTextColor(Color.parseColor("#0077FF"));
                    tv_safe_notice.setTextColor(Color.parseColor("#0077FF"));
                    tv_select2_notice.setTextColor(Color.parseColor("#0077FF"));
                    rl_et_two.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_group_bg));
                }
                //剩余里程按钮
                iv_select1.setImageResource(R.mipmap.car_no_select);
                tv_select1.setTextColor(Color.parseColor("#637280"));
                //剩余保养交车日期
                iv_select2.setImageResource(R.mipmap.car_select);
                tv_select2.setTextColor(Color.parseColor("#0077FF"));
                //剩余安全行驶日期
                iv_select3.setImageResource(R.mipmap.car_no_select);
                tv_select3.setTextColor(Color.parseColor("#637280"));
                tv_select3_notice.setTextColor(Color.parseColor("#637280"));
            }
        });
        //剩余安全行驶日期
        ll_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_et_one.setVisibility(View.GONE);
                rl_et_three.setVisibility(View.VISIBLE);
                rl_et_two.setVisibility(View.GONE);
                if (days <= 0) {
                    tv_notice_time.setTextColor(Color.parseColor("#F3465B"));
                    tv_select3_notice.setTextColor(Color.parseColor("#F3465B"));
                    rl_et_three.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_no_group));
                } else {
                    tv_notice_time.setTextColor(Color.parseColor("#0077FF"));
                    tv_select3_notice.setTextColor(Color.parseColor("#0077FF"));
                    rl_et_three.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_group_bg));
                }
                //剩余安全行驶日期
                iv_select3.setImageResource(R.mipmap.car_select);
                tv_select3.setTextColor(Color.parseColor("#0077FF"));
                //剩余里程按钮
                iv_select1.setImageResource(R.mipmap.car_no_select);
                tv_select1.setTextColor(Color.parseColor("#637280"));
                //剩余保养交车日期
                iv_select2.setImageResource(R.mipmap.car_no_select);
                tv_select2.setTextColor(Color.parseColor("#637280"));
                tv_select2_notice.setTextColor(Color.parseColor("#637280"));
            }
        });

        //日期选择
        rl_et_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date editor opens the year-and-month sheet built by showPickTimeShow.
                showPickTimeShow();
            }
        });
        //里程选择
        rl_et_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the wheel for a safe total: 198 steps of 1000 from 199000 down to 2000,
                // then 1000 down to 100 by 100, which makes 208 values. The car's total mileage
                // and safeMiles each take the place of the step just above them; for example,
                // 12345 replaces 13000 at index 186.
                bottomDialogTitle.setText("当前安全总里程/公里");
                milesList.clear();
                int index = 1;
                while (index < 199) {
                    milesList.add(200000 - index * 1000);
                    index++;
                }
                int index2 = 0;
                while (index2 < 10) {
                    milesList.add(1000 - index2 * 100);
                    index2++;
                }
                int n = 0;
                int m = 0;
                // Each pass compares a pair of neighbours. The list keeps its size because each
                // replacement removes one entry and adds one.
                for (int j = 0; j < milesList.size(); j++) {
                    if (j < milesList.size() - 1) {
                        if (homeCurrentMiles < milesList.get(j) && homeCurrentMiles > milesList.get(j + 1)) {
                            milesList.remove(j);
                            milesList.add(j, homeCurrentMiles);
                            n = j;
                        } else if (homeCurrentMiles == milesList.get(j)) {
                            n = j;
                        }
                        if (safeMiles < milesList.get(j) && safeMiles > milesList.get(j + 1)) {
                            milesList.remove(j);
                            milesList.add(j, safeMiles);
                            m = j;
                        } else if (safeMiles == milesList.get(j)) {
                            m = j;
                        }
                    }
                }
                // Keeps only the entries from the top down to the current mileage, so a total
                // below it cannot be picked; with the mileage at index 186, entries 0 to 186 stay.
                List<Integer> mileData = new ArrayList<>();
                for (int i = 0; i < n + 1; i++) {//删除当前里程前的数据
                    if (n + 1 < milesList.size()) {
                        mileData.add(milesList.get(i));
                    }
                }
                milesList.clear();
                milesList.addAll(mileData);
                // The wheel opens on safeMiles' entry, or on the last entry, which is the current
                // mileage, when safeMiles is not above it.
                int currentIndex = m;
                if (safeMiles <= homeCurrentMiles) {//如果输入里程不大于总里程，默认最后一项
                    currentIndex = milesList.size() - 1;
                }
                wv_view.setData(milesList);
                wv_view.setSelectedItemPosition(currentIndex);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bottomDialogUtil != null) {
                            bottomDialogUtil.dismiss();
                        }
                    }
                });
                // Confirm writes the picked total into the field and marks it red when it is below
                // currentMiles.
                tv_affirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bottomDialogUtil != null) {
                            bottomDialogUtil.dismiss();
                        }
                        tv_safe_miles.setText(wv_view.getSelectedItemData() + "");
                        if (wv_view.getSelectedItemData() < currentMiles) {//里程小于当前里程时，显示红色
                            rl_et_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_no_group));
                            tv_safe_miles.setTextColor(Color.parseColor("#F3465B"));
                            tv_current_notice.setTextColor(Color.parseColor("#F3465B"));
                        } else {
                            rl_et_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_group_bg));
                            tv_safe_miles.setTextColor(Color.parseColor("#0077FF"));
                            tv_current_notice.setTextColor(Color.parseColor("#0077FF"));
                        }
                    }
                });
                if (bottomDialogUtil != null) {
                    bottomDialogUtil.show();
                }

            }
        });
        //剩余保养里程和日期
        rl_et_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remaining-mileage wheel uses the same 208 steps with resetSafeMiles in place
                // of the step above it; for example, 4500 replaces 5000 at index 194 and is
                // selected.
                bottomDialogTitle.setText("当前剩余安全总里程/公里");
                int resetSafeMiles2 = resetSafeMiles;
                milesList.clear();
                int index = 1;
                while (index < 199) {
                    milesList.add(200000 - index * 1000);
                    index++;
                }
                int index2 = 0;
                while (index2 < 10) {
                    milesList.add(1000 - index2 * 100);
                    index2++;
                }
                int n = 0;
                for (int j = 0; j < milesList.size(); j++) {
                    if (j < milesList.size() - 1) {
                        if (resetSafeMiles2 < milesList.get(j) && resetSafeMiles2 > milesList.get(j + 1)) {
                            milesList.remove(j);
                            milesList.add(j, resetSafeMiles2);
                        }
                        if (resetSafeMiles < milesList.get(j) && resetSafeMiles > milesList.get(j + 1)) {
                            milesList.remove(j);
                            milesList.add(j, resetSafeMiles);
                            n = j;
                        } else if (resetSafeMiles == milesList.get(j)) {
                            n = j;
                        }
                    }
                }
                int currentIndex = n;
                // A value at or below the smallest entry, including zero or a negative number,
                // selects the last entry.
                if (resetSafeMiles <= milesList.get(milesList.size() - 1)) {//不大于最小一项时，默认最后一项
                    currentIndex = milesList.size() - 1;
                }
                wv_view.setData(milesList);
                wv_view.setSelectedItemPosition(currentIndex);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bottomDialogUtil != null) {
                            bottomDialogUtil.dismiss();
                        }
                    }
                });
                // Confirm writes the picked value into the field and the hint, turning both red at
                // zero or below.
                tv_affirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bottomDialogUtil != null) {
                            bottomDialogUtil.dismiss();
                        }
                        tv_reset_miles.setText(wv_view.getSelectedItemData() + "");
                        tv_select2_notice.setText("≈再走" + wv_view.getSelectedItemData() + "公里");
                        if (wv_view.getSelectedItemData() <= 0) {
                            tv_reset_miles.setTextColor(Color.parseColor("#F3465B"));
                            tv_safe_notice.setTextColor(Color.parseColor("#F3465B"));
                            tv_select2_notice.setTextColor(Color.parseColor("#F3465B"));
                            rl_et_two.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_no_group));
                        } else {
                            tv_reset_miles.setTextColor(Color.parseColor("#0077FF"));
                            tv_safe_notice.setTextColor(Color.parseColor("#0077FF"));
                            tv_select2_notice.setTextColor(Color.parseColor("#0077FF"));
                            rl_et_two.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_group_bg));
                        }
                    }
                });
                if (bottomDialogUtil != null) {
                    bottomDialogUtil.show();
                }
            }
        });
    }

    /**
     * Closes all three editors and grays all three options.
     */
    public void setViewShow() {
        rl_et_one.setVisibility(View.GONE);
        rl_et_three.setVisibility(View.GONE);
        rl_et_two.setVisibility(View.GONE);
        //剩余安全行驶日期
        iv_select3.setImageResource(R.mipmap.car_no_select);
        tv_select3.setTextColor(Color.parseColor("#637280"));
        //剩余里程按钮
        iv_select1.setImageResource(R.mipmap.car_no_select);
        tv_select1.setTextColor(Color.parseColor("#637280"));
        //剩余保养交车日期
        iv_select2.setImageResource(R.mipmap.car_no_select);
        tv_select2.setTextColor(Color.parseColor("#637280"));
    }

    /**
     * Chooses the header image, title and icon for a part type. Any type not listed changes
     * nothing.
     */
    private void setImagePart(String upkeepPart) {
        if ("APPEARANCE".equals(upkeepPart)) {//外观/内饰相关
            iv_part.setBackgroundResource(R.mipmap.car_icon);
            iv_icon.setImageResource(R.mipmap.iv_car);
            tv_part.setText("外观/内饰相关");
        } else if ("BRAKE".equals(upkeepPart)) {//刹车相关
            iv_part.setBackgroundResource(R.mipmap.brake_icon);
            tv_part.setText("刹车相关");
            iv_icon.setImageResource(R.mipmap.iv_brake_icon);
        } else if ("ENGINE".equals(upkeepPart)) {//发动机相关
            iv_part.setBackgroundResource(R.mipmap.engine_img);
            tv_part.setText("发动机相关");
            iv_icon.setImageResource(R.mipmap.iv_engine);
        } else if ("GEAR_BOX".equals(upkeepPart)) {//变速箱相关
            iv_part.setBackgroundResource(R.mipmap.gear_box_icon);
            tv_part.setText("变速箱相关");
            iv_icon.setImageResource(R.mipmap.iv_speed);
        } else if ("CHASSIS".equals(upkeepPart)) {//底盘/轮胎相关
            iv_part.setBackgroundResource(R.mipmap.chassis_icon);
            tv_part.setText("底盘/轮胎相关");
            iv_icon.setImageResource(R.mipmap.iv_chassis);
        } else if ("ELECTRICAL_EQUIPMENT".equals(upkeepPart)) {//电气/空调相关
            iv_part.setBackgroundResource(R.mipmap.air_icon);
            tv_part.setText("电气/空调相关");
            iv_icon.setImageResource(R.mipmap.iv_ele);
        }
    }

    /**
     * Attaches a gallery layout with a scaling transformer to the show-type strip at position 1
     * and wires item taps. A tap opens the detail pager on the matching show type and requests its
     * data, resets the neighbour pages, binds the tapped page's views, and installs the
     * drag-down-to-close handler and the header scroll listener. changeHomeData calls this only
     * once; later data just replaces the adapter's list.
     */
    private void initMainBottom(List<HomeCarBean.ShowTypeTotalVOListBean> carArchivesBeanList) {
        GalleryLayoutManager manager = new GalleryLayoutManager(GalleryLayoutManager.HORIZONTAL); //第一个参数是方向
        manager.attach(rlv_car, 1); //绑定了RecyclerView
        manager.setItemTransformer(new ScaleTransformer());
        homeCarPartAdapter = new HomeCarPartAdapter(getActivity(), carArchivesBeanList);
        rlv_car.setAdapter(homeCarPartAdapter);
        ((HomeCarPartAdapter) rlv_car.getAdapter()).setiOnClick(new HomeCarPartAdapter.IOnClick() {
            @Override
            public void iOnClickModelMove(String title, int position) {
                // carId is 0 only in the no-car state set by loadUserCar.
                if (carId == 0) {
                    showFaild("请先添加车辆~");
                    return;
                }
                carTitle = title;
                // Every show type whose name matches moves the pager to its index and sends a
                // request; bottomView below is chosen by the adapter position, which indexes the
                // same list.
                for (int i = 0; i < carArchivesBeanList.size(); i++) {
                    if (carArchivesBeanList.get(i).getShowType().equals(carTitle)) {
                        vp_detail.setCurrentItem(i, false);
                        if (mPresenter != null) {
                            mPresenter.requestCarShowType(carTitle, i);
                        }
                    }
                }
                vpShow();

                // The neighbour resets and bindings below use the position given by the tapped
                // strip item.
                final View bottomView = bottomList.get(position);
                final int p = position - 1;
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
                findViewPage(bottomView);

                // Touch handler on the coordinator. A release at least 40 dp of raw movement below
                // the press (half the distance must reach 20 dp) starts the hide animation.
                // Shorter moves, and releases above the press, return false and pass the event on.
                cdl_layout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                cdStartY = event.getRawY();
                                break;
                            case MotionEvent.ACTION_UP:
                                float diff = (event.getRawY() - cdStartY) / 2;
                                Log.e("SSSS", "滑动：" + cdStartY + "::" + event.getRawY() + "::" + diff + "::" + ScreenUtils.dipToPx(20, getActivity()));
                                if (diff < ScreenUtils.dipToPx(20, getActivity())) {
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

                // The part image pops in only when its alpha is 0.
                if (iv_part.getAlpha() == 0f) {
                    partAnim = ObjectAnimator.ofPropertyValuesHolder(iv_part, scaleX3, scaleY3, pvhY3);
                    partAnim.setDuration(300);
                    partAnim.start();
                }

                // 根据折叠进度移动、缩放标题和图片
                if (changedListener != null) {
                    app_layout.removeOnOffsetChangedListener(changedListener);
                }
                // Maps collapse progress p = |offset| / total range onto the header. At p = 0.5
                // the part image is at scale 0.65 and 66 dp to the left, the close icon at scale
                // 0.9 and rotated 90°, the background's top margin is 55 dp, and the title is
                // halfway to the horizontal centre and 52.5 dp up. The same p twice in a row is
                // skipped, and at exactly 0 or 1 the end values are set directly.
                changedListener = new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        int scrollDistance = Math.abs(verticalOffset);
                        // The float cast keeps the fraction; without it, integer division would
                        // give only 0 or 1.
                        scrollPercentage = (float) scrollDistance / appBarLayout.getTotalScrollRange();
                        if (scrollPercentage != scrollNewPercentage) {
                            scrollNewPercentage = scrollPercentage;
                            if (partAnim != null && partAnim.isRunning()) {
                                partAnim.cancel();
                            }
                            iv_part.setAlpha(1f);
                            // toX is the shift that brings the title's centre to the screen's
                            // horizontal centre.
                            int toX = (ScreenUtils.getScreenWidth(getActivity()) - tv_part.getWidth()) / 2 - tv_part.getLeft();
                            tv_part.setTranslationX(toX * scrollPercentage);
                            tv_part.setTranslationY(-ScreenUtils.dipToPx(105, getActivity()) * scrollPercentage);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
                            layoutParams.topMargin = (int) (ScreenUtils.dipToPx(80, getActivity()) - scrollPercentage * ScreenUtils.dipToPx(50, getActivity()));
                            v_bg.setLayoutParams(layoutParams);
                            iv_dismiss.setScaleX((float) (1.0f - scrollPercentage * 0.2));
                            iv_dismiss.setScaleY((float) (1.0f - scrollPercentage * 0.2));
                            iv_dismiss.setRotation(scrollPercentage * 180);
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
                // After attaching, the header is expanded with animation and every view is set to
                // its expanded value, so the page opens from a known state.
                app_layout.addOnOffsetChangedListener(changedListener);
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

    /**
     * Receives a car's home data. It is cached under the current carId when there is no entry yet,
     * and always after a colour change (colorPosition not 0), which is then cleared. position is
     * handed to changeHomeData as its refresh type.
     */
    @Override
    public void onSuccess(HomeCarBean data, int position) {
        Log.e("SSSS", "请求对应车牌号的数据：" + colorPosition);
        if ((carMap.get(carId) == null || colorPosition != 0)) {
            carMap.put(carId, data);
            colorPosition = 0;
        }
        changeHomeData(data, position);
    }

    /**
     * Applies one car's home data to the page: mileage counter, brand, restriction and due badges,
     * the grouped due sheet, the animation rewrite through changeJson, and a new set of detail
     * pages with their page-change listener. The detail pages are rebuilt only when the data has
     * show types, and refreshType 1 also replays the strip's layout animation.
     */
    public void changeHomeData(HomeCarBean homeCarBean, int refreshType) {
        carArchivesBeanList = homeCarBean.getShowTypeTotalVOList();
        archivesDetailsVOList = homeCarBean.getArchivesDetailsVOList();
        //数据变化
        homeCurrentMiles = (int) homeCarBean.getCurrentMiles();
        lastReplaceCycleKm = homeCarBean.getLastReplaceCycleKm();

        // Counts the mileage up from half to full over 500 ms; for example, 20000 km shows 10000
        // rising to 20000.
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

        // An empty string is appended to the name, so a null name becomes the text "null", which
        // matches no brand and gets the default logo and code 6.
        String carBrandName = homeCarBean.getCarBrandName();
        Log.e("brandname", carBrandName + " ");
        setBrandName(carBrandName + "");

        //今日限行
        if (homeCarBean.isSatisfyRestrictionToday()) {
            // A restriction today grows the icon in, otherwise it shrinks away; the flag also
            // makes changeJson run analyzeJson.
            carLimitShow.start();
            isSaticfyToday = true;
        } else {
            carLimit.start();
            isSaticfyToday = false;
        }

        remindCount = homeCarBean.getRemindCount();
        //通知罗列
        if (remindCount > 0) {
            // Groups neighbouring items with equal remaining days into one dated entry, in list
            // order: days -3, -3, -1 give two groups, the first two items and then the last. Only
            // neighbours are merged, so equal days separated by another value form separate
            // groups.
            isRemindCound = true;
            //离现在时间差 展示通知
            showNoticeBeans = new ArrayList<>();
            HomeShowNoticeBean showNoticeBean = null;
            List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> isMoreList = null;
            for (int i = 0; i < archivesDetailsVOList.size(); i++) {
                int leftDay = archivesDetailsVOList.get(i).getRestSafeDays();
                if (i == 0) {
                    showNoticeBean = new HomeShowNoticeBean();
                    // The overdue count is the absolute value of leftDay, so -3 shows 3.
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

                // The last item closes the open group so that it is added too.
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

        // Marks home data as arrived; changeJson needs both this and isDown.
        isGet = true;
        //正常第一次进入
        if (infoMap.get(lastIndex) == null || !infoMap.get(lastIndex)) {
            // Runs once per car position until changeJson marks it in infoMap; a colour update
            // below forces another run.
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
            // One new page per show type; the old page views are dropped along with their
            // listeners.
            bottomList.clear();
            for (int i = 0; i < carArchivesBeanList.size(); i++) {
                View view = View.inflate(getActivity(), R.layout.home_bottom_dialog, null);
                bottomList.add(view);
            }
            bottomNewAdapter = new HomeBottomNewAdapter(bottomList, getActivity());
            vp_detail.setAdapter(bottomNewAdapter);
            bottomNewAdapter.notifyDataSetChanged();

            // The adapter's dismiss callback starts the same hide animation as the other close
            // paths.
            bottomNewAdapter.setiOnClickDiss(new HomeBottomNewAdapter.IOnClickDiss() {
                @Override
                public void iOnClickDismiss() {
                    if (vpHideAnim != null) {
                        vpHideAnim.start();
                    }
                }
            });
            // Only one page-change listener stays attached: the previous one is removed before the
            // new one is added.
            if (detailPageChangeListener != null) {
                vp_detail.removeOnPageChangeListener(detailPageChangeListener);
            }
            detailPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Selection only records the page; all rewiring waits until the scroll goes
                    // idle.
                    if (lastDetailIndex == position) {
                        return;
                    }
                    lastDetailIndex = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // When paging settles on a new page, the neighbour headers are reset, the
                    // page's views are bound, the touch and header listeners are installed as in
                    // initMainBottom, and the page's data is requested.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        if (currentDetailIndex != lastDetailIndex) {
                            currentDetailIndex = lastDetailIndex;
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
                                    View last_v_bg = bottomList.get(currentDetailIndex - 1).findViewById(R.id.v_bg);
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
                                    View last_v_bg = bottomList.get(currentDetailIndex + 1).findViewById(R.id.v_bg);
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
                                        case MotionEvent.ACTION_DOWN:
                                            cdStartY = event.getRawY();
                                            break;
                                        case MotionEvent.ACTION_UP:
                                            // Half the raw drag must reach 20 dp, the same
                                            // threshold as in initMainBottom.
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
                            if (changedListener != null) {
                                app_layout.removeOnOffsetChangedListener(changedListener);
                            }

                            changedListener = new AppBarLayout.OnOffsetChangedListener() {
                                @Override
                                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                    verticalOffset = Math.abs(verticalOffset);
                                    //滚动比例
                                    scrollPercentage = Float.valueOf(verticalOffset) / appBarLayout.getTotalScrollRange();
                                    if (scrollPercentage != scrollNewPercentage) {
                                        scrollNewPercentage = scrollPercentage;
                                        if (partAnim != null && partAnim.isRunning()) {
                                            partAnim.cancel();
                                        }
                                        iv_part.setAlpha(1);
                                        int centerX = (ScreenUtils.getScreenWidth(getActivity()) - tv_part.getWidth()) / 2 - tv_part.getLeft();
                                        //标题偏移
                                        tv_part.setTranslationX(scrollPercentage * centerX);
                                        tv_part.setTranslationY(-ScreenUtils.dipToPx(105, getActivity()) * scrollPercentage);

                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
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
                                // Requests the settled page's show type; the reply comes back
                                // through getCarShowType.
                                mPresenter.requestCarShowType(carArchivesBeanList.get(currentDetailIndex).getShowType(), currentDetailIndex);
                            }
                        }

                    }
                }
            };
            vp_detail.addOnPageChangeListener(detailPageChangeListener);
            // The strip adapter is created only once; later data replaces its list.
            if (homeCarPartAdapter == null) {
                initMainBottom(carArchivesBeanList);
            } else {
                homeCarPartAdapter.changeHomeCarPart(carArchivesBeanList);
            }
            // Only refresh type 1 replays the strip's entry animation; types 0 and 2 update it
            // silently.
            if (refreshType == 1)
                RecyclerViewAnim.runLayoutAnimation(rlv_car);
        }
    }

    /**
     * Rewrites a car's move animation once both its home data and the first car's downloads are
     * in, meaning isGet and isDown are both set. It clears isGet, so one data load gives one
     * rewrite. Due reminders apply analyzeErrorJson and a restriction today applies analyzeJson,
     * each reading the file as it was last written. The position is then marked in infoMap, its
     * list item redrawn and the colour flag cleared.
     */
    private void changeJson(String name, int changePosition) {
        if (isGet && isDown) {
            isGet = false;
            if (isRemindCound) {
            String jsonStr = FileUtils.readBeanFromSdCard(jsonPath + name + "/carMove.json");
                    if (!StringUtils.isEmpty(jsonStr)) {
                        FileUtils.writeIntoSDcard(jsonPath + name, analyzeErrorJson("k", jsonStr), "carMove.json");
                    }

            }
            if (isSaticfyToday) {
                    String jsonStr = FileUtils.readBeanFromSdCard(jsonPath + name + "/carMove.json");
                    if (!StringUtils.isEmpty(jsonStr)) {
                        FileUtils.writeIntoSDcard(jsonPath + name, analyzeJson("k", jsonStr), "carMove.json");
                    }

                }
                Log.e("SSSS", "更新：" + changePosition);
                infoMap.put(changePosition, true);
                newCarAdapter.notifyItemChanged(changePosition);
                DHApplication.isUpdateColor = false;
            }

        }

    /**
     * Edits layer opacity in a Lottie document. Each layer's ks.o holds its opacity and "k" is the
     * value, so 100 shows a layer and 0 hides it. Layers 3, 4 and 12 are shown and 5 and 6 hidden;
     * layer 9 is shown only when there are due reminders. The layer positions are fixed, so the
     * method depends on the file's layer order. A missing layer or key throws JSONException, and
     * null is returned.
     */
    public String analyzeJson(String type, String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray layers = jsonObj.getJSONArray("layers");
            JSONObject floor = layers.getJSONObject(3);
            JSONObject ceil = layers.getJSONObject(4);
            JSONObject spareLeft = layers.getJSONObject(5);
            JSONObject spareRight = layers.getJSONObject(6);
            JSONObject backDoor = layers.getJSONObject(12);
            JSONObject usual = layers.getJSONObject(9);
            if (floor != null) {
                JSONObject jsonob = floor.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 100);
                }
            }
            if (ceil != null) {
                JSONObject jsonob = ceil.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 100);
                }
            }
            if (spareLeft != null) {
                JSONObject jsonob = spareLeft.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 0);
                }
            }
            if (spareRight != null) {
                JSONObject jsonob = spareRight.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 0);
                }
            }
            if (backDoor != null) {
                JSONObject jsonob = backDoor.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 100);
                }
            }
            if (usual != null&&isRemindCound) {
                JSONObject jsonob = usual.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 100);
                }
            }

            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The same opacity edit for due reminders: layer 13 is hidden and layers 2 and 10 are shown.
     * Null is returned when the document lacks those layers or keys.
     */
    public String analyzeErrorJson(String type, String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray layers = jsonObj.getJSONArray("layers");
            JSONObject usual = layers.getJSONObject(10);
            JSONObject smallDoor = layers.getJSONObject(2);
            JSONObject alarm = layers.getJSONObject(13);
            if (alarm != null) {
                JSONObject jsonob = alarm.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 0);
                }
            }
            if (smallDoor != null) {
                JSONObject jsonob = smallDoor.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 100);
                }
            }
            if (usual != null) {
                JSONObject jsonob = usual.getJSONObject("ks").getJSONObject("o");
                if (jsonob != null) {
                    jsonob.put(type, 100);
                }
            }

            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Points the shared view fields at one detail page. Every later use of cb_msg, the tv_title_*
     * tabs, iv_part, app_layout, cdl_layout and the rest acts on this page until another call
     * rebinds them, so it must run before a page is filled or animated.
     */
    public void findViewPage(View view) {
        iv_dismiss = view.findViewById(R.id.iv_dismiss);
        tv_part = view.findViewById(R.id.tv_part);
        tv_use = view.findViewById(R.id.tv_use);
        cb_msg = view.findViewById(R.id.cb_msg);
        cb_allow = view.findViewById(R.id.cb_allow);
        tv_current_mile = view.findViewById(R.id.tv_current_mile);
        tv_notice = view.findViewById(R.id.tv_notice);

        iv_close = view.findViewById(R.id.iv_close);
        app_layout = view.findViewById(R.id.app_layout);
        iv_icon = view.findViewById(R.id.iv_icon);
        v_bg = view.findViewById(R.id.v_bg);
        iv_part = view.findViewById(R.id.iv_part);
        iv_shape = view.findViewById(R.id.iv_shape);
        rlv_set = view.findViewById(R.id.rlv_set);
        rl_msg = view.findViewById(R.id.rl_msg);
        rl_allow = view.findViewById(R.id.rl_allow);
        rl_drive = view.findViewById(R.id.rl_drive);
        v_dialog_line = view.findViewById(R.id.v_dialog_line);

        tv_title_one = view.findViewById(R.id.tv_title_one);

        tv_title_two = view.findViewById(R.id.tv_title_two);

        tv_title_three = view.findViewById(R.id.tv_title_three);

        v_title_one = view.findViewById(R.id.v_title_one);
        v_title_two = view.findViewById(R.id.v_title_two);
        v_title_three = view.findViewById(R.id.v_title_three);
        rl_content = view.findViewById(R.id.rl_content);
        cdl_layout = view.findViewById(R.id.cdl_layout);


    }

    /**
     * Coming into view applies the density again, asks for archive changes and sets the arrows for
     * the visible car: none with one car or fewer, only the right on the first car, only the left
     * on the last. Going hidden slides the detail pager away.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            AutoSize.autoConvertDensityOfGlobal(getActivity());
            mPresenter.requestCarArchivesToChange();
            if (mineCarBeanList.size() <= 1) {
                iv_car_right.setVisibility(View.GONE);
                iv_car_left.setVisibility(View.GONE);

            }
            // Arrow state follows the first visible item of the car list.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_car.getLayoutManager();
            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstItemPosition == 0 && mineCarBeanList.size() > 1) {
                iv_car_left.setVisibility(View.GONE);
                iv_car_right.setVisibility(View.VISIBLE);

            }
            if (firstItemPosition == mineCarBeanList.size() - 1 && mineCarBeanList.size() > 1) {
                iv_car_left.setVisibility(View.VISIBLE);
                iv_car_right.setVisibility(View.GONE);

            }

        } else {
            if (vpHideAnim != null) {
                vpHideAnim.start();


            }
        }

    }

    /**
     * Reloads the user's cars when the stored login flag is true; the relate event uses it.
     */
    public void initMainLayout() {
        boolean login = (boolean) SharedPreferencesHelper.getInstance().getData("false", false);
        if (login) {
            if (mPresenter != null) {
                mPresenter.requestUserCar(false);
            }
        }
    }

    /**
     * Maps the brand name to a logo and to the code DHApplication.BRAND, which is 0 to 5 for the
     * six listed brands and 6 for any other. An empty name only sets the default logo and leaves
     * the code unchanged.
     */
    private void setBrandName(String brand) {
        if (StringUtils.isEmpty(brand)) {
            iv_branch.setImageResource(R.mipmap.iv_brand_default);
        }else if (brand.equals("奔驰")) {
            DHApplication.BRAND = 0;
            iv_branch.setImageResource(R.mipmap.iv_brand_bc);

        } else if (brand.equals("奥迪")) {
            DHApplication.BRAND = 1;
            iv_branch.setImageResource(R.mipmap.iv_brand_ad);
        } else if (brand.equals("宝马")) {
            DHApplication.BRAND = 2;
            iv_branch.setImageResource(R.mipmap.iv_brand_bm);
        } else if (brand.equals("大众")) {
            DHApplication.BRAND = 3;
            iv_branch.setImageResource(R.mipmap.iv_brand_dz);
        } else if (brand.equals("保时捷")) {
            DHApplication.BRAND = 4;
            iv_branch.setImageResource(R.mipmap.iv_brand_bsj);
        }else if ("MINI".equals(brand)) {
            DHApplication.BRAND = 5;
            iv_branch.setImageResource(R.mipmap.iv_brand_mi);
        }else {
            DHApplication.BRAND = 6;
            iv_branch.setImageResource(R.mipmap.iv_brand_default);
        }


    }

    /**
     * Rebuilds the car pages from the presenter's list. With cars, it resets the download flags,
     * copies the three asset bitmaps into every car folder and makes one page per car. It shows
     * the first car, or the recoloured car after a colour change, plans the intro animation and
     * starts the downloads 2 s later. Without cars, it shows one placeholder page and sets carId
     * to 0. Unless isRefresh is set, home data is fetched 800 ms later with refresh type 1.
     */
    @Override
    public void loadUserCar(List<MineCarBean2> mineCarBeanList, boolean isRefresh) {
        // A successful load replaces the no-network page.
        pl_view.setVisibility(View.VISIBLE);
        ll_no_net.setVisibility(View.GONE);
        hList.clear();
        this.mineCarBeanList.clear();
        // The old list is cleared, then the field takes the new list object itself.
        this.mineCarBeanList = mineCarBeanList;
        if (this.mineCarBeanList.size()>0){
            tv_pull.setVisibility(View.VISIBLE);
            tv_pull.playAnimation();
            allSize = this.mineCarBeanList.size();
            ll_viewfipper.setVisibility(View.INVISIBLE);
            rl_mile.setVisibility(View.VISIBLE);
            // Resets the stored colour and brand selections and saves the car count under
            // carAmount.
            SharedPreferencesHelper.getInstance().saveData("colorValue", "null");
            SharedPreferencesHelper.getInstance().saveData("brandIds",0);
            SharedPreferencesHelper.getInstance().saveData("carAmount",this.mineCarBeanList.size());
            if (this.mineCarBeanList.size()>1){
                iv_car_right.setVisibility(View.VISIBLE);
            }

            isMoveSuccess = false;
            isTyreSuccess = false;
            isCarSuccess = false;
            isDropSuccess = false;
            isBrakeSuccess = false;
            isLightSuccess = false;

            File f = new File(Environment.getExternalStorageDirectory().getPath() + "/car");
            if (f.exists()){
                f.delete();
            }

            for (int i = 0; i < this.mineCarBeanList.size(); i++) {

                // Each car folder gets the three fixed bitmaps under their asset names before any
                // download, next to the downloaded images.
                FileUtils.saveBitmap(jsonPath + this.mineCarBeanList.get(i).getNum() + "/images", "img_0.png", img_0);
                FileUtils.saveBitmap(jsonPath + this.mineCarBeanList.get(i).getNum() + "/images", "img_1.png", img_1);
                FileUtils.saveBitmap(jsonPath + this.mineCarBeanList.get(i).getNum() + "/images", "img_6.png", img_6);

                if (this.mineCarBeanList.get(i).getCarPicTemplet() != null){
                    colorUrl = StringUtils.getImageUrl(this.mineCarBeanList.get(i).getCarPicTemplet().getColorResourceUrl());
                    moveUrl = this.mineCarBeanList.get(i).getCarPicTemplet().getMoveJsonResourceUrl();
                    dropUrl = this.mineCarBeanList.get(i).getCarPicTemplet().getDropJsonResourceUrl();
                    tyreUrl = StringUtils.getImageUrl(this.mineCarBeanList.get(i).getCarPicTemplet().getTyreResourceUrl());
                    brakeUrl = StringUtils.getImageUrl(this.mineCarBeanList.get(i).getCarPicTemplet().getBrakeResourceUrl());
                    colorLightUrl = StringUtils.getImageUrl(this.mineCarBeanList.get(i).getCarPicTemplet().getLightResourceUrl());

                    // A car gets a page with plate and colour only when all six template resources
                    // are set. Otherwise its page has neither, and the download loop below skips
                    // that car.
                    if (StringUtils.isEmpty(this.mineCarBeanList.get(i).getCarPicTemplet().getColorResourceUrl()) || StringUtils.isEmpty(moveUrl) ||
                            StringUtils.isEmpty(dropUrl) || StringUtils.isEmpty(this.mineCarBeanList.get(i).getCarPicTemplet().getTyreResourceUrl()) ||
                            StringUtils.isEmpty(this.mineCarBeanList.get(i).getCarPicTemplet().getBrakeResourceUrl()) ||
                            StringUtils.isEmpty(this.mineCarBeanList.get(i).getCarPicTemplet().getLightResourceUrl())){
                        hList.add(new HomeJsonBean(null, this.mineCarBeanList.get(i).getStyleId(), View.inflate(getActivity(), R.layout.home_car_adapter, null), null));
                    }else {
                        // Only the first car uses the home_car_adapter1 layout.
                        if (i == 0){
                            hList.add(new HomeJsonBean(this.mineCarBeanList.get(i).getNum(), this.mineCarBeanList.get(i).getStyleId(), View.inflate(getActivity(), R.layout.home_car_adapter1, null), this.mineCarBeanList.get(i).getColor()));
                        }else {
                            hList.add(new HomeJsonBean(this.mineCarBeanList.get(i).getNum(), this.mineCarBeanList.get(i).getStyleId(), View.inflate(getActivity(), R.layout.home_car_adapter, null), this.mineCarBeanList.get(i).getColor()));
                        }
                    }

                }else {
                    hList.add(new HomeJsonBean(null, this.mineCarBeanList.get(i).getStyleId(), View.inflate(getActivity(), R.layout.home_car_adapter, null), null));
                }

                // Set inside the loop, so it is true as soon as there is at least one car.
                isMain = true;

            }

            Log.e("SSSS", "总耗时：" + (System.currentTimeMillis() - startTime) +"::是否更新了颜色：" + DHApplication.isUpdateColor +"::更新下标：" + colorPosition);

            // After a colour change the adapter keeps its pages and only the header moves to the
            // recoloured car.
            if (!DHApplication.isUpdateColor){
                setHomeData(0);
                newCarAdapter.changeHomeNewCar(hList);
            }else {
                setHomeData(colorPosition);
            }

            // Arrows follow the first visible car: none on the left at the start, none on the
            // right at the end.
            int pos = ((LinearLayoutManager)rv_car.getLayoutManager()).findFirstVisibleItemPosition();
            // 初始隐藏左箭头
            if (pos == 0 && this.mineCarBeanList.size()>1){
                iv_car_left.setVisibility(View.GONE);
                iv_car_right.setVisibility(View.VISIBLE);
            }

            if (pos == this.mineCarBeanList.size()-1 && this.mineCarBeanList.size()>1){
                iv_car_left.setVisibility(View.VISIBLE);
                iv_car_right.setVisibility(View.GONE);
            }


            // The intro animation runs 600 ms later, after the pages have been laid out.
            animHandler.postDelayed(animRun, 600);

            // Downloads start 2 s later, after the pages above are built. The loop re-reads every
            // template, so a change to the eligibility test of the page-building loop above must
            // be made here too, or pages and downloads stop matching.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Reads the mineCarBeanList field when it runs, so a newer load that replaced
                    // the list in the meantime decides what is downloaded. The eligibility test is
                    // the same as in the page loop, which keeps pages and downloads in step.
                    for (int i = 0; i < HomeNewPageFragment.this.mineCarBeanList.size(); i++) {
                        if (HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet() != null){
                            colorUrl = StringUtils.getImageUrl(HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getColorResourceUrl());
                            moveUrl = HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getMoveJsonResourceUrl();
                            dropUrl = HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getDropJsonResourceUrl();
                            tyreUrl = StringUtils.getImageUrl(HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getTyreResourceUrl());
                            brakeUrl = StringUtils.getImageUrl(HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getBrakeResourceUrl());
                            colorLightUrl = StringUtils.getImageUrl(HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getLightResourceUrl());

                            if (StringUtils.isEmpty(HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getColorResourceUrl()) || StringUtils.isEmpty(moveUrl) ||
                                    StringUtils.isEmpty(dropUrl) || StringUtils.isEmpty(HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getTyreResourceUrl()) ||
                                    StringUtils.isEmpty(HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getBrakeResourceUrl()) || StringUtils.isEmpty(HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getLightResourceUrl())) {

                            }else {
                                // Six downloads per eligible car: the drop and move animation
                                // files, the colour and tyre images through downCarJsonImageUrl,
                                // and the light and brake images through downCarImageUrl. The
                                // boolean chooses which of the pair's flags the success callback
                                // sets, and the index is the position those callbacks filter on.
                                if (mPresenter != null) {
                                    mPresenter.downloadDropFile(dropUrl, true, jsonPath + HomeNewPageFragment.this.mineCarBeanList.get(i).getNum(), i, HomeNewPageFragment.this.mineCarBeanList.get(i).getColor());
                                    mPresenter.downloadDropFile(moveUrl, false, jsonPath + HomeNewPageFragment.this.mineCarBeanList.get(i).getNum(), i, HomeNewPageFragment.this.mineCarBeanList.get(i).getColor());
                                    mPresenter.downCarJsonImageUrl(jsonPath + HomeNewPageFragment.this.mineCarBeanList.get(i).getNum() + "/images", colorUrl, HomeNewPageFragment.this.mineCarBeanList.get(i).getColor() + ".png", i, true);
                                    mPresenter.downCarJsonImageUrl(jsonPath + HomeNewPageFragment.this.mineCarBeanList.get(i).getNum() + "/images", tyreUrl, "img_2.png", i, false);
                                    mPresenter.downCarImageUrl(jsonPath + HomeNewPageFragment.this.mineCarBeanList.get(i).getNum() + "/images", colorLightUrl, HomeNewPageFragment.this.mineCarBeanList.get(i).getColor() + "Light.png", i, true);
                                    mPresenter.downCarImageUrl(jsonPath + HomeNewPageFragment.this.mineCarBeanList.get(i).getNum() + "/images", brakeUrl, "img_3.png", i, false);
                                }
                            }
                        }

                    }

                }
            },2000);

        }else {
            // With no car, a single placeholder page is used, so allSize is 1.
            allSize = 1;
            tv_pull.setVisibility(View.GONE);
            tv_pull.cancelAnimation();
            iv_branch.setImageResource(R.mipmap.iv_brand_default);
            tv_car_num.setText("请添加车辆");
            tv_car_style.setText("请选择车款车型");
            ll_viewfipper.setVisibility(View.VISIBLE);
            ll_viewfipper.setText("扫码进行关联");
            hList.clear();
            // The placeholder goes into vp_car through HomeCarAdapter, not into the snapping car
            // list.
            hList.add(new HomeJsonBean(null, 0, View.inflate(getActivity(), R.layout.home_car_adapter1, null),null));
            homeCarAdapter = new HomeCarAdapter(hList, getActivity(),false);
            vp_car.setAdapter(homeCarAdapter);

            // Plays the placeholder page; when no files are found it shows the no-car image.
            setVpData(0,null,true);

            // carId 0 marks the no-car state, which the show-type taps check for.
            carId = 0;
            carStyleId = 0;
            SharedPreferencesHelper.getInstance().saveData("carId", "0");
            rl_mile.setVisibility(View.INVISIBLE);

            animHandler.postDelayed(animRun, 1000);

        }

        // The home data fetch is delayed by 800 ms and skipped when isRefresh is true.
        if (mPresenter != null && !isRefresh) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getHomeCarBean2(1);
                }
            },800);
        }
    }

    /**
     * Copies the brand, ids, plate and brand-model label of car position into the header; a
     * position past the end of the list is ignored. changePageAnim calls it when the brand logo
     * finishes hiding.
     */
    private void setHomeData(int position) {
        if (position >= mineCarBeanList.size()){
            return;
        }
        brandName = mineCarBeanList.get(position).getBrandName();
        setBrandName(brandName);
        carId = mineCarBeanList.get(position).getId();//车ID
        carStyleId = mineCarBeanList.get(position).getStyleId();//车款ID
        tv_car_num.setText(mineCarBeanList.get(position).getNum());
        tv_car_style.setText(mineCarBeanList.get(position).getBrandName() + "-" + mineCarBeanList.get(position).getStyleName());
    }

    /**
     * Fills the weather block, and any missing field shows a placeholder label. Quality keeps the
     * two listed values, shows a fixed third label for any other, and adds the AQI. The icon comes
     * from the first weather code, or "00" when the list is empty. A code in none of the groups
     * leaves the icon as it was, and a null list returns before the icon is set.
     */
    @Override
    public void changeWeather(WeatherBean weatherBean) {
        if (weatherBean == null) return;
        tv_temp.setText(weatherBean.getTemp() == null?"暂无":weatherBean.getTemp() + "°");
        String str = "差";
        String quality = weatherBean.getQuality();
        if ("优".equals(quality)){
            str = "优";
        }else if ("良".equals(quality)){
            str = "良";
        }
        tv_quality.setText(weatherBean.getQuality() == null || weatherBean.getAqi() == null ? "暂无" : str + "  " + weatherBean.getAqi());
        tv_other.setText(weatherBean.getWeather() == null ? "暂无" : weatherBean.getWeather());
        List<String> weather_id = weatherBean.getWeather_id();
        if (weather_id == null) return;
        String weatherId = "00";
        if (weather_id.size() > 0){
            weatherId = weather_id.get(0);
        }
        if ("00".equals(weatherId)){
            iv_weather.setImageResource(R.mipmap.sunny);
        }else if ("01".equals(weatherId) || "02".equals(weatherId)){
            iv_weather.setImageResource(R.mipmap.cloud);
        }else if ("03".equals(weatherId) || "04".equals(weatherId) || "05".equals(weatherId) || "07".equals(weatherId) || "08".equals(weatherId) || "09".equals(weatherId)
                ||"10".equals(weatherId) || "11".equals(weatherId) || "12".equals(weatherId) || "19".equals(weatherId) || "21".equals(weatherId) || "22".equals(weatherId)
                || "23".equals(weatherId) || "24".equals(weatherId) || "25".equals(weatherId)){
            iv_weather.setImageResource(R.mipmap.rain);
        }else if ("06".equals(weatherId) || "13".equals(weatherId) || "14".equals(weatherId) || "15".equals(weatherId) || "16".equals(weatherId) || "17".equals(weatherId)
                || "26".equals(weatherId) || "27".equals(weatherId) || "28".equals(weatherId)){
            iv_weather.setImageResource(R.mipmap.snow);
        }else if ("18".equals(weatherId) || "29".equals(weatherId) || "53".equals(weatherId)){
            iv_weather.setImageResource(R.mipmap.haze);
        }else if ("20".equals(weatherId) || "30".equals(weatherId) || "31".equals(weatherId)){
            iv_weather.setImageResource(R.mipmap.img_storm);
        }
    }

    /** NetworkObserver calls this with each change of the device's network. */
    void onNetworkChange(NetworkType networkType) {
        if (networkType == NetworkType.NONE) {
            netDialog.show();
        } else {
            netDialog.dismiss();
        }
    }

    @Download.onTaskComplete
    void taskComplete(final DownloadTask task) {
        Log.e("SSSS", "新版下载完成");
    }

    /**
     * Download callbacks track only the first car, at position 0. Each sets its flag and posts
     * showHomeCarAdapter to the UI thread, where the six flags are checked together. When the
     * fragment has no activity, the flag is still set but nothing is posted.
     */
    @Override
    public void downSuccess(final boolean isDrop, int position) {
        if (position == 0) {
            currentPosition = position;
            if (isDrop){
                isDropSuccess = true;
            }else {
                isMoveSuccess = true;
            }

            if (getActivity() == null) {
                Log.e("SSSS","为空");
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showHomeCarAdapter();
                }
            });

        }
    }

    /**
     * Image download counterpart: isCar sets the colour image flag, otherwise the tyre flag.
     */
    @Override
    public void downImageSuccess(boolean isCar, int position) {
        Log.e("showHome", (boolean) SharedPreferencesHelper.getInstance().getData("addCar",false)+"2222--");

        if (position == 0) {
            currentPosition = position;
            if (isCar){
                isCarSuccess = true;
            }else {
                isTyreSuccess = true;
            }

            if (getActivity() == null) {
                Log.e("SSSS","为空");
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showHomeCarAdapter();
                }
            });

        }
    }

    /**
     * Light image counterpart: isLight sets the light flag, otherwise the brake flag.
     */
    @Override
    public void downImageLightSuccess(boolean isLight, int position) {
        Log.e("showHome", (boolean) SharedPreferencesHelper.getInstance().getData("addCar",false)+"3232--");

        if (position == 0) {
            currentPosition = position;
            if (isLight){
                isLightSuccess = true;
            }else {
                isBrakeSuccess = true;
            }

            if (getActivity() == null) {
                Log.e("SSSS","为空");
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showHomeCarAdapter();
                }
            });

        }
    }

    /**
     * 首页资源全部下载完成后切换到当前车辆
     */
    private void showHomeCarAdapter() {
        Log.e("SSSS", "下载完了：" + isDropSuccess + "::" + isMoveSuccess + "::" + isCarSuccess + "::"
                + isTyreSuccess + "::" + isLightSuccess + "::" + isBrakeSuccess + "::" + hList.size() + " " + currentPosition);
        // Continues only when all six files of the first car are in. It then sets isDown and runs
        // changeJson for the recoloured car after a colour change, or for car 0 otherwise;
        // changeJson still waits if the home data has not arrived.
        if (currentPosition == 0) {
            if (!(isDropSuccess && isMoveSuccess && isCarSuccess && isTyreSuccess && isLightSuccess && isBrakeSuccess)) {
                return;
            }
            Log.e("SSSS", "下载完了:" + lastIndex);
            Log.e("SSSS", "结束时间：" + (System.currentTimeMillis() - startTime));
            isDown = true;
            if (DHApplication.isUpdateColor) {
                changeJson(mineCarBeanList.get(lastIndex).getNum(), lastIndex);
            } else {
                changeJson(mineCarBeanList.get(0).getNum(), 0);
            }
        }
    }

    private void changePageCar(boolean isLeft) {
        if (isLeft) {
            car_num_left.start();
            car_style_left.start();
        } else {
            car_num_right.start();
            car_style_right.start();
        }


    }

    /**
     * Plays the switch animations and records the new position. A higher position counts as moving
     * forward and slides the labels and the strip to the right; any other, including the same
     * position, slides them left.
     */
    private void changePageAnim(int position) {
        if (position > lastIndex) {
            isLeft = false;
            changePageCar(isLeft);
            /*左滑*/
            bottom_right.start();
        } else {
            isLeft = true;
            changePageCar(isLeft);
            bottom_left.start();

        }
        lastIndex = position;
        int finalPosition = position;
        // The old listeners are removed each time, so only this switch's setHomeData runs when the
        // logo finishes hiding.
        changeBranch.removeAllListeners();
        changeBranch.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setHomeData(finalPosition);
                iv_branch.animate().scaleY(1).scaleX(1).alpha(1).setDuration(300).start();
            }
        });
        changeBranch.start();
    }

    /**
     * Opens the colour dialog for car position with the given colours, or shows a toast when there
     * are none. The window is dimmed to 0.6 and the dialog is made 80% of the screen wide. Confirm
     * stays disabled until a colour is tapped; it then shows progress and sends the colour only
     * when the stored login flag is true. Closing disables confirm again and restores the window.
     */
    @Override
    public void requestColorSuccess(List<CarColorBean> colorList, int position) {
        if (colorList.size() > 0) {

            lp.alpha = 0.6f;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getActivity().getWindow().setAttributes(lp);

            baseDialogUtilColor.show();

            baseDialogUtilColor.setCanceledOnTouchOutside(true);
            Window window = baseDialogUtilColor.getWindow();

            WindowManager.LayoutParams wlp = window.getAttributes();
            // 80% of the width ScreenUtils reports, for example 864 when it reports 1080.
            wlp.width = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.8);
            window.setAttributes(wlp);

            MaxHeightRecyclerView rlv_color = (MaxHeightRecyclerView) baseDialogUtilColor.getView(R.id.rlv_color);
            RelativeLayout rl_out = (RelativeLayout) baseDialogUtilColor.getView(R.id.rl_out);
            pb_color = baseDialogUtilColor.getView(R.id.pb);
            // Confirm starts disabled and unclickable; the first colour tap gives it its active
            // background and enables it.
            rl_out.setEnabled(false);
            rl_out.setClickable(false);
            rlv_color.setLayoutManager(new LinearLayoutManager(getActivity()));

            SelectColorAdapter selectColorAdapter = new SelectColorAdapter(getActivity(), colorList);
            rlv_color.setAdapter(selectColorAdapter);

            selectColorAdapter.setmOnItemClick(new SelectColorAdapter.OnItemClick() {

                @Override
                public void onClicks(int pos) {
                    colorValue = colorList.get(pos).getValue();

                    rl_out.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.btn_cancel_shape_new));
                    rl_out.setClickable(true);
                    rl_out.setEnabled(true);
                }
            });


            rl_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pb_color.setVisibility(View.VISIBLE);
                    // The same login key as in initView decides whether the change is sent at all.
                    if ((Boolean) SharedPreferencesHelper.getInstance().getData("false", false)) {
                        mPresenter.updateCarColor(colorValue, position);
                    }
                }
            });

            baseDialogUtilColor.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    rl_out.setClickable(false);
                    rl_out.setEnabled(false);
                    lp.alpha = 1f;
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getActivity().getWindow().setAttributes(lp);
                }
            });
        } else {
            ToastUtils.showShort("暂无更新颜色车辆");
        }
    }

    /**
     * After a colour change it remembers the car, sets the global colour-update flag, clears
     * isDown so changeJson waits for the new files, and reloads the cars. loadUserCar then keeps
     * the header on that car, and onSuccess replaces its cache.
     */
    @Override
    public void updateCarlorSuccess(int position) {
        this.colorPosition = position;
        pb_color.setVisibility(View.GONE);
        baseDialogUtilColor.cancel();
        DHApplication.isUpdateColor = true;
        isDown = false;
        mPresenter.requestUserCar(false);
    }

    @Override
    public int getCarId() {
        return carId;
    }

    @Override
    public int getCarStyleId() {
        return carStyleId;
    }

    /**
     * Presenter reply to requestCarShowType: index is the detail page and title the show type
     * name.
     */
    @Override
    public void getCarShowType(HomeCarShowTypeBean bean, int index, String title) {
        setHomeNewBottom(index, bean, title);
    }

    /**
     * Shows a notice for 1 s, then removes the item at position from detailsVOList and from the
     * grid; the editor closes straight away.
     */
    @Override
    public void deleteRemind(int position) {
        NoticeDialog noticeDialog = new NoticeDialog(getActivity());
        noticeDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                noticeDialog.cancel();
                if (detailsVOList != null && detailsVOList.size() > 0) {
                    detailsVOList.remove(position);
                    bottomSetAdapter.notifyItemRemoved(position);

                    bottomSetAdapter.notifyItemChanged(position, bottomSetAdapter.getItemCount());

                }
            }
        }, 1000); //延时1000毫秒

        if (changeDialog != null) {
            changeDialog.dismiss();
        }
    }

    /**
     * After 1 s the new reminder is added at the end of the grid, and the whole list is sent back
     * through updateShowCar, the same call that saves a drag reorder.
     */
    @Override
    public void addSelfRemindSuccess(HomeCarShowTypeBean.ArchivesDetailsVOListBean archivesDetailsVOListBean) {
        NoticeDialog noticeDialog = new NoticeDialog(getActivity());
        noticeDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                noticeDialog.cancel();
                detailsVOList.add(detailsVOList.size(), archivesDetailsVOListBean);
                bottomSetAdapter.notifyItemInserted(detailsVOList.size() - 1);
                Log.e("SSSS", "数据：" + detailsVOList.toString());
                if (mPresenter != null) {
                    mPresenter.updateShowCar(detailsVOList);
                }

            }
        }, 1000); //延时1000毫秒

        if (changeDialog != null) {
            changeDialog.dismiss();
        }
    }

    /**
     * Starts the chain of archive-change dialogs: detection changes first, then staff changes,
     * then service changes, one dialog per item. showArchStaff and showArchDetection skip a type
     * with no items.
     */
    @Override
    public void getCarArchivesSuccess(CarArchivesChangeBean changeBean) {
        if (changeBean != null) {
            this.changeBean = changeBean;

            List<CarArchivesChangeBean.DetectionChangeListBean> detectionChangeList = changeBean.getDetectionChangeList();
            if (detectionChangeList != null && detectionChangeList.size() > 0) {
                showArchivesDialog(changeBean, 0, detectionChangeList.size(), detectionChangeList.get(0).getChangeType());

            } else {
                showArchStaff(changeBean);
            }

        }
    }

    /**
     * Called after each answered dialog. It shows the next item of the same type, or moves on to
     * the next type: detection goes to showArchStaff, staff goes to showArchDetection, which shows
     * service changes, and service ends the chain. With two staff changes, index 0 leads to index
     * 1, and index 1 moves on.
     */
    @Override
    public void updateArchivesSuccess(int index, int size, String type) {
        int newIndex = index + 1;
        baseDialogHomeTipUtil.cancel();

        if ("DETECTION_CHANGE".equals(type)) {
            if (newIndex < size) {
                showArchivesDialog(changeBean, newIndex, size, type);
            } else {
                showArchStaff(changeBean);
            }
        } else if ("STAFF_CHANGE".equals(type)) {
            if (newIndex < size) {
                showArchivesDialog(changeBean, newIndex, size, type);
            } else {
                showArchDetection(changeBean);
            }
        } else if ("SERVICE_CHANGE".equals(type)) {
            if (newIndex < size) {
                showArchivesDialog(changeBean, newIndex, size, type);
            }
        }

    }

    /**
     * Closes the due sheet, drops the car's cached data and reloads it with refresh type 0.
     */
    @Override
    public void updateHomeSuccess() {
        if (dayDialog != null) {
            dayDialog.dismiss();
        }
        if (carMap.get(carId) != null) {
            carMap.remove(carId);
        }

        if (mPresenter != null) {
            mPresenter.getHomeCarBean2(0);
        }
    }

    /**
     * Shows the first service change, if there is one.
     */
    private void showArchDetection(CarArchivesChangeBean changeBean) {
        List<CarArchivesChangeBean.ServiceChangeListBean> serviceChangeList = changeBean.getServiceChangeList();
        if (serviceChangeList != null && serviceChangeList.size() > 0) {
            showArchivesDialog(changeBean, 0, serviceChangeList.size(), serviceChangeList.get(0).getChangeType());
        }
    }

    /**
     * Shows the first staff change, or moves on to the service changes when there are none.
     */
    private void showArchStaff(CarArchivesChangeBean changeBean) {
        List<CarArchivesChangeBean.StaffChangeListBean> staffChangeList = changeBean.getStaffChangeList();
        if (staffChangeList != null && staffChangeList.size() > 0) {
            showArchivesDialog(changeBean, 0, staffChangeList.size(), staffChangeList.get(0).getChangeType());
        } else {
            showArchDetection(changeBean);
        }
    }

    /**
     * Builds one dialog for item currentNum of the given type. Staff changes show the first
     * technician photo and name with allow and refuse buttons; detection and service changes show
     * only an acknowledge button. Allow marks the item AGREE and sends it; refuse marks the staff
     * item REFUSE and sends it for the staff type.
     */
    private void showArchivesDialog(CarArchivesChangeBean changeBean, int currentNum, int size, String type) {
        baseDialogHomeTipUtil = BaseDialogHomeTipUtil.showDialog(getActivity(), R.layout.dialog_maintenance_remain);
        MaxHeightRecyclerView rlv = (MaxHeightRecyclerView) baseDialogHomeTipUtil.getView(R.id.rlv);
        ImageView iv_icon = (ImageView) baseDialogHomeTipUtil.getView(R.id.iv_icon);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        Log.e("typeshow", type + "--");
        if ("DETECTION_CHANGE".equals(type)) {
            baseDialogHomeTipUtil.getView(R.id.ll_name).setVisibility(View.GONE);
            baseDialogHomeTipUtil.getView(R.id.tv_unallow).setVisibility(View.GONE);
            baseDialogHomeTipUtil.setText(R.id.tv_allow, "我知道了");

            rlv.setAdapter(new CarArchivesServiceAdapter(getActivity(), changeBean.getDetectionChangeList().get(currentNum), type));

        } else if ("STAFF_CHANGE".equals(type)) {
            baseDialogHomeTipUtil.getView(R.id.ll_name).setVisibility(View.VISIBLE);
            baseDialogHomeTipUtil.getView(R.id.tv_unallow).setVisibility(View.VISIBLE);
            baseDialogHomeTipUtil.setText(R.id.tv_allow, "允许更改");

            List<String> staffBaseImgSet = changeBean.getStaffChangeList().get(currentNum).getStaffImgUrlSet();
            List<String> staffBaseNameSet = changeBean.getStaffChangeList().get(currentNum).getStaffBaseNameSet();
            if (staffBaseImgSet != null && staffBaseImgSet.size() > 0) {
                String imageUrl = staffBaseImgSet.get(0);
                glideUtils.getInstance().LoadContextRectCircleBitmap(getActivity(),
                        StringUtils.getImageUrl(imageUrl),
                        iv_icon, Color.parseColor("#ffffff"), 2);
            }
            if (staffBaseNameSet != null && staffBaseNameSet.size() > 0) {
                String name = staffBaseNameSet.get(0);
                baseDialogHomeTipUtil.setText(R.id.tv_name, name + "\n专属技师");
            }

            rlv.setAdapter(new CarArchivesServiceAdapter(getActivity(), changeBean.getStaffChangeList().get(currentNum), type));

        } else if ("SERVICE_CHANGE".equals(type)) {
            baseDialogHomeTipUtil.getView(R.id.ll_name).setVisibility(View.GONE);
            baseDialogHomeTipUtil.getView(R.id.tv_unallow).setVisibility(View.GONE);
            baseDialogHomeTipUtil.setText(R.id.tv_allow, "知道了");

            rlv.setAdapter(new CarArchivesServiceAdapter(getActivity(), changeBean.getServiceChangeList().get(currentNum), type));

        }
        rlv.scrollTo(0, Integer.MAX_VALUE);

        baseDialogHomeTipUtil.getView(R.id.tv_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = currentNum;
                if ("DETECTION_CHANGE".equals(type)) {
                    changeBean.getDetectionChangeList().get(currentNum).setAnswerType("AGREE");

                    mPresenter.updateArchives(changeBean.getDetectionChangeList().get(index), index, size, type);
                } else if ("STAFF_CHANGE".equals(type)) {
                    changeBean.getStaffChangeList().get(currentNum).setAnswerType("AGREE");

                    mPresenter.updateArchives(changeBean.getStaffChangeList().get(index), index, size, type);
                } else if ("SERVICE_CHANGE".equals(type)) {
                    changeBean.getServiceChangeList().get(currentNum).setAnswerType("AGREE");

                    mPresenter.updateArchives(changeBean.getServiceChangeList().get(index), index, size, type);
                }


            }
        });

        baseDialogHomeTipUtil.getView(R.id.tv_unallow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = currentNum;
                // Refuse is only visible for staff changes, so it marks the staff list item.
                changeBean.getStaffChangeList().get(currentNum).setAnswerType("REFUSE");
                if ("STAFF_CHANGE".equals(type)) {
                    mPresenter.updateArchives(changeBean.getStaffChangeList().get(index), index, size, type);
                }

            }
        });

    }

    /**
     * Shows a location passed in from elsewhere with one suffix character removed, then requests
     * weather for the text shown.
     */
    public void setLocation(String location) {
        tv_location.setText(location.replace("市", ""));
        if (mPresenter != null) {
            mPresenter.requestWeather(tv_location.getText().toString());
        }
    }

    /**
     * Runs after a reminder edit is saved. After a 1 s notice it reloads if the editor came from
     * the due sheet; then the item at position is updated in place with the saved id, mode,
     * remaining days and miles, total and show type, and redrawn.
     */
    @Override
    public void updateSelfKmSuccess(int intervalDay, int cycleVariantId, int intervalMileage, int safeInterval, boolean isSafeLevel, double mileageCoefficient, String remindType, int remainDay, int remainMileage, int safeMileage, String showType, int position) {
        NoticeDialog noticeDialog = new NoticeDialog(getActivity());
        noticeDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                noticeDialog.cancel();
                if (!(bigIndex == -1) && !(smallIndex == -1)) {
                    if (dayDialog != null) {
                        dayDialog.dismiss();
                    }
                    if (changeDialog != null) {
                        changeDialog.dismiss();
                    }
                    mPresenter.getHomeCarBean2(1);

                    bigIndex = -1;
                    smallIndex = -1;
                }

                // The item is patched only when position is inside the current list, since a
                // reload or a page change may have replaced it.
                if (detailsVOList != null && detailsVOList.size() > 0 && position < detailsVOList.size()) {
                    HomeCarShowTypeBean.ArchivesDetailsVOListBean archivesDetailsVOListBean = detailsVOList.get(position);
                    archivesDetailsVOListBean.setCycleVariantId(cycleVariantId);
                    archivesDetailsVOListBean.setRemindType(remindType);
                    archivesDetailsVOListBean.setRestSafeDays(remainDay);
                    archivesDetailsVOListBean.setRestSafeMiles(remainMileage);
                    archivesDetailsVOListBean.setSafeMiles(safeMileage);
                    archivesDetailsVOListBean.setShowType(showType);

                    detailsVOList.remove(position);
                    detailsVOList.add(position, archivesDetailsVOListBean);
                    bottomSetAdapter.notifyItemChanged(position);

                }
            }
        }, 1000); //延时1000毫秒

        if (changeDialog != null) {
            changeDialog.dismiss();
        }
    }

    /**
     * Camera permission leads to the scanner. The mileage block opens the mileage wheel, and the
     * due label opens the due sheet fully expanded. The arrows move one car from the first visible
     * one, kept within the list ends: the list scrolls there at once and changeCarPosition runs
     * 250 ms later.
     */
    @OnClick({R.id.rl_mile, R.id.ll_viewfipper, R.id.iv_right, R.id.tv_car_illegal, R.id.iv_car_left, R.id.iv_car_right})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_viewfipper:
            case R.id.iv_right:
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
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                }
                break;
            case R.id.iv_car_left:
                LinearLayoutManager manager = (LinearLayoutManager) rv_car.getLayoutManager();
                // With car 0 visible the left arrow stays on 0, so car 0 is switched to again.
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
                // With the last car visible the right arrow stays on the last position.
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

    /**
     * After a mileage change, if any reminders became due or returned to normal, a dialog lists
     * both, with null lists passed as empty ones. The detail pager then closes and the car's data
     * is reloaded 500 ms later with refresh type 0.
     */
    @Override
    public void updateCurrentMilesSuccess(ChangeMilesBean result, int sendCurrentMiles) {
        List<ChangeMilesBean.BecomeDueBean> becomeDue = result.getBecomeDue();
        List<ChangeMilesBean.BecomeDueBean> returnToNormal = result.getReturnToNormal();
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

    /**
     * Opens the total-mileage wheel. It uses the 208 fixed steps (199000 down to 2000 by 1000,
     * then 1000 down to 100 by 100) with the car's total placed instead of the step above it and
     * selected; for example, 12345 replaces 13000 at index 186. It also finds selectLast, the step
     * where lastReplaceCycleKm lies.
     */
    public void changeMilesClick() {
        selectCurrentIndex = 0;
        bottomDialogTitle.setText("当前总里程/公里");
        milesList.clear();
        for (int i = 1; i < 199; i++) {
            milesList.add(200000 - (i * 1000));
        }
        for (int i = 0; i < 10; i++) {
            milesList.add(1000 - (i * 100));
        }
        //轮询到正确的位置
        int selectLast = 0;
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
                // Checked on every pass, so a total of 100 or less always ends on the last entry.
                if (homeCurrentMiles <= milesList.get(milesList.size() - 1)) {
                    selectCurrentIndex = milesList.size() - 1;
                }
                // The last matching pair wins: with lastReplaceCycleKm 15500, the pair 16000 and
                // 15000 matches at index 183.
                if (lastReplaceCycleKm <= milesList.get(i) && lastReplaceCycleKm >= milesList.get(i + 1)) {
                    selectLast = i;
                }
            }
        }
        Log.e("SSSS", "当前总里程：" + currentMiles);
        if (homeCurrentMiles <= 0) selectCurrentIndex = milesList.size() - 1;
        wv_view.setData(milesList);
        wv_view.setSelectedItemPosition(selectCurrentIndex);
        int finalSelectLast = selectLast;
        // Scrolling to a value at or below the last replacement mileage jumps back to selectLast
        // and pulses the notice for 2.5 s; with the numbers above, a pick of 15000 jumps back to
        // 16000.
        wv_view.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Integer>() {
            @Override
            public void onItemSelected(WheelView<Integer> wheelView, Integer stringWheel, int i) {
                Log.e("SSSS", "选择的项目：" + stringWheel);
                if (stringWheel <= lastReplaceCycleKm) {
                    wv_view.setSelectedItemPosition(finalSelectLast);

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
        // Confirm applies the 20% rule. With a total of 10000, picks of 12000 or more, or 8000 or
        // less, ask for confirmation before updateCurrentMiles; any other pick drops the car's
        // cache and updates at once. A total of 0 makes every pick ask, since each is at least 0.
        tv_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialogUtil != null)
                    bottomDialogUtil.dismiss();
                Integer selectedItemData = wv_view.getSelectedItemData();
                Log.e("SSSS", "选中：" + selectedItemData + "::" + (homeCurrentMiles * 1.2));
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
        // A RecyclerView fading in from 0 is made visible at the start, and one fading out from 1
        // is set GONE at the end; other views only change alpha.
        ObjectAnimator vpShowAnim = ObjectAnimator.ofFloat(view, "alpha", st, ed).setDuration(200);
        vpShowAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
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

    /**
     * ChangeMileDialog callback: it records analytics event "7" through MobclickAgent and then
     * sends the new mileage text to the presenter.
     */
    @Override
    public void iOnClickChangeListener(String miles) {
        MobclickAgent.onEvent(getActivity(), "7");
        if (mPresenter != null)
            mPresenter.changeAllMile(miles);
    }

    private void transCarY(View view, int st, int ed) {
        ObjectAnimator layout_moveField = ObjectAnimator.ofFloat(view, "translationY", st, ed).setDuration(200);
        layout_moveField.start();
    }

    /**
     * A GONE view is shown when the slide starts; a view sliding from 0 is set GONE when the slide
     * ends.
     */
    private void transAnimY(View view, int st, int ed) {
        ObjectAnimator layout_moveField = ObjectAnimator.ofFloat(view, "translationY", st, ed).setDuration(200);
        layout_moveField.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (view != null && view.getVisibility() == View.GONE) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (st == 0)
                    view.setVisibility(View.GONE);
            }
        });
        layout_moveField.start();
    }

    /**
     * Releases what initView and later calls started: the network observer (inside try, so a
     * failure there does not stop the rest), location, EventBus, the pending intro runnable and
     * the scan pulse, all before the base class finishes.
     */
    @Override
    public void onDestroy() {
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
            animHandler.removeCallbacks(animRun);
        }
        if (scanAnim != null) {
            scanAnim.cancel();
        }
        super.onDestroy();
    }

    /**
     * 无网络回调
     */
    @Override
    public void showNoNet() {
        super.showNoNet();
        // The retry button is wired only when no show types have loaded. It restarts location and
        // asks for the cars with true as the refresh flag.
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

    /**
     * String events arrive on the main thread; "relate" reloads the cars through initMainLayout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onGetMessage(String string) {
        Log.e("post", string + "  --" + hList.size());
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

    /**
     * AutoSize design size: with isBaseOnWidth false, the screen height counts as 670 dp and
     * layouts scale from that.
     */
    @Override
    public float getSizeInDp() {
        return 670;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

}
