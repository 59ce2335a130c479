/*
 * Shows disconnected chairs in an expandable list under three tabs of a radio group (all, place,
 * model), with a line under the tabs that slides to the checked one. Every load goes through
 * DisconnectedChairPresenter.requestDisconnectChair, and mCurrentType tells onSucceed how to apply
 * the reply. Types 6, 2 and 3 replace or extend the group list, 4 fills an expanded group's
 * children, and 5 fills a child's third-level rows after onChildGroupClick. After a type 4 or 5
 * reply, and after a failed one, mCurrentType goes back to the checked tab's type. Group and child
 * clicks outside the all tab, and third-level clicks, open DisconnectedChairDetailActivity with a
 * type id, affiliate and a type.
 */
package com.obnoro.backstagemanager.ui.activitys;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrolia.swipeloadview.SwipeLoadViewHelper;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.activitys.home.store.DisconnectedChairDetailActivity;
import com.obnoro.backstagemanager.ui.bean.home.DisconnectedChairBean;
import com.obnoro.backstagemanager.ui.contract.home.DisconnectedChairContratc;
import com.obnoro.backstagemanager.ui.presenter.massagechair.DisconnectedChairPresenter;
import com.obnoro.backstagemanager.ui.v2.adapter.analysis.DisconnectedChairDataAdapter;
import com.obnoro.backstagemanager.ui.v2.adapter.analysis.MassageChairDataAdapter;
import com.obnoro.backstagemanager.utils.ToastUtils;
import com.obnoro.backstagemanager.widget.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ActivityDiconnectedChair extends BaseActivity implements DisconnectedChairContratc.DisconnectView,
        RadioGroup.OnCheckedChangeListener,MassageChairDataAdapter.OnChildGroupClickListener {

    Unbinder unbinder;
    @BindView(R.id.mNormalToolBarMenu)
    ImageView mNormalToolBarMenu;
    @BindView(R.id.mNormalToolBarTitle)
    TextView mNormalToolBarTitle;
    @BindView(R.id.mNormalToolBarSearch)
    ImageView mNormalToolBarSearch;
    @BindView(R.id.mNormalToolBarView)
    View mNormalToolBarView;
    @BindView(R.id.mNormalToolBar)
    AppBarLayout mNormalToolBar;
    @BindView(R.id.rbSelectByAll)
    RadioButton rbSelectByAll;
    @BindView(R.id.rbSelectByPlace)
    RadioButton rbSelectByPlace;
    @BindView(R.id.rbSelectByModel)
    RadioButton rbSelectByModel;
    @BindView(R.id.rgMenus)
    RadioGroup rgMenus;
    @BindView(R.id.listView)
    ExpandableListView mExpandableListView;
    @BindView(R.id.mTotalChairTopLine)
    ImageView mTotalChairTopLine;

    @BindView(R.id.mDisconnectedRefresh)
    SwipeRefreshLayout mDisconnectedRefresh;

    private DisconnectedChairPresenter mPresenter;
    private int lineWidth;
    private DisconnectedChairBean mGroupEntity;
    private DisconnectedChairBean mChildEntity;
    private DisconnectedChairDataAdapter mAdapter;
    /**
     * The page is large enough that one page usually holds every row, and a reply with fewer rows
     * than this marks the end of the data.
     */
    private final static int PAGE_SIZE = 9999;
    /**
     * This is the value used for the all tab, so the first load asks for the all grouping.
     */
    private int mCurrentType = 6;
    /**
     * Records where a pending type 4 reply, and with mChildPosition a type 5 reply, are stored in
     * mGroupEntity.
     */
    private int mGroupPosition;
    private int mChildPosition = 0;
    /**
     * 1-based page number: a refresh resets it to 1, load more adds 1, and a failed load more
     * takes that 1 back in showError.
     */
    private int PAGE_NOW = 1;
    /**
     * Stays -1 unless the dateType extra is given. It is sent with every request and passed to the
     * detail screen as a string.
     */
    private int affiliate = -1;

    private SwipeLoadViewHelper<ExpandableListView> loadViewHelper;
    private ArrayList<String> mIndexList = new ArrayList<>();
    /**
     * Left margin that centres the tab line within one third of the screen width, set by initLine.
     */
    private int offset = 0;
    /**
     * Index (0 to 2) of the tab the line rests under, used as the start point of the next slide.
     */
    private int current_index = 0;
    /**
     * True makes the next group reply replace the list, while false appends it as a further page.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_massagechairdata);
        unbinder = ButterKnife.bind(this);
        // Integer.parseInt throws NumberFormatException if the extra is not a whole number.
        if (getIntent().getStringExtra("dateType") != null)
            affiliate = Integer.parseInt(getIntent().getStringExtra("dateType"));
        mNormalToolBarView.setVisibility(View.GONE);
        // The model tab keeps its id and its type 3, and only its label is replaced.
        rbSelectByModel.setText("维护员");
        mNormalToolBarTitle.setText(getIntent().getStringExtra("title"));
        mPresenter = new DisconnectedChairPresenter();
        mPresenter.attachView(this);
        rgMenus.setOnCheckedChangeListener(this);
        showLoadingDialog();
        // The first load asks for page 1 of type 6 with no condition.
        mPresenter.requestDisconnectChair(mCurrentType, null, this.affiliate, PAGE_SIZE, PAGE_NOW);
        initLine();
        mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Only the all tab tracks which group is on top, so a collapse clears that group's
                // flag and redraws.
                if (rbSelectByAll.isChecked()) {
                    mGroupEntity.getContents().getResult().get(groupPosition).setmIsTop(false);
                    mAdapter.setGroupData(mGroupEntity);
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                if (rbSelectByAll.isChecked()) {
                } else if (rbSelectByModel.isChecked() || rbSelectByPlace.isChecked()) {
                    Intent mIntent = new Intent(ActivityDiconnectedChair.this, DisconnectedChairDetailActivity.class);
                    mIntent.putExtra("Cond", mGroupEntity.getContents().getResult().get(groupPosition).getTypeId());
                    mIntent.putExtra("affiliate", "" + affiliate);
                    int type = 1;
                    if (rbSelectByAll.isChecked()) {//全部
                        type = 1;
                    } else if (rbSelectByPlace.isChecked()) {//场所
                        type = 2;
                    } else if (rbSelectByModel.isChecked()) {//型号
                        type = 3;
                    }
                    mIntent.putExtra("type", type);
                    startActivity(mIntent);
                }
                // Returning false lets the list still expand or collapse the group as usual.
                return false;
            }
        });

        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //mExpandableListView 展开/折叠进行逻辑判断
                if (rbSelectByAll.isChecked()) {
                    // Keeps one group open on the all tab: every other group is collapsed and
                    // unflagged, and only the expanded one is marked as top.
                    for (int i = 0; i < mGroupEntity.getContents().getResult().size(); i++) {
                        if (i != groupPosition) {
                            mGroupEntity.getContents().getResult().get(i).setmIsTop(false);
                            mExpandableListView.collapseGroup(i);
                        } else {
                            mGroupEntity.getContents().getResult().get(i).setmIsTop(true);
                        }
                    }

                    mAdapter.setGroupData(mGroupEntity);
                    mAdapter.notifyDataSetChanged();
                    // Children load only when the group has none yet: type 4 with the group's type
                    // id and page 1. mGroupPosition tells onSucceed where to put the reply.
                    if (mGroupEntity.getContents().getResult().get(groupPosition).getResult().size() <= 0) {
                        mGroupPosition = groupPosition;
                        mCurrentType = 4;
                        showLoadingDialog();
                        mPresenter.requestDisconnectChair(mCurrentType, mGroupEntity.getContents().getResult().get(groupPosition).getTypeId(), affiliate, PAGE_SIZE, 1);
                    }
                }
            }
        });

        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // On the all tab, child taps are left to the adapter's onChildGroupClick. On the
                // other tabs the type id is read from mChildEntity, the bean kept from the last
                // type 4 or 5 reply, at childPosition.
                if (!rbSelectByAll.isChecked()) {
                    Intent mIntent = new Intent(ActivityDiconnectedChair.this, DisconnectedChairDetailActivity.class);
                    mIntent.putExtra("Cond", mChildEntity.getContents().getResult().get(childPosition).getTypeId());
                    mIntent.putExtra("affiliate", "" + affiliate);
                    int type = 2;
                    if (rbSelectByPlace.isChecked()) {//场所
                        type = 2;
                    } else if (rbSelectByModel.isChecked()) {//型号
                        type = 3;
                    }
                    mCurrentType = type;
                    mIntent.putExtra("type", type);
                    startActivity(mIntent);
                }
                return false;
            }
        });

        loadViewHelper = new SwipeLoadViewHelper<ExpandableListView>(mDisconnectedRefresh, mExpandableListView);
        loadViewHelper.setAdapter(mAdapter);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {

            @Override
            public void onRefresh() {
                // A refresh reloads page 1 of the current type, and isRefresh makes onSucceed
                // replace the list.
                PAGE_NOW = 1;
                isRefresh = true;
                mPresenter.requestDisconnectChair(mCurrentType, null, affiliate, PAGE_SIZE, PAGE_NOW);
            }

            @Override
            public void onLoad() {
                // Load more asks for the next page, which onSucceed appends, and showError steps
                // PAGE_NOW back if it fails.
                PAGE_NOW = PAGE_NOW + 1;
                isRefresh = false;
                mPresenter.requestDisconnectChair(mCurrentType, null, affiliate, PAGE_SIZE, PAGE_NOW);

            }
        });
    }

    /**
     * Opens the detail screen for a third-level row. type starts at 1 and the all check also sets
     * 1, so it is always 1 here.
     */
    public void onThirdLabClick(String Cond) {
        Intent mIntent = new Intent(this, DisconnectedChairDetailActivity.class);
        mIntent.putExtra("Cond", Cond);
        mIntent.putExtra("affiliate", "" + affiliate);
        int type = 1;
        if (rbSelectByAll.isChecked()) {//全部
            type = 1;
        }
        mCurrentType = 6;
        mIntent.putExtra("type", type);
        startActivity(mIntent);
    }

    @OnClick({R.id.mNormalToolBarMenu})
    public void onClick(View view) {
        // Only the toolbar menu view is bound to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.mNormalToolBarMenu:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // A tab change starts again from page 1 in replace mode and resets the load-more footer
        // text.
        PAGE_NOW = 1;
        isRefresh = true;
        loadViewHelper.setLoadMoreError("点击加载更多~");
        // mGroupEntity and mAdapter are null before the first response; the tab still loads.
        try {
            if (checkedId == R.id.rbSelectByAll) {
                // The index passed (0, 1, 2) is the tab's position, which moves the line under it.
                onCheckedChange(0);
                mCurrentType = 6;
                // Only the all grouping shows the group indicator, and the place and model tabs
                // hide it.
                if (mGroupEntity != null) mGroupEntity.setShowIndicatorShow(true);
            } else if (checkedId == R.id.rbSelectByPlace) {
                onCheckedChange(1);
                mCurrentType = 2;
                if (mGroupEntity != null) mGroupEntity.setShowIndicatorShow(false);
            } else if (checkedId == R.id.rbSelectByModel) {
                onCheckedChange(2);
                mCurrentType = 3;
                if (mGroupEntity != null) mGroupEntity.setShowIndicatorShow(false);
            }
            if (mAdapter != null) {
                mAdapter.setGroupData(mGroupEntity);
                mAdapter.notifyDataSetChanged();
            }
            showLoadingDialog();
            // The new tab's group list is then requested with no condition.
            mPresenter.requestDisconnectChair(mCurrentType, null, affiliate, PAGE_SIZE, PAGE_NOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLine() {
        DisplayMetrics dm = new DisplayMetrics();
        // The line's width comes from the size of the drawable's bitmap.
        lineWidth = BitmapFactory.decodeResource(getResources(), R.drawable.tab_bottom_line).getWidth();

        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Example: a 1080 px screen and a 120 px line give (360 - 120) / 2 = 120, so the line sits
        // centred under the first tab.
        offset = (screenW / 3 - lineWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        mTotalChairTopLine.setImageMatrix(matrix);
    }

    private void onCheckedChange(int currentId) {
        // One tab's step: offset on both sides plus the line itself, which is 120 * 2 + 120 = 360
        // in the initLine example, so moving from tab 0 to tab 2 slides the line from 0 to 720.
        int one = offset * 2 + lineWidth;// 页卡1 -> 页卡2 偏移量
        Animation animation = new TranslateAnimation(one * current_index, one * currentId, 0f, 0f);
        current_index = currentId;//当前页卡编号
        // A TranslateAnimation does not move the view itself, so fill-after keeps the line at its
        // end point.
        animation.setFillAfter(true);
        animation.setDuration(300);
        mTotalChairTopLine.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null only if onCreate stopped before ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        dismissLoadingDialog();
        ToastUtils.showToast(this, errorMessage);
        // Both swipe indicators are stopped, and the error text goes into the load-more footer.
        loadViewHelper.completeRefresh();
        loadViewHelper.completeLoadmore();
        loadViewHelper.setLoadMoreError("" + errorMessage + "~");
        // A failed group or child load gives the tab's type back, and a failed load more its page.
        if (mCurrentType == 4 || mCurrentType == 5) {
            // Checked tab to type: all gives 6, place gives 2, and anything else gives 3.
            mCurrentType = rbSelectByAll.isChecked() ? 6 : rbSelectByPlace.isChecked() ? 2 : 3;
        } else if (!isRefresh) {
            PAGE_NOW--;
        }
    }

    @Override
    public void complete() {
        dismissLoadingDialog();
    }

    @Override
    public void onSucceed(DisconnectedChairBean mChairBean) {
        loadViewHelper.completeRefresh();
        loadViewHelper.completeLoadmore();
        dismissLoadingDialog();
        // The comparison is reversed (t1 against the first bean), so rows come out ordered from
        // the highest getOfflinePercent value down, under that value's own compareTo.
        Collections.sort(mChairBean.getContents().getResult(), new Comparator<DisconnectedChairBean.ContentsBean.ResultBean>() {
            @Override
            public int compare(DisconnectedChairBean.ContentsBean.ResultBean resultBean, DisconnectedChairBean.ContentsBean.ResultBean t1) {
                return t1.getOfflinePercent().compareTo(resultBean.getOfflinePercent());
            }
        });

        // Types 4, 5 and 6 show the group indicator, and place and model group lists hide it.
        if (mCurrentType == 4 || mCurrentType == 5 || mCurrentType == 6) {
            mChairBean.setShowIndicatorShow(true);
        } else {
            mChairBean.setShowIndicatorShow(false);
        }

        switch (mCurrentType) {
            case 3:
            case 2:
            case 6:
                // On a refresh the reply becomes the whole group list with a new adapter. A reply
                // shorter than PAGE_SIZE means there are no more pages, and the footer says so.
                if (isRefresh) {
                    mGroupEntity = mChairBean;
                    mAdapter = new DisconnectedChairDataAdapter(ActivityDiconnectedChair.this, mChairBean, this);
                    mExpandableListView.setAdapter(mAdapter);
                    if (mChairBean.getContents().getResult().size() < PAGE_SIZE) {
                        loadViewHelper.setLoadMoreError("没有更多数据啦~");
                    }
                    break;
                }
                // On load more the reply's groups are appended to mGroupEntity, and the merged
                // list is sorted again so new rows take their place among the old ones.
                mGroupEntity.getContents().getResult().addAll(mChairBean.getContents().getResult());
                if (mAdapter == null) {
                    mAdapter = new DisconnectedChairDataAdapter(ActivityDiconnectedChair.this, mChairBean, this);
                    mExpandableListView.setAdapter(mAdapter);
                } else {
                    mAdapter.setGroupData(mGroupEntity);
                    mAdapter.notifyDataSetChanged();
                }

                Collections.sort(mGroupEntity.getContents().getResult(), new Comparator<DisconnectedChairBean.ContentsBean.ResultBean>() {
                    @Override
                    public int compare(DisconnectedChairBean.ContentsBean.ResultBean resultBean, DisconnectedChairBean.ContentsBean.ResultBean t1) {
                        return t1.getOfflinePercent().compareTo(resultBean.getOfflinePercent());
                    }
                });
                if (mChairBean.getContents().getResult().size() < PAGE_SIZE) {
                    loadViewHelper.setLoadMoreError("没有更多数据啦~");
                }
                break;
            case 4:
                // The reply is kept in mChildEntity for child clicks, and mCurrentType goes back
                // to the tab's type. An empty reply is not attached, so the group stays empty and
                // expanding it again requests again.
                mChildEntity = mChairBean;
                if (rbSelectByAll.isChecked()) {
                    mCurrentType = 6;
                } else if (rbSelectByPlace.isChecked()) {
                    mCurrentType = 2;
                } else if (rbSelectByModel.isChecked()) {
                    mCurrentType = 3;
                }
                if (mAdapter != null && mChairBean.getContents().getResult().size() > 0) {
                    mGroupEntity.getContents().getResult().get(mGroupPosition).setResult(mChairBean.getContents().getResult());
                    mAdapter.setGroupData(mGroupEntity);
                }
                break;
            case 5:
                // mChildEntity takes the third-level contents, so it must already hold a bean from
                // an earlier type 4 reply.
                mChildEntity.setContents(mChairBean.getContents());
                if (mAdapter != null && mChairBean.getContents().getResult().size() > 0) {
                    // Stores under the group and child from the last onChildGroupClick.
                    mGroupEntity.getContents().getResult().get(mGroupPosition).getResult().get(mChildPosition).setChildResult(mChairBean.getContents().getResult());
                    mAdapter.setGroupData(mGroupEntity);
                }
                // Goes back to the tab's type so later refreshes load the tab's grouping.
                mCurrentType = rbSelectByAll.isChecked() ? 6 : rbSelectByPlace.isChecked() ? 2 : 3;
                break;
        }
    }

    @Override
    public void onChildGroupClick(int groupPosition, int childPosition) {
        // Third-level rows load only when this child has none yet: type 5 with the child's type id
        // and page 1, with both positions kept for onSucceed.
        if (mGroupEntity.getContents().getResult().get(groupPosition).getResult().get(childPosition).getChildResult().size() <= 0) {
            showLoadingDialog();
            mCurrentType = 5;
            mGroupPosition = groupPosition;
            mChildPosition = childPosition;
            String mType = mGroupEntity.getContents().getResult().get(groupPosition).getResult().get(childPosition).getTypeId();
            mPresenter.requestDisconnectChair(mCurrentType, mType, affiliate, PAGE_SIZE, 1);
        }

        // A tap on an open child closes it, and otherwise every sibling is closed before this one
        // opens, so at most one child per group is shown.
        if (mGroupEntity.getContents().getResult().get(groupPosition).getResult().get(childPosition).isShow()) {
            mGroupEntity.getContents().getResult().get(groupPosition).getResult().get(childPosition).setShow(false);
        } else {
            for (int i = 0; i < mGroupEntity.getContents().getResult().get(groupPosition).getResult().size(); i++) {
                mGroupEntity.getContents().getResult().get(groupPosition).getResult().get(i).setShow(false);
            }
            mGroupEntity.getContents().getResult().get(groupPosition).getResult().get(childPosition).setShow(true);
        }
        mAdapter.setGroupData(mGroupEntity);
        mAdapter.notifyDataSetChanged();
    }
}
