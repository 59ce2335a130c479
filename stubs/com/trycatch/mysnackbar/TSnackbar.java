// Stand-in for the TSnackbar library, which no registry serves: only the members this app calls.
package com.trycatch.mysnackbar;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A bar of white text laid over the top of the given ViewGroup, removed again after its duration. */
public class TSnackbar {
    private final ViewGroup mParent;
    private final TextView mBar;
    private final int mDuration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        mParent = parent;
        mDuration = duration > 0 ? duration : 2750; // 0 and the negative length codes: the default time, in ms
        mBar = new TextView(parent.getContext());
        mBar.setText(text);
        mBar.setTextColor(Color.WHITE);
        mBar.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        int statusBar = parent.getResources().getIdentifier("status_bar_height", "dimen", "android");
        mBar.setPadding(pad, pad + (statusBar != 0 ? parent.getResources().getDimensionPixelSize(statusBar) : 0), pad, pad);
    }

    /** apperanceMode: the bar always drops in from the top, the only mode the app uses. */
    public static TSnackbar make(ViewGroup parent, CharSequence text, int duration, int apperanceMode) {
        return new TSnackbar(parent, text, duration);
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        mBar.setBackgroundColor(prompt.backgroundColor);
        return this;
    }

    public TSnackbar setBackgroundColor(int color) {
        mBar.setBackgroundColor(color);
        return this;
    }

    public void show() {
        if (mParent instanceof FrameLayout) {
            mParent.addView(mBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        } else {
            mParent.addView(mBar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                mParent.removeView(mBar);
            }
        }, mDuration);
    }
}
