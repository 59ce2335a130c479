/*
 * Shows one massage chair per row on the store-list row layout, filling in maintainer, phone,
 * store name, machine id, model and last time. convert also sets which views are visible and the
 * machine id text size on every bind.
 */
package com.obnoro.backstagemanager.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;

import java.util.List;

public class DisconnectedDetailAdapter extends BaseQuickAdapter<MassageChair.Content.MassageList, BaseViewHolder> {
    public DisconnectedDetailAdapter(List<MassageChair.Content.MassageList> list) {
        super(R.layout.item_store_list_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MassageChair.Content.MassageList item) {
        // An empty or null last time is shown as 未知 instead of a blank field.
        helper.setText(R.id.mStoreListNameLable, item.getMaintainer())
                .setText(R.id.mStoreListPhoneLable, item.getMaintainerPhone())
                .setText(R.id.mStoreListTitleLable, item.getName())
                .setText(R.id.mStoreListMassageLable, item.getMachineId())
                .setText(R.id.mStoreListMassageLastTime1, !TextUtils.isEmpty(item.getLastTime()) ? item.getLastTime() : "未知")
                .setText(R.id.mStoreListMassageModle1, item.getModel());

        // Visibility is set on every bind, so a recycled row always shows the last-time and phone
        // fields and hides the state and item views.
        helper.setVisible(R.id.mItemStoreDetailItemState, false);
        helper.setVisible(R.id.mStoreListMassageLastTime1, true);
        helper.setVisible(R.id.mStoreListMassageLastTime, true);
        helper.setVisible(R.id.mStoreListItem, false);
        helper.setVisible(R.id.mStoreListPhoneLable, true);
        ((TextView) helper.getView(R.id.mStoreListMassageLable)).setTextSize(13f);
        ((TextView) helper.getView(R.id.mStoreListMassageLable1)).setTextSize(13f);
    }

    /**
     * Holds row views; its constructor looks up only mIncomeText, from the mItemStoreName view.
     */
    class Viewholder extends BaseViewHolder {
        TextView mIdText;//编号
        TextView mNumberText;//部编号
        TextView mTimeText;//登录时间
        TextView mIncomeText;//收益值
        TextView mNameText;
        public Viewholder(View view) {
            super(view);
            mIncomeText = (TextView) view.findViewById(R.id.mItemStoreName);
        }
    }
}
