/*
 * Starts navigation to a destination in one of two map apps, each targeted by its package name,
 * and can check whether a package is installed. Both open methods throw from startActivity when
 * the target app cannot handle the intent, so checkMapAppsIsExist serves as the check before
 * calling them.
 */
package com.pelteza.bba.utlis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.List;

/**
 * 调起第三方地图导航(坐标为高德/国测局坐标)
 */
public class MapNaviUtils {
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    private Context context;

    public MapNaviUtils(Context context) {
        this.context = context;
    }

    /**
     * 手机是否安装了该应用
     */
    public static boolean checkMapAppsIsExist(Context context, String packageName) {
        // Scans every installed package in turn. packageName must not be null, because equals is
        // called on it.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (PackageInfo info : packageInfos) {
                if (packageName.equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 打开高德地图导航到终点
     */
    public static void openGaoDe(Context context, double dlat, double dlon) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setPackage limits resolution to that one app; if it is absent, startActivity throws
        // ActivityNotFoundException.
        intent.setPackage(PN_GAODE_MAP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("amapuri://route/plan/?dlat=" + dlat + "&dlon=" + dlon + "&dev=0&t=0"));
        // NEW_TASK lets a non-Activity context start the map app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开百度地图导航到终点
     */
    public static void openBaidu(Context context, double dlat, double dlon) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_BAIDU_MAP);
        // Coordinates go in as latitude then longitude, and coord_type=gcj02 tells the app which
        // coordinate system they use. For example, 39.9 and 116.4 give latlng:39.9,116.4.
        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + dlat + "," + dlon
                + "|name:终点&coord_type=gcj02&mode=driving"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
