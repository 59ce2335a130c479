package com.obnoro.backstagemanager.widget.piechat;

import android.graphics.Color;

import java.util.List;

/**
 * The data of a pie chart: one data set and how its values are written.
 */
public class PieData {
    final PieDataSet mDataSet;
    PercentFormatter mFormatter;
    float mValueTextSize = 13f;
    private List<Integer> mValueTextColors;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public void setValueFormatter(PercentFormatter formatter) {
        mFormatter = formatter;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setValueTextColors(List<Integer> colors) {
        mValueTextColors = colors;
    }

    int getValueTextColor(int index) {
        return mValueTextColors == null || mValueTextColors.isEmpty() ? Color.BLACK
                : mValueTextColors.get(index % mValueTextColors.size());
    }
}
