// Stand-in for the Baidu map SDK, which no registry serves: only the members this app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** The markers and centre of one MapView. */
public class BaiduMap {
    private final MapView mMapView;
    private final List<MarkerOptions> mOverlays = new ArrayList<>();
    private LatLng mCenter;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void addOverlay(MarkerOptions marker) {
        mOverlays.add(marker);
        mMapView.showMarker(marker);
    }

    public List<MarkerOptions> getOverlays() {
        return mOverlays;
    }

    public void setCenter(LatLng center) {
        mCenter = center;
    }

    public LatLng getCenter() {
        return mCenter;
    }
}
