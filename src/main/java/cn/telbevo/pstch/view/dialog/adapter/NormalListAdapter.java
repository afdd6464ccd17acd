/*
 * Binds each string of the list to the R.id.text view of an item_normal_list row; BaseQuickAdapter
 * holds the list and calls convert for each row it shows.
 */
package cn.telbevo.pstch.view.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.telbevo.pstch.R;

import java.util.List;

/**
 * One text row a string, for the list dialogs.
 */
public class NormalListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NormalListAdapter(List<String> data) {
        super(R.layout.item_normal_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text, item);
    }
}
