/*
 * Base for the data source of a HorizontalScrollMenu, supplying menu titles, one content view per
 * page and page-change callbacks. Call setHorizontalScrollMenu before notifyDataSetChanged, which
 * passes this adapter back to that menu.
 */
package com.obnoro.backstagemanager.widget.scrollmenu;

import android.view.View;

import java.util.List;

public abstract class BaseAdapter {

    private HorizontalScrollMenu mHorizontalScrollMenu;

    public abstract List<String> getMenuItems();

    public abstract List<View> getContentViews();

    // 页面发生变化时调用
    public abstract void onPageChanged(int position, boolean isClick);

    public void setHorizontalScrollMenu(HorizontalScrollMenu mHorizontalScrollMenu) {
        this.mHorizontalScrollMenu = mHorizontalScrollMenu;
    }

    public void notifyDataSetChanged() {
        mHorizontalScrollMenu.notifyDataSetChanged(this);
    }
}
