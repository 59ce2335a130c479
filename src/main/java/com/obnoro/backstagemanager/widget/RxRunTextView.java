package com.obnoro.backstagemanager.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 跑马灯标题: a single-line title that scrolls when it is longer than its width. It reports itself
 * focused, so the marquee runs without taking real focus.
 */
public class RxRunTextView extends AppCompatTextView {

    public RxRunTextView(Context context) {
        this(context, null);
    }

    public RxRunTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RxRunTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
