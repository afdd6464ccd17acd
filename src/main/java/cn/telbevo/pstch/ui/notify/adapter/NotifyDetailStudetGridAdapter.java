/*
 * Binds the students who receive a notice to grid cells of notify_item_notice_detail_student_grid,
 * showing only each student's name with no feedback status.
 */
package cn.telbevo.pstch.ui.notify.adapter;

import android.support.annotation.Nullable;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notify.bean.NotifyStudent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @ Description: 通知（反馈通知）的接收学生列表
 */
public class NotifyDetailStudetGridAdapter extends BaseQuickAdapter<NotifyStudent, BaseViewHolder> {

    public NotifyDetailStudetGridAdapter(@Nullable List<NotifyStudent> templateList) {
        super(R.layout.notify_item_notice_detail_student_grid, templateList);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyStudent item) {
        helper.setText(R.id.notify_detail_student_name,item.getStuName());
    }
}
