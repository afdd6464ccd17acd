/*
 * Shows subject names as the header cells of the score detail table, using the same cell layout as
 * the score values.
 */
package cn.telbevo.pstch.ui.score.adapter;

import android.text.TextUtils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.score.bean.ScoreSubject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoreDetailTitleAdapter extends BaseQuickAdapter<ScoreSubject, BaseViewHolder> {
    public ScoreDetailTitleAdapter(List<ScoreSubject> data) {
        super(R.layout.score_item_detail_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreSubject item) {
        // A name longer than six characters is cut to six and gets "..." appended, then it is
        // split after the third character. For example, "ABCDEFG" becomes "ABC" newline "DEF...".
        // A null or empty name passes through unchanged.
        String subjectName = item.getSubjectName();
        if (!TextUtils.isEmpty(subjectName)) {
            if (subjectName.length() > 6) {
                subjectName = String.format("%s...", subjectName.substring(0, 6));
            }
            if (subjectName.length() > 3) {
                subjectName = String.format("%s\n%s", subjectName.substring(0, 3), subjectName.substring(3));
            }
        }
        helper.setText(R.id.title, subjectName);
    }
}
