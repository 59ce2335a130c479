// Stand-in for the Baidu location SDK, which no registry serves: only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reports the platform's last known location (GPS, then network) to the listeners on the main
 * thread; with none, a fix of type "no fix". It makes up no position.
 */
public class LocationClient {
    private static final String TAG = "LocationClient";
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(mListeners)) listener.onReceiveLocation(location);
            if (mStarted && mOption.scanSpan >= 1000) mHandler.postDelayed(this, mOption.scanSpan);
        }
    };

    public LocationClient(Context context) {
        mContext = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        mStarted = true;
        mHandler.removeCallbacks(mReport);
        mHandler.post(mReport);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        int type = BDLocation.TYPE_GPS;
        try {
            if (mOption.openGps) fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                type = BDLocation.TYPE_NETWORK;
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w(TAG, "no location: " + e);
        }
        List<Poi> pois = new ArrayList<>();
        if (fix == null) return new BDLocation(BDLocation.TYPE_NO_FIX, 0, 0, null, pois);
        String address = null;
        if (mOption.needAddress) {
            try {
                List<Address> found = Geocoder.isPresent() ? new Geocoder(mContext).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1) : null;
                if (found != null && !found.isEmpty()) {
                    address = found.get(0).getAddressLine(0);
                    if (mOption.needPoiList && found.get(0).getPremises() != null) pois.add(new Poi(found.get(0).getPremises()));
                }
            } catch (Exception e) {
                Log.w(TAG, "no address: " + e);
            }
            // Without a geocoder the address is the fix itself, as text.
            if (address == null) address = String.format(Locale.US, "%.6f,%.6f", fix.getLatitude(), fix.getLongitude());
        }
        // Coordinates are the platform's own, as reported. The Baidu SDK converts them into the
        // coordinate type set in the option, but this stub ignores that setting.
        return new BDLocation(type, fix.getLatitude(), fix.getLongitude(), address, pois);
    }
}
