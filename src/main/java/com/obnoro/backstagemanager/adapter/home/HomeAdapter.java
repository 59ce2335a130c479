/*
 * Binds store rows into item_home_recyclerview rows and also drives a header block of summary
 * counts. The row label, and whether the in-store value is shown, depend on mActivityType, which
 * is fixed at construction. onHeadValueNotify fills the header from an IndexBean and attaches this
 * adapter as the click listener of the four header tiles. onClick then starts a screen for the
 * tapped tile. A header layout must already be attached, so that getHeaderLayout is non-null,
 * before onHeadValueNotify can bind or wire anything.
 */
package com.obnoro.backstagemanager.adapter.home;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.activitys.ActivityTotalChair;
import com.obnoro.backstagemanager.ui.activitys.home.store.ActivityOffLineProgress;
import com.obnoro.backstagemanager.ui.activitys.home.store.StoreListActivity;
import com.obnoro.backstagemanager.ui.bean.home.index.IndexBean;
import com.obnoro.backstagemanager.ui.bean.store.StoreBean;
import com.obnoro.backstagemanager.utils.NumberFormatUtil;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<StoreBean.StoreDescript.StoreData, BaseViewHolder> implements View.OnClickListener {
    /**
     * Set by the constructor and replaced on each onHeadValueNotify call; convert does not read
     * it.
     */
    IndexBean indexBean = null;
    /**
     * Values 1 to 4 each pick their own label; any other value takes the final else branch with
     * the default label.
     */
    private int mActivityType;

    public HomeAdapter(List<StoreBean.StoreDescript.StoreData> mStoreList, IndexBean bean, int activityType) {
        super(R.layout.item_home_recyclerview, mStoreList);
        indexBean = bean;
        mActivityType = activityType;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreBean.StoreDescript.StoreData item) {
        // The reason row shows only for type 4 with non-empty remarks. Every other item hides it
        // explicitly, so a reused holder that last showed a reason does not keep it visible.
        if(!TextUtils.isEmpty(item.getRemarks()) && mActivityType == 4){
            helper.setText(R.id.mItemStoreReason,"原因 (" + item.getRemarkTime() + ")：" + item.getRemarks());
            helper.setVisible(R.id.mItemStoreReason,true);
        }else {
            helper.setVisible(R.id.mItemStoreReason,false);
        }
        // Only type 3 shows the in-store label and value pair; types 1, 2, 4 and the default all
        // hide it.
        if (mActivityType == 1) {
            helper.setText(R.id.mItemStoreInText, "审核通过:");
            helper.setVisible(R.id.mItemStoreInStore,false);
            helper.setVisible(R.id.mItemStoreInStoreValue,false);

            // Only null falls back to str_unknow here; an empty string is shown as is, unlike the
            // type 3 branch, which also checks emptiness.
            if (item.getTimes() == null) {
                helper.setText(R.id.mItemStoreInTime, mContext.getString(R.string.str_unknow));
            } else {
                helper.setText(R.id.mItemStoreInTime, item.getTimes());
            }
        } else if (mActivityType == 2) {
            helper.setText(R.id.mItemStoreInText, "上环节审核:");

            // The approach time is written, but the next two lines hide both views, so for type 2
            // it never appears.
            helper.setText(R.id.mItemStoreInStoreValue, item.getApproachTime());
            helper.setVisible(R.id.mItemStoreInStore,false);
            helper.setVisible(R.id.mItemStoreInStoreValue,false);

            if (item.getTimes() == null) {
                helper.setText(R.id.mItemStoreInTime, mContext.getString(R.string.str_unknow));
            } else {
                helper.setText(R.id.mItemStoreInTime, item.getTimes());
            }
        } else if (mActivityType == 3) {
            helper.setText(R.id.mItemStoreInText, "维护:");
            helper.setVisible(R.id.mItemStoreInStore,true);
            helper.setVisible(R.id.mItemStoreInStoreValue,true);

            // Null or empty approach time and times both show str_unknow in this branch.
            if (!TextUtils.isEmpty(item.getApproachTime()) && item.getApproachTime() != null) {
                helper.setText(R.id.mItemStoreInStoreValue, item.getApproachTime());
            } else {
                helper.setText(R.id.mItemStoreInStoreValue, mContext.getString(R.string.str_unknow));
            }

            if (!TextUtils.isEmpty(item.getTimes()) && item.getTimes() != null) {
                helper.setText(R.id.mItemStoreInTime, item.getTimes());
            } else {
                helper.setText(R.id.mItemStoreInTime, mContext.getString(R.string.str_unknow));
            }
        } else if (mActivityType == 4) {
            helper.setText(R.id.mItemStoreInText, "录入:");
            helper.setVisible(R.id.mItemStoreInStore,false);
            helper.setVisible(R.id.mItemStoreInStoreValue,false);

            if (item.getTimes() == null) {
                helper.setText(R.id.mItemStoreInTime, mContext.getString(R.string.str_unknow));
            } else {
                helper.setText(R.id.mItemStoreInTime, item.getTimes());
            }
        } else {
            helper.setText(R.id.mItemStoreInText, "进场:");
            helper.setVisible(R.id.mItemStoreInStore,false);
            helper.setVisible(R.id.mItemStoreInStoreValue,false);
            if (item.getTimes() == null) {
                helper.setText(R.id.mItemStoreInTime, mContext.getString(R.string.str_unknow));
            } else {
                helper.setText(R.id.mItemStoreInTime, item.getTimes());
            }
        }

        // Adding "" turns the int id and chair count into strings, so the CharSequence setText is
        // chosen rather than an int overload that would read them as resource ids.
        helper.setText(R.id.mItemStoreNumber, item.getStoreId() + "")
                .setText(R.id.mItemStoreName, item.getStoreName())
                .setText(R.id.mItemStoreInCome, NumberFormatUtil.convertFloatWithDoubleDecimalPoint(item.getYesterdayIncome()))
                .setText(R.id.mItemStoreInComeNum, item.getChairsCount() + "");

        helper.setText(R.id.mItemStoreIcon, item.getStoreType());


        // An exact match on this one store-type literal gets the inside badge shape and primary
        // colour; every other value gets the outside shape and orange.
        if (item.getStoreType().equals("内厅门店")) {
            helper.setBackgroundRes(R.id.mItemStoreIcon, R.drawable.shape_home_inside);
            helper.setTextColor(R.id.mItemStoreIcon, ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            helper.setBackgroundRes(R.id.mItemStoreIcon, R.drawable.shape_home_outside);
            helper.setTextColor(R.id.mItemStoreIcon, ContextCompat.getColor(mContext, R.color.orange));
        }
    }



    /**
     * The counts are bound only when both the header and the bean exist. The tile listeners are
     * attached whenever the header exists, even for a null bean, and repeated calls simply re-set
     * the same listener.
     */
    public void  onHeadValueNotify(IndexBean bean){
        indexBean = bean;
        LinearLayout layout  = this.getHeaderLayout();
        if(layout!= null && bean!=null){
            TextView mMal = layout.findViewById(R.id.mHomeMalFuncNum);
            mMal.setText(bean.getData().getmFaultCount()+"" );
            TextView mLine = layout.findViewById(R.id.mHomeTotalOflineNum);
            mLine.setText(bean.getData().getmOffLineCount()+"");
            TextView mMass = layout.findViewById(R.id.mHomeTotalMassageNum);
            mMass.setText(bean.getData().getmTotalCount()+"");
            TextView mIncome = layout.findViewById(R.id.mHomeTotalNumber);
            mIncome.setText(NumberFormatUtil.convertFloatWithDoubleDecimalPoint(bean.getData().getmYesterdayIncome()));
        }
        if (layout != null) {
            layout.findViewById(R.id.mHomeLableYesterdayIncomeLayout).setOnClickListener(this);
            layout.findViewById(R.id.mHomeLableTotalMassageLayout).setOnClickListener(this);
            layout.findViewById(R.id.mHomeLableTotalOffLineLayout).setOnClickListener(this);
            layout.findViewById(R.id.mHomeLableMalFuncLayout).setOnClickListener(this);
        }

    }


    @Override
    public void onClick(View v) {
        // The income tile is wired up but does nothing. The chair and offline tiles open their
        // screens without extras, and the fault tile opens StoreListActivity with a title and
        // workFlag 9.
        int ID = v.getId();
        Intent mIntent;
        switch (ID) {
            case R.id.mHomeLableYesterdayIncomeLayout:

                break;
            case R.id.mHomeLableTotalMassageLayout:
                //点击总按摩椅
                mIntent = new Intent(mContext, ActivityTotalChair.class);
                mContext.startActivity(mIntent);
                break;
            case R.id.mHomeLableTotalOffLineLayout:
                //点击总离线
                mIntent = new Intent(mContext, ActivityOffLineProgress.class);
                mContext.startActivity(mIntent);

                break;
            case R.id.mHomeLableMalFuncLayout:
                //点击故障
                mIntent = new Intent(mContext, StoreListActivity.class);
                mIntent.putExtra("title", "故障");
                mIntent.putExtra("workFlag",9);
                mContext.startActivity(mIntent);
                break;
            default:
                break;

        }
    }

    /**
     * Its constructor assigns only mIncomeText; the other four fields stay null.
     */
    class Viewholder extends BaseViewHolder {
        TextView mIdText;
        TextView mNameText;
        TextView mIncomeText;
        TextView mNumberText;
        TextView mTimeText;

        public Viewholder(View view) {
            super(view);
            mIncomeText = view.findViewById(R.id.mItemStoreName);
        }
    }
}
