/*
 * Lets the user pick a place near their current position and returns it to the caller as an
 * activity result. initView requests location permission, and when it is granted a one-shot AMap
 * fix fills tv_location and the coordinates. The fix then starts a reverse geocode, whose nearby
 * POIs seed allList, and that in turn starts a 1000 m bounded POI search that appends more rows to
 * the same list. Typing in ed_input replaces the list with a keyword search around the same point,
 * and clearing the box reruns the reverse geocode. Tapping the located address or a list row
 * finishes with RESULT_OK, carrying "address" and the two-element "location" string array.
 */
package com.pelteza.bba.view.location;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.location.adapter.LocationAdapter;
import com.pelteza.bba.view.permission.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 选择地址
 */

public class LocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, TextWatcher, LocationAdapter.IOnClickTitle, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rlv_location)
    RecyclerView rlv_location;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.ed_input)
    EditText ed_input;

    private final String TAG = "LocationActivity";
    private double lattitude;
    private double longtitude;

    private RxPermissions rxPermissions;
    /**
     * Index 0 holds the latitude and index 1 the longitude, as strings. Both elements stay null
     * until the first successful fix, and the array is returned with every result.
     */
    private String[] locationList; //经纬度
    private String city;
    /**
     * Null until permission is granted; the tv_pos handler and onDestroy test it to choose between
     * restarting the client, asking for permission again, or skipping cleanup.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private PoiSearch poiSearch; // 搜索
    private PoiResult poiResult; // 地址
    /**
     * The latest POI query; onPoiSearched ignores any result whose query does not equal this one.
     */
    private PoiSearch.Query query;
    private GeocodeSearch geocoderSearch; //地址解析
    private RegeocodeQuery reQuery;
    /**
     * Set by a successful fix; until then searchPoi sends nothing, because it only searches when a
     * point is given.
     */
    private LatLonPoint latLonPoint;
    /**
     * Shared by the geocode and POI callbacks. The geocode clears and refills it, then the POI
     * result appends to it, so the rows show geocode POIs followed by search POIs.
     */
    private List<PoiItem> allList;
    private LocationAdapter locationAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        // Stays shown until the first location callback, which hides it after success and failure
        // alike, or until the location permission is refused.
        viewProxy.showLoading();
        StatusBarUtil.darkMode(this);
        tv_title.setText("添加地点");
        rxPermissions = new RxPermissions(this);
        locationList = new String[2];
        allList = new ArrayList<>();
        rlv_location.setLayoutManager(new LinearLayoutManager(this));
        // A zero change duration keeps rows from animating when the adapter's list is refreshed.
        rlv_location.getItemAnimator().setChangeDuration(0);
        locationAdapter = new LocationAdapter(this, new ArrayList<>());
        rlv_location.setAdapter(locationAdapter);
        locationAdapter.setiOnClickTitle(this);
        // The geocoder and its listener must exist before initLocation runs, because the location
        // callback starts a reverse geocode on it.
        geocoderSearch = new GeocodeSearch(LocationActivity.this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        initLocation();
        ed_input.addTextChangedListener(this);
    }

    private void initLocation() {
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // Each grant builds a new client and stores it in mLocationClient, which
                        // later lets tv_pos restart that client instead of asking for permission
                        // again.
                        if (granted) {
                            // 初始化定位
                            mLocationClient = new AMapLocationClient(getApplicationContext());
                            // 设置定位回调监听
                            mLocationClient.setLocationListener(mLocationListener);

                            mLocationOption = new AMapLocationClientOption();

//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                            // 获取一次定位结果：
// 该方法默认为false。
                            mLocationOption.setOnceLocation(true);

// 获取最近3s内精度最高的一次定位结果：
// 设置setOnceLocationLatest(boolean b)接口为true，启动定位时SDK会返回最近3s内精度最高的一次定位结果。如果设置其为true，setOnceLocation(boolean b)接口也会被设置为true，反之不会。默认为false。
                            mLocationOption.setOnceLocationLatest(true);

//设置是否返回地址信息（默认返回地址信息）
                            mLocationOption.setNeedAddress(true);

//单位是毫秒，默认30000毫秒，建议超时时间不要低于8000毫秒。
                            mLocationOption.setHttpTimeOut(20000);

//关闭缓存机制
                            mLocationOption.setLocationCacheEnable(false);

//给定位客户端对象设置定位参数
                            mLocationClient.setLocationOption(mLocationOption);
//启动定位
                            mLocationClient.startLocation();
                        } else {
                            // On refusal no location callback will come, so the loading shown in
                            // initView has to be hidden here.
                            ToastUtils.showMessage("请先开启定位权限");
                            viewProxy.hideLoading();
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

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Error code 0 means success. Any other code leaves latLonPoint and locationList
            // untouched, so a failed retry keeps the previous fix.
            if (location.getErrorCode() == 0) {
                rl_location.setVisibility(View.VISIBLE);
                // The "" + prefix turns a null AOI name into the text "null" instead of throwing.
                tv_location.setText("" + location.getAoiName());
                Log.e(TAG, "定位成功:" + location.getAoiName());
                latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                city = location.getCity();
                lattitude = location.getLatitude();
                longtitude = location.getLongitude();
                // Reverse geocode within 1000 m of the fix. Its callback refills allList and
                // chains into the POI search, so the list only appears after both requests have
                // answered.
                reQuery = new RegeocodeQuery(latLonPoint, 1000f, "autonavi");
                geocoderSearch.getFromLocationAsyn(reQuery);
                locationList[0] = "" + location.getLatitude();
                locationList[1] = "" + location.getLongitude();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e(TAG, "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
                ToastUtils.showMessage("定位失败，请重试");
            }
            viewProxy.hideLoading();
        }
    };

    @OnClick({R.id.iv_back, R.id.tv_pos, R.id.tv_location})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pos: //重新定位
                // The tv_location branch looks for this placeholder text: while it is shown, a tap
                // on the address is refused until a new fix overwrites it.
                tv_location.setText("正在获取定位");
                if (mLocationClient != null) {
                    // Restarting the existing client reuses the options set in initLocation and
                    // reports through the same listener.
                    mLocationClient.startLocation();
                } else {
                    // With no client, permission was never granted, so the permission request runs
                    // again.
                    initLocation();
                }
                break;
            case R.id.tv_location: //跳转地点
                String address = tv_location.getText().toString();
                if (address == null || "".equals(address)) {
                    showFaild("未请求到具体地址");
                    return;
                }
                if (address.contains("获取定位")) {
                    showFaild("正在获取定位，请稍后");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("address", address);
                // A String[] is Serializable, so the cast only selects the Serializable putExtra
                // overload; the elements are null if no fix has succeeded yet.
                intent.putExtra("location", (Serializable) locationList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hintKeyBoard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only after permission was granted, hence the null check before
        // releasing it.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        hintKeyBoard();
    }

    /**
     * 开始进行poi搜索
     */
    public void searchPoi(String key, LatLonPoint latLonPoint, String cit) {
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query = new PoiSearch.Query(key, "", cit);
        // 设置每页最多返回多少条poiitem
        query.setPageSize(10);
        // 设置查第一页
        query.setPageNum(1);
        // Without a point, no request is sent and no callback follows, so the list keeps whatever
        // it last showed.
        if (latLonPoint != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以lp点为圆心，其周围1000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * POI 搜索回调
     *
     * @param result 　搜索poi的结果
     * @param rcode  　如果成功返回1000
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        Log.e("onPoiSearched", result + "\n" + rcode);
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                tv_empty.setVisibility(View.GONE);
                // A result for any other query is dropped. tv_empty has already been hidden above,
                // and the list stays unchanged.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    // 取得搜索到的poiitems
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        // Appends rather than replaces, because the callers clear allList first:
                        // afterTextChanged does so for keyword searches and onRegeocodeSearched
                        // before the nearby search. For example, 5 geocode POIs plus a page of 10
                        // search POIs show as 15 rows.
                        allList.addAll(poiItems);
                    }
                    // Empty only when both the earlier fill and this page returned nothing.
                    if (allList != null && allList.size() > 0) {
                        rlv_location.setVisibility(View.VISIBLE);
                        if (locationAdapter != null) {
                            locationAdapter.setPoiAdapter(allList);
                        }
                    } else {
                        Log.e(TAG, "暂无搜索结果");
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText("暂无搜索结果");
                        rlv_location.setVisibility(View.GONE);
                    }
                }
            } else {
                Log.e(TAG, "暂无搜索结果");
                ToastUtils.showMessage("暂无搜索结果");
                tv_empty.setVisibility(View.VISIBLE);
                tv_empty.setText("暂无搜索结果");
                rlv_location.setVisibility(View.GONE);
            }
        } else {
            Log.e(TAG, "搜索出现错误");
            ToastUtils.showMessage("搜索出现错误");
            tv_empty.setVisibility(View.VISIBLE);
            tv_empty.setText("搜索出现错误");
            rlv_location.setVisibility(View.GONE);
        }
    }

    /**
     * POI查询 回调方法
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void iOnClickTitleListener(String title) {
        Intent intent = new Intent();
        intent.putExtra("address", title);
        intent.putExtra("location", (Serializable) locationList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        // Only code 1000 is handled; other codes leave the screen as it is.
        if (i == 1000) {
            if (result != null && result.getRegeocodeQuery() != null) {
                tv_empty.setVisibility(View.GONE);
                List<PoiItem> poiItems = result.getRegeocodeAddress().getPois();
                // Clearing here, before the POI search appends, puts the geocode POIs at the head
                // of the list, both after the first fix and after the search box is emptied.
                allList.clear();
                if (poiItems != null && poiItems.size() > 0) {
                    allList.addAll(poiItems);
                }
                // The empty key, with the fix's point and city, makes this a nearby search bounded
                // to 1000 m around the fix.
                searchPoi("", latLonPoint, city);
            } else {
                ToastUtils.showMessage("搜索出现错误");
                tv_empty.setVisibility(View.VISIBLE);
                tv_empty.setText("搜索出现错误");
                rlv_location.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, so each keystroke starts a new request, and onPoiSearched only
        // accepts the result matching the newest query.
        tv_middle.setText("搜索结果");
        if (s != null && !"".equals(s.toString())) {
            // Cleared before searching because onPoiSearched appends to the list.
            allList.clear();
            searchPoi(s.toString(), latLonPoint, city);
        } else {
            // An emptied box rebuilds the nearby list from a fresh reverse geocode, whose callback
            // clears allList itself.
            reQuery = new RegeocodeQuery(latLonPoint, 1000f, "autonavi");
            geocoderSearch.getFromLocationAsyn(reQuery);
        }
    }

}
