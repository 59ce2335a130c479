/*
 * Builds a vertical layout: a sideways-scrolling row of TextView menu items over a MyViewPager,
 * both filled from a BaseAdapter by notifyDataSetChanged. Items and pages are matched by index. A
 * tap sets mClicked and moves the pager. The pager's onPageSelected then colours and centres the
 * matching item, passes the page and the flag to the adapter's onPageChanged, and clears the flag,
 * so a swipe reports false.
 */
package com.obnoro.backstagemanager.widget.scrollmenu;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 横向滚动菜单: a row of menu items that scrolls sideways, above a MyViewPager of the adapter's
 * content views. Tapping an item shows its page; every page change reaches the adapter's
 * onPageChanged, with isClick telling a tap from a swipe.
 */
public class HorizontalScrollMenu extends LinearLayout {

    private final HorizontalScrollView mScrollView;
    private final LinearLayout mMenuLayout;
    private final MyViewPager mViewPager;
    private BaseAdapter mAdapter;
    /**
     * Set only by a tap and cleared in onPageSelected once it has been reported.
     */
    private boolean mClicked;

    public HorizontalScrollMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mMenuLayout = new LinearLayout(context);
        mScrollView.addView(mMenuLayout);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mViewPager = new MyViewPager(context);
        // A height of 0 with weight 1 gives the pager all the height below the menu row.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                // mAdapter is set before the pager gets its adapter, so it is not null when a page
                // is selected.
                mAdapter.onPageChanged(position, mClicked);
                mClicked = false;
            }
        });
    }

    /** Rebuilds the menu and the pages from the adapter and shows the first page. */
    public void notifyDataSetChanged(BaseAdapter adapter) {
        mAdapter = adapter;
        mMenuLayout.removeAllViews();
        List<String> items = adapter.getMenuItems();
        // 12 dp of padding, converted to pixels.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(items.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting the current page fires no onPageSelected, so setting mClicked here
                    // would leave it true and mark the next swipe as a tap.
                    if (position == mViewPager.getCurrentItem()) return;
                    mClicked = true;
                    mViewPager.setCurrentItem(position);
                }
            });
            mMenuLayout.addView(item);
        }
        final List<View> views = adapter.getContentViews();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The pages are the content views themselves, so a page is matched to its key by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Highlights the first item directly. The adapter's onPageChanged is not called from here.
        select(0);
    }

    // 选中项高亮并滚动到可见
    private void select(int position) {
        for (int i = 0; i < mMenuLayout.getChildCount(); i++) {
            ((TextView) mMenuLayout.getChildAt(i)).setTextColor(i == position ? Color.rgb(47, 223, 189) : Color.DKGRAY);
        }
        // This is null when there are more pages than menu items.
        View item = mMenuLayout.getChildAt(position);
        if (item != null) {
            // Centres the item: left minus half the leftover width. For example, left 300, width
            // 100 and a 400 wide scroll view give 150. The scroll view clamps positions past
            // either end.
            mScrollView.smoothScrollTo(item.getLeft() - (mScrollView.getWidth() - item.getWidth()) / 2, 0);
        }
    }
}
