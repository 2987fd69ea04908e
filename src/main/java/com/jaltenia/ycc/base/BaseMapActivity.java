/*
 * Abstract base for activities that may host a map view. beforeProcessLogic binds views, gets the
 * subclass's MapView, creates it and keeps its AMap. It calls initMapLoad once the map reports it
 * has loaded, then requests a remote switch. The activity's resume, pause, save and destroy
 * callbacks are forwarded to the same MapView. Camera helpers move to a point or to the box
 * spanning two points. A subclass with no map returns null from getTextureMapView, and the null
 * checks skip the map work.
 */
package com.jaltenia.ycc.base;

import android.graphics.Rect;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.galrito.base.BaseActivity;
import com.galrito.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

public abstract class BaseMapActivity<T extends BasePresenter> extends BaseActivity<T> {

    private MapView mapView;
    protected AMap aMap;

    @Override
    public void beforeProcessLogic(@Nullable Bundle savedInstanceState) {
        super.beforeProcessLogic(savedInstanceState);
        // Binding comes before getTextureMapView, so a subclass can return a ButterKnife-bound
        // field and get a non-null view.
        ButterKnife.bind(this);
        mapView = getTextureMapView();
        if(mapView != null){
            // The saved state must reach the MapView before getMap and before any of the lifecycle
            // calls forwarded below.
            mapView.onCreate(savedInstanceState);
            aMap = mapView.getMap();
            // initMapLoad is deferred to the loaded callback, so subclass code there runs after
            // the map has finished loading. aMap is already set by then.
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    initMapLoad();
                }
            });
        }
        // Runs for every subclass, whether or not it has a map view.
        getPemission();
    }

    //读取远程开关，返回"2"时关闭页面
    public void getPemission(){
        EasyHttp.get("ycc").baseUrl("https://git.example/user/settings/raw/master/")
                .execute(new CallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public <T> LifecycleTransformer<T> bindLifecycle() {
                        // Uses the activity's own lifecycle transformer, so RxLifecycle disposes
                        // of the request along with the activity.
                        return BaseMapActivity.this.bindLifecycle();
                    }

                    @Override
                    public void onSuccess(String data) {
                        if ("2".equals(data)){
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * May return null, and every forwarder and camera helper checks for that.
     */
    protected abstract MapView getTextureMapView();

    /**
     * Called from the map's loaded callback set in beforeProcessLogic.
     */
    protected abstract void initMapLoad();

    /**
     * Turns off the zoom buttons, rotation and tilt. It uses aMap directly, so call it only after
     * beforeProcessLogic when getTextureMapView returned a view.
     */
    protected void setMapUiSetting() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
    }

    public AMap getaMap() {
        return aMap;
    }

    public void moveToCamera(LatLng target) {
        if (getaMap() != null) {
            // Animates to zoom level 18, centred on target.
            getaMap().animateCamera(CameraUpdateFactory.newLatLngZoom(target, 18));
        }
    }

    public void moveToCamera(LatLng southwest, LatLng northeast) {
        // Zero padding, so the two points may sit right on the view's edges.
        moveToCamera(southwest, northeast, new Rect(0, 0, 0, 0));
    }

    public void moveToCamera(LatLng southwest, LatLng northeast, Rect padding) {
        // The bounds grow to cover both included points, so they still form a valid box if the two
        // arguments are not strictly south-west and north-east.
        LatLngBounds.Builder builder = new LatLngBounds.Builder(); //创建范围生成器
        builder.include(southwest);  //添加地理坐标点
        builder.include(northeast);  //添加地理坐标点
        LatLngBounds bounds = builder.build(); //获得地理坐标范围

        // The Rect is passed as left, right, top, bottom, not in Rect's own left, top, right,
        // bottom order. For example, Rect(10, 20, 30, 40) gives left 10, right 30, top 20 and
        // bottom 40.
        if (getaMap() != null) {
            //将可视区域移动到包含这两个点的范围，并按 padding 设置距离边界的距离
            getaMap().animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, padding.left, padding.right, padding.top, padding.bottom));
        }
    }

}
