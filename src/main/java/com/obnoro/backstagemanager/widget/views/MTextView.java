/*
 * An AppCompatTextView that adds nothing and offers only the (context, attrs) constructor that
 * layout inflation uses.
 */
package com.obnoro.backstagemanager.widget.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MTextView extends AppCompatTextView {

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
