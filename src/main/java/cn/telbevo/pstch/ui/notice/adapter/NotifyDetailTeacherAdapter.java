/*
 * Lists teachers by name, each with a feedback status.
 */
package cn.telbevo.pstch.ui.notice.adapter;

import android.support.annotation.Nullable;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notify.bean.NotifyTeacher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Desc: 老师列表的布局<br>
 */
public class NotifyDetailTeacherAdapter extends BaseQuickAdapter<NotifyTeacher, BaseViewHolder> {

    /**
     * Reuses the notify_item_notice_detail_student layout and fills its name and status ids.
     */
    public NotifyDetailTeacherAdapter(@Nullable List<NotifyTeacher> data) {
        super(R.layout.notify_item_notice_detail_student, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyTeacher item) {
        helper.setText(R.id.notify_detail_student_name, item.getTeaName());
        // Status 1 shows "未反馈"; every other value shows "已反馈".
        if (item.getStatus() == 1) {
            helper.setText(R.id.notify_detail_student_status, "未反馈");
        } else {
            helper.setText(R.id.notify_detail_student_status, "已反馈");
        }
    }
}
