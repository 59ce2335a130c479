// Stand-in for the Baidu location SDK, which no registry serves: only the members this app calls.
package com.baidu.location;

import java.util.List;

public class BDLocation {
    static final int TYPE_GPS = 61, TYPE_NETWORK = 161, TYPE_NO_FIX = 62;

    private final int mLocType;
    private final double mLatitude;
    private final double mLongitude;
    private final String mAddrStr;
    private final List<Poi> mPoiList;

    BDLocation(int locType, double latitude, double longitude, String addrStr, List<Poi> poiList) {
        mLocType = locType;
        mLatitude = latitude;
        mLongitude = longitude;
        mAddrStr = addrStr;
        mPoiList = poiList;
    }

    /** 61: GPS fix, 161: network fix, 62: no fix (latitude and longitude are then 0). */
    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /** null without a fix or when the option asks for no address. */
    public String getAddrStr() {
        return mAddrStr;
    }

    public List<Poi> getPoiList() {
        return mPoiList;
    }
}
