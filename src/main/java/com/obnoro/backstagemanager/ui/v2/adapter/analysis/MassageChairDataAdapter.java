/*
 * Feeds a two-level expandable list of massage-chair statistics from one entity: each entry of
 * contents.result is a group row showing the type name and the normal, stay and service counts,
 * each group's result list gives child rows with the same fields, and each child's childResult
 * fills a nested ChildItemAdapter list inside the child row. Clicking a child row's top layout
 * reports its group and child positions through OnChildGroupClickListener, an interface
 * DisconnectedChairDataAdapter also uses. Unlike that adapter, setGroupData keeps the order the
 * entity's lists already have.
 */
package com.obnoro.backstagemanager.ui.v2.adapter.analysis;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.adapter.home.ChildItemAdapter;
import com.obnoro.backstagemanager.ui.v2.bean.massagechair.MassageChairEntity;

/**
 * Description：  二级合并列表适配器
 */

public class MassageChairDataAdapter extends BaseExpandableListAdapter {

    // 第一级布局 实体类数据源
    private MassageChairEntity mGroupData;

    // 第二级布局 实体类数据源
    private MassageChairEntity mChildData;

    private Context mContext;

    /**
     * Must be non-null by the time a child row's top layout is clicked.
     */
    private OnChildGroupClickListener mListener;

    /**
     * parentPos indexes contents.result and childPos indexes that group's own result list.
     */
    public interface OnChildGroupClickListener {
        void onChildGroupClick(int parentPos, int childPos);
    }

    public MassageChairDataAdapter(Context context, MassageChairEntity groupdata, OnChildGroupClickListener listener) {
        mContext = context;
        mGroupData = groupdata;
        mListener = listener;
    }


    /**
     * Replaces the entity and redraws with no sorting, so rows appear in list order.
     */
    public void setGroupData(MassageChairEntity entity) {
        this.mGroupData = entity;

        notifyDataSetChanged();
    }

    /**
     * Returns the same reference every bind reads from, so changes made to it appear once
     * notifyDataSetChanged runs.
     */
    public MassageChairEntity getGroupDate() {

        return mGroupData;
    }

    @Override
    public int getGroupCount() {
        return mGroupData.getContents().getResult().size();
    }

    @Override
    public int getChildrenCount(int i) {
        // The i-th group's own result list sets how many child rows it has.
        return mGroupData.getContents().getResult().get(i).getResult().size();
    }

