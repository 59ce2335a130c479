/*
 * A ViewPager whose paging can be turned off with setSwiped. While it is off, touches pass through
 * to child views and are never intercepted.
 */
package com.obnoro.backstagemanager.widget.scrollmenu;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

    private boolean mSwiped = true; // 自定义是否支持滑动

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewPager(Context context) {
        this(context, null);
    }

    public void setSwiped(boolean swiped) {
        this.mSwiped = swiped;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 支持滑动才走系统。。。否则不拦截
        return (mSwiped) ? super.onInterceptTouchEvent(ev) : false;
    }

    /**
     * When swiping is off, returning true consumes the event without calling the ViewPager code,
     * so the pager cannot be dragged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 支持滑动才走系统。。。否则消费掉事件
        return (mSwiped) ? super.onTouchEvent(event) : true;
    }

}
