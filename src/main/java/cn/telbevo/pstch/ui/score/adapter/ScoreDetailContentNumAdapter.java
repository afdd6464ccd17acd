/*
 * Shows each score string of a student row in a white cell, and shows "---" for a null or empty
 * entry.
 */
package cn.telbevo.pstch.ui.score.adapter;

import android.text.TextUtils;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoreDetailContentNumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ScoreDetailContentNumAdapter(List<String> data) {
        super(R.layout.score_item_detail_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The background is set on every bind; the layout is the same one that
        // ScoreDetailTitleAdapter uses.
        helper.setBackgroundColor(R.id.title, UiUtils.getColor(R.color.white));
        helper.setText(R.id.title, TextUtils.isEmpty(item) ? "---" : item);
    }
}
