/*
 * Shows a paged, pull-to-refresh list of stores fetched for one fixed store state, with store and
 * chair totals above the list. onCreateView inflates and binds the view, attaches a StorePresenter
 * and asks for page 1. The presenter answers through showStoreList or showError. pageNow and
 * isRefresh are shared between the request methods and those callbacks: onRefresh goes back to
 * page 1 and replaces the rows, while onLoadMoreRequested moves on a page and appends. Tapping a
 * row opens StoreDetailActivity with that store's id and name.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.adapter.home.HomeAdapter;
import com.obnoro.backstagemanager.ui.activitys.home.StoreDetailActivity;
import com.obnoro.backstagemanager.ui.activitys.home.index.OtherStoreActivity;
import com.obnoro.backstagemanager.ui.bean.store.StoreBean;
import com.obnoro.backstagemanager.ui.bean.store.StoreDetailBean;
import com.obnoro.backstagemanager.ui.contract.store.StoreContract;
import com.obnoro.backstagemanager.ui.presenter.store.StorePresenter;
import com.obnoro.backstagemanager.utils.ToastUtils;
import com.obnoro.backstagemanager.utils.network.ApiException;

public class FragmentOtherWait extends Fragment implements StoreContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mWaitRecyclerView)
    RecyclerView mOtherWaitIn;
    @BindView(R.id.mSwipeRefreshWait)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.mOtherEmptyLayout)
    LinearLayout mOtherEmptyLayout;
    @BindView(R.id.mTotalStoreNum)
    TextView mTotalStoreNum;
    @BindView(R.id.mTotalChairNum)
    TextView mTotalChairNum;
    private View mView;
    /**
     * Store state sent with every list request; first load, refresh and load more all use the same
     * value.
     */
    private int storeState = 6;
    private StorePresenter presenter;
    /**
     * Page number of the latest request, starting at 1. Load more raises it before asking, and a
     * failed load more lowers it again.
     */
    private int pageNow = 1;
    private int pageSize = 10;
    private StoreBean mEntity;
    private HomeAdapter mHomeAdapter;
    /**
     * Set by whichever request was sent last. It decides whether the next result replaces or
     * appends rows, and whether a failure rolls back pageNow.
     */
    private boolean isRefresh = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        mView = inflater.inflate(R.layout.fragment_other_store_wait, container, false);
        ButterKnife.bind(this, mView);
        presenter = new StorePresenter();
        presenter.attachView(this);
        isRefresh = true;
        pageNow = 1;
        // The new view's list gets its own adapter from the first result.
        mHomeAdapter = null;
        presenter.requestStoreList(null, storeState, pageSize, pageNow);
        ((OtherStoreActivity) getActivity()).showLoadingDialog();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        return mView;
    }


    @Override
    public void showError(int code, String errorMessage) {
        // Any exception from the cast or the dialog call is printed and ignored, so the rest of
        // the error handling still runs.
        try {
            ((OtherStoreActivity) getActivity()).dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRefreshLayout.setRefreshing(false);
        if (mHomeAdapter != null) {
            mHomeAdapter.loadMoreComplete();
        }
        // A failed load more asks for the same page again next time.
        if (!isRefresh) {
            pageNow--;
        }
        // The toast text comes from the code alone, through ApiException.getApiExceptionMessage.
        ToastUtils.showToast(getActivity(), ApiException.getApiExceptionMessage(code));
    }

    @Override
    public void complete() {

    }

    @Override
    public void showStoreList(final StoreBean storeBean) {
        try {
            ((OtherStoreActivity) getActivity()).dismissLoadingDialog();
        } catch (Exception e) {
        }
        // The empty view appears only when a first load or refresh returns no rows. An empty
        // load-more page leaves the current list visible.
        if (isRefresh && storeBean.getStoreDescript().getList().size() == 0) {
            mOtherEmptyLayout.setVisibility(View.VISIBLE);

        } else {
            mOtherEmptyLayout.setVisibility(View.GONE);
        }
        mRefreshLayout.setRefreshing(false);
        // Pull-to-refresh is turned off while the adapter is updated and turned back on at the end
        // of this method.
        mRefreshLayout.setEnabled(false);
        mEntity = storeBean;
        // The totals are taken from every response, so a load-more page also updates them.
        mTotalStoreNum.setText("" + storeBean.getStoreDescript().getTotalCount());
        mTotalChairNum.setText("" + storeBean.getStoreDescript().getAllChairCount());
        // The first result after onCreateView creates the adapter and its listeners. Later results
        // reuse that adapter.
        if (null == mHomeAdapter) {
            mHomeAdapter = new HomeAdapter(storeBean.getStoreDescript().getList(), null, 1);
            mOtherWaitIn.setAdapter(mHomeAdapter);
            mOtherWaitIn.setLayoutManager(new LinearLayoutManager(getActivity()));

            // Load more is tied to the RecyclerView only here, so onLoadMoreRequested cannot fire
            // before the first page has arrived.
            mHomeAdapter.setOnLoadMoreListener(this, mOtherWaitIn);
            mHomeAdapter.openLoadAnimation();  //打开加载动画
            mHomeAdapter.isFirstOnly(false);
            mHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    StoreBean.StoreDescript.StoreData mData = new StoreBean.StoreDescript.StoreData();
                    // The position indexes the adapter's current data. After appends, that data
                    // holds every loaded page, not just storeBean.
                    mData.setStoreId(mHomeAdapter.getData().get(position).getStoreId());
                    mData.setStoreName(mHomeAdapter.getData().get(position).getStoreName());
                    Intent mIntent = new Intent(getActivity(), StoreDetailActivity.class);
                    mIntent.putExtra("detail", mData);
                    startActivity(mIntent);
                }
            });
        } else {
            if (isRefresh)
                mHomeAdapter.replaceData(storeBean.getStoreDescript().getList());
            else
                mHomeAdapter.addData(storeBean.getStoreDescript().getList());
        }
        //不足一页说明没有更多数据
        if (storeBean.getStoreDescript().getList().size() < pageSize) {
            // With pageSize 10, a page of 7 rows ends paging. A page of 10 allows one more
            // request, which may come back empty.
            mHomeAdapter.loadMoreEnd();
        } else {
            mHomeAdapter.loadMoreComplete();
        }
        mRefreshLayout.setEnabled(true);
    }

    @Override
    public void showStoreDetail(StoreDetailBean storeDetailBean) {


    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, and showStoreList then replaces the adapter's rows.
        isRefresh = true;
        pageNow = 1;
        presenter.requestStoreList(null, storeState, pageSize, pageNow);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // pageNow is raised before the request. For example, after pages 1 and 2 this asks for
        // page 3; if that fails, showError sets it back to 2.
        pageNow = pageNow + 1;
        presenter.requestStoreList(null, storeState, pageSize, pageNow);
    }
}
