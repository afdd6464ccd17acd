/*
 * Binds a two-level selection list where type 100 rows are schools and type 101 rows are units
 * under a school, each with a checkbox set from its isMark flag. A tap on the checkbox or anywhere
 * on the row reports the resulting checked state to IUnitChooseListener. The adapter never writes
 * isMark itself, so a rebind shows the model's flag unless the listener updates it.
 */
package cn.telbevo.pstch.ui.classzone.adapter;

import android.widget.CheckBox;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.contacts.entity.SchoolEntity;
import cn.telbevo.pstch.ui.contacts.entity.UnitInfoEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ClasszoneUnitChooseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Optional; while it is null, taps only toggle the checkbox on screen.
     */
    private IUnitChooseListener chooseListener;

    public ClasszoneUnitChooseAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type 100 uses the unit-choice layout and type 101 its child layout; item types must
        // match these values for the casts in convert to hold.
        addItemType(100, R.layout.contacts_item_choose_unit);
        addItemType(101, R.layout.contacts_item_choose_unit_child);
    }

    public void setChooseListener(IUnitChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 100:
                // Items of type 100 must be SchoolEntity instances, or this cast throws.
                School school = ((SchoolEntity)item).getSchool();

                helper.setText(R.id.name_tv, school.getOrgName());
                // The school row hides its arrow and count views; only the name and checkbox are
                // used.
                helper.setGone(R.id.jiantou, false);
                helper.setGone(R.id.num_tv, false);

                CheckBox checkBox = (CheckBox)helper.getView(R.id.checkbox);
                checkBox.setChecked(school.getIsMark() == 1 ? true : false);

                // A checkbox tap has already toggled the box by the time the listener runs, so
                // isChecked is the new state.
                checkBox.setOnClickListener(v -> {
                    if (chooseListener != null) {
                        chooseListener.changeSelectSchool(school, checkBox.isChecked());
                    }
                });

                // A row tap toggles the box by hand and then reports the same way, so both paths
                // send identical callbacks.
                helper.itemView.setOnClickListener(v -> {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }

                    if (chooseListener != null) {
                        chooseListener.changeSelectSchool(school, checkBox.isChecked());
                    }
                });

                break;
            case 101:
                // Items of type 101 must be UnitInfoEntity instances; each carries its unit and
                // its owning school.
                UnitInfoEntity childEntity = (UnitInfoEntity)item;
                UnitInfo tmpUnitInfo = childEntity.getUnit();
                School tmpSchool = childEntity.getSchool();

                helper.setText(R.id.name_tv, tmpUnitInfo.getUnitName());

                CheckBox cbox = (CheckBox)helper.getView(R.id.checkbox);
                cbox.setChecked(tmpUnitInfo.getIsMark() == 1 ? true : false);

                cbox.setOnClickListener(v -> {
                    if (chooseListener != null) {
                        // Unit callbacks also pass the owning school, so the listener can relate
                        // the unit to its school.
                        chooseListener.changeSelectUnit(tmpSchool, tmpUnitInfo, cbox.isChecked());
                    }
                });

                helper.itemView.setOnClickListener(v -> {
                    if (cbox.isChecked()) {
                        cbox.setChecked(false);
                    } else {
                        cbox.setChecked(true);
                    }

                    if (chooseListener != null) {
                        chooseListener.changeSelectUnit(tmpSchool, tmpUnitInfo, cbox.isChecked());
                    }

                });

                break;
        }
    }

    /**
     * Callbacks carrying the checkbox state after the tap, for a school row or a unit row.
     */
    public interface IUnitChooseListener {

        void changeSelectSchool(School school, boolean isChecked);

        void changeSelectUnit(School school, UnitInfo unitInfo, boolean isChecked);

    }
}
