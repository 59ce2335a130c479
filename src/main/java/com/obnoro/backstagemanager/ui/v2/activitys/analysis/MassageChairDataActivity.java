/*
 * Shows massage-chair usage data in an expandable list under three tabs: all, by place and by
 * model. Each request goes through MassageChairQueryPresenter with a type code held in
 * CURRENT_TYPE, and showMassageDataForV2 reads that same field to decide what the result means.
 * Codes 6, 2 and 3 load a tab's top-level list. Code 4 loads the children of a group expanded in
 * the All tab, and code 5 loads the sub-rows of a clicked child; both are merged into
 * mGroupEntity, and the type then returns to the current tab's code. An underline image slides
 * under the checked tab.
 */
package com.obnoro.backstagemanager.ui.v2.activitys.analysis;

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
import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallBean;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallMassageChairs;
import com.obnoro.backstagemanager.ui.contract.massagechair.MassageChairQueryContract;
import com.obnoro.backstagemanager.ui.presenter.massagechair.MassageChairQueryPresenter;
import com.obnoro.backstagemanager.ui.v2.adapter.analysis.MassageChairDataAdapter;
import com.obnoro.backstagemanager.ui.v2.bean.massagechair.MassageChairEntity;
import com.obnoro.backstagemanager.utils.ToastUtils;
import com.obnoro.backstagemanager.widget.base.BaseActivity;

import java.util.Collections;
import java.util.Comparator;

/**
 * @函数功能描述: 数据分析概览
 */

public class MassageChairDataActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, MassageChairQueryContract.View, MassageChairDataAdapter.OnChildGroupClickListener {

    /**
     * Holds the ButterKnife binding created in onCreate; onDestroy releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.rbSelectByAll)
    RadioButton rbSelectByAll;
    @BindView(R.id.listView)
    ExpandableListView mExpandListView;
    @BindView(R.id.rbSelectByModel)
    RadioButton rbSelectByModel;
    @BindView(R.id.rbSelectByPlace)
    RadioButton rbSelectByPlace;
    @BindView(R.id.rgMenus)
    RadioGroup rgMenus;
    @BindView(R.id.mNormalToolBarMenu)
    ImageView mNormalToolBarMenu;
    @BindView(R.id.mNormalToolBarTitle)
    TextView mNormalToolBarTitle;
    @BindView(R.id.mNormalToolBarSearch)
    ImageView mNormalToolBarSearch;
    @BindView(R.id.mNormalToolBar)
    AppBarLayout mNormalToolBar;
    @BindView(R.id.mNormalToolBarView)
    View mNormalToolBarView;
    /**
     * Pixel width of the tab_bottom_line drawable, measured in initLine and used both for centring
     * the underline and for its step between tabs.
     */
    private int lineWidth;

    @BindView(R.id.mTotalChairTopLine)
    ImageView mTotalChairTopLine;
    /**
     * Page number sent with list requests: onLoad increments it, refresh and tab changes reset it
     * to 1, and showError steps it back after a failed load more.
     */
    private int PAGE_NOW = 1;
    /**
     * Large enough to fetch a whole list in one page; any result shorter than this is treated as
     * the last page.
     */
    private static final int PAGE_SIZE = 9999;

    private MassageChairQueryPresenter massageChairQueryPresenter;
    /**
     * Request type that the next result belongs to: 6 for All, 2 for Place, 3 for Model, 4 for a
     * group's children, 5 for a child's sub-rows.
     */
    private int CURRENT_TYPE = 1;
    /**
     * Left margin that centres the underline within one third of the screen width, set by
     * initLine.
     */
    private int offset = 0;
    /**
     * Tab index (0 to 2) where the underline currently sits, used as the starting point of the
     * next slide.
     */
    private int current_index = 0;
    /**
     * The list behind the adapter; children and sub-rows fetched later are written into this same
     * object.
     */
    private MassageChairEntity mGroupEntity;
    private MassageChairEntity mChildEntity;

