/*
 * Lists subjects, each with a checkbox icon and a name. The icon is chosen from the ScoreSubject's
 * isCheck flag at bind time, so after a flag changes, the item must be bound again before its
 * image updates.
 */
package cn.telbevo.pstch.ui.score.adapter;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.score.bean.ScoreSubject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoreSendSubjectAdapter extends BaseQuickAdapter<ScoreSubject, BaseViewHolder> {
    public ScoreSendSubjectAdapter(List<ScoreSubject> data) {
        super(R.layout.socre_item_send_subject, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreSubject item) {
        helper.setImageResource(R.id.check_box, item.isCheck() ? R.mipmap.checkbox_press_icon : R.mipmap.checkbox_normal_icon);
        helper.setText(R.id.name, item.getSubjectName());
    }
}
