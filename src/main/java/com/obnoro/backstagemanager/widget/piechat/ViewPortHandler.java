package com.obnoro.backstagemanager.widget.piechat;

import android.graphics.RectF;

/**
 * The drawing area of a chart: the view minus its offsets.
 */
public class ViewPortHandler {
    final RectF mContentRect = new RectF();

    void restrainViewPort(float left, float top, float right, float bottom, float width, float height) {
        mContentRect.set(left, top, width - right, height - bottom);
    }
}
