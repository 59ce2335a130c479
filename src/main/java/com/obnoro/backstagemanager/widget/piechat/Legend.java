/*
 * Legend settings for PieChart, kept in package-visible fields; each setter stores one value. Each
 * enum has a single constant, so the defaults already equal the only choices.
 */
package com.obnoro.backstagemanager.widget.piechat;

/**
 * Where and whether the chart lists its slices (a colour box and the value of each).
 */
public class Legend extends PieChart.Component {
    public enum LegendVerticalAlignment { TOP }

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendOrientation { VERTICAL }

    LegendVerticalAlignment mVertical = LegendVerticalAlignment.TOP;
    LegendHorizontalAlignment mHorizontal = LegendHorizontalAlignment.RIGHT;
    LegendOrientation mOrientation = LegendOrientation.VERTICAL;
    /**
     * False unless setDrawInside is called, as the default for a boolean field.
     */
    boolean mDrawInside;

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVertical = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontal = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    public void setDrawInside(boolean drawInside) {
        mDrawInside = drawInside;
    }
}
