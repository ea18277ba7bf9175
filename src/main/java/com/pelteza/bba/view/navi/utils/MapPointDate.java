package com.pelteza.bba.view.navi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;

import java.util.ArrayList;

/**
 * Frames of the pulsing location marker: the location point drawn at growing then shrinking
 * sizes. A marker cycles through them at its own period.
 */
public class MapPointDate {

    private static final float[] SCALES = {0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 0.9f, 0.8f, 0.7f};

    public static ArrayList<BitmapDescriptor> addMarkWithGif() {
        ArrayList<BitmapDescriptor> giflist = new ArrayList<>();
        Bitmap point = BitmapFactory.decodeResource(DHApplication.getInstance().getResources(), R.mipmap.iv_location_point);
        if (point == null) {
            giflist.add(BitmapDescriptorFactory.defaultMarker());
            return giflist;
        }
        for (float scale : SCALES) {
            int w = Math.max(1, (int) (point.getWidth() * scale));
            int h = Math.max(1, (int) (point.getHeight() * scale));
            // Every frame has the full size so the marker's anchor does not move.
            Bitmap frame = Bitmap.createBitmap(point.getWidth(), point.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(frame);
            Bitmap scaled = Bitmap.createScaledBitmap(point, w, h, true);
            canvas.drawBitmap(scaled, (point.getWidth() - w) / 2f, (point.getHeight() - h) / 2f, null);
            giflist.add(BitmapDescriptorFactory.fromBitmap(frame));
        }
        return giflist;
    }
}
