/* Stand-in for Amap's Inputtips (suggestions while typing); the rest of the served search 7.9.0
 * jar stays. The served class asks Amap's servers, which this machine cannot reach. This one
 * suggests the places the stand-in holds (core.Places) whose name holds the typed keyword, within
 * the query's city when it is limited to one, answered on the main thread as the SDK does. */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public final class Inputtips {

    private static final int SUCCESS = 1000;

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public final void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public final void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        for (PoiItem place : Places.all()) {
            boolean otherCity = query.getCityLimit() && !TextUtils.isEmpty(query.getCity())
                    && !query.getCity().equals(place.getCityName());
            if (place.getTitle().contains(query.getKeyword()) && !otherCity) {
                Tip tip = new Tip();
                tip.setID(place.getPoiId());
                tip.setName(place.getTitle());
                tip.setDistrict(place.getCityName() + place.getAdName());
                tip.setAddress(place.getSnippet());
                tip.setPostion(place.getLatLonPoint());
                tips.add(tip);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, SUCCESS);
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }
}
