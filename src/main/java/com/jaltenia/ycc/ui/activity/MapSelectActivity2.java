/*
 * Lets the user choose a point by moving the map under a fixed pin, or by typing a query whose
 * results appear in an overlaid search list. A chosen point reaches onEvent(LatLonPoint) from the
 * first location fix or from a list pick. The camera then moves there, and each finished camera
 * move stores the new centre and reverse-geocodes it into the title, description and city fields.
 * confirm() reads that shared state, so the pin is only accepted after a point exists and a
 * geocode has filled in both the city and the description.
 */
package com.jaltenia.ycc.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jaltenia.user.R;
import com.jaltenia.ycc.base.BaseMapActivity;
import com.jaltenia.ycc.bean.MapEvent;
import com.jaltenia.ycc.bean.UselyEventBean;
import com.jaltenia.ycc.db.AdressModel;
import com.jaltenia.ycc.service.LocationHelper;
import com.jaltenia.ycc.ui.fragment.MapSearchListFragment;
import com.jaltenia.ycc.util.AdUtils;
import com.jaltenia.ycc.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks the point of a frequent address for AddUselyActivity: as in MapSelectActivity the map
 * centre under the pin is the choice, named by reverse geocoding once a point exists (the first
 * fix or a search result; the list runs as type 1 and posts a LatLonPoint). Confirm posts a
 * UselyEventBean with an AdressModel of type 2 and closes.
 */
public class MapSelectActivity2 extends BaseMapActivity {
    private EditText etInput;
    private View fragmentLayout;
    private TextView tvTitle, tvDesc;
    private MapSearchListFragment searchListFragment;
    /**
     * Stays null until the first point arrives. While it is null, camera moves are ignored and
     * confirm refuses to proceed.
     */
    private LatLonPoint searchLatlonPoint;
    /**
     * Only set by a reverse-geocode reply, and reset to empty when that lookup fails.
     */
    private String city = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_select2;
    }

    @Override
    protected MapView getTextureMapView() {
        return findViewById(R.id.mapView);
    }

    @Override
    protected void processLogic() {
        setTopTitle("选择地址");
        etInput = findViewById(R.id.et_input);
        fragmentLayout = findViewById(R.id.fragment_layout);
        tvTitle = findViewById(R.id.tv_name);
        tvDesc = findViewById(R.id.tv_desc);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
    }

    @Override
    protected void initMapLoad() {
        // Registered first, so that list picks and MapEvents can reach this screen. onDestroy
        // unregisters it again.
        EventBus.getDefault().register(this);
        searchListFragment = new MapSearchListFragment();
        Bundle args = new Bundle();
        // Runs the search list as type 1, which posts a LatLonPoint when the user picks a result.
        args.putInt("type", 1);
        searchListFragment.setArguments(args);
        changeFragment(R.id.fragment_layout, searchListFragment);
        setMapUiSetting();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        final GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Code 1000 is AMap's success code. A missing result or address counts as a
                // failure.
                boolean found = rCode == 1000 && result != null && result.getRegeocodeAddress() != null;
                // On failure the title shows a placeholder and the description is empty. confirm()
                // then rejects the point, because the description is empty.
                String[] title = found ? AdUtils.getTitle(result.getRegeocodeAddress()) : new String[]{"暂无地址信息", ""};
                tvTitle.setText(title[0]);
                tvDesc.setText(title[1]);
                city = found ? result.getRegeocodeAddress().getCity() : "";
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // This skips camera moves made before any point exists, such as the initial zoom,
                // so that no position is geocoded before a fix or a pick.
                if (searchLatlonPoint != null) {
                    // Replaces the point with the camera target, so dragging the map changes the
                    // choice. Each move starts a new lookup within 300 m of that point.
                    searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                    geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(searchLatlonPoint, 300F, GeocodeSearch.AMAP));
                }
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text shows the result list, and clearing the text hides it again.
                fragmentLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() > 0) {
                    // Results are biased toward the current map centre and the stored city.
                    LatLng centre = aMap.getCameraPosition().target;
                    searchListFragment.doSearchQuery(s.toString(), Utils.getCity(),
                            new LatLonPoint(centre.latitude, centre.longitude));
                }
            }
        });
        LocationHelper helper = new LocationHelper(this);
        helper.setCallBack(new LocationHelper.LoacationCallBack() {
            @Override
            public void onLocation(AMapLocation amapLocation) {
                // Only the first fix is used, and only if a search pick has not already set a
                // point.
                if (searchLatlonPoint == null) {
                    // Reuses the list-pick path, so the fix sets the point and moves the camera
                    // the same way.
                    onEvent(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()));
                }
            }
        });
        helper.start();
    }

    private void confirm() {
        // Until a point exists there is nothing to save.
        if (searchLatlonPoint == null) {
            showToast("正在获取位置信息");
            return;
        }
        // An empty city or description means the last lookup failed or has not answered yet.
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(tvDesc.getText().toString())) {
            showToast("位置信息有误");
            return;
        }
        AdressModel model = new AdressModel();
        model.setType(2);
        model.setAdTitle(tvTitle.getText().toString());
        model.setAdDesc(tvDesc.getText().toString());
        model.setLat(searchLatlonPoint.getLatitude() + "");
        model.setLon(searchLatlonPoint.getLongitude() + "");
        model.setCity(city);
        model.setAddTime(System.currentTimeMillis());
        // AddUselyActivity receives the model through this event; the screen then closes.
        EventBus.getDefault().post(new UselyEventBean(model));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LatLonPoint point) {
        // The point is set before the camera moves, so the camera-finish listener passes its null
        // check and geocodes the final centre.
        fragmentLayout.setVisibility(View.GONE);
        searchLatlonPoint = point;
        moveToCamera(new LatLng(point.getLatitude(), point.getLongitude()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapEvent event) {
        // Any other MapEvent is ignored here.
        if (event.getEvent() == MapEvent.SHOW_MAP2) {
            fragmentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // While the search list is open, Back closes the list instead of the screen.
        if (fragmentLayout.getVisibility() == View.VISIBLE) {
            fragmentLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
