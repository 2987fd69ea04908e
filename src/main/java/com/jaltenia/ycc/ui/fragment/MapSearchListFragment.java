/*
 * Searches AMap points of interest for an address and lists them with their straight-line distance
 * from a reference point. processLogic reads the mode from the "type" argument (default 0) and
 * builds an adapter over the shared poiItems list. doSearchQuery stores the reference point and
 * starts the search, and its callback refills that same list. Tapping a row posts either the whole
 * PoiItem (mode 0) or only its coordinates, and the tv_xuanzhi button posts SHOW_MAP or SHOW_MAP2
 * on the same split. doSearchQuery must come after processLogic, because poiItems and adapter are
 * created there.
 */
package com.jaltenia.ycc.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.galrito.base.BaseFmt;
import com.galrito.recyclerView.RecycleViewDivider;
import com.galrito.recyclerView.RecyclerAdapter;
import com.galrito.recyclerView.RecyclerViewHolder;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.MapEvent;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MapSearchListFragment extends BaseFmt {

    @BindView(R.id.tv_xuanzhi)
    TextView tvXuanzhi;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private Unbinder unbinder;
    private ArrayList<PoiItem> poiItems;
    private RecyclerAdapter adapter;
    /**
     * Mode read from the arguments: 0 selects the PoiItem and SHOW_MAP events, and any other value
     * selects the coordinate and SHOW_MAP2 events.
     */
    private int type;
    /**
     * Reference point for distances. It is set only by doSearchQuery, and bindData dereferences it
     * for every row, so it must be set before any rows are bound.
     */
    private LatLonPoint point;


    @Override
    protected void processLogic() {
        unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }

        poiItems = new ArrayList<>();
        recyclerview.setLayoutManager(new LinearLayoutManager(getIviewContext()));
        recyclerview.addItemDecoration(new RecycleViewDivider(getIviewContext(), LinearLayoutManager.VERTICAL, 1, R.color.spiteColor));
        adapter = new RecyclerAdapter<PoiItem>(poiItems) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return com.galrito.base.R.layout.item_map_list;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, PoiItem data, int position) {
                holder.setText(com.galrito.base.R.id.tv_desc, data.getAdName() + "-" + data.getSnippet());
                holder.setText(com.galrito.base.R.id.tv_title, data.getTitle());
                // The distance is measured in metres between the reference point and the POI.
                float distance = AMapUtils.calculateLineDistance(new LatLng(point.getLatitude(), point.getLongitude()), new LatLng(data.getLatLonPoint().getLatitude(), data.getLatLonPoint().getLongitude()));
                NumberFormat nf = NumberFormat.getNumberInstance();
                //保留两位小数点
                nf.setMaximumFractionDigits(2);
                // From 1000 m upward, the value is divided by 1000 and shown in km. For example,
                // 1234.5 becomes "1.23 km", while 850.456 stays in metres as "850.46 m".
                if (distance >= 1000) {
                    holder.setText(com.galrito.base.R.id.tv_distance, nf.format(distance / 1000) + " km");
                } else {
                    holder.setText(com.galrito.base.R.id.tv_distance, nf.format(distance) + " m");
                }
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (type == 0) {
                    EventBus.getDefault().post(poiItems.get(position));
                } else {
                    LatLonPoint latLonPoint = poiItems.get(position).getLatLonPoint();
                    EventBus.getDefault().post(latLonPoint);
                }
            }
        });
        recyclerview.setAdapter(adapter);

    }

    public void doSearchQuery(String address, String city, LatLonPoint point) {
        this.point = point;
        final PoiSearch.Query query = new PoiSearch.Query(address, "", city);
        // Turning off the city limit lets results come from outside the given city.
        query.setCityLimit(false);  //设置是否结果仅限于指定城市
        // A single request fetches page 0 with up to 200 items; no further pages are requested.
        query.setPageSize(200);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(getIviewContext(), query);
        poiSearch.searchPOIAsyn();
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int i) {
                // Only result code 1000 is handled. Any other code leaves the list and the adapter
                // unchanged.
                if (i == 1000) {
                    if (result != null && result.getQuery() != null) {
                        // Comparing with this call's query discards callbacks that belong to a
                        // different query.
                        if (result.getQuery().equals(query)) {
                            // The list is refilled in place rather than replaced, because the
                            // adapter holds a reference to this same ArrayList.
                            poiItems.clear();
                            poiItems.addAll(result.getPois());
                            // An empty result still clears the old rows, then switches the adapter
                            // to its empty state before the refresh.
                            if (poiItems == null || poiItems.size() <= 0) {
                                adapter.setLoadEmpty();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A null result or query marks the adapter empty but does not clear the
                        // previous items from poiItems.
                        adapter.setLoadEmpty();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This relies on processLogic having set unbinder.
        unbinder.unbind();
    }


    @OnClick(R.id.tv_xuanzhi)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xuanzhi:
                if (type == 0) {
                    EventBus.getDefault().post(new MapEvent(MapEvent.SHOW_MAP));
                } else {
                    EventBus.getDefault().post(new MapEvent(MapEvent.SHOW_MAP2));
                }
                break;
        }
    }

    private void updateListview(List<PoiItem> poiItems) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_search;
    }
}
