/*
 * Sets the status bar text colour and background colour for an activity's window. The text colour
 * is switched with the light-status-bar flag on Android 6.0 and above, and nothing happens below
 * that. The background colour needs Android 5.0 or above.
 */
package com.pelteza.bba.utlis;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StatusBarUtil {

    /**
     * 状态栏深色字体
     */
    public static void darkMode(Activity activity) {
        darkMode(activity, true);
    }

    /**
     * dark 为 true 时状态栏字体为深色，false 为浅色
     */
    public static void darkMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            darkModeForM(activity.getWindow(), dark);
        }
    }

    /**
     * Android 6.0 及以上设置状态栏字体颜色
     */
    public static void darkModeForM(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Starting from the current flags keeps any other system UI flags already set; only
            // the light-status-bar bit is added or cleared.
            int systemUi = window.getDecorView().getSystemUiVisibility();
            if (dark) {
                systemUi |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUi &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(systemUi);
        }
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBar(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The window must not be translucent and must draw system bar backgrounds, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
