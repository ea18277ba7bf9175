/*
 * Logs messages under one fixed tag. Concatenating with "" turns a null message into the text
 * "null".
 */
package com.pelteza.bba.utlis;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }

    public static void i(String msg) {
        Log.i(TAG, "" + msg);
    }
}
