/*
 * Binds one row of disconnected-chair statistics per type: name, offline percent, offline count
 * and outage count, with each count followed by 台. Tapping a row's third-label area calls back
 * into the hosting ActivityDiconnectedChair with that row's type id.
 */
package com.obnoro.backstagemanager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoro.backstagemanager.ui.activitys.ActivityDiconnectedChair;
import com.obnoro.backstagemanager.ui.bean.home.DisconnectedChairBean;

import java.util.List;

public class ChildDisconnectedItemAdapter extends BaseQuickAdapter<DisconnectedChairBean.ContentsBean.ResultBean, BaseViewHolder> {
    /**
     * Must be an ActivityDiconnectedChair, since the click handler casts it to that class.
     */
    private Context mContext;

    public ChildDisconnectedItemAdapter(Context mContext, @Nullable List<DisconnectedChairBean.ContentsBean.ResultBean> data) {
        super(R.layout.item_chair_disconnect_chair, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DisconnectedChairBean.ContentsBean.ResultBean item) {
        String mTypeName = "" + item.getTypeName();
        String mOfflineCount = "   " + item.getOfflineCount() + "台";
        String mPercent = "" + item.getOfflinePercent();
        String mOutage = "  " + item.getOutageCount() + "台";

        // Concatenating a null name would show the text "null", so a null or empty name is shown
        // as blank instead.
        if (null != item.getTypeName() && item.getTypeName().length() > 0) {

            helper.setText(R.id.mDisconnectedChildItemCityText, mTypeName);
        } else
            helper.setText(R.id.mDisconnectedChildItemCityText, "");

        helper.setText(R.id.mDisconnectedChildItemAreadyRecord, mPercent);
        helper.setText(R.id.mDisconnectedChildOfflineNum, mOfflineCount);
        helper.setText(R.id.mDisconnectedChildOutageNum, mOutage);

        // The listener is replaced on every bind, so a recycled row reports the type id of the
        // item it now shows.
        helper.getView(R.id.mThirdLableLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityDiconnectedChair) mContext).onThirdLabClick(item.getTypeId());
            }
        });
    }
}
