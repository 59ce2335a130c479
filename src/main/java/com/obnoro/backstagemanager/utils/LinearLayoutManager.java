/*
 * Drop-in subclass of the support LinearLayoutManager: an IndexOutOfBoundsException thrown in
 * onLayoutChildren is printed and not rethrown, so that layout pass simply stops.
 */
package com.obnoro.backstagemanager.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 列表数据在布局过程中被替换时，RecyclerView 可能抛出 IndexOutOfBoundsException；这里吞掉该异常，避免崩溃。
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
