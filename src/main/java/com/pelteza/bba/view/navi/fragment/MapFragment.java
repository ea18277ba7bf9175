/*
 * Draws an order's progress on an AMap TextureMapView: start and end markers, one current-position
 * marker and a blue track polyline. setfromandtoMarker is called with each update. It branches on
 * a type string and then on the bean's status ("arrive", "await", "drive" or "work"). Per-status
 * counters make the one-time setup run only on the first update of each status; later updates swap
 * the current marker and append new track points. Positions go through fromGpsToAmap, and
 * getInfoWindow labels markers from the status and address stored during setup. startMoveTest
 * animates a marker along the track and needs a polyline drawn first.
 */
package com.pelteza.bba.view.navi.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.bean.LocationBean;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.navi.utils.AMapUtil;
import com.pelteza.bba.view.navi.utils.MapPointDate;
import com.pelteza.bba.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Registers itself as the map's info window adapter in initView, so marker info windows are built
 * by getInfoWindow.
 */
public class MapFragment extends BaseFragment implements AMap.InfoWindowAdapter {
    private FrameLayout fl;
    private static MapFragment mapFragment;
    private View containView;
    public AMap aMap;
    //开始地址和结束地址确定定位
    private Marker markerStart, markerEnd;
    /**
     * The single current-position marker. Every branch of setfromandtoMarker removes the old one
     * before adding its replacement.
     */
    Marker markerCurrent;
    private UiSettings mUiSettings;
    private List<Double> latBean = new ArrayList<>();
    private List<Double> lngBean = new ArrayList<>();
    private TextureMapView mMapView;
    private List<LocationBean.ArriveBean> locationBeans = new ArrayList<>();
    /**
     * First-draw guards for the arrive, drive/work and await setups. Zero means that status's
     * start/end markers and camera framing are still to be drawn. This class only ever increments
     * them to one, so redrawing a setup depends on outside code setting them back to zero.
     */
    public int countArriveMarker;
    public int countDriveMarker;
    public int countAwatMarker;
    private long start;
    private List<LatLng> points = new ArrayList<>();
    private int i = 0;
    private Polyline mPolyline;
    private SmoothMoveMarker smoothMarker;
    private FragmentTransaction transaction;
    private FragmentManager supportFragmentManager;
    /**
     * Holds the tail of the track handed to the smooth-move marker. Because List.subList returns a
     * view, clearing it also removes those elements from the list it was cut from.
     */
    private List<LatLng> subList = new ArrayList<>();
    /**
     * Number of entries already read from the bean's track list, so a later update appends only
     * entries at this index and beyond.
     */
    private int size = 0;
    /**
     * Zero until the first batch of track points is loaded. Each status setup sets it back to zero
     * so the track starts over.
     */
    private int count = 0;
    @BindView(R.id.tv_show_time)
    public MarqueeTextView tv_show_time;
    public TextView downTime;
    public LinearLayout ll_show_time;
    private TextView textView;
    private TextView textViewInfo;
    /**
     * Converted track points that are drawn as the polyline. Each status setup clears them.
     */
    List<LatLng> list = new ArrayList<>();
    LatLng drivePoint = null;
    private View infoHeadWindow;
    /**
     * Status and end address read by getInfoWindow. They are set during setup, or to "timedown"
     * for the location-only view.
     */
    private String statusWhich;
    private String address;
    public ImageView iv_small;
    /**
     * Last driver avatar decoded for an "arrive" head view. onDestroy recycles it.
     */
    private Bitmap bitmap;
    private GlideUtils glideUtils;
    @Override
    protected void initView(View view) {

    }
    /**
     * Inflates map_fragment directly and wires the views by hand before initView configures the
     * map. The map view's onCreate must get the saved state before getMap is used.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        containView = inflater.inflate(R.layout.map_fragment, container,false);
        mMapView = (TextureMapView) containView.findViewById(R.id.map);

        mMapView.onCreate(savedInstanceState);
        tv_show_time = containView.findViewById(R.id.tv_show_time);
        // A TextView marquee only scrolls while the view is selected or focused, so selecting it
        // here starts the scrolling text.
        tv_show_time.setSelected(true);
        tv_show_time.setMarqueEnable(true);
        downTime = containView.findViewById(R.id.tv_time);
        ll_show_time = containView.findViewById(R.id.ll_show_time);

        initView();

        return containView;
    }
    @Override
    protected void initInjector() {

    }

    /**
     * Fetches the AMap once, applies the custom style, hides the zoom buttons and caps zoom at 17.
     * The cap limits every later camera move, including the zoom-15 and zoom-10 moves and bounds
     * fitting.
     */
    private void initView(){
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        initUIMap();
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        aMap.setMaxZoomLevel(17);
        aMap.setMapCustomEnable(true);
        // Set before any showInfoWindow call, so every shown info window comes from getInfoWindow.
        aMap.setInfoWindowAdapter(this);
        glideUtils = new GlideUtils();

    }

