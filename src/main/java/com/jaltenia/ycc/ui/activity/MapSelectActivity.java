/*
 * Lets the user pick a start or destination point by panning a map under a marker fixed at the
 * screen centre, then saves the point and the contact details to the local database. Location
 * fixes, a saved OrderItem, search picks and history picks (the last two arriving over EventBus)
 * all end by moving the camera. Each finished camera move bounces the marker and fills the info
 * window, either from a picked PoiItem or from an asynchronous reverse geocode. A frame over the
 * map swaps between a search-result list and a history list, and showType decides whether that
 * frame or the bottom form is visible. Confirming writes one OrderItem per position, replacing any
 * existing row, and adds an address history row unless the same title and description are already
 * stored.
 */
package com.jaltenia.ycc.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.galrito.utils.KeyboardUtils;
import com.jaltenia.user.R;
import com.jaltenia.ycc.base.BaseMapActivity;
import com.jaltenia.ycc.bean.MapEvent;
import com.jaltenia.ycc.bean.OrderItem;
import com.jaltenia.ycc.bean.OrderItem_Table;
import com.jaltenia.ycc.db.AdressModel;
import com.jaltenia.ycc.db.AdressModel_Table;
import com.jaltenia.ycc.service.LocationHelper;
import com.jaltenia.ycc.service.LocationService;
import com.jaltenia.ycc.ui.fragment.MapSearchListFragment;
import com.jaltenia.ycc.ui.fragment.MapSearchMainFragment;
import com.jaltenia.ycc.ui.view.MyFrameLayout;
import com.jaltenia.ycc.util.AdUtils;
import com.jaltenia.ycc.util.MapUtil;
import com.jaltenia.ycc.util.Utils;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Depends on the base class to supply aMap from getTextureMapView and to call initMapLoad once the
 * map exists.
 */
