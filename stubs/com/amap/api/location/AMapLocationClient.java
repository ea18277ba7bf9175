/* Stand-in for Amap's location client; the rest of the served location 5.5.0 jar stays
 * (AMapLocation, the options, CoordinateConverter). Under Robolectric the served client reads the
 * platform's GPS only while the test clock is advanced and fresh fixes keep coming (its timers run
 * on the paused clock, so a screen waiting for a fix gets none), and it names a fix (city, address)
 * only from Amap's servers. This one is the device's GPS as the platform reports it: the fixes of
 * the GPS provider, which a test or the start command sets through Robolectric's location shadow,
 * reach the listeners on the looper the client was made on, named after the places the search
 * stand-in holds (Places): the city and district of the nearest, and its name and address when the
 * fix lies within its area. Without a location permission it answers error 12, as the SDK does. */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static final int ERROR_NO_PERMISSION = 12;
    /** How far from a place, in metres, a fix still lies within its area. */
    private static final float AREA = 1000f;

    private final Context context;
    private final LocationManager manager;
    private final Handler handler;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private final LocationListener gps = this::report;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        if (started) {
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AMapLocation refused = new AMapLocation("");
            refused.setErrorCode(ERROR_NO_PERMISSION);
            refused.setErrorInfo("缺少定位权限");
            handler.post(() -> deliver(refused));
            return;
        }
        started = true;
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            handler.post(() -> report(last));
        }
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval(), 0f, gps, handler.getLooper());
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(gps);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void report(Location fix) {
        if (!started) {
            return;
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
        AMapLocation location = new AMapLocation(fix);
        LatLonPoint point = new LatLonPoint(fix.getLatitude(), fix.getLongitude());
        PoiItem nearest = option.isNeedAddress() ? Places.nearest(point) : null;
        if (nearest != null) {
            location.setCity(nearest.getCityName());
            location.setDistrict(nearest.getAdName());
            if (Places.distance(point, nearest.getLatLonPoint()) <= AREA) {
                location.setAoiName(nearest.getTitle());
                location.setPoiName(nearest.getTitle());
                location.setAddress(nearest.getCityName() + nearest.getAdName() + nearest.getSnippet());
            }
        }
        deliver(location);
    }

    private void deliver(AMapLocation location) {
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }
}
