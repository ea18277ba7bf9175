package com.pelteza.bba.view.chat.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Tells the user that a chat request failed with the given response code.
 */
public class HandleResponseCode {

    public static void onHandle(Context context, int status, boolean isCenter) {
        Toast toast = Toast.makeText(context, "操作失败(" + status + ")，请稍后重试", Toast.LENGTH_SHORT);
        if (isCenter) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
