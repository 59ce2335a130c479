/*
 * Feeds an expandable list of offline-chair statistics from one bean: each entry of
 * contents.result is a group row, each group's own result list gives its child rows, and each
 * child's childResult fills a nested list built with ChildDisconnectedItemAdapter inside the child
 * row. Group rows show the type name, offline percent, offline count and outage count, and child
 * rows show the same fields for that child. setGroupData reorders the groups by offline percent,
 * highest first, before redrawing. A click on a child row's root layout reports the group and
 * child positions to the listener, whose interface is declared in MassageChairDataAdapter.
 */
package com.obnoro.backstagemanager.ui.v2.adapter.analysis;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnoro.backstagemanager.ChildDisconnectedItemAdapter;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.bean.home.DisconnectedChairBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description：掉线按摩椅  父布局适配器
 */
public class DisconnectedChairDataAdapter extends BaseExpandableListAdapter {

    /**
     * Must be non-null with contents set before the list asks for counts or views; every method
     * reads it afresh, so the rows always reflect its current lists.
     */
    private DisconnectedChairBean mGroupData;

    private Context mContext;

    /**
     * Called with the group and child position when a child row's root layout is clicked; it must
     * be non-null by then.
     */
    private MassageChairDataAdapter.OnChildGroupClickListener mListener;

    public DisconnectedChairDataAdapter(Context context, DisconnectedChairBean entity, MassageChairDataAdapter.OnChildGroupClickListener listener){
        this.mContext = context;
        this.mGroupData = entity;
        this.mListener = listener;
    }

    /**
     * Collections.sort reorders contents.result in place, so the bean's own list changes and later
     * positions refer to the sorted order. Data given to the constructor is shown in its original
     * order, because only this method sorts.
     */
    public void setGroupData(DisconnectedChairBean entity){
        this.mGroupData = entity;

        Collections.sort(mGroupData.getContents().getResult(), new Comparator<DisconnectedChairBean.ContentsBean.ResultBean>() {
            @Override
            public int compare(DisconnectedChairBean.ContentsBean.ResultBean o1, DisconnectedChairBean.ContentsBean.ResultBean o2) {

                // The arguments are swapped to give descending order: if one group's percent
                // compares greater than another's, as 30 over 10, the 30 group takes position 0.
                return  o2.getOfflinePercent().compareTo(o1.getOfflinePercent());
            }
        });

        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroupData.getContents().getResult().size();
    }

    @Override
    public int getChildrenCount(int i) {

        // Indexes the current order of contents.result, which is the sorted order once
        // setGroupData has run.
        return mGroupData.getContents().getResult().get(i).getResult().size();
    }

    @Override
    public Object getGroup(int i) {
        // Returns the position itself rather than a data object.
        return i;
    }

    @Override
    public Object getChild(int i, int k) {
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
        // With no view to recycle, a holder caches the lookups and rides on the view's tag, so a
        // recycled view skips findViewById.
        if (view == null) {
            mHolder = new GroupHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.disconnected_group_item, viewGroup, false);
            mHolder.mTypeName = view.findViewById(R.id.mDisconnectedTypeName);
            mHolder.mAlreadyRecord = view.findViewById(R.id.mDisconnectedAreadyRecord);
            mHolder.mWaitRecord = view.findViewById(R.id.mDisconnectedWaitRecord);
            mHolder.mDisconnectedOutage = view.findViewById(R.id.mDisconnectedOutage);
            mHolder.mIndicator = view.findViewById(R.id.mDisconnectedGroupIndicator);

            view.setTag(mHolder);
        } else {
            mHolder = (GroupHolder) view.getTag();
        }

        DisconnectedChairBean.ContentsBean.ResultBean mGroupResultBean = mGroupData.getContents().getResult().get(i);

        // The checked state follows each group's top flag, while visibility is one switch read
        // from the bean for every group.
        mHolder.mIndicator.setChecked(mGroupResultBean.ismIsTop());
        mHolder.mIndicator.setVisibility(mGroupData.isShowIndicatorShow()?View.VISIBLE:View.GONE);

        // Concatenating with an empty string turns a null value into the text null, which is why
        // the name is checked separately below before it is shown.
        String mTypeName = "" + mGroupResultBean.getTypeName();
        String mPercent = "" + mGroupResultBean.getOfflinePercent();
        // An offline count of 5 shows as three spaces, 5 and the unit suffix.
        String mCount = "   "+mGroupResultBean.getOfflineCount()+"台";
        String mOutage = "  "+mGroupResultBean.getOutageCount()+"台";
        mHolder.mDisconnectedOutage.setText(mOutage);