    @Override
    public Object getGroup(int i) {
        return i;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {

        GroupHolder mHolder = null;
        if (view == null) {
            mHolder = new GroupHolder();
            // With a null parent, the layout_ attributes on the row's root element are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_massage_list, null, false);
            mHolder.mTypeName = view.findViewById(R.id.txtTypeName);
            mHolder.mAlreadyRecord = view.findViewById(R.id.txtAreadyRecord);
            mHolder.mWaitRecord = view.findViewById(R.id.txtWaitRecord);
            mHolder.mRepaorRecord = view.findViewById(R.id.txtRepairRecord);
            mHolder.mIndicator = view.findViewById(R.id.mGroupIndicator);

            view.setTag(mHolder);
        } else {
            mHolder = (GroupHolder) view.getTag();
        }

        // The checked state follows each group's top flag, while visibility is one switch read
        // from the entity for every group.
        mHolder.mIndicator.setChecked(mGroupData.getContents().getResult().get(i).ismIsTop());
        mHolder.mIndicator.setVisibility(mGroupData.isShowIndicatorShow()?View.VISIBLE:View.GONE);

        String mNameStr =  mGroupData.getContents().getResult().get(i).getTypeName();

        // TextUtils.isEmpty covers both null and an empty name, so either shows blank text.
        mHolder.mTypeName.setText(TextUtils.isEmpty(mNameStr)?"":mNameStr  );
        // Concatenating with an empty string hands setText a CharSequence, so a number is shown as
        // text and never looked up as a resource id.
        mHolder.mAlreadyRecord.setText(""+mGroupData.getContents().getResult().get(i).getNormalCount());
        mHolder.mWaitRecord.setText(""+mGroupData.getContents().getResult().get(i).getStayCount());
        mHolder.mRepaorRecord.setText(""+mGroupData.getContents().getResult().get(i).getService());

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, final ViewGroup viewGroup) {

        /**
         * groupPosition  为第一级的position
         * childPosition  为第二级的position
         */
        ChildHolder mHolder = null;
        if (view == null) {
            mHolder = new ChildHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_child_massage_list, null, false);
            mHolder.mTypeName = view.findViewById(R.id.mChildCityText);
            mHolder.mAlreadyRecord = view.findViewById(R.id.mChildAreadyRecord);
            mHolder.mWaitRecord = view.findViewById(R.id.mChildWaitRecord);
            mHolder.mRepaorRecord = view.findViewById(R.id.mChildRepairRecord);
            mHolder.mRecyclerView = view.findViewById(R.id.mChildRecycler);
            mHolder.mChildCityTopLayout = view.findViewById(R.id.mChildCityTopLayout);
            view.setTag(mHolder);
        } else {
            mHolder = (ChildHolder) view.getTag();
        }

        // Each field goes through the same chain getChildrenCount uses: the group at
        // groupPosition, then its child at childPosition.
        String mTypeName = ""+mGroupData.getContents().getResult().get(groupPosition).getResult().get(childPosition).getTypeName();
        String mNormalCount = ""+mGroupData.getContents().getResult().get(groupPosition).getResult().get(childPosition).getNormalCount();
        String mStayCount = ""+mGroupData.getContents().getResult().get(groupPosition).getResult().get(childPosition).getStayCount();
        String mServiceCount = ""+mGroupData.getContents().getResult().get(groupPosition).getResult().get(childPosition).getService();
        mHolder.mTypeName.setText(mTypeName);
        mHolder.mAlreadyRecord.setText(mNormalCount);
        mHolder.mWaitRecord.setText(mStayCount);
        mHolder.mRepaorRecord.setText(mServiceCount);

        // Built anew on each bind with vertical scrolling disabled, so the nested list lays out
        // all its rows and leaves scrolling to the outer list.
        LinearLayoutManager mManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // The child's isShow flag is read on every bind, so toggling it in the entity takes effect
        // after the next notifyDataSetChanged.
        if (mGroupData.getContents().getResult().get(groupPosition).getResult().get(childPosition).isShow()){
            mHolder.mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            mHolder.mRecyclerView.setVisibility(View.GONE);
        }



        mHolder.mRecyclerView.setLayoutManager(mManager);
        // A new adapter over the child's childResult is set on each bind because a recycled row
        // may last have shown another child's list.
        mHolder.mRecyclerView.setAdapter(new ChildItemAdapter(mGroupData.getContents().getResult().get(groupPosition).getResult().get(childPosition).getChildResult()));

        // Reset on every bind so the captured positions match the row now shown, not the one this
        // recycled view last held.
        mHolder.mChildCityTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onChildGroupClick(groupPosition, childPosition);

            }
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning true lets child rows be selected and receive child clicks from the list.
        return true;
    }

    /**
     * Caches a group row's views; kept as the row view's tag.
     */
    class GroupHolder {
        TextView mTypeName;
        TextView mAlreadyRecord;
        TextView mWaitRecord;
        TextView mRepaorRecord;
        CheckBox mIndicator;
    }

    /**
     * Caches a child row's views, including the nested list and the clickable top layout.
     */
    class ChildHolder {
        TextView mTypeName;
        TextView mAlreadyRecord;
        TextView mWaitRecord;
        TextView mRepaorRecord;
        RecyclerView mRecyclerView;
        LinearLayout mChildCityTopLayout;
    }


}
