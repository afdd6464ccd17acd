/*
 * Shows a list of strings, one per cell, each placed in date_tv.
 */
package cn.telbevo.pstch.ui.punchin.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.telbevo.pstch.R;

/**
 * The days a student has punched in, one cell per day.
 */
public class PunchinDayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PunchinDayAdapter(@Nullable List<String> data) {
        super(R.layout.punchin_item_day, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown as it is, with no date formatting.
        helper.setText(R.id.date_tv, item);
    }
}
