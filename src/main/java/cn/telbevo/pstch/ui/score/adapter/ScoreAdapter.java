/*
 * Shows each Score as one row of score_item_list with its name, type name, person count and
 * creation date formatted by TimeUtil.YYYYMMDD_FORMAT1.
 */
package cn.telbevo.pstch.ui.score.adapter;

import android.support.annotation.Nullable;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.score.bean.Score;
import cn.telbevo.pstch.util.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 成绩列表
 */

public class ScoreAdapter extends BaseQuickAdapter<Score, BaseViewHolder> {

    public ScoreAdapter(@Nullable List<Score> data) {
        // The list may be null and is handed to BaseQuickAdapter together with the row layout.
        super(R.layout.score_item_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Score item) {

        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.type_tv, item.getTypeName());
        // The count gets 人 appended, so an allNum of 35 shows as 35人.
        helper.setText(R.id.person_num, item.getAllNum() + "人");
        helper.setText(R.id.time, TimeUtil.getTimeFormt(item.getCreatedate(), TimeUtil.YYYYMMDD_FORMAT1));


    }
}
