/*
 * Gathers static helpers for an Activity or Context: device checks (storage, network, device id,
 * navigation bar), soft-keyboard show and hide, JSON detection, and intents that open the dialer
 * or an app store. The class keeps no fields, so calls can come in any order.
 * goToSamsungappsMarket falls back to goAppShop when its own intent fails. KeyBoard runs its work
 * on a Timer thread 300 ms later.
 */
package com.pelteza.bba.utlis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * 是否有SD卡
     */
    public static boolean haveSDCard() {
        // True only when the storage state is exactly MEDIA_MOUNTED, so a read-only mount
        // (MEDIA_MOUNTED_READ_ONLY) or a removed card gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 拨打电话
     */
    public static void call(Activity activity, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
        // call, so no call permission is needed. phone is appended after "tel:" without escaping.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 软键盘是否显示
     */
    public static boolean isSoftShowing(Activity activity) {
        //获取当前屏幕内容的高度
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as shown when more than a quarter of the decor view's height lies
        // below the visible frame. With height 2000 and rect.bottom 1200, 800 > 500 gives true; a
        // 120-pixel navigation bar (bottom 1880) gives 120 < 500, so false.
        return screenHeight - rect.bottom > screenHeight / 4;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // hideSoftInputFromWindow works by window token, so any view attached to the
            // keyboard's window will do; flag 0 asks for no special behaviour.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     */
    public static void showSoftInput(View view) {
        // The view is made focusable and given focus first, because the input method only opens
        // for the view that holds focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏当前页面的软键盘
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies a window token, so the keyboard
            // is hidden either way.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 延时打开("open")或关闭软键盘
     */
    public static void KeyBoard(final View view, final String status) {
        // The Timer runs the task once on its own background thread after 300 ms. Cancelling
        // inside run ends that thread after the single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) {
                    return;
                }
                // Only the exact text "open" shows the keyboard, with SHOW_FORCED; any other
                // status, null included, hides it.
                if ("open".equals(status)) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                } else {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }, 300);
    }

    /**
     * 获取设备IMEI，取不到时用ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceIMEI(Activity activity) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId can throw, for example a SecurityException without phone-state
                // permission. The catch keeps that from escaping, so the ANDROID_ID fallback below
                // still runs.
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty IMEI falls back to ANDROID_ID, so the result can come from either of two
        // different id sources.
        if (imei == null || "".equals(imei)) {
            imei = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    /**
     * 是否为json字符串
     */
    public static boolean isjson(String string) {
        // Null, empty and whitespace-only text are rejected before any parse is tried.
        if (string == null || "".equals(string.trim())) {
            return false;
        }
        try {
            new JSONObject(string);
            return true;
        } catch (JSONException e) {
            try {
                // Arrays fail the object parse and land here: "[1,2]" throws in JSONObject and
                // passes in JSONArray, giving true, while "abc" fails both and gives false.
                new JSONArray(string);
                return true;
            } catch (JSONException e1) {
                return false;
            }
        }
    }

    /**
     * 网络是否可用
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 获取当前应用版本名
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns an empty string, not null, when the package lookup fails, so callers can use
            // the result directly.
            return "";
        }
    }

    /**
     * 跳转应用市场
     */
    public static void goAppShop(Context context, String packageName) {
        try {
            // The market: scheme lets any installed store app handle the details page. When none
            // can, startActivity throws and the toast is shown instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showMessage("您的手机没有安装应用市场");
        }
    }

    /**
     * 跳转三星应用商店
     */
    public static void goToSamsungappsMarket(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + packageName));
            // setClassName pins the intent to one store activity. If that app is missing,
            // startActivity throws and the catch falls back to the generic market intent.
            intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            goAppShop(context, packageName);
        }
    }

    /**
     * 是否有虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        // getIdentifier returns 0 when the framework has no such bool resource, and the id > 0
        // check turns that into false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && rs.getBoolean(id);
    }

    /**
     * 隐藏(true)或显示(false)虚拟按键
     */
    public static void hideBottomUIMenu(Activity activity, boolean hide) {
        View decorView = activity.getWindow().getDecorView();
        if (hide) {
            // IMMERSIVE_STICKY lets a swipe reveal the bars for a moment and then hides them
            // again, instead of clearing the hide flags.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag set above and brings back the
            // status and navigation bars.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
