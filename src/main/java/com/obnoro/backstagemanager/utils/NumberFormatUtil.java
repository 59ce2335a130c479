/*
 * Formats numbers to two decimal places by rounding to hundredths with Math.round and printing
 * through a 0.00 DecimalFormat; the variants differ only in how they print zero.
 */
package com.obnoro.backstagemanager.utils;

import java.text.DecimalFormat;


public class NumberFormatUtil {

    public static String convertFloatWithDoubleDecimalPoint(float number) {
        // Math.round rounds halves toward positive infinity; for example 3.14159f gives
        // round(314.159) = 314, then 3.14, printed as 3.14.
        double result = Math.round(number * 100) / 100.0;
        DecimalFormat numberFormat = new DecimalFormat("0.00");
        String formatted = numberFormat.format(result);
        if (".00".equals(formatted)) {
            formatted = "0.00";
        }
        if ("0.00".equals(formatted)) {
            formatted = "0.00";
        }
        return formatted;
    }

    public static String convertFloatWithDoubleDecimalPoint(double number) {
        double result = Math.round(number * 100) / 100.0;
        DecimalFormat numberFormat = new DecimalFormat("0.00");
        // The half-up rounded result is formatted. The checks below turn zero back into "0.00".
        String formatted = numberFormat.format(result);
        if (".00".equals(formatted)) {
            formatted = "0";
        }
        if ("0.00".equals(formatted)) {
            formatted = "0";
        }
        if ("0".equals(formatted)) {
            formatted = "0.00";
        }
        return formatted;
    }

    /**
     * Despite the name, non-zero values keep two decimals, so 2.5f prints as 2.50; only a zero
     * result is shortened to 0.
     */
    public static String convertFloatWithNoDecimalPoint(float number) {
        double result = Math.round(number * 100) / 100.0;
        DecimalFormat numberFormat = new DecimalFormat("0.00");
        String formatted = numberFormat.format(result);
        if (".00".equals(formatted)) {
            formatted = "0";
        }
        if ("0.00".equals(formatted)) {
            formatted = "0";
        }
        return formatted;
    }

}
