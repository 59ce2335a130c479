/*
 * Lists chairs from MassageChairQueryOffLinePresenter.fetchTop100Chair in pages of 10, with
 * pull-to-refresh and load-more. The request handlers and showChairList share pageNow and
 * isRefresh: onRefresh resets to page 1 and sets isRefresh so the next result replaces the list,
 * and onLoadMoreRequested clears it so the result is appended. Each result advances pageNow by one
 * and uses the page length to decide whether more pages remain. Errors, including onFail, end in
 * showError, which stops the spinner and the load-more footer.
 */
package com.obnoro.backstagemanager.ui.activitys.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.ui.contract.massagechair.ChairOffLineTop100Adapter;
import com.obnoro.backstagemanager.ui.contract.massagechair.ChairTop100Contract;
import com.obnoro.backstagemanager.ui.presenter.massagechair.MassageChairQueryOffLinePresenter;
import com.obnoro.backstagemanager.utils.ToastUtils;
import com.obnoro.backstagemanager.widget.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 断网时间最长的前 100 台按摩椅，分页加载、下拉刷新。
 * The presenter reports failures only to its log, so loading shows in the refresh spinner rather
 * than in the blocking dialog.
 */
public class OffLineTop100Activity extends BaseActivity implements ChairTop100Contract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private View mEmptyView;
    private MassageChairQueryOffLinePresenter mPresenter;
    private ChairOffLineTop100Adapter mAdapter;
    /**
     * Next page to request: starts at 1, rises by one on each result and goes back to 1 on
     * refresh; after two full pages it is 3.
     */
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
        setContentView(R.layout.activity_off_line_top100);
        findViewById(R.id.mOffLineTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmptyView = findViewById(R.id.mOffLineTopEmpty);
        mRecyclerView = (RecyclerView) findViewById(R.id.mOffLineTopRecycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mOffLineTopRefresh);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Setting refreshing from code does not call onRefresh, so the first fetch is issued
        // directly just below.
        mRefreshLayout.setRefreshing(true);
        mPresenter = new MassageChairQueryOffLinePresenter();
        mPresenter.attachView(this);
        mPresenter.fetchTop100Chair(pageSize, pageNow);
    }

    @Override
    public void showChairList(MassageChair entity) {
        mRefreshLayout.setRefreshing(false);
        // A missing content or list becomes an empty list, so the adapter update and the
        // page-length check below still run.
        List<MassageChair.Content.MassageList> list = entity.getmContent() == null || entity.getmContent().getmList() == null
                ? new ArrayList<MassageChair.Content.MassageList>() : entity.getmContent().getmList();
        // Incremented on every result, refreshes included: a refresh asks page 1 and leaves
        // pageNow at 2 for the next load-more.
        pageNow++;
        // The first result creates the adapter and registers load-more on the RecyclerView; later
        // results go through setNewData or addData.
        if (mAdapter == null) {
            mAdapter = new ChairOffLineTop100Adapter(list);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        } else if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // A full page of 10 leaves load-more open; a page of 7 calls loadMoreEnd and no further
        // page is requested.
        if (list.size() < pageSize) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        // The empty view depends on all rows held by the adapter, not just on this page.
        mEmptyView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFail(int alertMsgResId) {
        // Code 0 with the resource text, so the toast always shows that text.
        showError(0, getString(alertMsgResId));
    }

    @Override
    public void showError(int code, String errorMessage) {
        mRefreshLayout.setRefreshing(false);
        // The adapter is still null if the very first load failed. pageNow was not advanced, so a
        // retried load-more asks for the same page.
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
        ToastUtils.showToast(this, errorMessage);
    }

    @Override
    public void complete() {

    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageNow = 1;
        // Only called after pageNow and isRefresh are set, so showChairList knows to replace the
        // list.
        mPresenter.fetchTop100Chair(pageSize, pageNow);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // pageNow already points at the next page, so it is sent unchanged.
        mPresenter.fetchTop100Chair(pageSize, pageNow);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