    /**
     * Applies the custom style id, style file and texture archive. onResume calls this again so
     * the style is reapplied after the fragment comes back.
     */
    private void initUIMap() {
        // 自定义样式
        aMap.setCustomMapStyleID("YOUR_CUSTOM_MAP_STYLE_ID");
        aMap.setCustomMapStylePath("/assets/style.data");
        aMap.setCustomTextureResourcePath("/assets/textures.zip");
    }

    /**
     * Each update takes one path. "timedown" shows only the device position and returns. A null
     * bean clears the whole map. Otherwise the description text is updated and the bean's status
     * picks the drawing branch. A BRANCH type skips both bounds fitting and coordinate conversion,
     * and centres on the current position at zoom 15 instead.
     */
    public void setfromandtoMarker(LocationBean locationBean, String type){
        Log.e("typeBranch", type + "--");
        // DHApplication.location is split on a comma into latitude then longitude and used without
        // conversion. For example "30.5,114.3" becomes LatLng(30.5, 114.3), with the camera at
        // zoom 10.
        if("timedown".equals(type)){
            statusWhich = type;
            String location = DHApplication.location;
            String[] split = location.split(",");
            if (markerCurrent != null) {
                markerCurrent.remove();
            }
            markerCurrent = aMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]))).icons(MapPointDate.addMarkWithGif()));
            LatLng latLng = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));

            // statusWhich was set to "timedown" above, so getInfoWindow shows the fixed
            // my-position label for this marker.
            markerCurrent.showInfoWindow();
            return;
        }

        // Does not return. The cancel text is shown only when the bean is null, and the null check
        // below then clears the map.
        if("cancel".equals(type)){
            // The text change is posted to the UI thread through the activity, so this also works
            // when updates arrive on another thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(tv_show_time != null&&locationBean==null)
                    tv_show_time.setText("您的订单已取消");
                }
            });
        }

        // Clears every marker and polyline. The first-draw counters are left as they are.
        if(locationBean==null){
            aMap.clear();
            return;
        }
        ll_show_time.setVisibility(View.VISIBLE);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(tv_show_time != null&&locationBean!=null)
                    tv_show_time.setText(locationBean.getDescription());
            }
        });
        Log.e("statusmap", locationBean.getStatus() + "-" + countDriveMarker);
        if ("arrive".equals(locationBean.getStatus())) {

            Log.e("countArriveMarker", countArriveMarker + "-");
            // First "arrive" update: reset the track, draw the labelled start marker and the
            // animated end marker, and frame both. Unlike the await and drive setups, this branch
            // does not clear the map first.
            if (countArriveMarker == 0) {
                count = 0;
                list.clear();

                countArriveMarker++;
                markerStart = aMap.addMarker(new MarkerOptions().position(fromGpsToAmap(locationBean.getStartPos().getLat(), locationBean.getStartPos().getLng(),type))
                        .icon(BitmapDescriptorFactory.fromView(getAwaitView(locationBean.getStartAddress()))));
                markerEnd = aMap.addMarker(new MarkerOptions().position(fromGpsToAmap(locationBean.getEndPos().getLat(), locationBean.getEndPos().getLng(),type))
                        .title("").snippet("").period(10).icons(MapPointDate.addMarkWithGif()));
                markerEnd.showInfoWindow();
                markerStart.setClickable(false);
                markerEnd.setClickable(false);
                List<LatLng> latLngs = new ArrayList<>();
                latLngs.add(fromGpsToAmap(locationBean.getStartPos().getLat(), locationBean.getStartPos().getLng(),type));
                latLngs.add(fromGpsToAmap(locationBean.getEndPos().getLat(), locationBean.getEndPos().getLng(),type));
                // Bounds covering just the converted start and end points, so the fitted camera
                // shows both.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < latLngs.size(); i++) {
                    builder.include(latLngs.get(i));
                }
                LatLngBounds build = builder.build();
                if (type == null || type.equals("BRANCH")) {
                } else {
                    // Padding is given as left, right, top and bottom in pixels. The 450 px at the
                    // top keeps the points below the overlay text area.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(build, 100, 150, 450, 50));

                }
                address = locationBean.getEndAddress();
                statusWhich = locationBean.getStatus();

                    if("BRANCH".equals(type)){
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationBean.getOrderStatesInfo().getCurrentPos().getLat(), locationBean.getOrderStatesInfo().getCurrentPos().getLng()), 15));
                    }

            }

            if (markerCurrent != null) {
                markerCurrent.remove();
            }
            // BRANCH shows the head-view marker and recentres at zoom 15 with no track. Other
            // types also extend and redraw the track.
            if("BRANCH".equals(type)){
                markerCurrent = aMap.addMarker(new MarkerOptions().position(fromGpsToAmap(locationBean.getOrderStatesInfo().getCurrentPos().getLat(), locationBean.getOrderStatesInfo().getCurrentPos().getLng(), type)).icon(BitmapDescriptorFactory.fromView(
                        getStartView(locationBean.getStatus(),"BRANCH"))));

                // Zooming first and then changing only the target keeps zoom 15 while the camera
                // moves to the current position.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(locationBean.getOrderStatesInfo().getCurrentPos().getLat(), locationBean.getOrderStatesInfo().getCurrentPos().getLng())));
            }else{
                markerCurrent = aMap.addMarker(new MarkerOptions().position(fromGpsToAmap(locationBean.getOrderStatesInfo().getCurrentPos().getLat(), locationBean.getOrderStatesInfo().getCurrentPos().getLng(), type)).icon(BitmapDescriptorFactory.fromView(
                        getStartView(locationBean.getStatus(),""))));
                addPolylineInPlayGroundTest(locationBean,type);
                }
        } else if ("await".equals(locationBean.getStatus())) {

            // First "await" update clears the whole map and the animated tail before drawing the
            // start and end markers again.
            if (countAwatMarker == 0) {
                if (!(subList == null))
                    subList.clear();
                count = 0;
                list.clear();
                aMap.clear();
                countAwatMarker++;
                markerStart = aMap.addMarker(new MarkerOptions().position(fromGpsToAmap(locationBean.getStartPos().getLat(), locationBean.getStartPos().getLng(), type)).period(5)
                .icon(BitmapDescriptorFactory.fromView(getAwaitView(locationBean.getStartAddress()))));

                markerEnd = aMap.addMarker(new MarkerOptions().position(fromGpsToAmap(locationBean.getEndPos().getLat(), locationBean.getEndPos().getLng(), type))
                        .title("").snippet("").period(5).icons(MapPointDate.addMarkWithGif()));
                markerEnd.showInfoWindow();
                List<LatLng> latLngs = new ArrayList<>();
                latLngs.add(fromGpsToAmap(locationBean.getStartPos().getLat(), locationBean.getStartPos().getLng(),type));
                latLngs.add(fromGpsToAmap(locationBean.getEndPos().getLat(), locationBean.getEndPos().getLng(),type));
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < latLngs.size(); i++) {
                    builder.include(latLngs.get(i));
                }
                LatLngBounds build = builder.build();
                if (type == null || type.equals("BRANCH")) {
                } else {
                    // Same framing as arrive, but with a 400 px top padding.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(build, 100, 150, 400, 50));

                }
                address = locationBean.getEndAddress();
                statusWhich = locationBean.getStatus();
                if("BRANCH".equals(type)){
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationBean.getOrderStatesInfo().getCurrentPos().getLat(), locationBean.getOrderStatesInfo().getCurrentPos().getLng()), 15));
                }
            }
            if (markerCurrent != null) {
                markerCurrent.remove();
            }
            // In await the current position is always the car icon, and no track is drawn in this
            // branch.
            markerCurrent = aMap.addMarker(new MarkerOptions().position(fromGpsToAmap(locationBean.getOrderStatesInfo().getCurrentPos().getLat(), locationBean.getOrderStatesInfo().getCurrentPos().getLng(), type)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car)));

        } else if ("drive".equals(locationBean.getStatus()) || "work".equals(locationBean.getStatus())) {

            // The first drive/work update clears the map and frames the start and end points, but
            // draws no start or end markers.
            if (countDriveMarker == 0) {
                aMap.clear();
                count = 0;
                list.clear();

                countDriveMarker++;

                address = locationBean.getEndAddress();
                statusWhich = locationBean.getStatus();
                List<LatLng> latLngs = new ArrayList<>();
                latLngs.add(fromGpsToAmap(locationBean.getStartPos().getLat(), locationBean.getStartPos().getLng(),type));
                latLngs.add(fromGpsToAmap(locationBean.getEndPos().getLat(), locationBean.getEndPos().getLng(),type));
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < latLngs.size(); i++) {
                    builder.include(latLngs.get(i));
                }
                LatLngBounds build = builder.build();
                if (type == null || type.equals("BRANCH")) {
                } else {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(build, 150, 150, 450, 100));

                }
                if("BRANCH".equals(type)){
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationBean.getOrderStatesInfo().getCurrentPos().getLat(), locationBean.getOrderStatesInfo().getCurrentPos().getLng()), 15));
                    markerCurrent = aMap.addMarker(new MarkerOptions().position(fromGpsToAmap(locationBean.getOrderStatesInfo().getCurrentPos().getLat(), locationBean.getOrderStatesInfo().getCurrentPos().getLng(), type)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car)));
                }
            }


            if (markerCurrent != null) {
                markerCurrent.remove();
            }
            // In BRANCH mode the car marker is drawn without a track. Otherwise the car marker is
            // drawn and the track is extended.
            if("BRANCH".equals(type)){
                if("drive".equals(locationBean.getStatus())||"work".equals(locationBean.getStatus())){
                    markerCurrent = aMap.addMarker(new MarkerOptions().position(fromGpsToAmap(locationBean.getOrderStatesInfo().getCurrentPos().getLat(), locationBean.getOrderStatesInfo().getCurrentPos().getLng(), type)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car)));
                }else {
                    markerCurrent = aMap.addMarker(new MarkerOptions().position(fromGpsToAmap(locationBean.getOrderStatesInfo().getCurrentPos().getLat(), locationBean.getOrderStatesInfo().getCurrentPos().getLng(), type))
                            .icon(BitmapDescriptorFactory.fromView(getStartView("timedown",type))));
                }
            }else{
                markerCurrent = aMap.addMarker(new MarkerOptions().position(fromGpsToAmap(locationBean.getOrderStatesInfo().getCurrentPos().getLat(), locationBean.getOrderStatesInfo().getCurrentPos().getLng(), type))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car)));
                // For "work" the polyline method matches none of its status cases, so nothing is
                // appended and the polyline is redrawn from the points already collected.
                addPolylineInPlayGroundTest(locationBean,type);
            }
        }

    }

    /**
     * Inflates a new window each time a marker shows one. An empty address falls back to a fixed
     * label for arrive, await and drive, and "timedown" always uses the my-position label. Any
     * other status, such as "work", keeps the layout's default text.
     */
    @Override
    public View getInfoWindow(Marker marker) {

        View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        textViewInfo = infoWindow.findViewById(R.id.tv_context);
        if ("arrive".equals(statusWhich)) {
            if ("".equals(address)) {
                textViewInfo.setText("我的位置");
            } else {
                textViewInfo.setText(address);
            }
        } else if ("await".equals(statusWhich)) {
            if ("".equals(address)) {
                textViewInfo.setText("服务门店");
            } else {
                textViewInfo.setText(address);
            }
        } else if ("drive".equals(statusWhich)) {
            if ("".equals(address)) {
                textViewInfo.setText("我的位置");
            } else {
                textViewInfo.setText(address);
            }
        } else if ("timedown".equals(statusWhich)) {
            textViewInfo.setText("我的位置");
        }
        return infoWindow;
    }

    /**
     * Returning null here leaves the window to getInfoWindow alone, which already supplies the
     * full view.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Start-marker label view. BitmapDescriptorFactory.fromView renders it to an image, so the
     * marker keeps the text it had at that moment.
     */
    public View getAwaitView(String address) {

        View infoWindow = getLayoutInflater().inflate(R.layout.custom_await_window, null);
        TextView textViewInfo = infoWindow.findViewById(R.id.tv_context);
        textViewInfo.setText(address);
        return infoWindow;
    }

    /**
     * Builds the head view for the current marker. "drive" shows the end image with no background.
     * "arrive" and BRANCH show the driver image read from external storage. "timedown" loads the
     * user avatar from the stored headUrl. "await" leaves the layout as inflated. iv_small is
     * repointed to the newest view on each call.
     */
    public View getStartView(String type,String typeS) {
        View infoHeadWindow = getLayoutInflater().inflate(R.layout.custom_head_window, null);
        iv_small = infoHeadWindow.findViewById(R.id.iv_head);
        RelativeLayout rl_parent = infoHeadWindow.findViewById(R.id.rl_parent);
        if ("drive".equals(type)) {
            rl_parent.setBackground(null);
            iv_small.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.img_end));
        } else if ("arrive".equals(type)) {
            bitmap = AMapUtil.getLoacalBitmap(Environment.getExternalStorageDirectory() + "/drihead.gif");
            iv_small.setImageBitmap(bitmap);
        } else if (!"await".equals(type)) {
            if("BRANCH".equals(typeS)) {
                Bitmap loacalBitmap = AMapUtil.getLoacalBitmap(Environment.getExternalStorageDirectory() + "/drihead.gif");
                iv_small.setImageBitmap(loacalBitmap);
            }else if("timedown".equals(type)) {
                String headUrl = SharedPreferencesHelper.getInstance().getData("headUrl", "") + "";
                Log.e("headurl", headUrl + "-");
                Bitmap loacalBitmap = AMapUtil.getLoacalBitmap(Environment.getExternalStorageDirectory() + "/minhead.gif");
                if (!(headUrl == null || "".equals(headUrl))) {
                    // A value containing "http" is loaded as it is. Any other value is first
                    // turned into a full image URL by StringUtils.getImageUrl.
                    if (headUrl.contains("http")) {
                        glideUtils.getInstance().LoadContextCircleBitmap(getActivity(), headUrl, iv_small, R.mipmap.icon);
                    } else {
                        glideUtils.getInstance().LoadContextCircleBitmap(getActivity(), StringUtils.getImageUrl(headUrl), iv_small, R.mipmap.icon);
                        iv_small.setImageBitmap(loacalBitmap);
                    }
                }
            }
        }
        return infoHeadWindow;
    }

    @OnClick({R.id.imDetialRefresh, R.id.imDetialCenter})
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.imDetialRefresh:
                break;

            case R.id.imDetialCenter:

                break;

        }
    }

    /**
     * 去除List中重复的元素，保持原有顺序
     *
     * @param list
     */
    public void removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
    }

    /**
     * Appends the unseen part of the status's track to list, removes duplicates and adds a 20 px
     * polyline over the whole list. Each call adds a new polyline, and mPolyline keeps only the
     * latest one.
     */
    private void addPolylineInPlayGroundTest(LocationBean bean,String type) {
        //初始化数据
        if ("arrive".equals(bean.getStatus())) {

            List<LocationBean.ArriveBean> arrive = bean.getArrive();
            // Only the arrive list is checked for null. An empty or missing list shows a toast and
            // leaves the polyline as it was.
            if (arrive == null || arrive.size() <= 0) {
                ToastUtils.showShort("暂无轨迹信息");
                return;
            } else {
                // Worked example: a first call with 5 points sets count to 1 and size to 5 and
                // adds all 5. A next call with 8 points adds indexes 5 to 7 and sets size to 8. A
                // shorter list adds nothing and lowers size.
                if (count == 0) {
                    ++count;
                    size = arrive.size();
                    for (int i = 0; i < arrive.size(); i++) {
                        list.add(fromGpsToAmap(arrive.get(i).getLat(), arrive.get(i).getLng(),type));
                    }
                } else {
                    for (int i = size; i < arrive.size(); i++) {
                        list.add(fromGpsToAmap(arrive.get(i).getLat(), arrive.get(i).getLng(),type));
                    }
                    size = arrive.size();
                }
            }

        } else if ("await".equals(bean.getStatus())) {
            List<LocationBean.AwaitBean> beans = bean.getAwait();
            if (beans.size() <= 0) {
                ToastUtils.showShort("暂无轨迹信息");
                return;
            } else {
                if (count == 0) {

                    ++count;
                    size = beans.size();
                    for (int i = 0; i < beans.size(); i++) {
                        // Await points are used as given, without the fromGpsToAmap conversion
                        // applied to arrive and drive points.
                        list.add(new LatLng(beans.get(i).getLat(), beans.get(i).getLng()));
                    }
                } else {
                    for (int i = size; i < beans.size(); i++) {
                        list.add(new LatLng(beans.get(i).getLat(), beans.get(i).getLng()));
                    }
                    size = beans.size();
                }
            }

        } else if ("drive".equals(bean.getStatus())) {
            List<LocationBean.DriveBean> beans = bean.getDrive();

            Log.e("driveBeanList", beans.size() + "--");
            if (beans.size() <= 0) {
                ToastUtils.showShort("暂无轨迹信息");
                return;
            } else {
                if (count == 0) {
                    ++count;
                    size = beans.size();
                    for (int i = 0; i < beans.size(); i++) {
                        list.add(fromGpsToAmap(beans.get(i).getLat(), beans.get(i).getLng(),type));
                    }
                } else {
                    for (int i = size; i < beans.size(); i++) {
                        list.add(fromGpsToAmap(beans.get(i).getLat(), beans.get(i).getLng(),type));
                    }
                    size = beans.size();
                }

            }
        }
        // Duplicates are removed after appending, so list can end up shorter than the count kept
        // in size.
        removeDuplicateWithOrder(list);
        mPolyline = aMap.addPolyline((new PolylineOptions())
                .addAll(list)
                .useGradient(true)
                .color(Color.parseColor("#0077FF"))
                .width(20f));

        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < list.size(); i++) {
            b.include(list.get(i));
        }


        LatLngBounds bounds = b.build();

    }

    /**
     * Needs a polyline from addPolylineInPlayGroundTest first. The seed point is the list's first
     * element before any track load, or otherwise the element at size - 1.
     * calShortestDistancePoint returns the index of the nearest point in the list, and the marker
     * moves from there to the end. For example, 10 points with the nearest at index 6 gives a
     * 4-point tail.
     */
    public void startMoveTest(LocationBean bean, List<LatLng> list) {
        if (mPolyline == null) {
            ToastUtils.showShort("请先设置路线");
            return;
        }
        smoothMarker = new SmoothMoveMarker(aMap);
        // 设置滑动的图标
        if ("arrive".equals(bean.getStatus())) {
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromView(getStartView(bean.getStatus(),"")));
            if (count == 0) {
                drivePoint = list.get(0);
            } else {
                drivePoint = list.get(size - 1);
            }
            Pair<Integer, LatLng> locationPair = SpatialRelationUtil.calShortestDistancePoint(list, drivePoint);
            subList = list.subList(locationPair.first, list.size());
            smoothMarker.setPoints(subList);
            // The total duration is in seconds and equals the number of points, so the marker
            // moves one point per second. The 4-point tail takes 4 seconds.
            smoothMarker.setTotalDuration(subList.size());
            smoothMarker.startSmoothMove();
        } else if ("await".equals(bean.getStatus())) {
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car));
            if (count == 0) {
                // On the first await animation the static start marker is removed, so the moving
                // car replaces it.
                markerStart.remove();
                drivePoint = list.get(0);
            } else {
                drivePoint = list.get(size - 1);
            }
            Pair<Integer, LatLng> locationPair = SpatialRelationUtil.calShortestDistancePoint(list, drivePoint);
            subList = list.subList(locationPair.first, list.size());
            smoothMarker.setPoints(subList);
            smoothMarker.setTotalDuration(subList.size());
            smoothMarker.startSmoothMove();

        } else if ("drive".equals(bean.getStatus())) {
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car));
            if (count == 0) {
                drivePoint = list.get(0);
            } else {
                drivePoint = list.get(size - 1);
            }
            Pair<Integer, LatLng> locationPair = SpatialRelationUtil.calShortestDistancePoint(list, drivePoint);
            subList = list.subList(locationPair.first, list.size());
            smoothMarker.setPoints(subList);
            smoothMarker.startSmoothMove();
            // 设置移动的总时间 单位  秒
            smoothMarker.setTotalDuration(subList.size());

        }


    }


    /**
     * Destroys the map view and recycles the last decoded avatar bitmap.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Forwards resume to the map view and reapplies the custom style.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        initUIMap();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(savedInstanceState);
    }
    /**
     * The layout is inflated in onCreateView instead.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }
    /**
     * Except in BRANCH mode, treats the input as Baidu coordinates and converts them with the
     * location SDK's CoordinateConverter. If the conversion throws, the input is returned
     * unchanged.
     */
    public LatLng fromGpsToAmap(double lat,double lon,String type){
        Log.e("lat",lat+"--"+lon);
        if(!"BRANCH".equals(type)){
            CoordinateConverter converter = new CoordinateConverter(getContext());
            converter.from(CoordinateConverter.CoordType.BAIDU);
            try {
                converter.coord(new DPoint(lat,lon));
                DPoint desLatLng = converter.convert();
                lat = desLatLng.getLatitude();
                lon = desLatLng.getLongitude();
                } catch (Exception e) {
                e.printStackTrace();
            }
            return new LatLng(lat,lon);
        }else{
            return new LatLng(lat,lon);
        }

    }

}
