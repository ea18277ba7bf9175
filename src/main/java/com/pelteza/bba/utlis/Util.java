/*
 * Turns a Bitmap into PNG bytes, and provides a click throttle timed from the previous call.
 */
package com.pelteza.bba.utlis;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 微信分享缩略图、防重复点击
 */
public class Util {
    // 两次点击的最小间隔
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Shared by every caller, so a call anywhere in the app affects the result of the next call
     * anywhere else.
     */
    private static long lastClickTime;

    /**
     * Bitmap 转 byte[]
     *
     * @param needRecycle 转完是否回收 bmp
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compression must finish before recycle, because a recycled bitmap's pixels can no longer
        // be read.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 距上次点击超过 MIN_DELAY_TIME 返回 true(可以响应)，否则 false
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = true;
        }
        // The time is updated even when the check fails, so repeated taps less than 1000 ms apart
        // keep returning false.
        lastClickTime = currentClickTime;
        return flag;
    }
}
