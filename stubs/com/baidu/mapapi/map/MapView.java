// Stand-in for the Baidu map SDK, which no registry serves: only the members this app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/** No tiles: a plain frame that lists each marker as a small label (its title, else its position). */
public class MapView extends FrameLayout {
    private final BaiduMap mMap = new BaiduMap(this);
    private final LinearLayout mMarkers;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE6ECEF);
        mMarkers = new LinearLayout(context);
        mMarkers.setOrientation(LinearLayout.VERTICAL);
        addView(mMarkers, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public BaiduMap getMap() {
        return mMap;
    }

    void showMarker(MarkerOptions marker) {
        TextView label = new TextView(getContext());
        label.setText(marker.getTitle() != null ? marker.getTitle() : marker.getPosition() == null ? ""
                : String.format(Locale.US, "%.6f,%.6f", marker.getPosition().latitude, marker.getPosition().longitude));
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setBackgroundColor(0xFFE53935);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        label.setPadding(pad * 2, pad, pad * 2, pad);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = pad;
        mMarkers.addView(label, params);
    }

    public void onResume() {
        // Nothing to load: there are no tiles.
    }

    public void onPause() {
        // Nothing to pause.
    }

    public void onDestroy() {
        mMarkers.removeAllViews();
    }
}
