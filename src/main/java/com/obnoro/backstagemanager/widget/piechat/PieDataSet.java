package com.obnoro.backstagemanager.widget.piechat;

import android.graphics.Color;

import java.util.List;

/**
 * The slices of a pie chart with their colours, the gap between them and the lines that lead to
 * values drawn outside.
 */
public class PieDataSet {
    public enum ValuePosition { OUTSIDE_SLICE }

    final List<PieEntry> mEntries;
    final String mLabel;
    private List<Integer> mColors;
    float mSliceSpace;
    float mSelectionShift = 18f;
    float mLinePart1Offset = 75f;
    float mLinePart1Length = 0.3f;
    float mLinePart2Length = 0.4f;
    int mValueLineColor = Color.BLACK;
    ValuePosition mValuePosition;

    public PieDataSet(List<PieEntry> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    /** Gap between slices, in dp. */
    public void setSliceSpace(float space) {
        mSliceSpace = space;
    }

    /** How far a highlighted slice stands out, in dp. */
    public void setSelectionShift(float shift) {
        mSelectionShift = shift;
    }

    /** Where the value line starts, in percent of the ring from its inner edge. */
    public void setValueLinePart1OffsetPercentage(float percent) {
        mLinePart1Offset = percent;
    }

    /** Length of the outward part of the value line, as a fraction of the radius. */
    public void setValueLinePart1Length(float length) {
        mLinePart1Length = length;
    }

    /** Length of the horizontal part of the value line, as a fraction of the radius. */
    public void setValueLinePart2Length(float length) {
        mLinePart2Length = length;
    }

    public void setValueLineColor(int color) {
        mValueLineColor = color;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    /** Values are drawn inside their slices unless this is set. */
    public void setYValuePosition(ValuePosition position) {
        mValuePosition = position;
    }

    int getColor(int index) {
        return mColors == null || mColors.isEmpty() ? Color.GRAY : mColors.get(index % mColors.size());
    }
}
