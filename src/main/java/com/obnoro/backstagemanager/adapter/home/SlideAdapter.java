/*
 * Lists PersonBean.powers entries in item_home_slide_list rows. Each row shows the entry's name
 * with an optional leading icon chosen by its position number, and a tap on the row is forwarded
 * to the listener given at construction.
 */
package com.obnoro.backstagemanager.adapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoro.backstagemanager.R;
import com.obnoro.backstagemanager.ui.bean.home.person.PersonBean;

import java.util.List;

public class SlideAdapter extends BaseQuickAdapter<PersonBean.powers,BaseViewHolder>{
    private onItemClickListener mListener;
    /**
     * Holds the constructor's context, which convert uses to load icons.
     */
    private Context mContext;
    public SlideAdapter(Context context,@Nullable List<PersonBean.powers> data,onItemClickListener listener) {
        super(R.layout.item_home_slide_list, data);
        mListener = listener;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonBean.powers item) {
        TextView mTextView = helper.getView(R.id.mItemSlideTextName);
        mTextView.setText(item.getChName());
        Drawable mDrawable = null;
        // Only position numbers "95" and "169" get an icon. Any other value, or null, leaves
        // mDrawable null, and passing null clears a start icon a reused row may still carry.
        if(item!=null && item.getPositionNum()!=null && item.getPositionNum().equals("95")){
            mDrawable = mContext.getResources().getDrawable(R.mipmap.icon_off_line_100);
        }else if(item!=null&& item.getPositionNum()!=null && item.getPositionNum().equals("169")){
            mDrawable = mContext.getResources().getDrawable(R.mipmap.icon_device);
        }
        mTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(mDrawable,null,null,null);

        LinearLayout mLinearLayout = helper.getView(R.id.mSlideItemRootLayout)   ;
        // Each bind replaces the row's listener. The position is read from the holder at tap time,
        // and a null listener makes the tap do nothing.
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onItemClick(helper.getPosition(),item);
                }
            }
        });
    }

    /**
     * Callback receiving the tapped row's position and its powers entry.
     */
    public interface onItemClickListener{
        void onItemClick(int position,PersonBean.powers item);
    }
}
