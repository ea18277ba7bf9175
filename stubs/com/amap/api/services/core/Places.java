/* Part of the stand-in for Amap's search services (GeocodeSearch, PoiSearch and Inputtips here):
 * the places that Amap's map data would hold, put in by an operator (a test or the start command)
 * instead of fetched from Amap's servers. Searches and reverse geocodes answer from them, and the
 * location client stand-in names a fix after them. */
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Places {

    private static final List<PoiItem> PLACES = new ArrayList<>();

    /** Puts in a place: its name, street address, city, district and point. */
    public static synchronized PoiItem add(String name, String address, String city, String district,
                                           double latitude, double longitude) {
        PoiItem place = new PoiItem(String.valueOf(PLACES.size() + 1), new LatLonPoint(latitude, longitude), name, address);
        place.setCityName(city);
        place.setAdName(district);
        PLACES.add(place);
        return place;
    }

    /** Forgets every place. */
    public static synchronized void clear() {
        PLACES.clear();
    }

    public static synchronized List<PoiItem> all() {
        return new ArrayList<>(PLACES);
    }

    /** The places within radius metres of the point, nearest first. */
    public static synchronized List<PoiItem> near(LatLonPoint point, double radius) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : PLACES) {
            if (distance(point, place.getLatLonPoint()) <= radius) {
                found.add(place);
            }
        }
        found.sort((a, b) -> Float.compare(distance(point, a.getLatLonPoint()), distance(point, b.getLatLonPoint())));
        return found;
    }

    /** The nearest place wherever it is, or null when none is held. */
    public static PoiItem nearest(LatLonPoint point) {
        List<PoiItem> found = near(point, Double.MAX_VALUE);
        return found.isEmpty() ? null : found.get(0);
    }

    public static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    private Places() {
    }
}
