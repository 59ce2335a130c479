/*
 * Wraps a SwipeRefreshLayout and an ExpandableListView so that one OnRefreshLoadListener receives
 * both pull-to-refresh and tap-to-load-more events. The constructor inflates a footer into the
 * list, sends a tap on the footer's content area to onLoad, and sends the layout's refresh
 * callback to onRefresh. The flag mLoading is shared between the methods. A footer tap sets it and
 * shows the progress view, and completeLoadmore clears it and puts back mHintText.
 * setLoadMoreError changes mHintText and shows the new text at once only when no load is running.
 */
package com.selrolia.swipeloadview;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

/**
 * Pull-to-refresh through the SwipeRefreshLayout, plus a footer under the list that loads the next
 * page when tapped. The footer keeps the last text set through setLoadMoreError (end of data, an
 * error) until loading starts again.
 */
public class SwipeLoadViewHelper<T extends ExpandableListView> {

    private final SwipeRefreshLayout mRefreshLayout;
    private final T mListView;
    private final View mProgress;
    private final TextView mHint;
    /**
     * Text the footer shows when no load is running. It starts as the layout's own hint and is
     * replaced by each setLoadMoreError call.
     */
    private CharSequence mHintText;
    private boolean mLoading;
    private OnRefreshLoadListener mListener;

    public SwipeLoadViewHelper(SwipeRefreshLayout refreshLayout, T listView) {
        mRefreshLayout = refreshLayout;
        mListView = listView;
        View footer = LayoutInflater.from(listView.getContext()).inflate(R.layout.view_loadmore_footer, listView, false);
        mProgress = footer.findViewById(R.id.progress_wheel);
        mHint = (TextView) footer.findViewById(R.id.pull_to_load_footer_hint_textview);
        mHintText = mHint.getText();
        footer.findViewById(R.id.pull_to_load_footer_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored while a load or a refresh is running, or when no listener is
                // set, so onLoad is not called again before completeLoadmore.
                if (mLoading || mRefreshLayout.isRefreshing() || mListener == null) return;
                mLoading = true;
                mProgress.setVisibility(View.VISIBLE);
                mHint.setText(R.string.tip_loading);
                mListener.onLoad();
            }
        });
        // Passing false makes the footer unselectable as a list item, so the tap reaches only the
        // content view's click listener.
        listView.addFooterView(footer, null, false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a listener the spinner is stopped here; otherwise it would keep spinning
                // until something calls completeRefresh.
                if (mListener != null) mListener.onRefresh();
                else mRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void setAdapter(ExpandableListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void setOnRefreshLoadListener(OnRefreshLoadListener listener) {
        mListener = listener;
    }

    public void completeRefresh() {
        mRefreshLayout.setRefreshing(false);
    }

    public void completeLoadmore() {
        mLoading = false;
        mProgress.setVisibility(View.GONE);
        // Puts back the idle hint, which is the last setLoadMoreError message if one arrived while
        // the load was running.
        mHint.setText(mHintText);
    }

    /** Shows msg in the footer (end of data, an error, or the tap prompt again). */
    public void setLoadMoreError(String msg) {
        mHintText = msg;
        // During a load the hint keeps its loading text, and the stored message appears when
        // completeLoadmore runs.
        if (!mLoading) mHint.setText(msg);
    }

    public interface OnRefreshLoadListener {
        void onRefresh();

        void onLoad();
    }
}
