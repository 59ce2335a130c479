/*
 * Reads a StoreDetailBean and the user's last coordinates from the launching intent, puts a marker
 * for each on a Baidu MapView and centres the map on the store. The activity forwards its resume,
 * pause and destroy events to the MapView.
 */
package com.obnoro.backstagemanager.ui.activitys.home.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.gyf.barlibrary.ImmersionBar;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.bean.store.StoreDetailBean;
import com.obnoro.backstagemanager.widget.base.BaseActivity;

/**
 * Shows the store and the user's last location fix on the map, centred on the store.
 */
public class ActivityMapView extends BaseActivity implements View.OnClickListener {
    private MapView mMapView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).init();
        setContentView(R.layout.activity_map_view);
        findViewById(R.id.mScreenBack).setOnClickListener(this);
        mMapView = findViewById(R.id.mMapView);
        Intent intent = getIntent();
        // The "storeDetailBean" extra supplies the title, address line and store marker.
        StoreDetailBean.Data store = ((StoreDetailBean) intent.getSerializableExtra("storeDetailBean")).getData();
        // Optional text for the user's marker; when empty the "my location" string is used
        // instead.
        String address = intent.getStringExtra("mAddress");
        ((TextView) findViewById(R.id.mScreenTitle)).setText(store.getStoreName());
        ((TextView) findViewById(R.id.mMapAddress)).setText(store.getDetailAddr());
        BaiduMap map = mMapView.getMap();
        LatLng storePosition = new LatLng(store.getLat(), store.getLon());
        map.addOverlay(new MarkerOptions().position(storePosition).title(store.getStoreName()));
        map.addOverlay(new MarkerOptions()
                .position(new LatLng(intent.getDoubleExtra("mLatitude", 0), intent.getDoubleExtra("mLongitude", 0)))
                .title(TextUtils.isEmpty(address) ? getString(R.string.str_my_location) : address));
        map.setCenter(storePosition);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView relies on the activity forwarding onResume, onPause and onDestroy to
        // it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
