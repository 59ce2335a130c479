/*
 * Binds each chair-type row of an expanded list to four text views: the type name and its normal,
 * waiting and repair counts. Every value is turned into a String by concatenation, so a null name
 * shows as "null".
 */
package com.obnoro.backstagemanager.adapter.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.v2.bean.massagechair.MassageChairEntity;

import java.util.List;

public class ChildItemAdapter extends BaseQuickAdapter<MassageChairEntity.ContentsBean.ResultBean, BaseViewHolder> {
    public ChildItemAdapter(@Nullable List<MassageChairEntity.ContentsBean.ResultBean> data) {
        // All rows use the item_child_expand layout, whose view ids convert fills.
        super(R.layout.item_child_expand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MassageChairEntity.ContentsBean.ResultBean item) {
        String mTypeName = "" + item.getTypeName();
        String mNormalCount = "" + item.getNormalCount();
        String mStayCount = "" + item.getStayCount();
        String mServiceCount = "" + item.getService();

        helper.setText(R.id.mChildItemCityText, mTypeName);
        helper.setText(R.id.mChildItemAreadyRecord, mNormalCount);
        helper.setText(R.id.mChildItemWaitRecord, mStayCount);
        helper.setText(R.id.mChildItemRepairRecord, mServiceCount);

    }
}
