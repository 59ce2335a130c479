/*
 * Shows a store's massage chairs in item_store_detail_layout rows: id, name, model, and
 * yesterday's income formatted by NumberFormatUtil. A disabled RadioButton serves as a coloured
 * state badge, and a QR view opens a QRCodeDialog for that chair with its name and QR address.
 */
package com.obnoro.backstagemanager.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.utils.NumberFormatUtil;
import com.obnoro.backstagemanager.widget.dialogs.QRCodeDialog;

import java.util.ArrayList;

public class StoreDetailAdapter extends BaseQuickAdapter<MassageChair.Content.MassageList,BaseViewHolder>{
    /**
     * Holds the constructor's context, which the QR click listener passes to the dialog.
     */
    private Context mContext;
    public StoreDetailAdapter(Context context,ArrayList<MassageChair.Content.MassageList> mList) {
        super(R.layout.item_store_detail_layout, mList);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MassageChair.Content.MassageList item) {
        helper.setText(R.id.mItemStoreDetailNumber,item.getMachineId())
                .setText(R.id.mItemStoreDetailName,item.getName())
                .setText(R.id.mItemStoreDetailInCome, NumberFormatUtil.convertFloatWithDoubleDecimalPoint(
                    item.getYesterdayIncome()))
                .setText(R.id.mStoreListMassageModle1,item.getModel())
        ;
        // The state badge is a RadioButton whose background and text colour come from the machine
        // state below.
        RadioButton mButton = helper.getView(R.id.mItemStoreDetailState);


        // The first test accepts either of two state strings for the normal look. Each further
        // known state has its own shape and colour, and any unmatched state reuses the offline
        // shape and colour.
        if (item.getMachineState().equals("\u5de5\u4f5c") || item.getMachineState().equals("\u5df2\u6295\u5e01")) {
            mButton.setBackgroundResource(R.drawable.shape_store_detail_normal);
            mButton.setTextColor(Color.parseColor("#5D8CEF"));

        } else if (item.getMachineState().equals("\u6545\u969c")) {
            //fault
            mButton.setBackgroundResource(R.drawable.shape_store_detail_borken);
            mButton.setTextColor(Color.parseColor("#FF5750"));
        } else if (item.getMachineState().equals("\u65ad\u7f51")) {
            //offline
            mButton.setBackgroundResource(R.drawable.shape_store_detail_offline);
            mButton.setTextColor(Color.parseColor("#F6A623"));
        } else if (item.getMachineState().equals("\u7ef4\u62a4")) {
            //maint
            mButton.setBackgroundResource(R.drawable.shape_store_detail_maintain);
            mButton.setTextColor(Color.parseColor("#AC66DC"));
        } else if (item.getMachineState().equals("\u7a7a\u95f2")) {
            //idle
            mButton.setBackgroundResource(R.drawable.shape_store_detail_idle);
            mButton.setTextColor(Color.parseColor("#70AE31"));
        } else {
            mButton.setBackgroundResource(R.drawable.shape_store_detail_offline);
            mButton.setTextColor(Color.parseColor("#F6A623"));
        }

        // The badge shows the raw state text. Disabling it stops taps from toggling the
        // RadioButton's checked state.
        mButton.setText(item.getMachineState());
        mButton.setEnabled(false);

        // Each tap builds a new QRCodeDialog for the chair bound to this row; item is final so the
        // anonymous listener can read it.
        helper.getView(R.id.mItemStoreDetailQRCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRCodeDialog  mQRDialog  = new QRCodeDialog();
                mQRDialog.showDialog(mContext,item.getName(),item.getQrAddress());
            }
        });
    }
}
