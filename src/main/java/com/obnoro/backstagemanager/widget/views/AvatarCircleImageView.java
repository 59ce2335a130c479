/*
 * Clips the image view's drawing to the largest circle centred in the view. onSizeChanged rebuilds
 * the circle path for each new size, and onDraw clips to it around the normal image drawing.
 */
package com.obnoro.backstagemanager.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形头像: the image is clipped to the largest circle centred in the view.
 */
public class AvatarCircleImageView extends AppCompatImageView {

    private final Path mClip = new Path();

    public AvatarCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClip.reset();
        // The radius is half the shorter side, so a 200×120 view gets a circle of radius 60 in its
        // middle.
        mClip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so it does not reach later drawing on the
        // same canvas.
        canvas.restoreToCount(save);
    }
}
