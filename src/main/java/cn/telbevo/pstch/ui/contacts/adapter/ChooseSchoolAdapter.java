/*
 * Shows schools as rows with a name and a check image, ticking only the row whose org id equals
 * the id given to setSchoolId.
 */
package cn.telbevo.pstch.ui.contacts.adapter;

import android.support.annotation.Nullable;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.contacts.entity.School;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseSchoolAdapter extends BaseQuickAdapter<School, BaseViewHolder> {

    private String schoolId;

    public ChooseSchoolAdapter(@Nullable List<School> data) {
        super(R.layout.popup_item_choose_school, data);
    }

    public void setSchoolId(String stuId){
        this.schoolId = stuId;
    }

    @Override
    protected void convert(BaseViewHolder helper, School school) {
        helper.setText(R.id.name,school.getOrgName());
        // equals is called on the row's org id, so that id must not be null. A null schoolId
        // matches no row.
        if (school.getOrgId().equals(schoolId)){
            helper.setImageResource(R.id.choose_ch,R.mipmap.unstroke_checkbox_press_icon);
        }else {
            // Resource 0 clears the image, which a recycled row needs because it may still show an
            // earlier tick.
            helper.setImageResource(R.id.choose_ch,0);
        }
    }
}
