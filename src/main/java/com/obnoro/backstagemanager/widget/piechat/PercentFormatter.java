package com.obnoro.backstagemanager.widget.piechat;

import java.text.DecimalFormat;

/**
 * Formats a slice value as a percent with one decimal: 33.33 gives "33.3 %".
 */
public class PercentFormatter {
    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }
}
