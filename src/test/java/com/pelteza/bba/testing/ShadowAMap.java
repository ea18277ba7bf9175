package com.pelteza.bba.testing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the Amap map's renderer, which draws on a GL surface that Robolectric never
 * creates, so the served map never answers a screenshot: here a screenshot is a plain picture of
 * the map's frame, handed to the listener on the main looper as the renderer would.
 */
@Implements(AMap.class)
public class ShadowAMap {

    private static final int SUCCESS = 1;

    @Implementation
    protected void getMapScreenShot(AMap.OnMapScreenShotListener listener) {
        Bitmap frame = Bitmap.createBitmap(750, 300, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFFE8EEF4);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onMapScreenShot(frame);
            listener.onMapScreenShot(frame, SUCCESS);
        });
    }
}
