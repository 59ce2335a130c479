// Stand-in for the BaseRecyclerViewAdapterHelper library, which no registry serves: only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows: a header (a LinearLayout holding every added header view) at 0 when one was added, the
 * data rows, then a load-more footer while load-more is enabled and a listener is set. Positions
 * handed to OnItemClickListener are data positions.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int SCALEIN = 2;
    private static final int ALPHAIN = 1;
    private static final int TYPE_HEADER = 0x111, TYPE_FOOTER = 0x222, TYPE_DATA = 0;
    private static final int LOAD_IDLE = 0, LOAD_LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;

    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;
    private LinearLayout mHeaderLayout;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnabled = true;
    private boolean mCheckFullPage;
    private int mLoadState = LOAD_IDLE;
    private int mAnimation;
    private boolean mFirstOnly = true;
    private int mLastAnimated = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadState = LOAD_IDLE;
        mLastAnimated = -1;
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        int start = getHeaderCount() + mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mHeaderLayout.getChildCount() == 1) notifyItemInserted(0);
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** recyclerView is the list whose end, when the footer shows, asks for the next page. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        boolean had = hasFooter();
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        footerChanged(had);
    }

    public void loadMoreComplete() {
        setLoadState(LOAD_IDLE);
    }

    /** Shows "no more" and asks for no further page. */
    public void loadMoreEnd() {
        setLoadState(LOAD_END);
    }

    /** Shows the retry footer; a tap on it asks for the page again. */
    public void loadMoreFail() {
        setLoadState(LOAD_FAIL);
    }

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasFooter();
        if (enable && !mLoadMoreEnabled) mLoadState = LOAD_IDLE;
        mLoadMoreEnabled = enable;
        footerChanged(had);
    }

    /** The first time the footer comes into view, load-more is turned off if the rows don't fill the list. */
    public void disableLoadMoreIfNotFullPage() {
        mCheckFullPage = true;
    }

    public void openLoadAnimation() {
        mAnimation = ALPHAIN;
    }

    public void openLoadAnimation(int animationType) {
        mAnimation = animationType;
    }

    /** true animates each row only the first time it appears. */
    public void isFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    private int getHeaderCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean hasFooter() {
        return mLoadMoreEnabled && mLoadMoreListener != null;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) return TYPE_HEADER;
        return position - getHeaderCount() < mData.size() ? TYPE_DATA : TYPE_FOOTER;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_HEADER) return (K) new BaseViewHolder(mHeaderLayout);
        if (viewType == TYPE_FOOTER) {
            // The footer is a plain TextView with fixed Chinese labels, whereas the library
            // inflates its own load-more layout, which can be replaced through a LoadMoreView.
            TextView footer = new TextView(mContext);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
            footer.setPadding(pad, pad, pad, pad);
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.GRAY);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadState == LOAD_FAIL && hasFooter()) {
                        setLoadState(LOAD_LOADING);
                        mLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
            return (K) new BaseViewHolder(footer);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition() - getHeaderCount();
                if (mOnItemClickListener != null && position >= 0 && position < mData.size())
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_DATA) {
            convert(holder, mData.get(position - getHeaderCount()));
        } else if (type == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(mLoadState == LOAD_END ? "没有更多数据了"
                    : mLoadState == LOAD_FAIL ? "加载失败，点击重试" : "正在加载…");
            // The list has reached its end: ask for the next page, after this layout pass.
            if (mLoadState == LOAD_IDLE) holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    requestLoadMore();
                }
            });
        }
    }

    private void requestLoadMore() {
        if (mCheckFullPage && mRecyclerView != null) {
            mCheckFullPage = false;
            if (!mRecyclerView.canScrollVertically(-1) && !mRecyclerView.canScrollVertically(1)) {
                setEnableLoadMore(false);
                return;
            }
        }
        if (!hasFooter() || mLoadState != LOAD_IDLE) return;
        setLoadState(LOAD_LOADING);
        mLoadMoreListener.onLoadMoreRequested();
    }

    private void setLoadState(int state) {
        if (state == mLoadState) return;
        mLoadState = state;
        if (hasFooter()) notifyItemChanged(getItemCount() - 1);
    }

    private void footerChanged(boolean had) {
        int footer = getHeaderCount() + mData.size();
        if (had && !hasFooter()) notifyItemRemoved(footer);
        else if (!had && hasFooter()) notifyItemInserted(footer);
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        int position = holder.getLayoutPosition();
        if (mAnimation == 0 || holder.getItemViewType() != TYPE_DATA || (mFirstOnly && position <= mLastAnimated)) return;
        mLastAnimated = Math.max(mLastAnimated, position);
        View v = holder.itemView;
        // Only scale-in is told apart here; every other type value fades the row in. The library
        // also has animations that slide rows in from the bottom, left or right.
        if (mAnimation == SCALEIN) {
            v.setScaleX(0.5f);
            v.setScaleY(0.5f);
            v.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        } else {
            v.setAlpha(0f);
            v.animate().alpha(1f).setDuration(300).start();
        }
    }
}
