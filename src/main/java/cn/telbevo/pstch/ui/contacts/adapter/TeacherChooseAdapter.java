/*
 * Two-level teacher picker: unit headers (type 101, UnitEntity) and teacher rows (type 103,
 * TeacherEntity). Each row's check box is drawn from its model's isMark, and each tap reports the
 * box's new state to ITeacherChooseListener without changing any model here, so the listener must
 * store marks and refresh for ticks to persist. Header taps expand or collapse a unit.
 * setShowClassCh hides the unit check box while keeping its space, as the search screen does so
 * that only single teachers can be picked.
 */
package cn.telbevo.pstch.ui.contacts.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.contacts.entity.Teacher;
import cn.telbevo.pstch.ui.contacts.entity.TeacherEntity;
import cn.telbevo.pstch.ui.contacts.entity.Unit;
import cn.telbevo.pstch.ui.contacts.entity.UnitEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TeacherChooseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private ITeacherChooseListener chooseListener;
    /**
     * Defaults to true, so unit-level ticking is shown unless the owner turns it off before rows
     * bind.
     */
    private boolean isShowClassCh = true;

    public TeacherChooseAdapter(List<MultiItemEntity> data) {
        super(data);
        // 101: unit header, 103: teacher row
        addItemType(101, R.layout.contacts_item_choose_unit);
        addItemType(103, R.layout.contacts_item_choose_unit_child);
    }

    public void setChooseListener(ITeacherChooseListener chooseListener){
        this.chooseListener = chooseListener;
    }

    public void setShowClassCh(boolean showClassCh) {
        isShowClassCh = showClassCh;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 101:
                final UnitEntity classModuleItem = (UnitEntity)item;
                final Unit unit = classModuleItem.getUnit();
                helper.setText(R.id.name_tv,unit.getUnitName());
                // This is the total teacher count for the unit, not the filtered children under
                // the header, and getUnitTeachers must not return null.
                helper.setText(R.id.num_tv,unit.getUnitTeachers().size() + "人");
                helper.setImageResource(R.id.jiantou, classModuleItem.isExpanded() ? R.mipmap.item_up_jiantou_icon : R.mipmap.item_down_jiantou_icon);
                helper.itemView.setOnClickListener(v -> {
                    // The position is read at click time because rows shift as other headers
                    // expand or collapse.
                    int pos = helper.getAdapterPosition();
                    Log.e(TAG, "convert: TYPE_CONTACTS_UNIT_0 == " + pos);
                    if (classModuleItem.isExpanded()) {
                        // With animate false and notify true, the adapter itself adds or removes
                        // the child rows.
                        collapse(pos, false, true);
                    } else {
                        expand(pos, false, true);
                    }
                    helper.setImageResource(R.id.jiantou, classModuleItem.isExpanded() ? R.mipmap.item_up_jiantou_icon : R.mipmap.item_down_jiantou_icon);
                });

                CheckBox classCheckbox = helper.getView(R.id.checkbox);
                // Set before the listener is attached; because only an OnClickListener is used,
                // this programmatic change reports nothing.
                classCheckbox.setChecked(unit.getIsMark() == 1);
                classCheckbox.setOnClickListener(v->{
                    if (chooseListener != null){
                        chooseListener.changeSelectUnit(unit, classCheckbox.isChecked());
                    }
                });
                // INVISIBLE rather than GONE keeps header text in the same position with or
                // without the box.
                classCheckbox.setVisibility(isShowClassCh ? View.VISIBLE : View.INVISIBLE);
                break;
            case 103:
                // The TeacherEntity must carry its Unit, because that unit is passed to
                // changeSelectTeacher; the search screen sets it when building rows.
                TeacherEntity stuentity = (TeacherEntity)item;
                final Unit chlid_unit = stuentity.getUnit();
                final Teacher stu = stuentity.getTeacher();
                helper.setText(R.id.name_tv, stu.getTeacherName());
                final CheckBox checkBox = helper.getView(R.id.checkbox);
                // The box is refreshed from isMark on every bind, so a recycled row cannot keep a
                // stale tick.
                checkBox.setChecked(stu.getIsMark() == 1);
                // By the time this runs the CheckBox has already toggled, so isChecked is the new
                // state.
                checkBox.setOnClickListener(v->{
                    if (chooseListener != null){
                        chooseListener.changeSelectTeacher(chlid_unit,stu, checkBox.isChecked());
                    }
                });
                // A row tap flips the box manually and then reports the same new state as tapping
                // the box. For example, an unticked row becomes ticked and the listener gets true.
                helper.itemView.setOnClickListener(v->{
                    if (checkBox.isChecked()){
                        checkBox.setChecked(false);
                    }else {
                        checkBox.setChecked(true);
                    }
                    if (chooseListener != null){
                        chooseListener.changeSelectTeacher(chlid_unit,stu, checkBox.isChecked());
                    }
                });
                break;
        }
    }

    /**
     * changeSelectUnit comes from header box taps and changeSelectTeacher from teacher box or row
     * taps. Each passes the new checked state along with the model objects.
     */
    public interface ITeacherChooseListener{
        void changeSelectUnit(Unit unit, boolean isChecked);
        void changeSelectTeacher(Unit unit,Teacher teacher, boolean isChecked);
    }
}
