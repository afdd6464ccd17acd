/*
 * Loads the schools through ClasszoneUnitPresenter and shows them as an expandable list, each
 * school with only its classes whose msgPower is above zero; schools left with none are hidden.
 * The qIds in chosen decide the initial checks, the adapter's callbacks keep chosen, each class's
 * isMark and each school's isMark in step, and the confirm button gathers the checked classes from
 * the loaded schools.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.classzone.adapter.ClasszoneUnitChooseAdapter;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.contacts.entity.SchoolEntity;
import cn.telbevo.pstch.ui.contacts.entity.UnitInfoEntity;
import cn.telbevo.pstch.ui.contacts.mvp.ClasszoneUnitPresenter;
import cn.telbevo.pstch.ui.contacts.mvp.IClasszoneUnitView;
import cn.telbevo.pstch.view.TitleBarView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks one or more of the classes the user may post to, grouped by school. The extra "units"
 * holds the classes chosen so far; RESULT_OK returns the new choice under the same name.
 */
@CreatePresenter(presenter = ClasszoneUnitPresenter.class)
public class ClasszoneUnitChooseActivity extends BaseActivity implements IClasszoneUnitView, ClasszoneUnitChooseAdapter.IUnitChooseListener {

    @PresenterVariable
    private ClasszoneUnitPresenter unitPresenter;
    /**
     * Backing list the adapter was built on; it is cleared and refilled in place so the adapter
     * sees the change.
     */
    private final List<MultiItemEntity> list = new ArrayList<>();
    /**
     * The schools shown, in list order; onConfirm reads the checks from here.
     */
    private final List<School> schools = new ArrayList<>();
    /** The qIds of the chosen classes. */
    private final Set<String> chosen = new HashSet<>();
    private ClasszoneUnitChooseAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_classzone_unit_choose;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // An absent extra gives null and an empty initial choice; duplicate qIds collapse in the
        // set.
        ArrayList<UnitInfo> units = (ArrayList<UnitInfo>) getIntent().getSerializableExtra("units");
        if (units != null) {
            for (UnitInfo unit : units) {
                chosen.add(unit.getqId());
            }
        }
        TitleBarView titleView = findViewById(R.id.title_view);
        titleView.setLeftClick(v -> finish());
        titleView.setRightClick(v -> onConfirm());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ClasszoneUnitChooseAdapter(list);
        adapter.setChooseListener(this);
        recyclerView.setAdapter(adapter);
        // The answer arrives through resultClasszoneUnitAuth.
        unitPresenter.classzoneSchoolAuth(false);
    }

    @Override
    public void resultClasszoneUnitAuth(List<School> schoolList, List<UnitInfo> data) {
        // A null school list keeps whatever is already shown.
        if (schoolList == null) {
            return;
        }
        schools.clear();
        list.clear();
        for (School school : schoolList) {
            SchoolEntity entity = new SchoolEntity(school);
            for (UnitInfo unit : school.getInfoList()) {
                if (unit.getMsgPower() > 0) {
                    // Re-applied from chosen on every load, so reloaded objects show the checks
                    // made so far.
                    unit.setIsMark(chosen.contains(unit.getqId()) ? 1 : 0);
                    UnitInfoEntity unitEntity = new UnitInfoEntity(unit);
                    unitEntity.setSchool(school);
                    entity.addSubItem(unitEntity);
                }
            }
            // getSubItems can be null when no class was added.
            if (entity.getSubItems() != null && !entity.getSubItems().isEmpty()) {
                // Marks the school only after its classes carry their isMark.
                markSchool(school);
                schools.add(school);
                list.add(entity);
            }
        }
        adapter.notifyDataSetChanged();
        // Opens every school so all classes are visible.
        adapter.expandAll();
    }

    @Override
    public void changeSelectSchool(School school, boolean isChecked) {
        // Example: unchecking a school with three postable classes clears all three from chosen;
        // classes with msgPower 0 are left alone.
        for (UnitInfo unit : school.getInfoList()) {
            if (unit.getMsgPower() > 0) {
                mark(unit, isChecked);
            }
        }
        school.setIsMark(isChecked ? 1 : 0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void changeSelectUnit(School school, UnitInfo unitInfo, boolean isChecked) {
        mark(unitInfo, isChecked);
        // Checking the last unchecked class of a school turns the school on; unchecking any class
        // turns it off.
        markSchool(school);
        adapter.notifyDataSetChanged();
    }

    private void mark(UnitInfo unit, boolean isChecked) {
        unit.setIsMark(isChecked ? 1 : 0);
        if (isChecked) {
            chosen.add(unit.getqId());
        } else {
            chosen.remove(unit.getqId());
        }
    }

    /** A school is checked when all of its classes that may be posted to are. */
    private void markSchool(School school) {
        int mark = 1;
        // Example: postable marks 1, 1, 0 give 0; 1, 1, 1 give 1; a school with no postable class
        // would get 1.
        for (UnitInfo unit : school.getInfoList()) {
            if (unit.getMsgPower() > 0 && unit.getIsMark() != 1) {
                mark = 0;
            }
        }
        school.setIsMark(mark);
    }

    private void onConfirm() {
        // Reads only classes in the loaded schools, in school order, so a qId in chosen that the
        // loaded data no longer lists is dropped.
        ArrayList<UnitInfo> units = new ArrayList<>();
        for (School school : schools) {
            for (UnitInfo unit : school.getInfoList()) {
                if (unit.getMsgPower() > 0 && unit.getIsMark() == 1) {
                    units.add(unit);
                }
            }
        }
        // Nothing checked: a toast, and the screen stays open.
        if (units.isEmpty()) {
            showToastMsg("请选择班级");
            return;
        }
        // The list goes back as a serializable ArrayList under "units".
        setResult(RESULT_OK, new Intent().putExtra("units", units));
        finish();
    }
}
