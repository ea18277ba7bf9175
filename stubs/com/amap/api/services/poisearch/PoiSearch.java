/* Stand-in for Amap's PoiSearch; the rest of the served search 7.9.0 jar stays (its PoiResult
 * carries this Query and SearchBound). The served class asks Amap's servers, which this machine
 * cannot reach. This one searches the places the stand-in holds (core.Places): those within the
 * bound, nearest first, whose name or address holds the keyword (an empty keyword takes all),
 * one page at a time, answered on the main thread as the SDK does. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private static final int SUCCESS = 1000;

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : bound == null ? Places.all() : Places.near(bound.getCenter(), bound.getRange())) {
            if (place.getTitle().contains(query.getQueryString()) || place.getSnippet().contains(query.getQueryString())) {
                found.add(place);
            }
        }
        int from = Math.min(found.size(), (query.getPageNum() - 1) * query.getPageSize());
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.getPageSize())));
        PoiResult result = PoiResult.createPagedResult(query, bound, null, null, query.getPageSize(), found.size(), page);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, SUCCESS);
            }
        });
    }

    public static class Query {
        private final String queryString;
        private int pageNum = 1;
        private int pageSize = 20;

        /** The category and city are not used: a search here is around its bound (everywhere without one). */
        public Query(String queryString, String category, String city) {
            this.queryString = queryString == null ? "" : queryString;
        }

        public String getQueryString() {
            return queryString;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /** A circle around a point, range in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        /** Results always come nearest first. */
        public SearchBound(LatLonPoint center, int range, boolean distanceSort) {
            this.center = center;
            this.range = range;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
