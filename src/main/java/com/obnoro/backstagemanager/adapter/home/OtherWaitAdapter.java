/*
 * Binds each StroeEntity into the same item_home_recyclerview row layout HomeAdapter uses, copying
 * five getter values straight into text views with no formatting or null fallback.
 */
package com.obnoro.backstagemanager.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.bean.home.index.StroeEntity;

import java.util.ArrayList;

public class OtherWaitAdapter extends BaseQuickAdapter<StroeEntity, BaseViewHolder> {
    public OtherWaitAdapter(ArrayList<StroeEntity> mEntity) {
        super(R.layout.item_home_recyclerview, mEntity);
    }

    @Override
    protected void convert(BaseViewHolder helper, StroeEntity item) {
        // The badge, reason and in-store views are never touched here, so they keep their layout
        // defaults.
        helper.setText(R.id.mItemStoreNumber, item.getStoreID());
        helper.setText(R.id.mItemStoreName, item.getStoreName());
        helper.setText(R.id.mItemStoreInCome, item.getTotalIncome());
        helper.setText(R.id.mItemStoreInComeNum, item.getNumber());
        helper.setText(R.id.mItemStoreInTime, item.getStoreInTime());
    }
}
