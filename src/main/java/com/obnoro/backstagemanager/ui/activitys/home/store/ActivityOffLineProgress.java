/*
 * Lists offline statistics per category with a percentage bar, refreshes them on pull-down, and
 * opens a detail screen for a tapped row. onCreate binds the views, attaches a
 * DisconnectedChairPresenter and sends the first request behind a loading dialog. Pull-to-refresh
 * repeats the same request. The presenter reports back through onSucceed, which stores the
 * response in mChairBean and fills OffLineAdapter, or through showError. Row clicks look up the
 * row's typeId in mChairBean, so onItemClick relies on a successful response having arrived first.
 */
package com.obnoro.backstagemanager.ui.activitys.home.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.activitys.ActivityDiconnectedChair;
import com.obnoro.backstagemanager.ui.bean.home.DisconnectedChairBean;
import com.obnoro.backstagemanager.ui.contract.home.DisconnectedChairContratc;
import com.obnoro.backstagemanager.ui.presenter.massagechair.DisconnectedChairPresenter;
import com.obnoro.backstagemanager.utils.LinearLayoutManager;
import com.obnoro.backstagemanager.utils.ToastUtils;
import com.obnoro.backstagemanager.widget.base.BaseActivity;

import java.util.List;

public class ActivityOffLineProgress extends BaseActivity implements DisconnectedChairContratc.DisconnectView {
    @BindView(R.id.mNormalToolBarMenu)
    ImageView mNormalToolBarMenu;
    @BindView(R.id.mNormalToolBarTitle)
    TextView mNormalToolBarTitle;
    @BindView(R.id.mNormalToolBarSearch)
    ImageView mNormalToolBarSearch;
    @BindView(R.id.mNormalToolBar)
    AppBarLayout mNormalToolBar;
    @BindView(R.id.mOffLineSwipeRefreshLayout)
    SwipeRefreshLayout mOffLineSwipeRefreshLayout;
    @BindView(R.id.mOffLineRecyclerView)
    RecyclerView mOffLineRecyclerView;
    private DisconnectedChairPresenter mPresenter;
    private DisconnectedChairBean mChairBean;
    private OffLineAdapter mAdapter;
    /**
     * Passed as the first argument of every request. Nothing in this class changes it, so
     * refreshes ask for the same type as the first load.
     */
    private int mCurrentType = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_off_line_progreebar);
        ButterKnife.bind(this);
        mNormalToolBarTitle.setText(getString(R.string.str_off_line));
        mPresenter = new DisconnectedChairPresenter();
        mPresenter.attachView(this);
        showLoadingDialog();
        // The first load shows the blocking dialog, while refreshes below show only the swipe
        // spinner. onSucceed and showError both clear the dialog and the spinner.
        mPresenter.requestDisconnectChair(mCurrentType, null, -1, 50, 1);
        mOffLineSwipeRefreshLayout.setEnabled(true);
        mOffLineSwipeRefreshLayout.setColorSchemeColors(getColor(R.color.colorPrimary));
        mOffLineSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses the same arguments as the first load, so a refresh replaces the list with a
                // fresh copy of the same query.
                mPresenter.requestDisconnectChair(mCurrentType, null, -1, 50, 1);
            }
        });
    }

    @OnClick({R.id.mNormalToolBarMenu})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mNormalToolBarMenu:
                finish();
                break;
        }
    }




    @Override
    public void complete() {

    }

    @Override
    public void showError(int code, String errorMessage) {
        dismissLoadingDialog();
        // Also stops the refresh spinner, since a failed refresh would otherwise leave it
        // spinning.
        mOffLineSwipeRefreshLayout.setRefreshing(false);
        ToastUtils.showToast(this, errorMessage);
    }

    @Override
    public void onSucceed(DisconnectedChairBean mChairBean) {
        // Kept so that onItemClick can map a row position back to its typeId.
        this.mChairBean = mChairBean;
        mOffLineSwipeRefreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        // The first response creates the adapter and attaches a layout manager. Later responses
        // only swap the list and keep the RecyclerView's existing adapter.
        if (null == mAdapter) {
            mAdapter = new OffLineAdapter(mChairBean.getContents().getResult());
            mOffLineRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mOffLineRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setNewData(mChairBean.getContents().getResult());
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Renders one row per result entry: the type name, the offline percentage and counts, a
     * progress bar, and colours chosen by typeId. It is an inner class so that it can reach the
     * activity for colours and for onItemClick.
     */
    class OffLineAdapter extends BaseQuickAdapter<DisconnectedChairBean.ContentsBean.ResultBean, BaseViewHolder> {
        private List<DisconnectedChairBean.ContentsBean.ResultBean> data;

        public OffLineAdapter(@Nullable List<DisconnectedChairBean.ContentsBean.ResultBean> data) {
            super(R.layout.item_offline_recyclerview, data);
            this.data = data;
        }

        @Override
        protected void convert(final BaseViewHolder helper, DisconnectedChairBean.ContentsBean.ResultBean item) {
            // The listener is reattached on every bind. It reads getLayoutPosition at click time
            // instead of capturing a position now, so the index stays right after the list
            // changes. Exceptions from the lookup or the navigation are caught and printed, so
            // they end the click instead of propagating.
            helper.getView(R.id.mOffLineItemLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int position = helper.getLayoutPosition();
                        onItemClick(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            helper.setText(R.id.mOffLineSort, item.getTypeName());
            // Concatenation turns each number into text. An int passed to setText would instead be
            // taken as a string resource id.
            helper.setText(R.id.mOffLinePercentText, item.getOfflinePercent() + "");
            helper.setText(R.id.mOffLineTotalNum, item.getOfflineCount() + "");
            helper.setText(R.id.mOffLineTotalPowerOffNum, item.getOutageCount() + "");
            ProgressBar mBar = helper.getView(R.id.mOffLineHorizontalBar);
            // intValue() drops any fractional part, so a percentage of 37.8 fills the bar to 37.
            mBar.setProgress(item.getOfflinePercent().intValue());
            // Rows with an empty typeId, or with an id other than the four handled below, skip the
            // styling step entirely.
            if (!TextUtils.isEmpty(item.getTypeId())) {
                // Each handled id sets the same group of things together: the badge background,
                // the colour of the mOffLineTotalPowerOffLine view and of the badge text, and the
                // bar's progress drawable.
                switch (Integer.valueOf(item.getTypeId())) {
                    case 1:
                        helper.setBackgroundRes(R.id.mOffLineSort, R.drawable.shape_offline_self);
                        helper.setBackgroundColor(R.id.mOffLineTotalPowerOffLine,
                                ContextCompat.getColor(ActivityOffLineProgress.this, R.color.homeRecyclerInComeColor));
                        helper.setTextColor(R.id.mOffLineSort,
                                ContextCompat.getColor(ActivityOffLineProgress.this, R.color.homeRecyclerInComeColor));
                        mBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_horizontal_obnoro));
                        break;
                    case 2:
                        helper.setBackgroundRes(R.id.mOffLineSort, R.drawable.shape_offline_dealer);
                        helper.setBackgroundColor(R.id.mOffLineTotalPowerOffLine,
                                ContextCompat.getColor(ActivityOffLineProgress.this, R.color.offLineGreen));
                        helper.setTextColor(R.id.mOffLineSort,
                                ContextCompat.getColor(ActivityOffLineProgress.this, R.color.offLineGreen));
                        mBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_horizontal_dealer));
                        break;
                    case 12:
                        helper.setBackgroundRes(R.id.mOffLineSort, R.drawable.shape_offline_moive_hall);
                        helper.setBackgroundColor(R.id.mOffLineTotalPowerOffLine,
                                ContextCompat.getColor(ActivityOffLineProgress.this, R.color.offLineOrange));
                        helper.setTextColor(R.id.mOffLineSort,
                                ContextCompat.getColor(ActivityOffLineProgress.this, R.color.offLineOrange));
                        mBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_horizontal_movie_hall));
                        break;
                    case 13:
                        helper.setBackgroundRes(R.id.mOffLineSort, R.drawable.shape_offline_waiting);
                        helper.setBackgroundColor(R.id.mOffLineTotalPowerOffLine,
                                ContextCompat.getColor(ActivityOffLineProgress.this, R.color.offLineBlue));
                        helper.setTextColor(R.id.mOffLineSort,
                                ContextCompat.getColor(ActivityOffLineProgress.this, R.color.offLineBlue));
                        mBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_horizontal_wait));
                        break;
                }
            }
        }
    }

    /**
     * Indexes the latest response's result list, which is the same list the adapter shows after
     * onSucceed. The detail screen gets a fixed title and that row's typeId under the dateType
     * key.
     */
    public void onItemClick( int position){
        Intent mIntent = new Intent(this,ActivityDiconnectedChair.class);
        mIntent.putExtra("title","离线");
        mIntent.putExtra("dateType",mChairBean.getContents().getResult().get(position).getTypeId());
        enterNewActivity(mIntent);
    }

}
