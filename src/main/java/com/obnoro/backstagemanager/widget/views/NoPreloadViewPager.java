package com.obnoro.backstagemanager.widget.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A pager that creates a page only when it is shown, never its neighbours in advance. Pages once
 * created are kept (the adapter's destroyItem is not called); only the current one is visible.
 * A horizontal fling, or a drag over a third of the width, turns to the neighbouring page. The
 * view needs an id, since fragment adapters add their pages into it.
 */
public class NoPreloadViewPager extends FrameLayout {

    private PagerAdapter mAdapter;
    private final SparseArray<Object> mItems = new SparseArray<>();
    private int mCurItem = -1;
    private OnPageChangeListener mListener;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private final GestureDetector mDetector;

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                turn(velocityX < 0);
                return true;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mItems.clear();
        mCurItem = -1;
        setCurrentItem(0);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int item) {
        if (mAdapter == null || item == mCurItem) return;
        mAdapter.startUpdate(this);
        Object object = mItems.get(item);
        if (object == null) {
            object = mAdapter.instantiateItem(this, item);
            mItems.put(item, object);
        }
        mAdapter.setPrimaryItem(this, item, object);
        mCurItem = item;
        mAdapter.finishUpdate(this);
        for (int i = 0; i < getChildCount(); i++) {
            updateVisibility(getChildAt(i));
        }
        if (mListener != null) mListener.onPageSelected(item);
    }

    // Fragment pages add their views later, when the fragment manager creates them.
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updateVisibility(child);
    }

    private void updateVisibility(View child) {
        child.setVisibility(mAdapter != null && mAdapter.isViewFromObject(child, mItems.get(mCurItem)) ? VISIBLE : GONE);
    }

    private void turn(boolean next) {
        int item = mCurItem + (next ? 1 : -1);
        if (mAdapter != null && item >= 0 && item < mAdapter.getCount()) setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        mDetector.onTouchEvent(ev);
        float dx = Math.abs(ev.getX() - mDownX);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
    }

    // The down event already went through onInterceptTouchEvent and the detector.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN && !mDetector.onTouchEvent(ev)
                && ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - mDownX) > getWidth() / 3f) {
            turn(ev.getX() < mDownX);
        }
        return true;
    }

    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
