/*
 * Shows one order's live state on a map screen with a draggable bottom sheet of order, driver and
 * price details. After the map is ready, it reads the order id from the launching Intent, builds
 * the map overlays, and posts Order/orderInfo. setData then fills the sheet and picks a mode from
 * the order's status: waiting mode with a timer and nearby cars, a driving route with driver info,
 * or a jump to CancelOrderActivity. EventBus order pushes, a driver change and a successful WeChat
 * payment each refetch the same order through getData, so setData must be able to run many times
 * on one screen.
 */
package com.jaltenia.ycc.ui.order;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.galrito.event.EventFilterBean;
import com.galrito.imageloader.ImageLoader;
import com.galrito.imageloader.ImageLoaderOptions;
import com.galrito.library.nestfulllistview.NestFullListView;
import com.galrito.library.nestfulllistview.NestFullViewAdapter;
import com.galrito.library.nestfulllistview.NestFullViewHolder;
import com.galrito.recyclerView.RecyclerAdapter;
import com.galrito.recyclerView.RecyclerViewHolder;
import com.galrito.utils.DateUtils;
import com.galrito.utils.LogUtils;
import com.galrito.utils.PhoneUtils;
import com.galrito.utils.ToastUtils;
import com.jaltenia.user.R;
import com.jaltenia.ycc.base.BaseMapActivity;
import com.jaltenia.ycc.bean.DriverBean;
import com.jaltenia.ycc.bean.OrderDatialBean;
import com.jaltenia.ycc.bean.OrderItem;
import com.jaltenia.ycc.bean.OrderPushBean;
import com.jaltenia.ycc.bean.SetDriverBean;
import com.jaltenia.ycc.listener.MyRountListener;
import com.jaltenia.ycc.map.CarOnPathMapOverView;
import com.jaltenia.ycc.map.MapPointData;
import com.jaltenia.ycc.map.NearByCarViewGroup;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.jaltenia.ycc.net.HttpViewCallBack;
import com.jaltenia.ycc.ui.activity.PriceDatailsActivity;
import com.jaltenia.ycc.ui.activity.SafeCenterActivity;
import com.jaltenia.ycc.ui.view.AddMoneyView;
import com.jaltenia.ycc.ui.view.CancelPop;
import com.jaltenia.ycc.ui.view.PointCircleMapMarkerView;
import com.jaltenia.ycc.ui.view.SendOrderMarkerView;
import com.jaltenia.ycc.util.TestNearByDataUtils;
import com.jaltenia.ycc.util.TimeUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotifaceNearActivity extends BaseMapActivity {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.nest_full_list)
    NestFullListView nestFullList;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.nv_scroll)
    NestedScrollView nvScroll;
    @BindView(R.id.layout_wait)
    LinearLayout layoutWait;
    @BindView(R.id.tv_wait_time)
    TextView tvWaitTime;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_user_time)
    TextView tvUserTime;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.iv_driver)
    ImageView ivDriver;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_driver_phone)
    TextView tvDriverPhone;
    @BindView(R.id.layout_driver)
    LinearLayout layoutDriver;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.layout_addMoney)
    LinearLayout layout_addMoney;
    /**
     * Order id sent to every request; setDriver can replace it with the id the server returns, and
     * later refetches use the new value.
     */
    private String orderId;
    private NearByCarViewGroup nearByCarViewGroup;
    private SendOrderMarkerView sendOrderMarkerView;
    private CarOnPathMapOverView carOnPathMapOverView;
    private BottomSheetBehavior behavior;
    /**
     * Stays null until getDriverInfo succeeds, so the call button does nothing before driver data
     * arrives.
     */
    private DriverBean driverBean;
    private Ringtone mRingtone;
    private BasePopupView popupView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_notiface_near;
    }

    @Override
    protected void processLogic() {
        // Registration here is paired with the unregister in onDestroy; both onEvent handlers only
        // receive events between the two calls.
        EventBus.getDefault().register(this);
        behavior = BottomSheetBehavior.from(nvScroll);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the collapsed and expanded states change the views; dragging and settling
                // leave the background, arrow and up label as they were.
                if(newState==BottomSheetBehavior.STATE_COLLAPSED){
                    nvScroll.setBackground(null);
                    ivDown.setVisibility(View.GONE);
                    tvUp.setVisibility(View.VISIBLE);
                }else
                if(newState==BottomSheetBehavior.STATE_EXPANDED){
                    nvScroll.setBackgroundResource(com.galrito.base.R.color.bgColor);
                    ivDown.setVisibility(View.VISIBLE);
                    tvUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    @Override
    protected MapView getTextureMapView() {
        return mapView;
    }

    @Override
    protected void initMapLoad() {
        // The overlays are created before getData because setData draws with sendOrderMarkerView,
        // nearByCarViewGroup and the route overlay.
        orderId = getIntent().getStringExtra("id");
        setMapUiSetting();
        createViewOnMap();
        getData(orderId);
    }

    /**
     * Each overlay object is created once per screen and bound to the base class's map, so later
     * refreshes reuse the same objects.
     */
    private void createViewOnMap() {
        nearByCarViewGroup = new NearByCarViewGroup(this, getaMap());
        sendOrderMarkerView = new SendOrderMarkerView(getApplicationContext(), getaMap());
        carOnPathMapOverView = new CarOnPathMapOverView(getApplicationContext(), getaMap());
        carOnPathMapOverView.setListener(new CarOnPathMapOverView.OnListener() {
            @Override
            public void onDriverRouteSuccess() {

            }
        });
    }

    /**
     * Waiting-mode map: draws the start marker with the first start address as its label, moves
     * the camera there and places nearby cars.
     */
    private void showViewOnMap(OrderDatialBean.OrderInfoBean orderInfoBean) {

        List<String> startlatlngList=orderInfoBean.getStart_longlat().get(0);
        // Each longlat entry is stored as [longitude, latitude], while LatLng takes latitude
        // first, so index 1 comes before index 0.
        LatLng startLatLng=new LatLng(Double.parseDouble(startlatlngList.get(1)),Double.parseDouble(startlatlngList.get(0)));
        MapPointData startMapPointData = MapPointData.createStartMapPointData(orderInfoBean.getStart_address().get(0).get(0), startLatLng);
        PointCircleMapMarkerView.PointMapMarkerData startMarkerData = PointCircleMapMarkerView.PointMapMarkerData.createData(startMapPointData.getRes(), startMapPointData.getLatLng(), startMapPointData.getText(), 40);
        sendOrderMarkerView.draw(startMarkerData);
        moveToCamera(startLatLng);
        // The car positions come from TestNearByDataUtils.produceList with a count of 10 and the
        // start point, not from the order response.
        nearByCarViewGroup.setLatLngList(TestNearByDataUtils.produceList(10,startLatLng));
    }

    /**
     * Posts the id and passes only the order info part of the response to setData; a failed
     * request leaves the screen unchanged.
     */
    public void getData(String incomeId){
        EasyHttp.post("Order/orderInfo")
                .params("id",incomeId)
                .execute(new HttpViewCallBack<OrderDatialBean>(this) {

                    @Override
                    public void onSuccess(OrderDatialBean s) {
                        setData(s.getOrderInfo());
                    }
                });
    }
    /**
     * Rebuilds the whole sheet on every call: text fields, a new address adapter, the title bar
     * action for the current status, and the price list.
     */
    public void setData(OrderDatialBean.OrderInfoBean model){
        tvCarType.setText(model.getCarname());


        // use_time is in seconds, so it is multiplied by 1000 as a long to give the milliseconds
        // that Date expects.
        tvUserTime.setText(DateUtils.format(new Date(model.getUse_time()*1000l),"MM月dd日 HH:mm"));
        tvOrderNum.setText("订单号"+model.getOrder_number());
        tvPerson.setText(model.getLinktel());
        // The list always starts with the first start address, followed by every end address in
        // order; a route needs at least a start and an end entry.
        List<OrderItem> data=new ArrayList<>();
        OrderItem orderItem=new OrderItem();
        orderItem.setAdTitle(model.getStart_address().get(0).get(0));
        orderItem.setAdDesc(model.getStart_address().get(0).get(1));
        orderItem.setLon(model.getStart_longlat().get(0).get(0));
        orderItem.setLat(model.getStart_longlat().get(0).get(1));
        // An address entry is [title, description] with an optional third entry for the person,
        // which is read only when present.
        if(model.getStart_address().get(0).size()>2){
            orderItem.setAdPersion(model.getStart_address().get(0).get(2));
        }
        data.add(orderItem);
        // end_address and end_longlat are read with the same index, so both lists are expected to
        // have the same length and order.
        for (int i = 0; i <model.getEnd_address().size() ; i++) {
           OrderItem orderItem2=new OrderItem();
            orderItem2.setAdTitle(model.getEnd_address().get(i).get(0));
            orderItem2.setAdDesc(model.getEnd_address().get(i).get(1));
            orderItem2.setLon(model.getEnd_longlat().get(i).get(0));
            orderItem2.setLat(model.getEnd_longlat().get(i).get(1));
            if(model.getEnd_address().get(i).size()>2){
                orderItem2.setAdPersion(model.getEnd_address().get(i).get(2));
            }
            data.add(orderItem2);
        }
        // Three row layouts are used: a start layout, a middle layout and an end layout.
        RecyclerAdapter adapter=new RecyclerAdapter<OrderItem>(data) {
            int normal=1;
            int last=2;
            int first=3;
            @Override
            protected int getLayoutIdType(int viewType) {
                if(viewType==normal){
                    return R.layout.include_center_ad;
                }else
                if(viewType==first){
                    return R.layout.include_start_ad;
                } else {
                    return R.layout.include_end_ad;
                }

            }

            // The last position is checked first, so a list with only one row uses the end layout.
            // With three rows, position 0 is first, 1 is normal and 2 is last.
            @Override
            protected int getDefItemViewType(int position) {
                if(position==data.size()-1){
                    return last;
                }else if(position==0){
                    return first;
                }else {
                    return normal;
                }
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, OrderItem o, int position) {
                if(o==null){
                    holder.findViewById(R.id.ad_layout).setVisibility(View.GONE);
                    holder.findViewById(R.id.tv_select_dizhi).setVisibility(View.VISIBLE);
                }else {
                    holder.findViewById(R.id.ad_layout).setVisibility(View.VISIBLE);
                    holder.findViewById(R.id.tv_select_dizhi).setVisibility(View.GONE);
                    holder.setText(com.galrito.base.R.id.tv_title,o.getAdTitle());
                    holder.setText(com.galrito.base.R.id.tv_desc,o.getAdDesc());
                    holder.setText(R.id.tv_person,o.getAdPersion());
                    TextView textView=(TextView) holder.findViewById(R.id.tv_person);
                    // The person line is hidden only when both the person and the phone are empty.
                    if(TextUtils.isEmpty(o.getAdPersion())&&TextUtils.isEmpty(o.getAdPhone())){
                        textView.setVisibility(View.GONE);
                    }else {
                        textView.setVisibility(View.VISIBLE);
                    }

                }
            }
        };

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);


        // Status 8 and 9 both open CancelOrderActivity, differing only in the "tab" extra (1 or
        // 2), and return so that no route or driver call follows for the closed screen.
        if(model.getZhuangtai()==8){
            Intent intent=new Intent(NotifaceNearActivity.this,CancelOrderActivity.class);
            intent.putExtra("id",orderId);
            intent.putExtra("tab",1);
            startActivity(intent);
            finish();
            return;
        }
        if(model.getZhuangtai()==9){
            Intent intent=new Intent(NotifaceNearActivity.this,CancelOrderActivity.class);
            intent.putExtra("id",orderId);
            intent.putExtra("tab",2);
            startActivity(intent);
            finish();
            return;
        }
        // Any status of 2 or higher, other than 8 and 9 which returned above, draws the route and
        // loads the driver. Anything lower stays in waiting mode.
        if(model.getZhuangtai()>=2){
            showLujing(data);
            // Statuses 2 and 3 get a two-item menu, status 4 gets only a cancel action, and higher
            // statuses get an empty action.
            if(model.getZhuangtai()<=4){
                if(model.getZhuangtai()<4){
                    String[] item =new String[]{"更换司机","取消订单"};
                    setTopTitle(model.getState(), R.drawable.btn_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new XPopup.Builder(getIviewContext()).atView(top_right_iv)
                                    .asAttachList(item, null,
                                            new OnSelectListener() {
                                                @Override
                                                public void onSelect(int position, String text) {
                                                    // Menu position 0 changes the driver; the other item
                                                    // cancels the accepted order.
                                                    if(position==0){
                                                        setDriver();
                                                    }else {
                                                        cancelAcceptedOrder(model.getId()+"");
                                                    }
                                                }
                                            }).show();
                        }
                    });
                }else {
                    setTopTitle(model.getState(), "取消订单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelAcceptedOrder(model.getId()+"");
                        }
                    });
                }

            }else {
                // Keeps the status title but shows no text and does nothing on tap.
                setTopTitle(model.getState(), "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

            // The driver block becomes visible only in getDriverInfo's success callback, not here.
            getDriverInfo(model.getDriver_id());
            layoutWait.setVisibility(View.GONE);
        }else {
            layoutDriver.setVisibility(View.GONE);
            layoutWait.setVisibility(View.VISIBLE);
            // The timer starts from the order's creation time, in seconds, and counts up while
            // this screen is alive.
            startCountTime(model.getCreat_time());
            showViewOnMap(model);
            setTopTitle("发送附近所有司机","取消订单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In waiting mode, cancelling uses the CancelPop dialog rather than the
                    // confirm-and-post path used for accepted orders.
                    cancelOrder(model.getId()+"");
                }
            });

                }
        // Each price row is a list of strings, [name, price].
        nestFullList.setAdapter(new NestFullViewAdapter<List<String>>(R.layout.item_price,model.getPrice_detail()) {
            @Override
            public void onBind(int pos, List<String> item, NestFullViewHolder holder) {
                // A row with fewer than two entries is left with the layout's own text.
                if(item.size()>1){
                    holder.setText(R.id.tv_name,item.get(0));
                    holder.setText(R.id.tv_price,item.get(1));
                }

            }
        });

    }
    /**
     * The server can answer with a different order id, so orderId is replaced before the refetch,
     * and later requests follow the new order.
     */
    public void setDriver(){
        EasyHttp.post("Order/changeDriver")
                .params("id",orderId)
                .execute(new HttpDialogCallBack<SetDriverBean>(this) {

                    @Override
                    public void onSuccess(SetDriverBean res) {
                       orderId=res.getOrder_id();
                       getData(orderId);
                    }
                });
    }
    /**
     * Shared route endpoints, kept as fields so the async search listener can read them after
     * showLujing returns.
     */
    LatLonPoint startPoint=null;
    LatLonPoint endPoint=null;
    /**
     * Replaces the waiting overlays with a driving route: it removes the start marker and nearby
     * cars, then starts an async route search from the first address to the last, through the
     * others.
     */
    public void showLujing(List<OrderItem> data) {
        sendOrderMarkerView.removeFromMap();
        nearByCarViewGroup.removeFromMap();
        RouteSearch routeSearch = new RouteSearch(this);

        //途经点列表
        List<LatLonPoint> waypoints = new ArrayList<>();

        // With four items, index 0 becomes the start, indices 1 and 2 become waypoints in order,
        // and index 3 becomes the end.
        for (int i = 0; i <data.size() ; i++) {
            LatLonPoint  point= new LatLonPoint(
                    Double.parseDouble(data.get(i).getLat()),
                    Double.parseDouble(data.get(i).getLon()));
            //终点或途经点
            if(i>0){
                if(i==data.size()-1){
                    endPoint = point;
                }else {
                    waypoints.add(point);
                }

            }
            //起点
            else {
                startPoint=point;
            }
        }


        //起点和终点
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);

        //路径规划参数
        RouteSearch.DriveRouteQuery drivequery = new RouteSearch.DriveRouteQuery(fromAndTo,
                0, waypoints, null, "");

        //开始路径规划并设置监听
        routeSearch.calculateDriveRouteAsyn(drivequery);
        routeSearch.setRouteSearchListener(new MyRountListener() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                // 1000 is the search service's success code; a failed search draws nothing.
                if (errorCode != 1000 || result == null) {
                    return;
                }
                // Steps of every returned path are joined into one point list, so all paths are
                // drawn as a single polyline.
                List<DrivePath> drivePaths = result.getPaths();
                List<LatLng> startEnd = new ArrayList<>();
                for (DrivePath drivePath : drivePaths) {
                    List<DriveStep> driveSteps = drivePath.getSteps();
                    for (DriveStep driveStep : driveSteps) {
                        List<LatLonPoint> latlots = driveStep.getPolyline();
                        for (LatLonPoint latLonPoint : latlots) {
                            LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                            startEnd.add(latLng);
                        }

                    }
                }
                // Clearing the map removes every overlay, markers included, so the end, start and
                // waypoint markers are added again after the line.
                aMap.clear();
                aMap.addPolyline(new PolylineOptions().
                        addAll(startEnd).width(30).setUseTexture(true).
                        geodesic(false).setCustomTexture(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.custom_texture))).color(Color.argb(200, 0, 0, 0)));

                // endPoint, startPoint and waypoints are read when the async result arrives. They
                // are fields and a captured list, so a later showLujing call can change the shared
                // points before an earlier search returns.
                addMark(endPoint, R.drawable.ic_map_dest);
                addMark(startPoint, R.drawable.ic_map_start);
                for (int i = 0; i <waypoints.size() ; i++) {
                    addMark(waypoints.get(i), R.drawable.ic_dest01);
                }

            }

        });
        // This runs right away, before the search result arrives, so the camera moves to the start
        // even if the search fails.
        moveToCamera(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
    }
    //添加标记
    public void addMark(LatLonPoint startPoint,int res){
        //构建一个marker点
        MarkerOptions         markerOption = new MarkerOptions().position(new LatLng(startPoint.getLatitude(),
                startPoint.getLongitude())).anchor(0.5f, 0.5f) .icon(
                BitmapDescriptorFactory.fromResource(res));
        // Markers are centred on the point by the 0.5 anchor on both axes.
        aMap.addMarker(markerOption);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * The id passed in comes from the order model, not from the orderId field.
     */
    public void cancelOrder(String orderId){
        new XPopup.Builder(this)
                .asCustom(new CancelPop(this,orderId)).show();
    }
    /**
     * Used once a driver has accepted the order; nothing is posted unless the user confirms the
     * dialog.
     */
    public void cancelAcceptedOrder(String orderId){
        new XPopup.Builder(this)
                .asConfirm("取消订单", "该订单已被接单，真的要取消吗？",
                        "我在想想", "确定取消",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                                EasyHttp.post("Order/cancelOrder")
                                        .params("id",orderId)
                                        .execute(new HttpDialogCallBack<String>(NotifaceNearActivity.this) {

                                            @Override
                                            public void onSuccess(String res) {
                                                ToastUtils.showShort(res);
                                                // The cancel screen opens with only the id and no
                                                // tab extra, and this screen finishes so it gets no
                                                // more order pushes.
                                                Intent intent=new Intent(getIviewContext(),CancelOrderActivity.class);
                                                intent.putExtra("id",orderId);
                                                startActivity(intent);
                                                finish();

                                            }
                                        });


                            }
                        }, null, false)
                .show();
    }
    /**
     * Fills the driver block with the avatar, name and a partly hidden phone number; the full
     * number stays in driverBean for dialling.
     */
    public void getDriverInfo(String id){
        EasyHttp.post("Order/getDriverInfo")
                .params("driver_id",id)
                .execute(new HttpDialogCallBack<DriverBean>(this) {

                    @Override
                    public void onSuccess(DriverBean res) {
                        driverBean=res;
                        layoutDriver.setVisibility(View.VISIBLE);
                        // The same default circle image is used while loading, on error and when
                        // the URL is empty.
                        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                                .transformation(new CircleCrop())
                                .placeholder(com.galrito.base.R.drawable.default_image_circle)
                                .error( com.galrito.base.R.drawable.default_image_circle)
                                .fallback( com.galrito.base.R.drawable.default_image_circle) .build();
                        ImageLoader.getInstance().displayImage(ivDriver,res.getDriverInfo().getHeadimg(), options);
                        tvDriverName.setText(res.getDriverInfo().getUsername());
                        String phone=res.getDriverInfo().getMphone();
                        //手机号大于7位隐藏中间四位
                        if(phone.length()>7){
                            // Keeps the first three characters and everything from index 7 on; for
                            // example "12345678901" becomes "123****8901".
                            String phoneS=phone.substring(0,3)+"****"+phone.substring(7,phone.length());
                            tvDriverPhone.setText(phoneS);
                        }else {
                            tvDriverPhone.setText(res.getDriverInfo().getMphone());
                        }
                    }
                });
    }
    private void startCountTime(long startTime) {
        // Seconds already spent waiting, from the order's creation time in seconds to now. For
        // example, an order created 100 seconds ago starts at 100.
        long   timer = System.currentTimeMillis()/1000-startTime;
        // Ticks once per second on the main thread. The first tick, valued 0, comes after one
        // second, and the stream is tied to the screen's lifecycle through bindLifecycle.
        Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(this.<Long>bindLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(final Long aLong) throws Exception {
                       // showTip gets the raw tick count, so its 180 limit counts from when this
                       // screen started the timer, not from the order's creation time.
                       showTip(aLong);
                        setTime(timer+aLong);
                    }

                });
    }
    /**
     *是否展示听单提醒
     */
    public boolean isShow=false;
    /**
     * Fires at most once per screen, when the tick count first goes over 180, and then only logs.
     */
    public void showTip(long time){
        if(time>180&&!isShow){
            isShow=true;
            LogUtils.e("keyixianshi");
        }
    }
    public void setTime(long time){
        // Turns whole seconds into milliseconds and formats them with a minute and second pattern;
        // for example, 100 seconds shows 01 minutes 40 seconds.
        String dur= TimeUtils.millis2String(time * 1000, new SimpleDateFormat("mm分ss秒"));
        tvWaitTime.setText(dur);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderPushBean orderPushBean){
        // Any order push refetches the current order, so a status change redraws the sheet and may
        // switch mode or leave the screen.
        getData(orderId);


    }
    @OnClick({R.id.layout_addMoney,R.id.layout_safe,R.id.tv_call_phone,R.id.tv_price_datails})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_addMoney:
                AddMoneyView addMoneyView=new AddMoneyView(this,this,orderId);
                // The popup is kept so onPaySuccess can dismiss it after a successful payment.
                popupView=new XPopup.Builder(this).asCustom(addMoneyView).show();


                break;
            case R.id.layout_safe:
                startActivity(new Intent(this,SafeCenterActivity.class));
                break;
            case R.id.tv_call_phone:
                // Before driver info has loaded, a tap on call does nothing.
                if(driverBean!=null){
                    PhoneUtils.dial(driverBean.getDriverInfo().getMphone());
                }

                break;
            case R.id.tv_price_datails:
                Intent intent=new Intent(this, PriceDatailsActivity.class);
                intent.putExtra("id",orderId);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean eventFilterBean) {
        if ("WEIXIN_PAY".equals(eventFilterBean.type)) {
            // The value's string form must parse as an integer; 0 counts as success, and any other
            // number shows a cancel toast.
            if (Integer.parseInt(eventFilterBean.value.toString())==0) {
onPaySuccess();
            }else {
                ToastUtils.showShort("取消支付");
            }

        }
    }

    /**
     * Refetches the order so the new amount shows, then closes the add-money popup if one was
     * opened.
     */
    private void onPaySuccess() {
        getData(orderId);
        if(popupView!=null) {
            popupView.dismiss();
        }
    }
}
