/* Stand-in for Amap's GeocodeSearch; the rest of the served search 7.9.0 jar stays. The served
 * class asks Amap's servers, which this machine cannot reach. This one answers a reverse geocode
 * from the places the stand-in holds (core.Places): the city and district of the nearest place,
 * and the places within the query's radius, nearest first, on the main thread as the SDK does. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

public final class GeocodeSearch {

    public static final String GPS = "gps";
    public static final String AMAP = "autonavi";
    /** The SDK's codes: success, and a query without a point. */
    private static final int SUCCESS = 1000;
    private static final int INVALID_PARAMETER = 1901;

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public final void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public final void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = null;
        if (query.getPoint() != null) {
            RegeocodeAddress address = new RegeocodeAddress();
            PoiItem nearest = Places.nearest(query.getPoint());
            if (nearest != null) {
                address.setCity(nearest.getCityName());
                address.setDistrict(nearest.getAdName());
                address.setFormatAddress(nearest.getCityName() + nearest.getAdName() + nearest.getSnippet());
            }
            address.setPois(Places.near(query.getPoint(), query.getRadius()));
            result = new RegeocodeResult(query, address);
        }
        RegeocodeResult answer = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(answer, answer == null ? INVALID_PARAMETER : SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
