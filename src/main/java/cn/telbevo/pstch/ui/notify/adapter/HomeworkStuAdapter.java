/*
 * Binds the students of a homework to rows showing a name, a status label and a right arrow. The
 * flags set through isGood and isConfrim are read by convert on each row, so set them before the
 * list is bound or refreshed.
 */
package cn.telbevo.pstch.ui.notify.adapter;

import android.support.annotation.Nullable;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notify.bean.NotifyStudent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description: 作业详情学生列表
 */
public class HomeworkStuAdapter extends BaseQuickAdapter<NotifyStudent, BaseViewHolder> {
    /**
     * When true, a corrected student (state 3) reads "点击查看" instead of "已批改".
     */
    private boolean isGood = false;

    /**
     * Governs both the status label and the arrow; true by default.
     */
    private boolean isConfrim = true;

    public HomeworkStuAdapter(@Nullable List<NotifyStudent> data) {
        super(R.layout.homework_item_detail_student, data);
    }

    public void isGood(boolean isGood) {
        this.isGood = isGood;
    }

    public void isConfrim(boolean isConfrim) {
        this.isConfrim = isConfrim;
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyStudent item) {
        helper.setText(R.id.name_tv, item.getStuName());
        // Every branch sets both text and color, so a recycled row never keeps another student's
        // status. Example: state 2 gives green "未批改".
        if (item.getState() == 3 && isGood) {
            helper.setText(R.id.status_tv, "点击查看");
            helper.setTextColor(R.id.status_tv, UiUtils.getColor(R.color.gray_999999));
        } else if (item.getState() == 3) {
            helper.setText(R.id.status_tv, "已批改");
            helper.setTextColor(R.id.status_tv, UiUtils.getColor(R.color.gray_999999));
        } else if (item.getState() == 2) {
            helper.setText(R.id.status_tv, "未批改");
            helper.setTextColor(R.id.status_tv, UiUtils.getColor(R.color.green_01d867));
        } else {
            helper.setText(R.id.status_tv, "未提交");
            helper.setTextColor(R.id.status_tv, UiUtils.getColor(R.color.gray_999999));
            helper.setVisible(R.id.right_jiantou,false);
        }
        // Runs after the branches, so it decides the arrow for every row: shown only for state 2
        // or above with isConfrim, otherwise invisible with its space kept.
        helper.setVisible(R.id.right_jiantou, item.getState() >=2 && isConfrim);
        // BaseViewHolder.setGone shows the label when isConfrim is true and removes it from the
        // layout when false.
        helper.setGone(R.id.status_tv,isConfrim);

    }
}