        if (mGroupResultBean.getTypeName() != null && mGroupResultBean.getTypeName().length() > 0) {
            mHolder.mTypeName.setText(mTypeName);
        } else {
            mHolder.mTypeName.setText("");
        }
        mHolder.mAlreadyRecord.setText(mPercent);
        mHolder.mWaitRecord.setText(mCount);
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        // 两级合并
        List<DisconnectedChairBean.ContentsBean.ResultBean> mGroupResult = mGroupData.getContents().getResult();
        List<DisconnectedChairBean.ContentsBean.ResultBean> mChildResult = mGroupResult.get(groupPosition).getResult();

        List<DisconnectedChairBean.ContentsBean.ResultBean> mRecyclerViewResult = mChildResult.get(childPosition).getChildResult();

        ChildHolder mHolder = null;
        if (view == null) {
            mHolder = new ChildHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.disconnected_item_child, viewGroup, false);
            mHolder.mTypeName = view.findViewById(R.id.mDisconnectedChildCityText);
            mHolder.mAlreadyRecord = view.findViewById(R.id.mDisconnectedChildAreadyRecord);
            mHolder.mWaitRecord = view.findViewById(R.id.mDisconnectedChildWaitRecord);
            mHolder.mDisconnectedChildOutage = view.findViewById(R.id.mDisconnectedChildOutage);
            mHolder.mDisConnectedChildRecycler = view.findViewById(R.id.mDisConnectedChildRecycler);
            mHolder.mChildRootLayout = view.findViewById(R.id.mChildRootLayout);

            view.setTag(mHolder);
        } else {
            mHolder = (ChildHolder) view.getTag();
        }

        String mTypeName = "" + mChildResult.get(childPosition).getTypeName();
        String mPercent = "" + mChildResult.get(childPosition).getOfflinePercent();
        String mCount = "   "+mChildResult.get(childPosition).getOfflineCount()+"台";
        String mChildOutage = "  "+mChildResult.get(childPosition).getOutageCount()+"台";
        mHolder.mDisconnectedChildOutage.setText(mChildOutage);

        if (mChildResult.get(childPosition).getTypeName() != null && mChildResult.get(childPosition).getTypeName().length() > 0) {
            mHolder.mTypeName.setText(mTypeName);
        } else {
            mHolder.mTypeName.setText("");
        }
        mHolder.mAlreadyRecord.setText(mPercent);
        mHolder.mWaitRecord.setText(mCount);

        // A fresh manager with vertical scrolling disabled is built on each bind, so the nested
        // list lays out all its rows and leaves scrolling to the outer list.
        LinearLayoutManager mManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {

                return false;
            }
        };

        // The child's isShow flag is read on each bind, so changing it in the bean takes effect
        // after the next notifyDataSetChanged.
        if (mChildResult.get(childPosition).isShow()){
            mHolder.mDisConnectedChildRecycler.setVisibility(View.VISIBLE);
        }else {
            mHolder.mDisConnectedChildRecycler.setVisibility(View.GONE);
        }

        mHolder.mDisConnectedChildRecycler.setLayoutManager(mManager);
        // A new adapter is set on each bind because a recycled row may last have shown another
        // child's list.
        mHolder.mDisConnectedChildRecycler.setAdapter(new ChildDisconnectedItemAdapter(mContext,mRecyclerViewResult));

        // Reset on every bind so the captured positions belong to the row now shown, not the one
        // this recycled view held before.
        mHolder.mChildRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mListener.onChildGroupClick(groupPosition,childPosition);
            }
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning true lets child rows be selected and receive child clicks from the list.
        return true;
    }

    class GroupHolder {
        TextView mTypeName;
        TextView mAlreadyRecord;
        TextView mWaitRecord;
        TextView mDisconnectedOutage;
        CheckBox mIndicator;
    }

    class ChildHolder {
        TextView mTypeName;
        TextView mAlreadyRecord;
        TextView mWaitRecord;
        TextView mDisconnectedChildOutage;
        RecyclerView mDisConnectedChildRecycler;
        RelativeLayout mChildRootLayout;
    }

}
