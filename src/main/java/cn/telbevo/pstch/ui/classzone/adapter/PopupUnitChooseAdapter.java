/*
 * Uses the same popup row layout as the class chooser, but the check mark follows unitId and there
 * is no red dot. setUnitId only stores the value, so rows change when they are rebound.
 */
package cn.telbevo.pstch.ui.classzone.adapter;

import android.support.annotation.Nullable;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PopupUnitChooseAdapter extends BaseQuickAdapter<UnitInfo, BaseViewHolder> {

    private String unitId;

    public PopupUnitChooseAdapter(@Nullable List<UnitInfo> data) {
        super(R.layout.popup_item_choose_school, data);
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitInfo item) {
        helper.setText(R.id.name, item.getUnitName());
        // Rows whose unit id differs from unitId, which is every row while it is null, get image
        // 0, clearing any recycled check mark.
        if (item.getUnitId().equals(unitId)) {
            helper.setImageResource(R.id.choose_ch, R.mipmap.unstroke_checkbox_press_icon);
        } else {
            helper.setImageResource(R.id.choose_ch, 0);
        }
    }
}
