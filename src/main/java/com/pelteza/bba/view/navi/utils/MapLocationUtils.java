package com.pelteza.bba.view.navi.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Wraps an AMap location client that reports to the given listener. startLocation(true) asks for
 * a single fix; false keeps locating every few seconds until stopLocation.
 */
public class MapLocationUtils {

    private static final long INTERVAL = 2000;

    private AMapLocationClient locationClient;
    private AMapLocationListener locationListener;

    public MapLocationUtils(Context context, AMapLocationListener listener) {
        this.locationListener = listener;
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationClient.setLocationListener(locationListener);
    }

    public void startLocation(boolean isOnce) {
        if (locationClient == null) {
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(isOnce);
        if (isOnce) {
            option.setOnceLocationLatest(true);
        } else {
            option.setInterval(INTERVAL);
        }
        locationClient.setLocationOption(option);
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public void destroyLocation() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
