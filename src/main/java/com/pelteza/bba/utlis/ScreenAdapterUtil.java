/*
 * Detects a display cutout from the window's root insets on Android 9 and above, and answers false
 * on older versions.
 */
package com.pelteza.bba.utlis;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * 屏幕适配工具类
 */
public class ScreenAdapterUtil {

    /**
     * 是否为刘海屏(Android 9.0 及以上由系统给出)
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            // Root insets are null until the decor view is attached, so a call made before the
            // window is laid out answers false.
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }
}
