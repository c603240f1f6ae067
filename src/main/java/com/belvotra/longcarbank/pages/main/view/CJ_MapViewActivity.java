/*
 * Shows a Baidu map centred on a single point, with a marker at that point. The longitude and
 * latitude arrive as string extras "Longitude" and "Latitude". onCreate parses both into doubles
 * before _initWithConfigMapView builds the LatLng, sets a normal map type at zoom level 18 and
 * adds the marker overlay. onDestroy switches the location layer off and destroys the MapView, so
 * both map fields must already be set by then. The close button and the back key each finish the
 * screen directly.
 */
package com.belvotra.longcarbank.pages.main.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.belvotra.longcarbank.R;
import com.prisatro.basefoundation.utility.ButtonOnMultiClick;

public class CJ_MapViewActivity extends AppCompatActivity {

    double longitude_double,latitude_double;// 经度、纬度

    private MapView mapView;

    private BaiduMap baiduMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapview);

        // 关闭
        ImageButton closeImageButton = (ImageButton) findViewById(R.id.imageBtn_mapViewClose);
        closeImageButton.setOnClickListener(new ButtonOnMultiClick() {
            @Override
            public void onMultiClick(View v) {
                CJ_MapViewActivity.this.finish();
            }
        });

        // 经度
        longitude_double = Double.valueOf(getIntent().getExtras().getString("Longitude"));
        // 纬度
        latitude_double = Double.valueOf(getIntent().getExtras().getString("Latitude"));

        _initWithConfigMapView();
    }

    private void _initWithConfigMapView(){

        // LatLng takes latitude first, so the fields are passed in the reverse of the order in
        // which they were parsed.
        LatLng ptCenter = new LatLng(latitude_double, longitude_double);

        // 获取地图控件引用
        mapView = (MapView) findViewById(R.id.mapView_longcarbank);

        baiduMap = mapView.getMap();
        // 设置地图类型为普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);

        /**
         * 设置地图中心点以及缩放级别
         */
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(ptCenter)
                        .zoom(18f).build());  // 设置地图中心点以及缩放级别

        // The same ptCenter serves as both the camera target here and the marker position below,
        // so the marker is always drawn at the centre of the opening view.
        baiduMap.setMapStatus(mapStatusUpdate);

        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.btn_map_location);

        //定义MarkerOptions,用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(ptCenter).icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.out.println("按下了back键  onBackPressed");
    }

    //监听 Back 键按下事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK){ //  按下的如果是 BACK
            System.out.println("按下了back键  onKeyDown()");
            // Returning false after finishing reports the back key as not consumed, matching the
            // other activities in this package.
            CJ_MapViewActivity.this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // This teardown runs before super.onDestroy. It undoes the location layer enabled during
        // setup, then releases the MapView.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        super.onDestroy();
        System.out.println("执行 onDestroy()");
    }
}
