/*
 * Binds the students of a feedback notice to rows of notify_item_notice_detail_student, showing
 * each name and whether the student has given feedback.
 */
package cn.telbevo.pstch.ui.notify.adapter;

import android.support.annotation.Nullable;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notify.bean.NotifyStudent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @ Description: 反馈通知 反馈学生列表
 */
public class NotifyDetailStudetAdapter extends BaseQuickAdapter<NotifyStudent, BaseViewHolder> {

    public NotifyDetailStudetAdapter(@Nullable List<NotifyStudent> feedbackList) {
        super(R.layout.notify_item_notice_detail_student, feedbackList);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyStudent item) {
        helper.setText(R.id.notify_detail_student_name,item.getStuName());
        // Only status 2 counts as given ("已反馈"); any other value, including 0 or an unknown code,
        // shows "未反馈".
        if (item.getStatus() == 2){
            helper.setText(R.id.notify_detail_student_status,"已反馈");
        }else {
            helper.setText(R.id.notify_detail_student_status,"未反馈");
        }

    }
}
