// Stand-in for AMap's PoiSearch (the map vendor's place search service, not served): keyword search
// over the stand-in's place list (core.PlaceList). A place matches when its name, address or
// district contains the keyword; places of the query's city come first (only they, with the city
// limit on). The answer comes on a later main-looper turn, with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword, city;
        private boolean cityLimit;
        private int pageSize = 20, pageNum = 1;

        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword == null ? "" : keyword.trim();
            this.city = PlaceList.bare(city);
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1; 0 is taken as the first page too. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(query, search(query)), 1000);
            }
        });
    }

    static ArrayList<PoiItem> search(Query q) {
        List<PlaceList.Place> inCity = new ArrayList<>(), others = new ArrayList<>();
        for (PlaceList.Place p : PlaceList.PLACES) {
            if (!q.keyword.isEmpty() && (p.name.contains(q.keyword) || p.address.contains(q.keyword)
                    || p.district.contains(q.keyword))) {
                (PlaceList.bare(p.city).equals(q.city) ? inCity : others).add(p);
            }
        }
        if (!q.cityLimit) {
            inCity.addAll(others);
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = Math.max(0, q.pageNum - 1) * q.pageSize;
        for (int i = from; i < inCity.size() && i < from + q.pageSize; i++) {
            page.add(new PoiItem(inCity.get(i), -1));
        }
        return page;
    }
}
