/*
 * Shows toasts from any thread by posting to a Handler on the main looper. Both showMessage
 * variants share one toast and cancel it before showing the next, so rapid messages replace each
 * other. showShort and showMessageCenter create independent toasts instead. Every toast uses the
 * application context.
 */
package com.pelteza.bba.utlis;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.pelteza.bba.app.DHApplication;

/**
 * 吐司工具类
 */
public class ToastUtils {
    /**
     * Read and written only inside runnables run on the main thread, so no locking is needed.
     */
    private static Toast toast;
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 显示提示信息(覆盖上一条)
     */
    public static void showMessage(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(DHApplication.getInstance(), msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * 显示提示信息，duration 为毫秒，超过 2000 按长时间显示
     */
    public static void showMessage(final String msg, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                // Toast has only two lengths: 2500 ms gives LENGTH_LONG, while 2000 or 800 ms
                // gives LENGTH_SHORT.
                toast = Toast.makeText(DHApplication.getInstance(), msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * 短时间显示
     */
    public static void showShort(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DHApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 居中显示自定义布局
     */
    public static void showMessageCenter(final String msg, final int layoutId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The layout is inflated with no parent, so the layout params of its root are not
                // applied.
                View view = LayoutInflater.from(DHApplication.getInstance()).inflate(layoutId, null);
                Toast centerToast = new Toast(DHApplication.getInstance());
                centerToast.setView(view);
                centerToast.setGravity(Gravity.CENTER, 0, 0);
                centerToast.setDuration(Toast.LENGTH_SHORT);
                centerToast.show();
            }
        });
    }
}
