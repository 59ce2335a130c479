/*
 * Wraps a Baidu LocationClient in a lazily created singleton that reports a position and a short
 * address to one registered callback. getInstance builds the client from the first context,
 * registers the inner listener and applies the options. startLocation then starts updates, and
 * each fix goes through MyLocationListener, which stores longitude, latitude and the text from
 * selectBestAddressStringInfo before invoking the callback. stopLocation stops the client and
 * clears the static instance, so the next getInstance builds a fresh helper.
 */
package com.obnoro.backstagemanager.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obnoro.backstagemanager.R;

public class LocationHelper {

    private static LocationHelper locationHelper;
    public double mLongitude;
    public double mLatitude;
    private boolean isFirstLoc;
    Context context;
    LocationDataRespone mLocationDataRespone;
    private LocationClient mLocationClient;
    private MyLocationListener myLitenner = new MyLocationListener();
    private String mLocationAddress;

    private LocationHelper(Context context) {
        this.context = context;
        // The context is cast to Activity to reach its Application, so passing any other Context
        // type throws ClassCastException here.
        mLocationClient = new LocationClient(((Activity) context).getApplication());
        mLocationClient.registerLocationListener(myLitenner);
        setLocationOption();
    }

    public static LocationHelper getInstance(Context context) {

        // The context argument is used only when no instance exists; later calls return the
        // existing helper unchanged.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(context);
        }
        return locationHelper;
    }

    public LocationHelper startLocation() {
        // Stopping a running client first means the start call below always takes effect as a
        // restart.
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        mLocationClient.start();
        return locationHelper;
    }

    public void stopLocation() {
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        // After these assignments this object no longer holds a client; callers must obtain a new
        // helper through getInstance.
        mLocationClient = null;
        myLitenner = null;
        locationHelper = null;
    }

    public void addDataCallBack(LocationDataRespone mLocationDataRespone) {
        this.mLocationDataRespone = mLocationDataRespone;
    }

    public interface LocationDataRespone {
        void callback(double longitude, double latitude, String addrString);
    }

    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                Log.i("sky", "LocalType = " + location.getLocType());
                mLongitude = location.getLongitude();
                mLatitude = location.getLatitude();
                mLocationAddress = selectBestAddressStringInfo(location);
                if (location != null) {
                    if (mLocationDataRespone != null) {
                        mLocationDataRespone.callback(mLongitude, mLatitude, mLocationAddress);
                    }
                }
            }
        }
    }

    public String selectBestAddressStringInfo(BDLocation bdLocation) {
        String mAddrStr;
        try {
            if (bdLocation == null) {
                throw new Exception("BDLocation 定位结果为NULL");
            }

            // Prefers the first nearby point of interest with the localized nearby suffix
            // appended, and falls back to the full address string when the list is null or empty.
            if (bdLocation.getPoiList() != null && bdLocation.getPoiList().size() > 0) {
                mAddrStr = bdLocation.getPoiList().get(0).getName() + context.getString(R.string.str_nearby);
            } else {
                mAddrStr = bdLocation.getAddrStr();
            }
            if (mAddrStr == null || "".equals(mAddrStr.trim())) {
                mAddrStr = bdLocation.getAddrStr();
            }

            if (mAddrStr != null) {
                // Drops everything up to and including the first 市 character, so X市Y区 becomes Y区;
                // when the character is absent, indexOf returns -1 and substring(0) keeps the
                // whole text.
                mAddrStr = mAddrStr.substring(mAddrStr.indexOf("市") + 1, mAddrStr.length());
            }
        } catch (Exception e) {
            mAddrStr = context.getString(R.string.str_get_location_fail);
            Log.e("XU", "定位地址解析出现异常" + e.toString());
        }
        return mAddrStr;
    }

    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // Repeat interval of 1000 * 60 * 60 = 3,600,000 ms, one hour between location requests.
        option.setScanSpan(1000 * 60 * 60);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);
    }

}
