/*
 * Shows teachers as a grid of names, without the feedback status that NotifyDetailTeacherAdapter
 * adds.
 */
package cn.telbevo.pstch.ui.notice.adapter;

import android.support.annotation.Nullable;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notify.bean.NotifyTeacher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Desc: 老师列表的网格布局<br>
 */
public class NotifyDetailTeacherGridAdapter extends BaseQuickAdapter<NotifyTeacher, BaseViewHolder> {

    public NotifyDetailTeacherGridAdapter(@Nullable List<NotifyTeacher> data) {
        super(R.layout.notify_item_notice_detail_student_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyTeacher item) {
        // Only the name is bound; the grid row gets no status text.
        helper.setText(R.id.notify_detail_student_name, item.getTeaName());
    }
}
