/*
 * A two-tab condition picker whose tabs are tapped to switch between them. Clicks set position,
 * and selectTab recolours the two labels and tells the listener. The second tab can be chosen only
 * after setSelectTab names the first tab something other than "中国". The constructor selects tab 0
 * before any listener can be added, so that first selection is never reported.
 */
package com.obnoro.backstagemanager.widget.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnoro.backstagemanager.R;

public class ConditionSelecterView extends LinearLayout implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    private TextView txTabName1;
    private TextView txTabName2;
    private int position = 0;
    /**
     * Starts at -1 so that the constructor's selectTab(0) is not skipped as a repeat and the
     * colours get set.
     */
    private int positionLast = -1;
    private OnTabSelectListener onTabSelectListener;
    private boolean isAbleSelectTab2 = false;//是否可选择二级

    public ConditionSelecterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.widget_condition_selecter, null);
        addView(inflate);
        this.context = context;
        this.initViews();
        selectTab(position);
    }

    private void initViews() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        LinearLayout layout2 = (LinearLayout) findViewById(R.id.layout2);
        layout.setOnClickListener(this);
        layout2.setOnClickListener(this);
        txTabName1 = (TextView) findViewById(R.id.txTabName);
        txTabName2 = (TextView) findViewById(R.id.txTabName2);
    }

    public void addOnTabSelectListener(OnTabSelectListener onTabSelectListener){
        this.onTabSelectListener = onTabSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout) {
            this.position = 0;
        } else if (v.getId() == R.id.layout2) {
            // Clicks on the second tab are ignored until setSelectTab enables it, and position
            // stays unchanged.
            if (!isAbleSelectTab2) {
                return;
            }
            this.position = 1;
        }
        selectTab(position);
    }

    /**
     * 选择tab
     */
    private void selectTab(int position) {
        // Selecting the tab that is already selected does nothing, so the listener hears each
        // change only once.
        if (position == positionLast) {
            return;
        }
        if (position == 0) {
            txTabName1.setTextColor(this.getResources().getColor(R.color.homeRecyclerInComeColor));
            txTabName2.setTextColor(this.getResources().getColor(R.color.homeRecyclerTitleColor));
        } else if (position == 1) {
            txTabName1.setTextColor(this.getResources().getColor(R.color.homeRecyclerTitleColor));
            txTabName2.setTextColor(this.getResources().getColor(R.color.homeRecyclerInComeColor));
        }
        if (onTabSelectListener != null) {
            onTabSelectListener.tabSelect(position);
        }
        this.positionLast = position;
    }

    public interface OnTabSelectListener {
        void tabSelect(int position);
    }

    /**
     * Writes the name into whichever tab is selected now. With tab 0 selected, "中国" disables the
     * second tab and any other name enables it. A name that differs from the first tab's text also
     * resets the second tab to the city string. tabName must not be null here, because
     * tabName.equals is called on it.
     */
    public void setSelectTab(String tabName) {
        if (this.position == 0) {
            if ("中国".equals(tabName)) {
                isAbleSelectTab2 = false;
            } else {
                isAbleSelectTab2 = true;
            }
            if (!tabName.equals(txTabName1.getText().toString())) {
                if (context != null) {
                    txTabName2.setText(context.getString(R.string.city));
                }
            }
            txTabName1.setText(tabName);

        } else if (this.position == 1) {
            txTabName2.setText(tabName);
        }
    }

    public int getSelectedTabPosition(){
        return position;
    }


}
