/*
 * Renders offline massage chair records as list rows. BaseQuickAdapter inflates
 * item_off_line_100_list_layout for each row and passes the row's record to convert, which fills
 * the labels.
 */
package com.obnoro.backstagemanager.ui.contract.massagechair;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;

import java.util.List;

public class ChairOffLineTop100Adapter extends BaseQuickAdapter<MassageChair.Content.MassageList, BaseViewHolder> {
    public ChairOffLineTop100Adapter(@Nullable List<MassageChair.Content.MassageList> data) {
        super(R.layout.item_off_line_100_list_layout, data);
    }

    /**
     * Called once per bound row with that row's record. It writes seven record fields into labels
     * that must exist in the row layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, MassageChair.Content.MassageList item) {
        helper.setText(R.id.mOffLineNameLable, item.getMaintainer());
        helper.setText(R.id.mOffLinePhoneLable, item.getMaintainerPhone());
        helper.setText(R.id.mOffLineTitleLable, item.getName());
        helper.setText(R.id.mOffLineMassageLable,item.getMachineId());
        helper.setText(R.id.mOffLineMassageModle1,item.getModel());
        helper.setText(R.id.mOffLineMassageLastTime1,item.getLastTime());
        // TextUtils.isEmpty is true for both null and "", so either case shows the str_unknow
        // string. A value such as "3" shows as "3天".
        if(!TextUtils.isEmpty(item.getBrokenDuration())){
            helper.setText(R.id.mOffLineMassageDuration1,item.getBrokenDuration()+"天");
        }else{
            helper.setText(R.id.mOffLineMassageDuration1, mContext.getString(R.string.str_unknow));
        }
    }

}
