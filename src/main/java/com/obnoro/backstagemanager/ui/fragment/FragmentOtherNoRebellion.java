/*
 * Shows a paged, pull-to-refresh list of stores for one storeState, with the total count and an
 * empty placeholder. onCreateView binds views, attaches a StorePresenter and requests page 1.
 * Refresh and load more request again, and the presenter answers through showStoreList or
 * showError. Every request sets isRefresh and pageNow, and every answer reads them to replace or
 * append rows, or to undo a page step. Tapping a row opens StoreDetailActivity.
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

public class FragmentOtherNoRebellion extends Fragment implements StoreContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private View mView;
    @BindView(R.id.mNoProtectingRecyclerView)
    RecyclerView mOtherProtecting;
    @BindView(R.id.mSwipeRefreshNoProtect)
    SwipeRefreshLayout mRefreshLayout;
    //未保档布局
    @BindView(R.id.mOtherNoEmptyLayout)
    LinearLayout mOtherEmptyLayout;
    @BindView(R.id.mTotalStoreNum)
    TextView mTotalStoreNum;

    private StorePresenter presenter;
    /**
     * 1-based number of the last requested page.
     */
    private int pageNow = 1;
    /**
     * Rows per request, and also the size below which showStoreList stops paging.
     */
    private int pageSize = 10;

    // store state filter sent with every list request
    private int storeState = 5;
    private HomeAdapter mHomeAdapter;
    private StoreBean mEntity;
    /**
     * True for a first load or refresh, false for a load more. Each answer is handled by the value
     * set at the latest request.
     */
    private boolean isRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_other_store_none_protecting, null);
        ButterKnife.bind(this, mView);
        presenter = new StorePresenter();
        presenter.attachView(this);
        isRefresh = true;
        pageNow = 1;
        // The new view's list gets its own adapter from the first result.
        mHomeAdapter = null;
        // The first request goes out before the refresh listener is set. Its answer builds the
        // adapter in showStoreList.
        presenter.requestStoreList(null,storeState,pageSize,pageNow);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        return mView;
    }

    @Override
    public void showError(int code, String errorMessage) {
        // A missing activity, or one of another type, only logs a stack trace here, so the error
        // handling below still runs.
        try {
            ((OtherStoreActivity) getActivity()).dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRefreshLayout.setRefreshing(false);
        if(mHomeAdapter != null){
            // Ending the load-more state lets the footer trigger the page again.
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
        // The placeholder shows only for an empty first page or refresh. An empty load-more page
        // hides it and keeps the rows already loaded.
        if(isRefresh && storeBean.getStoreDescript().getList().size() == 0){
            mOtherEmptyLayout.setVisibility(View.VISIBLE);
        }else{
            mOtherEmptyLayout.setVisibility(View.GONE);
        }
        try {
            ((BaseActivity)getActivity()).dismissLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRefreshLayout.setRefreshing(false);
        // Pull-to-refresh stays off while the adapter changes and is turned on again at the end of
        // this method.
        mRefreshLayout.setEnabled(false);
        mEntity = storeBean;
        // The adapter is null only after onCreateView, so the first answer for a view builds it
        // from that page, whatever isRefresh holds. Later answers replace or append rows.
        if(mHomeAdapter == null){
            mHomeAdapter = new HomeAdapter(storeBean.getStoreDescript().getList(),null,4);
            mOtherProtecting.setAdapter(mHomeAdapter);
            mOtherProtecting.setLayoutManager(new LinearLayoutManager(getActivity()));
            mHomeAdapter.openLoadAnimation();
            mHomeAdapter.setOnLoadMoreListener(this, mOtherProtecting);
            mHomeAdapter.isFirstOnly(false);
            // The total count is written here and on refresh, but not after a load more.
            mTotalStoreNum.setText(storeBean.getStoreDescript().getTotalCount()+"");
            mHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Copies id, name, remarks and remark time of the tapped row into a new
                    // StoreData, which goes to the detail screen under "detail".
                    StoreBean.StoreDescript.StoreData mData = new StoreBean.StoreDescript.StoreData();
                    mData.setStoreId(mHomeAdapter.getData().get(position).getStoreId());
                    mData.setStoreName(mHomeAdapter.getData().get(position).getStoreName());
                    mData.setRemarks(mHomeAdapter.getData().get(position).getRemarks());
                    mData.setRemarkTime(mHomeAdapter.getData().get(position).getRemarkTime());
                    Intent mIntent = new Intent(getActivity(), StoreDetailActivity.class);
                    mIntent.putExtra("detail",mData);
                    startActivity(mIntent);
                }
            });
        }else{
            if(isRefresh){
                mTotalStoreNum.setText(storeBean.getStoreDescript().getTotalCount()+"");
                mHomeAdapter.replaceData(storeBean.getStoreDescript().getList());
            }else{
                mHomeAdapter.addData(storeBean.getStoreDescript().getList());
            }
        }
        // With pageSize 10, a 7-row page ends paging. Exactly 10 rows allow one more request, and
        // that request ends paging if it brings fewer.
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
        pageNow = 1;
        presenter.requestStoreList(null,storeState,pageSize,pageNow);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Advanced before the request so that showError can step it back. For example, after page
        // 2 this asks for page 3.
        pageNow++;
        presenter.requestStoreList(null,storeState,pageSize,pageNow);
    }
}