public class MapSelectActivity extends BaseMapActivity {


    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.iv_loaction)
    ImageView ivLoaction;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.fragment_layout)
    MyFrameLayout fragmentLayout;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_floor)
    EditText etFloor;
    @BindView(R.id.et_person)
    EditText etPerson;
    @BindView(R.id.et_info)
    EditText etInfo;
    /**
     * Stays null until the first good location fix or a saved OrderItem sets it; while null,
     * camera moves do not geocode and confirm is refused.
     */
    private LatLonPoint searchLatlonPoint;// 当前搜索点的坐标
    private GeocodeSearch geocoderSearch;

    private Marker locationMarker; // 选择的点
    private ProgressDialog progDialog = null;// 搜索时进度条
    private View infoWindow = null;
    private TextView tvTitle, tvDesc;
    /**
     * 0 means the start point, which gets the start icon and start hints; any other value gets the
     * destination icon. It is also the key for the saved OrderItem row.
     */
    private int position;
    /**
     * Optional OrderItem passed in the intent; when it has a title, its coordinates and contact
     * fields prefill the screen.
     */
    private OrderItem orderItem;
    /**
     * Latest location fix, updated on every callback; the locate button and the search centre use
     * it.
     */
    private LatLng curLatlng;
    private MapSearchListFragment searchListFragment;
    private MapSearchMainFragment historyFragment;
    /**
     * Set by a search pick so the next finished camera move shows its title without a reverse
     * geocode; cleared once used.
     */
    private PoiItem poiItem;
    /**
     * Starts from the stored city, then is replaced by the first fix, reverse geocode results or a
     * picked PoiItem. Confirm needs it to be non-empty.
     */
    private String city = Utils.getCity();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_select;
    }

    @Override
    protected MapView getTextureMapView() {
        return mapView;
    }

    @Override
    protected void initMapLoad() {
        // Registered here and unregistered in onDestroy; the three onEvent handlers receive picks
        // from the fragments.
        EventBus.getDefault().register(this);
        searchListFragment = new MapSearchListFragment();
        historyFragment = new MapSearchMainFragment();
        // Both fragments are attached to the same container before it is hidden, so showType only
        // has to switch between them later.
        changeFragment(R.id.fragment_layout, searchListFragment);
        changeFragment(R.id.fragment_layout, historyFragment);
        fragmentLayout.setVisibility(View.GONE);
        // Read before the icon choice below, which depends on it.
        position = getIntent().getIntExtra("position", 0);
        orderItem = (OrderItem) getIntent().getSerializableExtra("data");
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only tracks the camera after a start point exists, so moves made before the
                // first fix or prefill are not turned into addresses.
                if (searchLatlonPoint != null) {
                    searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude,
                            cameraPosition.target.longitude);
                }
                startJumpAnimation();
                if (searchLatlonPoint != null) {
                    // A search pick with both a title and a city name is shown as is; anything
                    // else falls back to a reverse geocode of the new centre.
                    if (poiItem != null && !TextUtils.isEmpty(poiItem.getTitle()) && !TextUtils
                            .isEmpty(poiItem.getCityName())) {
                        tvTitle.setText(poiItem.getTitle());
                        tvDesc.setText(poiItem.getCityName() + " " + poiItem.getAdName() + " " + poiItem.getSnippet());
                        // Cleared so later pans by hand reverse geocode again instead of reusing
                        // the picked title.
                        poiItem = null;
                    } else {
                        // Reverse geocodes with a 300 radius; the result arrives in
                        // onRegeocodeSearched, which also dismisses the dialog opened next.
                        RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 300F, GeocodeSearch.AMAP);
                        geocoderSearch.getFromLocationAsyn(query);
                        showDialog();
                    }
                }
            }
        });
        BitmapDescriptor bitmapDescriptor;
        // Start mode also changes the input hint and confirm label; destination mode keeps the
        // layout defaults for those two.
        if (position == 0) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start);
            etInfo.setHint("发货地址(选填)");
            etInput.setHint("货物从哪发");
            tvConfirm.setText("确认发货地");
        } else {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_dest);
            etInfo.setHint("收货地址(选填)");
        }
        LatLng latlng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latlng);
        locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(bitmapDescriptor));
        // Placing the marker by screen pixels fixes it to the camera target's pixel, so it stays
        // at the centre while the map pans under it.
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        locationMarker.setZIndex(1);
        // Both callbacks return the same inflated view, so the marker shows the custom layout
        // whose title and description the geocode fills in.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return infoWindow;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return infoWindow;
            }
        });
        locationMarker.showInfoWindow();
        // initView must run before setMapUiSetting, because moving the camera there can finish a
        // camera change that uses tvTitle, tvDesc and geocoderSearch.
        initView();
        setMapUiSetting();

        LocationHelper helper = new LocationHelper(this);
        helper.setCallBack(new LocationHelper.LoacationCallBack() {
            @Override
            public void onLocation(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    curLatlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    // The first successful fix becomes the start point and sets the city only if
                    // nothing (such as a saved OrderItem) set a point earlier.
                    if (amapLocation != null
                            && amapLocation.getErrorCode() == 0 && searchLatlonPoint == null) {//初始化地图
                        searchLatlonPoint = new LatLonPoint(curLatlng.latitude, curLatlng.longitude);
                        city = amapLocation.getCity();
                        moveToCamera(curLatlng);
                    } else {
                        Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
                    }
                }
            }
        });
        helper.start();
    }


    @OnClick({R.id.iv_back, R.id.tv_city, R.id.tv_confirm, R.id.iv_loaction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_city:
                showCityPick();
                break;
            case R.id.tv_confirm:
                // Confirm checks, in order, that a point exists, a city is known, the title is
                // neither empty nor the placeholder, and the description is not empty; any failure
                // shows a toast and keeps the screen open.
                if (searchLatlonPoint == null) {
                    showToast("正在获取位置信息");
                    return;
                }
                if (TextUtils.isEmpty(city)) {
                    showToast("位置信息有误");
                    return;
                }
                if (TextUtils.isEmpty(tvTitle.getText().toString()) || tvTitle.getText().toString().equals("定位中")) {
                    showToast("位置信息有误");
                    return;
                }
                if (TextUtils.isEmpty(tvDesc.getText().toString())) {
                    showToast("位置信息有误");
                    return;
                }
                OrderItem item = new OrderItem();
                item.setPosition(position);
                item.setLat(searchLatlonPoint.getLatitude() + "");
                item.setLon(searchLatlonPoint.getLongitude() + "");
                item.setAdTitle(tvTitle.getText().toString());
                String ad = tvDesc.getText().toString();
                // The floor text is appended with no separator; for example a description "A B C"
                // and floor "3F" give "A B C3F".
                if (!TextUtils.isEmpty(etFloor.getText().toString())) {
                    ad += etFloor.getText().toString();
                }
                item.setAdDesc(ad);
                item.setAdFloor(etFloor.getText().toString());
                item.setAdInfo(etInfo.getText().toString());
                item.setCity(city);
                item.setAdPersion(etPerson.getText().toString());
                item.setAdPhone(etPhone.getText().toString());
                // Looks up the existing row for this position so each position keeps at most one
                // saved OrderItem written from here.
                OperatorGroup operatorGroup = OperatorGroup.clause(OperatorGroup.clause().and(OrderItem_Table.position.eq
                        (item.getPosition())));
                OrderItem bean = SQLite.select().from(OrderItem.class).where(operatorGroup).querySingle();
                // Strips every 市 character from the city before the values are copied below, so
                // both the OrderItem and the history row store the shorter name.
                if (item.getCity().contains("市")) {
                    item.setCity(item.getCity().replace("市", ""));
                }
                // Copies every field onto the existing row rather than saving a second row with
                // the same position.
                if (bean != null) {
                    bean.setPosition(item.getPosition());
                    bean.setCity(item.getCity());
                    bean.setAdPhone(item.getAdPhone());
                    bean.setAdPersion(item.getAdPersion());
                    bean.setAdFloor(item.getAdFloor());
                    bean.setAdInfo(item.getAdInfo());
                    bean.setAdTitle(item.getAdTitle());
                    bean.setAdDesc(item.getAdDesc());
                    bean.setLon(item.getLon());
                    bean.setLat(item.getLat());
                    bean.save();
                } else {
                    item.save();
                }

                // History rows are matched on title plus description (which includes the floor),
                // so the same place with a different floor is stored as a new entry.
                OperatorGroup select = OperatorGroup.clause(OperatorGroup.clause()
                        .and(AdressModel_Table.adTitle.eq(item.getAdTitle()))
                        .and(AdressModel_Table.adDesc.eq(item.getAdDesc()))
                );
                List<AdressModel> adressModels = SQLite.select().from(AdressModel.class).where(select).queryList();
                // Type 1 and the current time in milliseconds mark the new history entry.
                if (adressModels == null || adressModels.size() == 0) {
                    AdressModel addModel = new AdressModel();
                    addModel.setAdTitle(item.getAdTitle());
                    addModel.setAdDesc(item.getAdDesc());
                    addModel.setLat(item.getLat());
                    addModel.setLon(item.getLon());
                    addModel.setLinkName(item.getAdPersion());
                    addModel.setLinkPhone(item.getAdPhone());
                    addModel.setAdNO(item.getAdFloor());
                    addModel.setType(1);
                    addModel.setCity(item.getCity());
                    addModel.setMessage(item.getAdInfo());
                    addModel.setAddTime(System.currentTimeMillis());
                    addModel.save();
                }
                finish();
                break;
            case R.id.iv_loaction:
                // If no fix has arrived yet, curLatlng is still null when it is passed.
                moveToCamera(curLatlng);
                break;
        }
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // The info window view is inflated once and reused; tvTitle and tvDesc point into it.
        infoWindow = LayoutInflater.from(this).inflate(R.layout.view_info_window, null);
        tvTitle = infoWindow.findViewById(R.id.tv_name);
        tvDesc = infoWindow.findViewById(R.id.tv_desc);
        geocoderSearch = new GeocodeSearch(this);
        progDialog = new ProgressDialog(this);

        // Reverse geocode results fill the marker's window and the city; forward geocode results
        // come from a city picked in showCityPick.
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                dismissDialog();
                // Only rCode 1000 is taken as success; other codes show the code in a toast and
                // clear the city so confirm fails.
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null
                            ) {
                        RegeocodeAddress address = result.getRegeocodeAddress();
                        String[] title = AdUtils.getTitle(address);
                        tvTitle.setText(title[0]);
                        tvDesc.setText(title[1]);
                        city = address.getCity();
                    } else {
                        tvTitle.setText("暂无地址信息");
                        tvDesc.setText("");
                        city = "";
                    }
                } else {
                    tvTitle.setText("地址获取失败");
                    tvDesc.setText("");
                    showToast(rCode + "");
                    city = "";
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // Moves the camera to the first match of the picked city name; an empty list or
                // another code only shows a toast.
                if (rCode == 1000) {
                    List<GeocodeAddress> addresses = geocodeResult.getGeocodeAddressList();
                    if (null == addresses || addresses.isEmpty()) {
                        showToast("城市查询失败");
                    } else {
                        moveToCamera(MapUtil.transLatlng(addresses.get(0).getLatLonPoint()));
                    }
                } else {
                    showToast("城市查询失败");
                }
            }
        });

        // Not focusable at first, so a tap triggers the click listener below instead of editing;
        // showType then makes it focusable.
        etInput.setFocusable(false);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the input falls back to the history list. Any other text runs a search
                // scoped to the city label and centered on the last known fix, or on the map's
                // centre before any fix.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    showType(2);
                } else {
                    showType(1);
                    LatLng centre = curLatlng != null ? curLatlng : aMap.getCameraPosition().target;
                    searchListFragment.doSearchQuery(etInput.getText().toString(), tvCity.getText()
                            .toString(), new LatLonPoint(centre.latitude, centre.longitude));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // A tap on the still unfocusable box opens the history list, which also makes it focusable
        // for typing.
        etInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showType(2);
            }
        });
    }

    /**
     * 1 shows the search list with focus and keyboard, 0 hides the overlay and keyboard to show
     * the map and form, 2 shows the history list without forcing focus; other values do nothing.
     */
    public void showType(int flag) {
        if (flag == 1) {
            etInput.setFocusable(true);
            etInput.setFocusableInTouchMode(true);
            etInput.requestFocus();
            fragmentLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            changeFragment(R.id.fragment_layout, searchListFragment);
            KeyboardUtils.showSoftInput(getIviewContext(), etInput);
        } else if (flag == 0) {
            etInput.setFocusable(false);
            fragmentLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            KeyboardUtils.hideSoftInput(getIviewContext(), etInput);
        } else if (flag == 2) {
            etInput.setFocusable(true);
            etInput.setFocusableInTouchMode(true);
            fragmentLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            changeFragment(R.id.fragment_layout, historyFragment);
        }
    }

    @Override
    protected void setMapUiSetting() {
        super.setMapUiSetting();
        // A passed OrderItem with a title restores the form and sets searchLatlonPoint before
        // moving, so the camera change reverse geocodes that point.
        if (orderItem != null && !TextUtils.isEmpty(orderItem.getAdTitle())) {
            etPhone.setText(orderItem.getAdPhone());
            etFloor.setText(orderItem.getAdFloor());
            etPerson.setText(orderItem.getAdPersion());
            etInfo.setText(orderItem.getAdInfo());
            // Assumes the stored latitude and longitude strings parse as doubles; Double.valueOf
            // throws on malformed text.
            searchLatlonPoint = new LatLonPoint(Double.valueOf(orderItem.getLat()), Double.valueOf(orderItem.getLon
                    ()));
            moveToCamera(new LatLng(Double.valueOf(orderItem.getLat()), Double.valueOf(orderItem.getLon())));
        } else {
            // Without a saved item the map zooms to level 18 and the history list opens first.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            showType(2);
        }
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(1);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);

    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no event reaches the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapEvent mapEvent) {
        // Only SHOW_MAP is handled; any other MapEvent is ignored.
        if (mapEvent.getEvent() == MapEvent.SHOW_MAP) {
            showType(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PoiItem event) {
        showType(0);
        // Set before moving so onCameraChangeFinish shows this item's title instead of geocoding.
        poiItem = event;
        city = event.getCityName();
        moveToCamera(new LatLng(event.getLatLonPoint().getLatitude(), event.getLatLonPoint().getLongitude()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdressModel event) {
        showType(0);
        LatLonPoint point = new LatLonPoint(Double.valueOf(event.getLat()), Double.valueOf(event.getLon
                ()));
        // Cleared so the camera move reverse geocodes the history point rather than showing an old
        // search pick.
        poiItem = null;
        moveToCamera(new LatLng(point.getLatitude(), point.getLongitude()));
        // Only non-empty history fields overwrite the form, so values already typed stay when a
        // field is blank.
        if (!TextUtils.isEmpty(event.getMessage())) {
            etInfo.setText(event.getMessage());
        }
        if (!TextUtils.isEmpty(event.getAdNO())) {
            etFloor.setText(event.getAdNO());
        }
        if (!TextUtils.isEmpty(event.getLinkName())) {
            etPerson.setText(event.getLinkName());
        }
        if (!TextUtils.isEmpty(event.getLinkPhone())) {
            etPhone.setText(event.getLinkPhone());
        }
    }


    /**
     * 显示进度条对话框
     */
    public void showDialog() {
        // Called on every reverse geocode; it relies on initView having created progDialog.
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在加载...");
        progDialog.show();
    }

    /**
     * 隐藏进度条对话框
     */
    public void dismissDialog() {
        // Null check covers a geocode result arriving before initView created the dialog.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }


    /**
     * 屏幕中心的Marker 跳动
     */
    public void startJumpAnimation() {
        // Raises the marker by 125 dp on screen, turns that point back into a map target, and
        // animates toward it.
        if (locationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = locationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // Screen y grows downward, so subtracting moves the target up.
            point.y -= dip2px(this, 125);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            // The curve rises from 0 to 0.5 and falls back to 0, so the marker only goes halfway
            // up, about 62.5 dp, and lands where it started.
            animation.setInterpolator
                    (new Interpolator() {
                         @Override
                         public float getInterpolation(float input) {
                             // 模拟重加速度的interpolator
                             if (input <= 0.5) {
                                 // Rising half, for example input 0.25 gives 0.5 - 2 × 0.0625 =
                                 // 0.375.
                                 return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                             } else {
                                 // Falling half, for example input 0.75 gives 0.5 - sqrt(0.25 ×
                                 // 0.75) ≈ 0.067, and input 1 gives 0.
                                 return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                             }
                         }
                     }
                    );
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            locationMarker.setAnimation(animation);
            //开始动画
            locationMarker.startAnimation();

        } else {
            Log.e("ama", "screenMarker is null");
        }
    }

    /**
     * Rounds to the nearest pixel; with density 3.0, 125 dp gives 125 × 3 + 0.5 = 375.5, cut to
     * 375.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void showCityPick() {
        LocatedCity locatedCity = null;
        // The picker's located city comes from the static last fix in LocationService and stays
        // null if there is none yet.
        if (LocationService.mAmapLocation != null) {
            locatedCity = new LocatedCity(LocationService.mAmapLocation.getCity(), LocationService.mAmapLocation
                    .getProvince
                            (), LocationService.mAmapLocation.getCityCode());
        }
        CityPicker.from(this)
                .enableAnimation(true)
                .setLocatedCity(locatedCity)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        tvCity.setText(data.getName());
                        // Forward geocodes the picked city name; the camera moves later in
                        // onGeocodeSearched.
                        GeocodeQuery query = new GeocodeQuery(data.getName(),
                                "0086");
                        geocoderSearch.getFromLocationNameAsyn(query);
                    }

                    @Override
                    public void onLocate() {
                        //这里调用定位
                        LocationHelper helper = new LocationHelper(getIviewContext());
                        helper.setCallBack(new LocationHelper.LoacationCallBack() {
                            @Override
                            public void onLocation(AMapLocation amapLocation) {
                                // Reports a new fix to the picker as a success, without checking
                                // the location's error code.
                                CityPicker.from(MapSelectActivity.this)
                                        .locateComplete(new LocatedCity(amapLocation.getCity(), amapLocation
                                                .getProvince(), amapLocation.getCityCode()), LocateState.SUCCESS);
                            }
                        });
                        helper.start();
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the city label is reset to the stored city each time the
        // activity comes back.
        tvCity.setText(Utils.getCity());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the search or history overlay, and leaves the activity only when the
        // map is already showing.
        if (fragmentLayout.getVisibility() == View.VISIBLE) {
            showType(0);
        } else {
            super.onBackPressed();
        }
    }
}
