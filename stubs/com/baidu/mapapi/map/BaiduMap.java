// Stand-in for the Baidu map SDK, which no registry serves: only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** The markers of one MapView. */
public class BaiduMap {
    private final MapView mMapView;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void addOverlay(MarkerOptions marker) {
        mMapView.showMarker(marker);
    }

    public void setCenter(LatLng center) {
        // Nothing to move: there are no tiles.
    }
}
