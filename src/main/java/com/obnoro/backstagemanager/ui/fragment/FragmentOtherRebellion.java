/*
 * Tab fragment that asks StorePresenter for store pages filtered by storeState and renders each
 * reply into a HomeAdapter list. onCreateView, onRefresh and onLoadMoreRequested all call
 * requestStoreList with the shared pageNow and isRefresh fields. The presenter answers through
 * showStoreList or showError, which read those same fields to decide whether to replace or append
 * rows and whether to roll back the page number. The adapter is built from the first successful
 * reply, and tapping a row opens StoreDetailActivity with that store's id and name.
 */
package com.obnoro.backstagemanager.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.adapter.home.HomeAdapter;
import com.obnoro.backstagemanager.ui.activitys.home.StoreDetailActivity;
import com.obnoro.backstagemanager.ui.bean.store.StoreBean;
import com.obnoro.backstagemanager.ui.bean.store.StoreDetailBean;
import com.obnoro.backstagemanager.ui.contract.store.StoreContract;
import com.obnoro.backstagemanager.ui.presenter.store.StorePresenter;
import com.obnoro.backstagemanager.utils.ToastUtils;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.widget.base.BaseActivity;

/**
 * 驳回门店（状态 2）分页列表，下拉刷新、滑到底加载下一页，并显示门店与按摩椅总数。
 */
public class FragmentOtherRebellion extends Fragment implements StoreContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * View references bound in onCreateView; they are valid only while this fragment's view
     * exists.
     */
    RecyclerView mOtherRebellion;
    SwipeRefreshLayout mRefreshLayout;
    LinearLayout mOtherEmptyLayout;
    TextView mTotalStoreNum;
    TextView mTotalChairNum;
    // store state filter sent with every list request
    private int storeState = 2;
    private StorePresenter presenter;
    /**
     * One-based number of the page last requested; raised before a load more and lowered again by
     * showError if that request fails.
     */
    private int pageNow = 1;
    /**
     * Rows per request, and also the threshold showStoreList uses to decide that no further page
     * exists.
     */
    private int pageSize = 10;
    private HomeAdapter mHomeAdapter;
    /**
     * True while the pending request is a refresh of page 1, false while it is a load more; both
     * result callbacks branch on it.
     */
    private boolean isRefresh = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_other_store_rebellion, container, false);
        mOtherRebellion = (RecyclerView) mView.findViewById(R.id.mRebellionRecyclerView);
        mRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.mSwipeRefreshRebellion);
        mOtherEmptyLayout = (LinearLayout) mView.findViewById(R.id.mOtherEmptyLayout);
        mTotalStoreNum = (TextView) mView.findViewById(R.id.mTotalStoreNum);
        mTotalChairNum = (TextView) mView.findViewById(R.id.mTotalChairNum);
        // A new presenter per view, attached before the first request so its reply can reach this
        // fragment.
        presenter = new StorePresenter();
        presenter.attachView(this);
        // Reset because onCreateView can run again on the same fragment instance, which would
        // otherwise keep the old page and mode.
        isRefresh = true;
        pageNow = 1;
        // The new view's list gets its own adapter from the first result.
        mHomeAdapter = null;
        // The loading dialog for this tab is opened by OtherStoreActivity when the tab is selected.
        presenter.requestStoreList(null, storeState, pageSize, pageNow);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        return mView;
    }

    @Override
    public void showError(int code, String errorMessage) {
        // The cast fails if the host is not a BaseActivity, and getActivity is null once the
        // fragment is detached; the catch keeps either case from skipping the rest of this method.
        try {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRefreshLayout.setRefreshing(false);
        // Null when the very first load failed, since the adapter is created only by a successful
        // reply.
        if (mHomeAdapter != null) {
            mHomeAdapter.loadMoreComplete();
        }
        // A failed load more asks for the same page again next time.
        if (!isRefresh) {
            // Example: after page 2 has loaded, a load more raises pageNow to 3; if it fails, this
            // returns it to 2, and the next scroll asks for page 3 again.
            pageNow--;
        }
        // The toast text is chosen from code alone; errorMessage is not shown.
        ToastUtils.showToast(getActivity(), ApiException.getApiExceptionMessage(code));
    }

    @Override
    public void complete() {

    }

    @Override
    public void showStoreList(final StoreBean storeBean) {
        try {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty layout shows only for an empty refresh result.
        mOtherEmptyLayout.setVisibility(isRefresh && storeBean.getStoreDescript().getList().size() == 0 ? View.VISIBLE : View.GONE);
        mRefreshLayout.setRefreshing(false);
        // Pull-to-refresh is blocked while the adapter is being updated and enabled again at the
        // end of this method, so a new refresh cannot start halfway through.
        mRefreshLayout.setEnabled(false);
        // The "" + concatenation passes a String, so setText never takes the count as a resource
        // id.
        mTotalStoreNum.setText("" + storeBean.getStoreDescript().getTotalCount());
        mTotalChairNum.setText("" + storeBean.getStoreDescript().getAllChairCount());
        // Only the first successful reply gets here; it builds the adapter, layout manager,
        // load-more hook and click handler once.
        if (null == mHomeAdapter) {
            mHomeAdapter = new HomeAdapter(storeBean.getStoreDescript().getList(), null, 2);
            mOtherRebellion.setAdapter(mHomeAdapter);
            mOtherRebellion.setLayoutManager(new LinearLayoutManager(getActivity()));
            mHomeAdapter.setOnLoadMoreListener(this, mOtherRebellion);
            mHomeAdapter.openLoadAnimation();
            // With false, the load animation plays every time a row scrolls into view, not only on
            // its first appearance.
            mHomeAdapter.isFirstOnly(false);
            mHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is read from the adapter's current data at tap time, so it matches
                    // after later replace or append calls; only the id and name are copied into
                    // the extra.
                    StoreBean.StoreDescript.StoreData mData = new StoreBean.StoreDescript.StoreData();
                    mData.setStoreId(mHomeAdapter.getData().get(position).getStoreId());
                    mData.setStoreName(mHomeAdapter.getData().get(position).getStoreName());
                    Intent mIntent = new Intent(getActivity(), StoreDetailActivity.class);
                    mIntent.putExtra("detail", mData);
                    startActivity(mIntent);
                }
            });
        } else if (isRefresh) {
            // A refresh replaces every row with page 1.
            mHomeAdapter.replaceData(storeBean.getStoreDescript().getList());
        } else {
            // A load more appends the new page below the rows already shown.
            mHomeAdapter.addData(storeBean.getStoreDescript().getList());
        }
        //不足一页说明没有更多数据
        if (storeBean.getStoreDescript().getList().size() < pageSize) {
            // Example with pageSize 10: a page of 7 rows ends loading, so no further request is
            // made; a page of exactly 10 keeps load more open even if the next page returns 0
            // rows, which then ends it.
            mHomeAdapter.loadMoreEnd();
        } else {
            mHomeAdapter.loadMoreComplete();
        }
        mRefreshLayout.setEnabled(true);
    }

    /**
     * Required by StoreContract.View; this list has no detail view, so the method does nothing.
     */
    @Override
    public void showStoreDetail(StoreDetailBean storeDetailBean) {

    }

    /**
     * Restarts from page 1; showStoreList then replaces the rows instead of appending them.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        pageNow = 1;
        presenter.requestStoreList(null, storeState, pageSize, pageNow);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNow is raised before the request; showError undoes the increase if the request
        // fails.
        isRefresh = false;
        pageNow++;
        presenter.requestStoreList(null, storeState, pageSize, pageNow);
    }
}
