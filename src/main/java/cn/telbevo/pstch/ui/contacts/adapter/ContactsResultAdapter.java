/*
 * Renders a flat list of picked people or units, taking the name from whichever of Student,
 * Teacher, Unit or UnitInfo the item is. Any other type leaves the row's text as it was.
 * setShowDel controls the delete button, whose clicks reach the owner through the adapter's
 * child-click listener.
 */
package cn.telbevo.pstch.ui.contacts.adapter;

import android.support.annotation.Nullable;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.contacts.entity.Student;
import cn.telbevo.pstch.ui.contacts.entity.Teacher;
import cn.telbevo.pstch.ui.contacts.entity.Unit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ContactsResultAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private boolean isShowDel = false;

    public ContactsResultAdapter(@Nullable List<T> data) {
        super(R.layout.contacts_layout_select_person, data);
    }

    public void setShowDel(boolean isShowDel) {
        this.isShowDel = isShowDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (item instanceof Student) {
            helper.setText(R.id.name, ((Student) item).getStuName());
            // setGone makes the view visible when passed true and GONE otherwise, so the button
            // follows isShowDel.
            helper.setGone(R.id.del_btn, isShowDel);
        } else if (item instanceof Teacher) {
            helper.setText(R.id.name, ((Teacher) item).getTeacherName());
            helper.setGone(R.id.del_btn, isShowDel);
        } else if (item instanceof Unit) {
            helper.setText(R.id.name, ((Unit) item).getUnitName());
            helper.setGone(R.id.del_btn, isShowDel);
        } else if (item instanceof UnitInfo) {
            helper.setText(R.id.name, ((UnitInfo) item).getUnitName());
            helper.setGone(R.id.del_btn, isShowDel);
        }
        // del_btn is registered for every item type, so its child-click callback fires whatever
        // the row holds.
        helper.addOnClickListener(R.id.del_btn);
    }
}
