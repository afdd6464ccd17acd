/*
 * Lets the user search the units passed in by the launching Intent for students by name, tick
 * students, and return the ticked set to the caller. The unit list is read once in initView, with
 * every mark reset. Each change to the search box rebuilds the adapter's list from unitList,
 * keeping only the units that have a matching student. Ticks arrive through changeSelectStudent,
 * which keeps stuMap, keyed by student id, as the record of the selection and updates the confirm
 * button, which sends stuMap back with RESULT_OK.
 */
package cn.telbevo.pstch.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.util.KeyboardUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.contacts.adapter.StudentChooseAdapter;
import cn.telbevo.pstch.ui.contacts.entity.ClassEntity;
import cn.telbevo.pstch.ui.contacts.entity.Student;
import cn.telbevo.pstch.ui.contacts.entity.StudentEntity;
import cn.telbevo.pstch.ui.contacts.entity.Unit;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself with the adapter as the choose listener, so ticks made in the list come back
 * through changeSelectStudent.
 */
public class StudentChooseSearchActivity extends BaseActivity implements StudentChooseAdapter.ISudentChooseListener {

    @BindView(R.id.title_left_icon)
    ImageButton titleLeftIcon;
    @BindView(R.id.title_center_text)
    TextView titleCenterText;
    @BindView(R.id.title_text_mark)
    ImageView titleTextMark;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.search_input)
    EditText searchEd;
    @BindView(R.id.del_btn)
    ImageView delBtn;

    /**
     * Units from the Intent that every search filters; the Student objects in it carry the marks
     * the adapter shows.
     */
    ArrayList<Unit> unitList = new ArrayList<>();


    StudentChooseAdapter adapter;
    /**
     * The adapter's backing list; it is refilled in place rather than reassigned, so the adapter
     * keeps seeing the same reference.
     */
    List<MultiItemEntity> list = new ArrayList<>();

    /**
     * The selection, keyed by stuId, so a student listed under two units counts once; its size
     * drives the confirm label.
     */
    private HashMap<String, Student> stuMap = new HashMap<>();

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initView must run first, because the text watcher added in initEvent calls initUnitData,
        // which uses the adapter created in initView.
        initView();
        initEvent();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_student_choose_search;
    }

    @OnClick({R.id.del_btn, R.id.title_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del_btn:
                // Setting empty text fires the watcher with an empty string, which hides this
                // button again.
                searchEd.setText("");
                break;
            case R.id.title_right_text:
                onResult();
                break;
        }
    }


    private void initView() {
        Intent intent = getIntent();
        String unitName = intent.getStringExtra("name");
        ArrayList<Unit> serializableExtra = (ArrayList<Unit>) intent.getSerializableExtra("units");
        // Resets marks so no student shows as ticked on entry, matching the empty stuMap.
        filterUnits(serializableExtra);
        titleCenterText.setText(unitName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        adapter = new StudentChooseAdapter(list);
        adapter.setChooseListener(this);
        adapter.setShowClassCh(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    private void initEvent() {
        titleLeftIcon.setOnClickListener(v -> onBackPressed());
        searchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchStr = s.toString().trim();
                // Empty or whitespace-only text only hides the delete button; the previous results
                // stay on screen.
                if (searchStr.length() > 0) {
                    initUnitData(searchStr);
                    delBtn.setVisibility(View.VISIBLE);
                } else {
                    delBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * 筛选
     */
    private void filterUnits(ArrayList<Unit> serializableExtra) {
        for (Unit unit : serializableExtra) {
            unit.setIsMark(0);
            List<Student> stuList = unit.getStuList();
            for (Student student : stuList) {
                student.setIsMark(0);
            }
        }
        unitList.clear();
        unitList.addAll(serializableExtra);

    }

    private void initUnitData(String searchStr) {
        List<MultiItemEntity> listBack = new ArrayList<>();
        if (unitList != null && unitList.size() > 0) {
            for (Unit unit : unitList) {
                boolean isHasStu = false;
                // A ClassEntity is built for every unit but kept only if a student matched.
                // Example: units A {"Li Ming", "Wang Fang"} and B {"Zhao Lei"} searched with "Li"
                // give only A, with Li Ming as its one child.
                ClassEntity classEntity = new ClassEntity(unit);
                List<Student> stuList = unit.getStuList();
                if (stuList != null && stuList.size() > 0) {
                    for (Student student : stuList) {
                        // Case-sensitive substring match on the student name.
                        if (student.getStuName().contains(searchStr)) {
                            classEntity.setExpanded(false);
                            isHasStu = true;
                            StudentEntity studentEntity = new StudentEntity(student);
                            studentEntity.setUnit(unit);
                            // Re-applies the tick for students already in stuMap, so a selection
                            // survives a new search.
                            if (stuMap.get(student.getStuId()) != null) {
                                student.setIsMark(1);
                            }
                            classEntity.addSubItem(studentEntity);
                        }
                    }
                }
                if (isHasStu) {
                    listBack.add(classEntity);
                }
            }
        }
        list.clear();
        list.addAll(listBack);
        adapter.notifyDataSetChanged();

        // Opens every unit group after the refresh so matching students are visible without
        // tapping the header.
        adapter.expandAll();

    }

    /**
     * 统计已经选择人
     */
    private void sumSelectUserCount() {
        // With 3 students selected the button reads "确定(3)" and is enabled; with none it shows the
        // plain label and is disabled, so an empty selection cannot be confirmed.
        int currentNum = stuMap.size();
        if (currentNum > 0) {
            titleRightText.setText("确定(" + currentNum + ")");
            titleRightText.setEnabled(true);
        } else {
            titleRightText.setText("确定");
            titleRightText.setEnabled(false);
        }
    }


    @Override
    public void changeSelectClass(Unit unit, boolean isSelected) {

    }

    @Override
    public void changeSelectStudent(Unit unit, Student student, boolean isSelected) {
        student.setIsMark(isSelected ? 1 : 0);
        // Keep every copy of this id, under any unit, in the same check state.
        for (Unit u : unitList) {
            List<Student> stuList = u.getStuList();
            if (stuList != null) {
                for (Student s : stuList) {
                    if (TextUtils.equals(s.getStuId(), student.getStuId())) {
                        s.setIsMark(isSelected ? 1 : 0);
                    }
                }
            }
        }
        // Because the key is the id, ticking the same student under a second unit replaces the
        // entry and the count does not grow.
        if (isSelected) {
            stuMap.put(student.getStuId(), student);
        } else {
            stuMap.remove(student.getStuId());
        }
        sumSelectUserCount();
        // A full refresh redraws every row whose mark the loop above changed, then the groups are
        // opened again.
        adapter.notifyDataSetChanged();
        adapter.expandAll();
    }

    private void onResult() {
        Intent intent = new Intent();
        // The whole map goes back as a Serializable extra under the key "stuMap".
        intent.putExtra("stuMap", stuMap);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before finishing; the back icon and onResult both leave through this
        // method.
        KeyboardUtils.hideKeyboard(searchEd);
        super.onBackPressed();
    }
}
