package com.obnoro.backstagemanager.widget.piechat;

/**
 * One slice of a pie: its value.
 */
public class PieEntry {
    final float mValue;

    public PieEntry(float value) {
        mValue = value;
    }
}
