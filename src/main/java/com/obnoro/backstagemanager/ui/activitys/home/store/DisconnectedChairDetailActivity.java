/*
 * Lists the offline chairs for the Cond, affiliate and type given by the launching intent, fetched
 * through DisconnectedPresenter.requestDetail in pages of 10. Here pageNow holds the last page
 * shown, not the next one: refresh asks for page 1, load-more asks for pageNow + 1, and onSucceed
 * sets pageNow from isRefresh. The first load shows the blocking dialog; later loads show only the
 * refresh spinner or the load-more footer. onSucceed and showError both dismiss the dialog and
 * stop the spinner.
 */
package com.obnoro.backstagemanager.ui.activitys.home.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.adapter.home.DisconnectedDetailAdapter;
import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.ui.contract.home.person.DisconnedtedDetailView;
import com.obnoro.backstagemanager.ui.presenter.DisconnectedPresenter;
import com.obnoro.backstagemanager.utils.ToastUtils;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.widget.base.BaseActivity;

import java.util.List;

/**
 * The offline chairs under one node of the offline statistics ("Cond"), paged, with
 * pull-to-refresh and load-more.
 */
public class DisconnectedChairDetailActivity extends BaseActivity implements DisconnedtedDetailView.DetailView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    private static final int PAGE_SIZE = 10;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private DisconnectedPresenter mPresenter;
    private DisconnectedDetailAdapter mAdapter;
    /**
     * Taken as is from the "Cond" and "affiliate" extras and sent with every request; null when
     * the extra is absent.
     */
    private String mCond;
    private String mAffiliate;
    /**
     * The tab the row came from: 1 all, 2 place, 3 model.
     */
    private int mType;
    /**
     * The last page shown; load-more asks for the next one, so a failed page is asked for again.
     */
    private int pageNow = 1;
    private boolean isRefresh = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).init();
        setContentView(R.layout.activity_disconnected_chair_detail);
        ((TextView) findViewById(R.id.mScreenTitle)).setText(R.string.str_disconnected_detail);
        findViewById(R.id.mScreenBack).setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.mDetailRefresh);
        mRecyclerView = findViewById(R.id.mDetailRecyclerView);
        mEmptyView = findViewById(R.id.mDetailEmpty);
        mCond = getIntent().getStringExtra("Cond");
        mAffiliate = getIntent().getStringExtra("affiliate");
        // Defaults to 1 when the launching intent gives no type.
        mType = getIntent().getIntExtra("type", 1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setColorSchemeColors(getColor(R.color.colorPrimary));
        mRefreshLayout.setOnRefreshListener(this);
        mPresenter = new DisconnectedPresenter();
        mPresenter.attachView(this);
        // The refresh layout is not spinning on this first load, so the dialog shows progress;
        // isRefresh starts true, so the result builds the list.
        showLoadingDialog();
        request(1);
    }

    /**
     * menu is the tab, cond the node and affiliate the chair type; -1 leaves submenu, type and
     * outage unfiltered.
     */
    private void request(int page) {
        // The values -1 for submenu, type and outage mean no filter on those.
        mPresenter.requestDetail(mType, -1, -1, mCond, mAffiliate, -1, PAGE_SIZE, page);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // After a refresh result onSucceed resets pageNow to 1, whatever page was shown before.
        request(1);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Example: with pages 1 and 2 shown pageNow is 2, so this asks for page 3.
        request(pageNow + 1);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onSucceed(MassageChair chair) {
        dismissLoadingDialog();
        mRefreshLayout.setRefreshing(false);
        List<MassageChair.Content.MassageList> list = chair.getmContent().getmList();
        // Trace: a refresh result gives 1; the next load-more result gives 2, and the one after
        // that gives 3, matching the pages requested.
        pageNow = isRefresh ? 1 : pageNow + 1;
        // The first result creates the adapter and registers load-more on the RecyclerView.
        if (mAdapter == null) {
            mAdapter = new DisconnectedDetailAdapter(list);
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);
        } else if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // Set after the adapter update, so it reflects the whole list.
        mEmptyView.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        // A page shorter than PAGE_SIZE is the last one.
        if (list.size() < PAGE_SIZE) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(int code, String msg) {
        dismissLoadingDialog();
        mRefreshLayout.setRefreshing(false);
        // Only a failed load-more marks the footer as failed; a failed refresh leaves the rows
        // already shown in place.
        if (!isRefresh && mAdapter != null)
            mAdapter.loadMoreFail();
        // An empty msg falls back to the ApiException text for the code.
        ToastUtils.showToast(this, TextUtils.isEmpty(msg) ? ApiException.getApiExceptionMessage(code) : msg);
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
