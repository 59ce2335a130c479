/*
 * Shows a list of plain strings, one per item_search_histroy row, each placed unchanged into
 * mSearchItemText.
 */
package com.obnoro.backstagemanager.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnoro.backstagemanager.R;

import java.util.ArrayList;

public class SearchHistroyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Rows follow the order of the list given here.
     */
    public SearchHistroyAdapter(ArrayList<String> mList) {
        super(R.layout.item_search_histroy, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.mSearchItemText,item);
    }
}
