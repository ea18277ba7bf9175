/*
 * Runs a location picker for chat in one of two modes, chosen by the "isReceive" intent extra. In
 * sending mode it gets a one-shot location fix after the permission request, marks it and centres
 * the map on it. Typed text swaps the map for a list of keyword suggestions, and picking one moves
 * the camera there. When a camera move that the user made finishes, a reverse-geocode request runs
 * and renames the shared `tip`. Confirming saves a map screenshot and returns `tip` and the image
 * path as the result. In receiving mode it marks the coordinates passed in, and confirming offers
 * navigation in an installed map app.
 */
package com.pelteza.bba.view.chatlocation;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.MapNaviUtils;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.chatlocation.adapter.ChatLocationAdapter;
import com.pelteza.bba.view.location.adapter.LocationAdapter;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.widget.ActionSheet;
import com.projectapp.a.camera.util.FileUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The POI search callbacks are empty; only the reverse-geocode callback of the geocode listener
 * does work.
 */
public class ChatLocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.edi_location)
    EditText edi_location;

    @BindView(R.id.map)
    TextureMapView map;
    /**
     * Created only in sending mode, which is also the only mode that registers the camera
     * listener, the sole caller of getAddressByLatlng.
     */
    private GeocodeSearch geocodeSearch;//地址搜索
    @BindView(R.id.tv_context)
    TextView tv_context;

    @BindView(R.id.rlv_location)
    RecyclerView rlv_location;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    /**
     * Taken from the bound map view in initView; setCurrentMark and moveMap need it set before
     * they run.
     */
    public AMap aMap;
    private UiSettings mUiSettings;//定义一个UiSettings对象

    /**
     * Stays null until a location permission result of true arrives, which is why onDestroy checks
     * it.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private RxPermissions rxPermissions;
    LocationSource.OnLocationChangedListener mListener;
    private LatLonPoint latLonPoint;
    /**
     * `city` limits keyword suggestions to one city; before the first successful fix it is still
     * null when passed to InputtipsQuery.
     */
    private String city, aoiName;//定位 城市、AOI名称
    private String[] locationList;
    /**
     * True means the next camera stop comes from code and must not trigger a reverse geocode;
     * onCameraChangeFinish skips that one stop and then resets the flag to false.
     */
    private boolean isOnRegeocode = true;//判断是否是逆地理编译 false设定相机距离时触发 true搜索触发
    private RegeocodeQuery reQuery;
    private List<PoiItem> allList = new ArrayList<>();
    private GeocodeSearch geocoderSearch;
    /**
     * Current chosen coordinates: from the location fix or the camera centre when sending, or from
     * the intent when receiving; they feed `tip` and the navigation calls.
     */
    private double lattitude;
    private double longtitude;
    private PoiResult poiResult;
    private ActionSheet.Builder builder;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private LocationAdapter locationAdapter;
    private ChatLocationAdapter chatLocationAdapter;
    /**
     * The place returned on confirm; filled by the location fix, replaced by a picked suggestion
     * and renamed by each reverse geocode.
     */
    private Tip tip;
    private MapNaviUtils mapNaviUtils;
    /**
     * 是否是接收消息
     */
    private boolean isReceive;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_location;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the saved state to the map view; onResume, onPause, onDestroy and
        // onSaveInstanceState below pass on the matching lifecycle events too.
        map.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    protected void initView() {

        StatusBarUtil.darkMode(this);
        mapNaviUtils = new MapNaviUtils(this);
        rxPermissions = new RxPermissions(this);
        edi_location.addTextChangedListener(textWatcher);
        rlv_location.setLayoutManager(new LinearLayoutManager(this));
        chatLocationAdapter = new ChatLocationAdapter(this, new ArrayList<>());
        rlv_location.setAdapter(chatLocationAdapter);
        // Fetches the map object only once, so a later initView call keeps the same instance.
        if (aMap == null) {
            aMap = map.getMap();
        }
        tip = new Tip();
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        // Matches the zoom level 17 used by setCurrentMark and moveMap, so those moves end at the
        // closest zoom allowed.
        aMap.setMaxZoomLevel(17f);
        aMap.setMapCustomEnable(true);
        // A missing extra gives false, so the screen opens in sending mode by default.
        isReceive = getIntent().getBooleanExtra("isReceive", false);
        if (!isReceive) {
            tv_title.setText("发送位置");
            tv_sure.setVisibility(View.VISIBLE);
            rl_top.setVisibility(View.VISIBLE);
            //地理位置查询
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
            // Handles taps on suggestion rows in the list shown while typing.
            chatLocationAdapter.setiOnClickTitle(new ChatLocationAdapter.IOnClickTitle() {
                @Override
                public void iOnClickTitleListener(Tip tip) {
                    // A suggestion without a point, such as a category or bus-line tip, is not a
                    // place to send: it is ignored, and the map and the tip stay as they were.
                    if (tip.getPoint() == null) {
                        return;
                    }
                    // Set before the camera moves so the stop that follows skips reverse geocoding
                    // and keeps the picked name instead of a nearby POI name.
                    isOnRegeocode = true;
                    Log.e("iOnClickTitleListener", tip.getName() + " --- " + tip.getDistrict());
                    // Clearing the text runs afterTextChanged with empty text, which hides the
                    // list and shows the map and bottom bar again.
                    edi_location.setText("");
                    tv_context.setText(tip.getName());
                    // The picked suggestion object itself becomes `tip`, so its name, district and
                    // point are what confirm returns.
                    ChatLocationActivity.this.tip = tip;
                    if (CommonUtils.isSoftShowing(ChatLocationActivity.this)) {
                        //软键盘已弹出
                        CommonUtils.hideKeyboard(ChatLocationActivity.this);
                    }
                    if (ChatLocationActivity.this.tip != null) {
                        moveMap(ChatLocationActivity.this.tip);
                    }

                }
            });

            //监听相机
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {


                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {

                    Log.e("onCameraChangeFinish", cameraPosition.target.latitude + " " + cameraPosition.target.longitude + " " + cameraPosition.zoom + " " + isOnRegeocode);
                    // Example: the fix moves the camera while the flag is still true, so that stop
                    // is skipped and the flag drops to false. A later drag to 39.90, 116.40 stores
                    // those values and reverse-geocodes them.
                    if (!isOnRegeocode) {
                        Log.e("onCameraChangeFinish---", cameraPosition.target.latitude + " " + cameraPosition.target.longitude + " " + cameraPosition.zoom + " " + isOnRegeocode);
                        lattitude = cameraPosition.target.latitude;
                        longtitude = cameraPosition.target.longitude;
                        getAddressByLatlng(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude));
                    }
                    isOnRegeocode = false;
                }
            });
            // Location is requested only when sending; a received location comes from the intent
            // extras.
            initLocation();
        } else {
            // Missing extras read as 0.
            lattitude = getIntent().getDoubleExtra("latitude", 0);
            longtitude = getIntent().getDoubleExtra("longitude", 0);
            String locDesc = getIntent().getStringExtra("locDesc");
            // A zero in either coordinate skips the marker and camera move: latitude 0 with
            // longitude 116 shows no marker.
            if (lattitude != 0 && longtitude != 0) {
                setCurrentMark(lattitude, longtitude, R.mipmap.iv_location_point);
            }
            tv_context.setText(locDesc);
            tv_title.setText("查看位置");
            tv_sure.setText("立即导航");
            iv_location.setVisibility(View.GONE);
            rl_top.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 定位结果回调
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // 数据解析参考类AMapLocation
            if (location.getErrorCode() == 0) {//可在其中解析amapLocation获取相应内容。
                // Error code 0 is success; any other code leaves the fields, `tip` and the map as
                // they were.
                Log.e("SSSS", "定位成功:" + location.getAoiName() + " ---" + location.getAddress());
                aoiName = location.getAoiName();
                tv_context.setText(aoiName);
                latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                // Stored for later suggestion queries, which are limited to this city.
                city = location.getCity();
                lattitude = location.getLatitude();
                longtitude = location.getLongitude();

                Log.e("onMyLocationChange", "定位成功:" + lattitude + " " + longtitude);
                // Filling `tip` here lets a user confirm at once and send the fix without moving
                // the map.
                tip.setName(aoiName);
                tip.setPostion(new LatLonPoint(lattitude, longtitude));
                // The camera move this makes is skipped by the camera listener because the flag is
                // still true at that point.
                setCurrentMark(lattitude, longtitude, R.mipmap.dingweitubiao_00019);
            } else {
                Log.e("SSS", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
                ToastUtils.showMessage("定位失败，请重试");
            }
            // The loading indicator is hidden after both success and failure.
            viewProxy.hideLoading();
        }
    };


    private void initLocation() {
        // Starts the location client only on a result of true; with false it only shows a toast.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mLocationClient = new AMapLocationClient(getApplicationContext());
                            mLocationClient.setLocationListener(mLocationListener);
                            mLocationOption = new AMapLocationClientOption();
                            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                            //设置是否只定位一次,默认为false
                            mLocationOption.setOnceLocation(true);
                            // With setOnceLocation(true), the client reports a single fix and then
                            // stops.
                            mLocationOption.setOnceLocationLatest(true);
                            //设置是否返回地址信息（默认返回地址信息）
                            mLocationOption.setNeedAddress(true);
                            // Network timeout in milliseconds: 20000 is 20 seconds.
                            mLocationOption.setHttpTimeOut(20000);
                            // Cache disabled so the reported fix is not an earlier cached
                            // position.
                            mLocationOption.setLocationCacheEnable(false);
                            mLocationClient.setLocationOption(mLocationOption);
                            mLocationClient.startLocation();
                        } else {
                            ToastUtils.showMessage("请先开启定位权限");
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

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text switches to the list and requests suggestions for the whole
            // current text.
            if (s.toString().length() > 0) {
                rlv_location.setVisibility(View.VISIBLE);
                map.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                InputtipsQuery inputquery = new InputtipsQuery(s.toString(), city);
                // Restricts suggestions to `city`.
                inputquery.setCityLimit(true);
                Inputtips inputTips = new Inputtips(ChatLocationActivity.this, inputquery);
                inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> list, int i) {
                        // The location icon is hidden only when results arrive, but the adapter
                        // receives the list even when it is null or empty.
                        if (list != null && list.size() > 0) {
                            iv_location.setVisibility(View.GONE);
                        }
                        chatLocationAdapter.setPoiAdapter(list);
                    }
                });
                // Asynchronous request; results arrive in onGetInputtips.
                inputTips.requestInputtipsAsyn();
            } else {
                // Empty text restores the map view, the bottom bar and the location icon.
                map.setVisibility(View.VISIBLE);
                rlv_location.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                iv_location.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Decodes the drawable resource `e` into the marker icon, places a flat marker at the given
     * point and centres the camera there at zoom 17.
     */
    private void setCurrentMark(double lattitude, double longitude, int e) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), e)));
        markerOption.setFlat(true);
        LatLng latLng = new LatLng(lattitude, longitude);
        markerOption.position(latLng);
        // Each call adds another marker; no marker is removed in this class.
        aMap.addMarker(markerOption);
        // 将地图移动到标记位置，缩放级别17
        CameraUpdate newCameraPosition = CameraUpdateFactory.newLatLngZoom(latLng, 17);
        aMap.moveCamera(newCameraPosition);
    }

    /**
     * The class does no POI search work, so this callback is left empty.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
    }

    /**
     * 根据查询的id查询poi的详情接口的结果实现的接口
     *
     * @param poiItem
     * @param rcode
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {

    }

    /**
     * 逆地理编码回调，根据坐标点查询名称，rCode 为1000时表示成功
     *
     * @param result
     * @param rCode
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {//RegeocodeResult 逆地理编码返回的结果
        // Code 1000 means success; any other code shows a toast, yet the block below still runs
        // whenever a result with an address is present.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                List<PoiItem> pois = regeocodeAddress.getPois();
                if (pois != null && pois.size() > 0) {
                    Log.e("SSSSSSS", pois.size() + "--" + pois.get(0).getCityName() + "--- " + pois.get(0).getProvinceName());
                    // The name is the string form of the first POI returned, not the formatted
                    // address.
                    String sss = pois.get(0) + "";
                    if (!StringUtils.isEmpty(sss)) {
                        tip.setName(sss);
                        // The district is set only when both city and district are non-null;
                        // otherwise `tip` keeps its previous district.
                        if (result.getRegeocodeAddress().getCity() != null && result.getRegeocodeAddress().getDistrict() != null) {
                            tip.setDistrict(result.getRegeocodeAddress().getCity() + result.getRegeocodeAddress().getDistrict());
                        }
                        tv_context.setText(sss);
                        // Position comes from the camera-centre coordinates stored before the
                        // request.
                        tip.setPostion(new LatLonPoint(lattitude, longtitude));
                    }
                }
            }
        } else {
            ToastUtils.showMessage("查询位置出错");
        }
        // This part runs whatever rCode was and refills `allList` with the latest POIs, or leaves
        // it empty.
        if (result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
        String formatAddress = regeocodeAddress.getFormatAddress();
        List<PoiItem> pois = regeocodeAddress.getPois();
        allList.clear();
        if (pois != null && pois.size() > 0) {
            allList.addAll(pois);
        }
    }

    //地理编码回调
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * One handler for the three bound clickable views; the binding class routes their clicks here.
     */
    @OnClick({R.id.tv_sure, R.id.tv_cancel, R.id.tv_title})
    public void onViewClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.tv_sure:
                // When receiving, confirm opens navigation choices instead of returning a result.
                if (isReceive) {
                    showHeadDialog("百度地图", "高德地图");
                } else {
                    Intent intent = new Intent();
                    // The screenshot arrives asynchronously, so the result is set and the screen
                    // closed only inside the callback, after the image is saved.
                    aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {

                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int status) {
                            String path = FileUtil.saveBitmap("AAA", bitmap);
                            // The result carries `tip` as it stands at confirm time, with the
                            // saved image path.
                            intent.putExtra("tip", tip);
                            intent.putExtra("path", path);
                            Log.e("SSSSSS", tip.getDistrict() + "-----" + tip.getName() + " " + tip.getAddress());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });

                }
                break;
            case R.id.tv_cancel:
                // Cancel has no action.
                break;
            case R.id.tv_title:
                // Tapping the title closes the screen without calling setResult, so the caller
                // sees RESULT_CANCELED.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 移动地图 经纬度
     *
     * @param tip
     */
    private void moveMap(Tip tip) {

        // Expects the tip to carry a point; the suggestion listener passes on only tips that
        // have one.
        LatLonPoint point = tip.getPoint();
        // No null check here; a tip without a point would throw at this line.
        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
        CameraUpdate newCameraPosition = CameraUpdateFactory.newLatLngZoom(latLng, 17);
        // This move ends in a camera stop that is skipped because the caller set isOnRegeocode to
        // true.
        aMap.moveCamera(newCameraPosition);

    }

    /**
     * 弹出选择百度或高德地图导航的对话框
     *
     * @param firstTitle  第一个选项标题
     * @param secondTitle 第二个选项标题
     */
    private void showHeadDialog(String firstTitle, final String secondTitle) {
        // Applies the action sheet theme to the activity before the sheet is built.
        setTheme(R.style.ActionSheetStyleIOS8);
        builder = ActionSheet.createBuilder(this, getFragmentManager());
        builder.setCancelButtonTitle("取消");
        builder.setOtherButtonTitles(firstTitle, secondTitle);
        builder.setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {

                // Index 0 is firstTitle and 1 is secondTitle; each checks that the app's package
                // is installed before starting navigation to lattitude and longtitude, otherwise
                // it shows a toast.
                switch (index) {
                    case 0:
                        //打开百度地图

                        if (MapNaviUtils.checkMapAppsIsExist(ChatLocationActivity.this, "com.baidu.BaiduMap")) {
                            MapNaviUtils.openBaidu(ChatLocationActivity.this, lattitude, longtitude);
                        } else {
                            ToastUtils.showMessage("请先安装百度地图");
                        }

                        break;
                    case 1:
                        //打开高德地图
                        if (MapNaviUtils.checkMapAppsIsExist(ChatLocationActivity.this, "com.autonavi.minimap")) {
                            MapNaviUtils.openGaoDe(ChatLocationActivity.this, lattitude, longtitude);
                        } else {
                            ToastUtils.showMessage("请先安装高德地图");
                        }
                        break;

                    default:
                        break;
                }
            }
        }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes on the lifecycle event to the map view, as the map view requires.
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the map view and stops and releases the location client; setting the client to
        // null prevents a second release.
        if (map != null) {
            map.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Lets the map view save its own state alongside the activity's.
        map.onSaveInstanceState(outState);
    }

    /**
     * 逆地理编码查询
     */
    private void getAddressByLatlng(LatLng latLng) {

        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Searches within a 500-metre radius using the map's own coordinate system; the answer
        // arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
        //异步查询
        geocodeSearch.getFromLocationAsyn(query);
    }

}
