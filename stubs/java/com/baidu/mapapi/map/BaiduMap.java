// Stand-in for the Baidu map SDK's BaiduMap controller (not served by any registry): it keeps the
// map type, centre, zoom and markers that the replacement MapView draws. No tiles are loaded.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mapView;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    MapStatus mapStatus;
    final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null && update.status != null) {
            this.mapStatus = update.status;
            mapView.invalidate();
        }
    }

    public void addOverlay(MarkerOptions options) {
        if (options != null && options.position != null) {
            markers.add(options);
            mapView.invalidate();
        }
    }
}
