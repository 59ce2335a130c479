/*
 * Lists chairs in one work state, taken from the workFlag extra, through
 * MassageChairQueryPresenter.requestMassageChairs in pages of 10, with pull-to-refresh and
 * load-more. onRefresh resets pageNow and sets isRefresh so the next result replaces the list, and
 * onLoadMoreRequested clears isRefresh so the result is appended. showMassageChairs advances
 * pageNow and uses the page length to end load-more. The search button opens SearchMassageActivity
 * for the same state. The contract's showLoadingDialog(boolean) is empty, so only the first load
 * shows the blocking dialog, which the result and error handlers dismiss.
 */
package com.obnoro.backstagemanager.ui.activitys.home.store;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.adapter.home.StoreListAdapter;
import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallBean;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallMassageChairs;
import com.obnoro.backstagemanager.ui.contract.massagechair.MassageChairQueryContract;
import com.obnoro.backstagemanager.ui.presenter.massagechair.MassageChairQueryPresenter;
import com.obnoro.backstagemanager.ui.v2.bean.massagechair.MassageChairEntity;
import com.obnoro.backstagemanager.utils.ToastUtils;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.widget.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一状态（extra workFlag，9 为故障）的按摩椅列表：分页加载、下拉刷新，标题栏搜索进入同类按摩椅搜索。
 */
public class StoreListActivity extends BaseActivity implements MassageChairQueryContract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private View mEmptyView;
    private MassageChairQueryPresenter mPresenter;
    private StoreListAdapter mAdapter;
    /**
     * Defaults to 9 when the extra is missing; sent with every request, given to the adapter and
     * passed on to search.
     */
    private int workFlag;
    /** 下一次要请求的页码，每收到一页加一，刷新时回到 1 */
    private int pageNow = 1;
    private int pageSize = 10;
    /**
     * True while the pending result should replace the list, false when it should be appended.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).init();
        setContentView(R.layout.activity_store_list);
        workFlag = getIntent().getIntExtra("workFlag", 9);
        ((TextView) findViewById(R.id.mStoreListTitle)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.mStoreListBack).setOnClickListener(this);
        findViewById(R.id.mStoreListSearch).setOnClickListener(this);
        mEmptyView = findViewById(R.id.mStoreListEmpty);
        mRecyclerView = (RecyclerView) findViewById(R.id.mStoreListRecycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mStoreListRefresh);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mPresenter = new MassageChairQueryPresenter();
        mPresenter.attachView(this);
        // The first load shows the blocking dialog, since no pull is in progress, and asks for
        // page 1.
        showLoadingDialog();
        // Arguments in order: null, workFlag, null, page size, page.
        mPresenter.requestMassageChairs(null, workFlag, null, pageSize, pageNow);
    }

    @Override
    public void onClick(View v) {
        // Only back and search are registered with this listener, so any other id means search.
        if (v.getId() == R.id.mStoreListBack) {
            finish();
        } else {
            // 与本页同一状态的按摩椅搜索（SearchMassageActivity 的 request_type 9 / -1 为按摩椅）
            Intent mIntent = new Intent(this, SearchMassageActivity.class);
            mIntent.putExtra("request_type", workFlag);
            startActivity(mIntent);
        }
    }

    @Override
    public void showMassageChairs(MassageChair massageChair) {
        dismissLoadingDialog();
        mRefreshLayout.setRefreshing(false);
        // A missing content or list becomes an empty list, so the adapter update and the
        // page-length check still run.
        List<MassageChair.Content.MassageList> list = massageChair.getmContent() == null || massageChair.getmContent().getmList() == null
                ? new ArrayList<MassageChair.Content.MassageList>() : massageChair.getmContent().getmList();
        // After the first page pageNow is 2, which is exactly what the next load-more sends.
        pageNow++;
        if (mAdapter == null) {
            // The adapter also gets workFlag.
            mAdapter = new StoreListAdapter(list, workFlag);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        } else if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // 不足一页说明没有更多数据
        if (list.size() < pageSize) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // Based on every row the adapter holds, not only on this page.
        mEmptyView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(int code, String errorMessage) {
        dismissLoadingDialog();
        mRefreshLayout.setRefreshing(false);
        // The adapter is null when the first load failed. pageNow was not advanced, so a retry
        // asks for the same page.
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
        // An empty message falls back to the ApiException text for the code.
        ToastUtils.showToast(this, TextUtils.isEmpty(errorMessage) ? ApiException.getApiExceptionMessage(code) : errorMessage);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageNow = 1;
        // The request is sent after pageNow is reset to 1 and isRefresh is set, so the result
        // replaces the list.
        mPresenter.requestMassageChairs(null, workFlag, null, pageSize, pageNow);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // pageNow already names the next page, so it is sent unchanged.
        mPresenter.requestMassageChairs(null, workFlag, null, pageSize, pageNow);
    }

    @Override
    public void showMovieHallDescript(MovieHallBean movieHallBean) {

    }

    @Override
    public void showMovieHallMassageChairs(MovieHallMassageChairs movieHallMassageChairs) {

    }

    @Override
    public void showMassageDataForV2(MassageChairEntity massageChairEntity) {

    }

    /**
     * Left empty, so the presenter's loading requests show nothing; refresh and load-more show
     * progress only through the spinner and the footer.
     */
    @Override
    public void showLoadingDialog(boolean show) {

    }

    @Override
    public void complete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
