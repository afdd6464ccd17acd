/*
 * Two-level student picker. Class headers (type 102, ClassEntity) and student rows (type 104,
 * StudentEntity) each have a check box drawn from the model's isMark. The adapter never writes
 * isMark itself; it only reports the new state to ISudentChooseListener, so a tick survives
 * rebinding only if the listener stores it. Headers also expand or collapse on tap, and
 * setShowClassCh can hide the header check box while keeping its space.
 */
package cn.telbevo.pstch.ui.contacts.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.contacts.entity.ClassEntity;
import cn.telbevo.pstch.ui.contacts.entity.Student;
import cn.telbevo.pstch.ui.contacts.entity.StudentEntity;
import cn.telbevo.pstch.ui.contacts.entity.Unit;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class StudentChooseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private ISudentChooseListener chooseListener;
    /**
     * Defaults to true. When false, the header check box is made INVISIBLE rather than GONE, so
     * header rows keep the same layout.
     */
    private boolean isShowClassCh = true;

    public StudentChooseAdapter(List<MultiItemEntity> data) {
        super(data);
        // 102: class header, 104: student row
        addItemType(102, R.layout.contacts_item_choose_unit);
        addItemType(104, R.layout.contacts_item_choose_unit_child);
    }

    public void setChooseListener(ISudentChooseListener chooseListener){
        this.chooseListener = chooseListener;
    }

    public void setShowClassCh(boolean showClassCh) {
        isShowClassCh = showClassCh;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 102:
                final ClassEntity unitEntity = (ClassEntity)item;
                final Unit unit = unitEntity.getUnit();
                helper.setText(R.id.name_tv,unit.getUnitName());
                // This is the class's full student count, and getStuList must not return null.
                helper.setText(R.id.num_tv,unit.getStuList().size() + "人");
                helper.setImageResource(R.id.jiantou, unitEntity.isExpanded() ? R.mipmap.item_up_jiantou_icon : R.mipmap.item_down_jiantou_icon);
                helper.itemView.setOnClickListener(v -> {
                    // The position is read at click time, since earlier headers may have expanded
                    // and shifted this row.
                    int pos = helper.getAdapterPosition();
                    Log.e(TAG, "convert: TYPE_CONTACTS_UNIT_0 == " + pos);
                    if (unitEntity.isExpanded()) {
                        collapse(pos, false, true);
                    } else {
                        expand(pos, false, true);
                    }
                    helper.setImageResource(R.id.jiantou, unitEntity.isExpanded() ? R.mipmap.item_up_jiantou_icon : R.mipmap.item_down_jiantou_icon);
                });

                CheckBox classCheckbox = helper.getView(R.id.checkbox);
                // Setting the state fires nothing, because only an OnClickListener is attached
                // here, not a checked-change listener.
                classCheckbox.setChecked(unit.getIsMark() == 1);
                classCheckbox.setOnClickListener(v->{
                    if (chooseListener != null){
                        chooseListener.changeSelectClass(unit, classCheckbox.isChecked());
                    }
                });
                // INVISIBLE keeps the box's space, so names stay aligned whether or not the box
                // shows.
                classCheckbox.setVisibility(isShowClassCh ? View.VISIBLE : View.INVISIBLE);
                break;
            case 104:
                StudentEntity stuentity = (StudentEntity)item;
                final Unit chlid_unit = stuentity.getUnit();
                final Student stu = stuentity.getStudent();
                helper.setText(R.id.name_tv, stu.getStuName());
                final CheckBox checkBox = helper.getView(R.id.checkbox);
                checkBox.setChecked(stu.getIsMark() == 1);
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // gives the new state.
                checkBox.setOnClickListener(v->{
                    if (chooseListener != null){
                        chooseListener.changeSelectStudent(chlid_unit,stu, checkBox.isChecked());
                    }
                });
                // Tapping the row toggles the box by hand, then reports the new state exactly as a
                // direct tap would. For example, a ticked box becomes unticked and the listener
                // receives false.
                helper.itemView.setOnClickListener(v->{
                    if (checkBox.isChecked()){
                        checkBox.setChecked(false);
                    }else {
                        checkBox.setChecked(true);
                    }
                    if (chooseListener != null){
                        chooseListener.changeSelectStudent(chlid_unit,stu, checkBox.isChecked());
                    }
                });
                break;
        }
    }

    /**
     * Callbacks receive the model objects and the new checked state. For a student, the owning
     * class's Unit is passed as well.
     */
    public interface ISudentChooseListener{
        void changeSelectClass(Unit unit, boolean isChecked);
        void changeSelectStudent(Unit unit, Student student, boolean isChecked);
    }
}
