/*
 * Shows a paged, pull-to-refresh list of stores for storeState 0, with store and chair totals and
 * an empty placeholder. onCreateView binds views, attaches a StorePresenter and asks for page 1.
 * onRefresh and onLoadMoreRequested issue later requests, and the presenter answers through
 * showStoreList or showError. isRefresh and pageNow, set on each request, decide whether an answer
 * replaces or appends rows and whether a failure steps the page back. A row tap opens
 * StoreDetailActivity.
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
import com.obnoro.backstagemanager.widget.base.BaseActivity;

public class FragmentOtherProtecting extends Fragment implements StoreContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private View mView;
    @BindView(R.id.mProtectingRecyclerView)
    RecyclerView mOtherProtecting;
    @BindView(R.id.mSwipeRefreshProtect)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.mTotalStoreNum)
    TextView mTotalStoreNum;
    @BindView(R.id.mTotalChairNum)
    TextView mTotalChairNum;
    //空布局
    @BindView(R.id.mOtherEmptyLayout)
    LinearLayout mOtherEmptyLayout;

    private StorePresenter presenter;
    /**
     * 1-based page of the latest request. Load more raises it first, and showError lowers it when
     * that load fails.
     */
    private int pageNow = 1;
    /**
     * Rows asked for per page. A shorter answer is read as the last page.
     */
    private int pageSize = 10;
    private HomeAdapter mHomeAdapter;
    // store state filter sent with every list request
    private int storeState = 0;
    private StoreBean mEntity;
    /**
     * Tells each answer whether the latest request was a first load or refresh, which replaces
     * rows, or a load more, which appends them.
     */
    private boolean isRefresh;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container without attaching, so the layout's root parameters come from
        // the parent; the fragment manager attaches the view.
        mView = inflater.inflate(R.layout.fragment_other_store_protecting, container, false);
        ButterKnife.bind(this, mView);
        presenter = new StorePresenter();
        presenter.attachView(this);
        isRefresh = true;
        pageNow = 1;
        // The new view's list gets its own adapter from the first result.
        mHomeAdapter = null;
        // The first page is requested before the refresh listener is set; its answer creates the
        // adapter.
        presenter.requestStoreList(null,storeState,pageSize,pageNow);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void showError(int code, String errorMessage) {
        // Any failure in the cast or dismiss call is caught and logged, so the refresh indicator
        // and page state below are still reset.
        try {
            ((OtherStoreActivity) getActivity()).dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRefreshLayout.setRefreshing(false);
        if(mHomeAdapter != null){
            // Clears the load-more state so the footer can ask for the same page again.
            mHomeAdapter.loadMoreComplete();
        }
        // A failed load more asks for the same page again next time.
        if (!isRefresh) {
            pageNow--;
        }
        ToastUtils.showToast(getActivity(), ApiException.getApiExceptionMessage(code));
    }

    @Override
    public void complete() {

    }

    @Override
    public void showStoreList(final StoreBean storeBean) {
        // Refresh is disabled while rows change and enabled again as this method's last step.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setRefreshing(false);
        try {
            ((BaseActivity)getActivity()).dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only an empty first page or refresh shows the placeholder. An empty load-more page hides
        // it and keeps the existing rows.
        if(isRefresh && storeBean.getStoreDescript().getList().size() == 0){
            mOtherEmptyLayout.setVisibility(View.VISIBLE);
        }else{
            mOtherEmptyLayout.setVisibility(View.GONE);
        }
        // Both totals are rewritten from every answer, including load-more pages.
        mTotalStoreNum.setText(storeBean.getStoreDescript().getTotalCount()+"");
        mTotalChairNum.setText(storeBean.getStoreDescript().getAllChairCount()+"");
        mEntity = storeBean;
        // Null only after onCreateView, so the first answer for a new view creates the adapter
        // from that page, whatever isRefresh holds.
        if(mHomeAdapter == null){
            mHomeAdapter = new HomeAdapter(storeBean.getStoreDescript().getList(),null,3);
            mOtherProtecting.setAdapter(mHomeAdapter);
            mOtherProtecting.setLayoutManager(new LinearLayoutManager(getActivity()));
            mHomeAdapter.openLoadAnimation();
            mHomeAdapter.setOnLoadMoreListener(this, mOtherProtecting);
            mHomeAdapter.isFirstOnly(false);
            mHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the tapped store's id and name are copied into the StoreData sent to
                    // the detail screen as "detail".
                    StoreBean.StoreDescript.StoreData mData = new StoreBean.StoreDescript.StoreData();
                    mData.setStoreId(mHomeAdapter.getData().get(position).getStoreId());
                    mData.setStoreName(mHomeAdapter.getData().get(position).getStoreName());
                    Intent mIntent = new Intent(getActivity(), StoreDetailActivity.class);
                    mIntent.putExtra("detail",mData);
                    startActivity(mIntent);
                }
            });
        }else{
            if(isRefresh){
                mHomeAdapter.replaceData(storeBean.getStoreDescript().getList());
            }else{
                mHomeAdapter.addData(storeBean.getStoreDescript().getList());
            }
        }
        // Fewer rows than pageSize end paging: with 10 per page, 4 rows stop load more. A full
        // page of 10 leaves it open, costing one more request when the total is a multiple of 10.
        if(storeBean.getStoreDescript().getList().size() < pageSize){
            mHomeAdapter.loadMoreEnd();
        }else{
            mHomeAdapter.loadMoreComplete();
        }
        mRefreshLayout.setEnabled(true);
    }

    @Override
    public void showStoreDetail(StoreDetailBean storeDetailBean) {

    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Restarts at page 1, and the answer replaces every row.
        pageNow = 1;
        presenter.requestStoreList(null,storeState,pageSize,pageNow);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Raised before requesting, so after pages 1 and 2 this asks for 3, and a failure returns
        // pageNow to 2.
        pageNow++;
        presenter.requestStoreList(null,storeState,pageSize,pageNow);
    }
}
