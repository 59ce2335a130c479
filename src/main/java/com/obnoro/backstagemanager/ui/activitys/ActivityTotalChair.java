/*
 * Loads one summary row per chair type through MassageChairQueryPresenter and shows them in a
 * list, with a fixed query that pull-to-refresh repeats. The activity attaches itself as the
 * presenter's view in onCreate and detaches in onDestroy. Of the contract's callbacks only
 * showMassageDataForV2, showLoadingDialog and showError do work here. The adapter is built from
 * the first result and reused for later ones, so onItemClick always indexes into the rows of the
 * last result shown and passes that row's type name and id to MassageChairDataActivity.
 */
package com.obnoro.backstagemanager.ui.activitys;

import android.content.Intent;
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
import com.obnoro.backstagemanager.adapter.home.AdapterTotalChair;
import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallBean;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallMassageChairs;
import com.obnoro.backstagemanager.ui.contract.massagechair.MassageChairQueryContract;
import com.obnoro.backstagemanager.ui.presenter.massagechair.MassageChairQueryPresenter;
import com.obnoro.backstagemanager.ui.v2.activitys.analysis.MassageChairDataActivity;
import com.obnoro.backstagemanager.ui.v2.bean.massagechair.MassageChairEntity;
import com.obnoro.backstagemanager.utils.ToastUtils;
import com.obnoro.backstagemanager.utils.network.ApiException;
import com.obnoro.backstagemanager.widget.base.BaseActivity;

/**
 * 总按摩椅: one pie chart per chair type (normal, stay, service). Tapping a row opens the data
 * overview of that type.
 */
public class ActivityTotalChair extends BaseActivity implements MassageChairQueryContract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Type 1 with no cond and affiliate -1 asks for one summary row per chair type, like the
     * offline statistics screen.
     */
    private static final int TYPE = 1;
    /**
     * Used with page 1 and no load-more listener, so this screen makes a single request and never
     * fetches rows past the first 50.
     */
    private static final int PAGE_SIZE = 50;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MassageChairQueryPresenter mPresenter;
    private AdapterTotalChair mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).init();
        setContentView(R.layout.activity_total_chair);
        ((TextView) findViewById(R.id.mScreenTitle)).setText(R.string.str_total_chair);
        findViewById(R.id.mScreenBack).setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.mTotalChairRefresh);
        mRecyclerView = findViewById(R.id.mTotalChairRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setColorSchemeColors(getColor(R.color.colorPrimary));
        mRefreshLayout.setOnRefreshListener(this);
        // The presenter must be attached before onRefresh runs, because onRefresh issues the
        // request at once; the first load goes through the same path as a pull.
        mPresenter = new MassageChairQueryPresenter();
        mPresenter.attachView(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Arguments in order: type TYPE, cond null, affiliate -1, page size 50, page 1. The page
        // is always 1, so every refresh replaces the list rather than extending it.
        mPresenter.loadMassageChairsData(TYPE, null, -1, PAGE_SIZE, 1);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which setNewData keeps in step with the
        // latest result.
        MassageChairEntity.ContentsBean.ResultBean item = mAdapter.getData().get(position);
        Intent mIntent = new Intent(this, MassageChairDataActivity.class);
        mIntent.putExtra("title", item.getTypeName());
        // The type id travels under the extra key "dateType", not under a key named after the
        // type.
        mIntent.putExtra("dateType", item.getTypeId());
        enterNewActivity(mIntent);
    }

    @Override
    public void showMassageDataForV2(MassageChairEntity massageChairEntity) {
        // Stops the pull spinner whether this load came from a pull or from onCreate.
        mRefreshLayout.setRefreshing(false);
        // The first result creates the adapter and hooks up clicks; later results only swap the
        // data, so the listener is registered once.
        if (mAdapter == null) {
            mAdapter = new AdapterTotalChair(this, massageChairEntity.getContents().getResult());
            mAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setNewData(massageChairEntity.getContents().getResult());
        }
    }

    @Override
    public void showLoadingDialog(boolean show) {
        // A pull-to-refresh already shows its own spinner.
        if (!show) {
            dismissLoadingDialog();
        } else if (!mRefreshLayout.isRefreshing()) {
            // On the first load from onCreate the layout is not refreshing, so the blocking dialog
            // is what shows progress.
            showLoadingDialog();
        }
    }

    @Override
    public void showError(int code, String msg) {
        // Clears both indicators because either one may be showing, depending on how the load
        // started; an empty msg falls back to the ApiException text for the code.
        dismissLoadingDialog();
        mRefreshLayout.setRefreshing(false);
        ToastUtils.showToast(this, TextUtils.isEmpty(msg) ? ApiException.getApiExceptionMessage(code) : msg);
    }

    @Override
    public void complete() {
    }

    /**
     * These callbacks serve other screens on the same contract; this screen ignores them.
     */
    @Override
    public void showMovieHallDescript(MovieHallBean movieHallBean) {
    }

    @Override
    public void showMovieHallMassageChairs(MovieHallMassageChairs movieHallMassageChairs) {
    }

    @Override
    public void showMassageChairs(MassageChair massageChairs) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        mPresenter.detachView();
    }
}