    private MassageChairDataAdapter massageChairDataAdapter;
    /**
     * Parsed from the "dateType" intent extra; stays 0 if the extra is missing or not a number,
     * since the exception is caught.
     */
    private int dateType;
    /**
     * Together with mChildPosition, records which group and child a pending type 4 or 5 result
     * must be stored under.
     */
    private int mGroupPosition = 0;
    private int mChildPosition = 0;
    private SwipeLoadViewHelper<ExpandableListView> loadViewHelper;

    @BindView(R.id.mDisconnectedRefresh)
    SwipeRefreshLayout mDisconnectedRefresh;


    /**
     * True means the next tab-level result replaces the list; false means it is appended as
     * another page.
     */
    private boolean isRefresh  = true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_massagechairdata);
        unbinder = ButterKnife.bind(this);
        // The toolbar's own view is hidden; the title comes from the intent's "title" extra.
        mNormalToolBarView.setVisibility(View.GONE);
        mNormalToolBarTitle.setText(getIntent().getStringExtra("title"));
        massageChairQueryPresenter = new MassageChairQueryPresenter();
        massageChairQueryPresenter.attachView(this);
        try {
            dateType = Integer.parseInt(getIntent().getStringExtra("dateType"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        rgMenus.setOnCheckedChangeListener(this);
        initLine();


        // The All tab starts checked and its list (type 6, page 1) is requested immediately.
        rbSelectByAll.setChecked(true);
        CURRENT_TYPE = 6;
        massageChairQueryPresenter.loadMassageChairsData(CURRENT_TYPE, null, dateType, PAGE_SIZE, PAGE_NOW);
        mExpandListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // The top flag is cleared only in the All tab; the other tabs do not expand groups
                // into children.
                if (rbSelectByAll.isChecked()){
                    mGroupEntity.getContents().getResult().get(groupPosition).setmIsTop(false);
                    massageChairDataAdapter.setGroupData(mGroupEntity);
                    massageChairDataAdapter.notifyDataSetChanged();
                }

            }
        });

        mExpandListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //是否是全部场馆
                if (rbSelectByAll.isChecked()) {
                    // Accordion behaviour: every other group is collapsed and unmarked, and only
                    // the expanded group is marked top. For example, expanding group 2 of 4
                    // collapses groups 0, 1 and 3.
                    for (int i = 0; i < mGroupEntity.getContents().getResult().size(); i++) {
                        if (i != groupPosition) {
                            mGroupEntity.getContents().getResult().get(i).setmIsTop(false);
                            mExpandListView.collapseGroup(i);
                        } else {
                            mGroupEntity.getContents().getResult().get(i).setmIsTop(true);
                        }
                    }
                    massageChairDataAdapter.setGroupData(mGroupEntity);
                    massageChairDataAdapter.notifyDataSetChanged();
                    // A group's children are fetched only the first time it is expanded.
                    // mGroupPosition tells case 4 of showMassageDataForV2 where to put them, and
                    // the group's typeId is sent as the query id.
                    if (mGroupEntity.getContents().getResult().get(groupPosition).getResult().size() <= 0) {
                        mGroupPosition = groupPosition;
                        CURRENT_TYPE = 4;
                        showLoadingDialog();
                        massageChairQueryPresenter.loadMassageChairsData(CURRENT_TYPE,
                                mGroupEntity.getContents().getResult().get(groupPosition).getTypeId(),
                                dateType, PAGE_SIZE, 1);
                    }
                }
            }
        });


        // The helper pairs the refresh layout with the list. The adapter may still be null at this
        // point, because it is created when the first result arrives.
        loadViewHelper = new SwipeLoadViewHelper<>(mDisconnectedRefresh, mExpandListView);
        loadViewHelper.setAdapter(massageChairDataAdapter);
        loadViewHelper.setOnRefreshLoadListener(new SwipeLoadViewHelper.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads page 1 of the current type with no id, and the result
                // replaces the list.
                PAGE_NOW = 1;
                isRefresh = true;
                massageChairQueryPresenter.loadMassageChairsData(CURRENT_TYPE, null, dateType, PAGE_SIZE, PAGE_NOW);
            }

            @Override
            public void onLoad() {
                // Load more requests the next page, and the result is appended because isRefresh
                // is false.
                PAGE_NOW = PAGE_NOW + 1;
                isRefresh = false;
                massageChairQueryPresenter.loadMassageChairsData(CURRENT_TYPE, null, dateType, PAGE_SIZE, PAGE_NOW);
            }
        });


    }


    @OnClick({R.id.mNormalToolBarMenu})
    public void onClick(View view) {
        // Only the toolbar menu is wired here, and it closes the screen.
        switch (view.getId()) {
            case R.id.mNormalToolBarMenu:
                finish();
                break;
        }
    }

    private void initLine() {
        DisplayMetrics dm= new DisplayMetrics();
        // The underline's width is taken from its decoded bitmap and the screen width from the
        // display metrics.
        lineWidth = BitmapFactory.decodeResource(getResources(),R.drawable.tab_bottom_line).getWidth();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;

        // Example: a 1080 px screen and a 120 px line give (360 − 120) / 2 = 120 px, so the line
        // is centred in the first third.
        offset = (screenW /3-lineWidth)/2;
        Matrix matrix=new Matrix();
        // The matrix shifts the underline image right by offset, so it starts under the first tab
        // before any animation.
        matrix.postTranslate(offset,0);
        mTotalChairTopLine.setImageMatrix(matrix);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // Any tab change starts again from page 1 as a replacing load and resets the load-more
        // footer text.
        PAGE_NOW = 1;
        isRefresh = true;
        loadViewHelper.setLoadMoreError("点击加载更多~");
        if (checkedId == R.id.rbSelectByAll) {
            onCheckedChange(0);
            CURRENT_TYPE = 6;
            // The group indicator is shown only in the All tab, which is the only tab that expands
            // groups into children.
            if (mGroupEntity != null) mGroupEntity.setShowIndicatorShow(true);

        } else if (checkedId == R.id.rbSelectByPlace) {
            onCheckedChange(1);
            CURRENT_TYPE = 2;
            if (mGroupEntity != null) mGroupEntity.setShowIndicatorShow(false);
        } else if (checkedId == R.id.rbSelectByModel) {
            onCheckedChange(2);
            CURRENT_TYPE = 3;
            if (mGroupEntity != null) mGroupEntity.setShowIndicatorShow(false);
        }
        // Before the first list arrives there is no group data or adapter yet; the tab still loads.
        if (massageChairDataAdapter != null) {
            massageChairDataAdapter.setGroupData(mGroupEntity);
            massageChairDataAdapter.notifyDataSetChanged();
        }
        // The tab's list is requested with no id; its result replaces the list because isRefresh
        // is true.
        massageChairQueryPresenter.loadMassageChairsData(CURRENT_TYPE, null, dateType, PAGE_SIZE, PAGE_NOW);
    }

    private void onCheckedChange(int position) {
        // One step is one tab width: with offset 120 and a 120 px line, one = 360, so moving from
        // tab 0 to tab 2 slides the line from 0 to 720 px.
        int one = offset * 2 + lineWidth;// 移动一次
        float fromXDelta = current_index * one;
        float toXDelta = one * position;

        Animation animation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
        // fillAfter keeps the line at the end position; the next slide starts from current_index *
        // one, which matches where it stopped.
        animation.setFillAfter(true);
        animation.setDuration(300);
        mTotalChairTopLine.startAnimation(animation);
        current_index = position;
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Both the refresh and load-more indicators are stopped, whichever request failed, and the
        // message is shown in a toast and in the footer.
        dismissLoadingDialog();
        ToastUtils.showToast(this, msg);
        loadViewHelper.completeRefresh();
        loadViewHelper.completeLoadmore();
        loadViewHelper.setLoadMoreError(msg);
        // A failed group or child load gives the tab's type back, and a failed load more its page.
        if (CURRENT_TYPE == 4 || CURRENT_TYPE == 5) {
            // The chained condition maps the checked tab back to its code: All gives 6, Place
            // gives 2, and anything else gives 3.
            CURRENT_TYPE = rbSelectByAll.isChecked() ? 6 : rbSelectByPlace.isChecked() ? 2 : 3;
        } else if (!isRefresh) {
            // Only a failed load more moves the page back, so that the next onLoad asks for the
            // same page again.
            PAGE_NOW--;
        }
    }

    @Override
    public void showMovieHallDescript(MovieHallBean hallBean) {

    }

    @Override
    public void showMovieHallMassageChairs(MovieHallMassageChairs hallMassageChairs) {

    }

    @Override
    public void showMassageChairs(MassageChair massageChair) {

    }

    @Override
    public void showMassageDataForV2(MassageChairEntity massageChairEntity) {
        // The result's indicator flag is set to match the current tab before it reaches the
        // adapter.
        if (rbSelectByAll.isChecked()) {
            massageChairEntity.setShowIndicatorShow(true);
        } else {
            massageChairEntity.setShowIndicatorShow(false);

        }
        // Rows are sorted by normal count in descending order, because the comparator compares t1
        // against the first argument; for example, counts 3, 7 and 5 become 7, 5 and 3.
        Collections.sort(massageChairEntity.getContents().getResult(),
                new Comparator<MassageChairEntity.ContentsBean.ResultBean>() {
                    @Override
                    public int compare(MassageChairEntity.ContentsBean.ResultBean resultBean,
                                       MassageChairEntity.ContentsBean.ResultBean t1) {
                        return t1.getNormalCount().compareTo(resultBean.getNormalCount());
                    }
                });
        loadViewHelper.completeRefresh();
        loadViewHelper.completeLoadmore();
        // Type 2, 3 or 6 fills the top-level list; type 4 or 5 fills in part of an already shown
        // list.
        switch (CURRENT_TYPE) {
            case 2:
            case 3:
            case 6:
                // Fewer rows than PAGE_SIZE means this was the last page, so the footer is set to
                // its no-more-data text.
                if (massageChairEntity.getContents().getResult().size() < PAGE_SIZE) {
                    loadViewHelper.setLoadMoreError("没有更多数据啦~");
                }
                // A refresh replaces the list and scrolls it to the top; the adapter is created on
                // the first result and updated after that.
                if (isRefresh) {
                    mGroupEntity = massageChairEntity;
                    mExpandListView.smoothScrollToPosition(0);
                    if (massageChairDataAdapter == null) {
                        massageChairDataAdapter = new MassageChairDataAdapter(this, massageChairEntity, this);
                        mExpandListView.setAdapter(massageChairDataAdapter);
                    } else {
                        massageChairDataAdapter.setGroupData(massageChairEntity);
                        massageChairDataAdapter.notifyDataSetChanged();
                    }
                }else {
                    // A load more appends the new page to the existing rows, and then the combined
                    // list is sorted again so the whole list stays in descending order.
                    this.mGroupEntity.getContents().getResult().addAll(massageChairEntity.getContents().getResult());
                    if (massageChairDataAdapter == null) {
                        massageChairDataAdapter = new MassageChairDataAdapter(this, massageChairEntity, this);
                        mExpandListView.setAdapter(massageChairDataAdapter);
                    } else {
                        massageChairDataAdapter.setGroupData(this.mGroupEntity);
                        massageChairDataAdapter.notifyDataSetChanged();
                    }

                    Collections.sort(this.mGroupEntity.getContents().getResult(),
                            new Comparator<MassageChairEntity.ContentsBean.ResultBean>() {
                                @Override
                                public int compare(MassageChairEntity.ContentsBean.ResultBean resultBean,
                                                   MassageChairEntity.ContentsBean.ResultBean t1) {
                                    return t1.getNormalCount().compareTo(resultBean.getNormalCount());
                                }
                            });
                }
                if (massageChairEntity.getContents().getResult().size() < PAGE_SIZE) {
                    loadViewHelper.setLoadMoreError("没有更多数据啦~");
                }
                break;
            // The children go into the group recorded in mGroupPosition, and CURRENT_TYPE returns
            // to the checked tab's code. An empty result leaves the group unchanged, so expanding
            // it again requests the children again.
            case 4:
                mChildEntity = massageChairEntity;
                if (rbSelectByAll.isChecked()) {
                    CURRENT_TYPE = 6;
                } else if (rbSelectByPlace.isChecked()) {
                    CURRENT_TYPE = 2;
                } else if (rbSelectByModel.isChecked()) {
                    CURRENT_TYPE = 3;
                }
                if (massageChairDataAdapter != null && massageChairEntity.getContents().getResult().size() > 0) {
                    mGroupEntity.getContents().getResult().get(mGroupPosition).setResult(massageChairEntity.getContents().getResult());
                    massageChairDataAdapter.setGroupData(mGroupEntity);
                }
                break;
            case 5:
                // mChildEntity is set only by a type-4 result, so this case assumes a child list
                // was loaded earlier. Sub-rows go to the child that onChildGroupClick recorded in
                // mGroupPosition and mChildPosition.
                mChildEntity.setContents(massageChairEntity.getContents());
                // Only a non-empty result is stored, as the child-result list of the child at
                // mGroupPosition and mChildPosition.
                if (massageChairDataAdapter != null && massageChairEntity.getContents().getResult().size() > 0) {
                    mGroupEntity.getContents().getResult().get(mGroupPosition).getResult().get(mChildPosition).setChildResult(massageChairEntity.getContents().getResult());
                    massageChairDataAdapter.setGroupData(mGroupEntity);
                }
                // The type returns to the checked tab's code, so that the next refresh or load
                // more works on the tab's list again.
                CURRENT_TYPE = rbSelectByAll.isChecked() ? 6 : rbSelectByPlace.isChecked() ? 2 : 3;
                break;
        }
    }

    @Override
    public void showLoadingDialog(boolean show) {
        // The presenter's show flag is mapped to the dialog methods of BaseActivity.
        if (show) {
            showLoadingDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void complete() {

    }

    /**
     * Sub-rows are requested only when the clicked child has none yet. The show flags then work as
     * a toggle within the group: clicking a shown child hides it, and clicking a hidden one hides
     * its siblings and shows it. For example, if child 1 is shown and child 3 is clicked, child 1
     * is hidden and child 3 is shown.
     */
    @Override
    public void onChildGroupClick(int groupPosition, int childPosition) {
        if (mGroupEntity.getContents().getResult().get(groupPosition).getResult().get(childPosition).getChildResult().size() <= 0) {
            showLoadingDialog();
            CURRENT_TYPE = 5;
            mGroupPosition = groupPosition;
            mChildPosition = childPosition;
            massageChairQueryPresenter.loadMassageChairsData(CURRENT_TYPE,
                    mGroupEntity.getContents().getResult().get(groupPosition).getResult().get(childPosition).getTypeId(), dateType, PAGE_SIZE, 1);
        }
        if (mGroupEntity.getContents().getResult().get(groupPosition).getResult().get(childPosition).isShow()) {
            mGroupEntity.getContents().getResult().get(groupPosition).getResult().get(childPosition).setShow(false);
        } else {
            for (int i = 0; i < mGroupEntity.getContents().getResult().get(groupPosition).getResult().size(); i++) {
                mGroupEntity.getContents().getResult().get(groupPosition).getResult().get(i).setShow(false);
            }
            mGroupEntity.getContents().getResult().get(groupPosition).getResult().get(childPosition).setShow(true);
        }

        // The adapter is refreshed at once with the new show flags, even while a sub-row request
        // is still pending.
        massageChairDataAdapter.setGroupData(mGroupEntity);
        massageChairDataAdapter.notifyDataSetChanged();
    }
}
