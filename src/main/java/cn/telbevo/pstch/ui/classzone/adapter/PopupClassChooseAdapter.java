/*
 * Lists units in a choice popup and checks the row whose qId equals the stored qid. When marks are
 * enabled, it also shows a red dot per unit read from preferences. The setters only store values,
 * so the list must be refreshed for a change to show.
 */
package cn.telbevo.pstch.ui.classzone.adapter;

import android.support.annotation.Nullable;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PopupClassChooseAdapter extends BaseQuickAdapter<UnitInfo, BaseViewHolder> {
    private String qid;
    // 是否显示红点标记
    private boolean markVisible = false;

    public PopupClassChooseAdapter(@Nullable List<UnitInfo> data) {
        super(R.layout.popup_item_choose_school, data);
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public boolean isMarkVisible() {
        return markVisible;
    }

    public void setMarkVisible(boolean markVisible) {
        this.markVisible = markVisible;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitInfo item) {
        helper.setText(R.id.name, item.getUnitName());
        // A null qid matches no row. Image 0 clears the check so a recycled row loses a stale
        // mark.
        if (item.getqId().equals(qid)) {
            helper.setImageResource(R.id.choose_ch, R.mipmap.unstroke_checkbox_press_icon);
        } else {
            helper.setImageResource(R.id.choose_ch, 0);
        }

        if (markVisible) {
            // The dot follows a boolean preference keyed by the mark prefix plus the unit's qId,
            // false when absent. It is hidden with INVISIBLE here and with GONE when marks are
            // disabled.
            helper.setVisible(R.id.red_mark_icon, SharePrefUtil.getInstance().get(SpKEY.PUSH_CONFIG_KEY.PUSH_CLASSZONE_MARK_UNIT + item.getqId(), false));
        } else {
            helper.setGone(R.id.red_mark_icon, false);
        }
    }
}
