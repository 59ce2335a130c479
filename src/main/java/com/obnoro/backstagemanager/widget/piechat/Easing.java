/*
 * Time interpolators for chart animations.
 */
package com.obnoro.backstagemanager.widget.piechat;

import android.animation.TimeInterpolator;

/**
 * Easing curves for the chart animations.
 */
public class Easing {
    public enum EasingOption implements TimeInterpolator {
        EaseInOutQuad;

        @Override
        public float getInterpolation(float t) {
            t *= 2f;
            // Quadratic ease-in-out: for example, 0.25 maps to 0.125 and 0.75 maps to 0.875.
            return t < 1f ? 0.5f * t * t : -0.5f * ((t - 1f) * (t - 3f) - 1f);
        }
    }
}
