/*
 * Lists student strings as plain text, all in one colour: black when isOpen is true, and red
 * otherwise, which is the default.
 */
package cn.telbevo.pstch.ui.score.adapter;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScoreStudentStateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean isOpen = false;

    public ScoreStudentStateAdapter(List<String> data) {
        super(R.layout.socre_item_stu_open_info, data);
    }

    public ScoreStudentStateAdapter(List<String> data, boolean isOpen) {
        super(R.layout.socre_item_stu_open_info, data);
        this.isOpen = isOpen;
    }

    /**
     * This affects only rows bound afterwards. Rows already on screen keep their colour until the
     * adapter redraws them.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text, item);
        helper.setTextColor(R.id.text, UiUtils.getColor(isOpen ? R.color.black_333333 : R.color.red_ef3f2f));
    }
}
