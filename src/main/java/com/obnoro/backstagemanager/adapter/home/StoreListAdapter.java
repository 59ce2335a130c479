/*
 * Binds massage chair entries into item_store_list_layout rows using one of three layouts chosen
 * by the type fixed at construction. Type -1 shows maintainer, phone, chair id, model and last
 * time. Type 9 shows the same fields without the last-time pair. Any other type shows the chair
 * id, a coloured state badge, yesterday's income and a QR tap target that opens QRCodeDialog. Each
 * branch sets the visibility of the shared views itself, so the layout's defaults do not decide
 * what appears.
 */
package com.obnoro.backstagemanager.adapter.home;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.widget.dialogs.QRCodeDialog;

import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<MassageChair.Content.MassageList, BaseViewHolder> {
    /**
     * Only -1 and 9 have their own branches; every other value uses the default layout.
     */
    private int mType;

    public StoreListAdapter(List<MassageChair.Content.MassageList> list,int type) {
        super(R.layout.item_store_list_layout, list);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MassageChair.Content.MassageList item) {
        // For -1, the state badge and QR item are hidden, the last-time pair and phone are shown,
        // and the chair-id labels use text size 13.
        if (mType == -1){
            helper.setText(R.id.mStoreListNameLable,item.getMaintainer())
                    .setText(R.id.mStoreListPhoneLable,item.getMaintainerPhone())
                    .setText(R.id.mStoreListTitleLable,item.getName())
                    .setText(R.id.mStoreListMassageLable, item.getMachineId())
                    .setText(R.id.mStoreListMassageLastTime1,item.getLastTime())
                    .setText(R.id.mStoreListMassageModle1,item.getModel());
            helper.setVisible(R.id.mItemStoreDetailItemState,false);
            helper.setVisible(R.id.mStoreListMassageLastTime1,true);
            helper.setVisible(R.id.mStoreListMassageLastTime,true);
            helper.setVisible(R.id.mStoreListItem,false);
            helper.setVisible(R.id.mStoreListPhoneLable,true);
            ((TextView)helper.getView(R.id.mStoreListMassageLable)).setTextSize(13);
            ((TextView)helper.getView(R.id.mStoreListMassageLable1)).setTextSize(13);

        }else if(mType==9){
            // Same fields as -1 except last time; this branch hides both last-time views instead
            // of showing them.
            helper.setText(R.id.mStoreListNameLable,item.getMaintainer())
                    .setText(R.id.mStoreListPhoneLable,item.getMaintainerPhone())
                    .setText(R.id.mStoreListTitleLable,item.getName())
                    .setText(R.id.mStoreListMassageLable, item.getMachineId())
                    .setText(R.id.mStoreListMassageModle1,item.getModel());

            helper.setVisible(R.id.mItemStoreDetailItemState,false);
            helper.setVisible(R.id.mStoreListItem,false);
            helper.setVisible(R.id.mStoreListMassageLastTime1,false);
            helper.setVisible(R.id.mStoreListMassageLastTime,false);
            helper.setVisible(R.id.mStoreListPhoneLable,true);
            ((TextView)helper.getView(R.id.mStoreListMassageLable)).setTextSize(13);
            ((TextView)helper.getView(R.id.mStoreListMassageLable1)).setTextSize(13);

        }else{
            // Here the name label carries the machine id, with a prefix literal in
            // mStoreListLable1. The income is shown as the raw number text via + "", not through
            // NumberFormatUtil.
            helper.setText(R.id.mStoreListNameLable, item.getMachineId())
                    .setText(R.id.mStoreListLable1, "编号：")
                    .setText(R.id.mStoreListTitleLable,item.getName())
                    .setText(R.id.mItemStoreDetailItemState,item.getMachineState())
                    .setText(R.id.mStoreListMassageLable, item.getYesterdayIncome()+"")
                    .setText(R.id.mStoreListMassageModle1,item.getModel());
            // The last-time pair is hidden because this layout has no last-time field.
            helper.setVisible(R.id.mStoreListMassageLastTime1,false);
            helper.setVisible(R.id.mStoreListMassageLastTime,false);

            // The state mapping matches StoreDetailAdapter with idle and maint tested in a
            // different order. Each test is an exact equals on a different string, so the order
            // does not change the result.
            RadioButton mButton = helper.getView(R.id.mItemStoreDetailItemState);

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
            } else if (item.getMachineState().equals("\u7a7a\u95f2")) {
                //idle
                mButton.setBackgroundResource(R.drawable.shape_store_detail_idle);
                mButton.setTextColor(Color.parseColor("#70AE31"));
            } else if (item.getMachineState().equals("\u7ef4\u62a4")) {
                //maint
                mButton.setBackgroundResource(R.drawable.shape_store_detail_maintain);
                mButton.setTextColor(Color.parseColor("#AC66DC"));
            } else {
                mButton.setBackgroundResource(R.drawable.shape_store_detail_offline);
                mButton.setTextColor(Color.parseColor("#F6A623"));
            }

            // The badge shows the raw state and is disabled so taps cannot toggle it. It is then
            // made visible along with the QR item, while the phone label is hidden.
            mButton.setText(item.getMachineState());
            mButton.setEnabled(false);
            helper.setVisible(R.id.mItemStoreDetailItemState,true);
            helper.setVisible(R.id.mStoreListItem,true);
            // mContext here is the inherited BaseQuickAdapter field, since this adapter takes no
            // context of its own. These label colours and the size of 15 apply only to the default
            // layout.
            helper.setVisible(R.id.mStoreListPhoneLable,false);
            ((TextView)helper.getView(R.id.mStoreListMassageLable)).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            ((TextView)helper.getView(R.id.mStoreListMassageLable1)).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

            ((TextView)helper.getView(R.id.mStoreListMassageLable)).setTextSize(15);
            ((TextView)helper.getView(R.id.mStoreListMassageLable1)).setTextSize(15);

            ((TextView)helper.getView(R.id.mStoreListMassageLable1)).setText("昨日收入¥");
            // Only the default layout gets this listener. In the -1 and 9 layouts the QR item is
            // hidden and has none.
            if(helper!= null && helper.getView(R.id.mStoreListItem)!=null){
                helper.getView(R.id.mStoreListItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QRCodeDialog  mQRDialog = new QRCodeDialog();
                        mQRDialog.showDialog(mContext,item.getName(),item.getQrAddress());
                    }
                });
            }
        }

    }

}
