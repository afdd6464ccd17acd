/*
 * Lets the user search teachers across a list of units passed in by the caller and tick any number
 * of them, then returns the picks keyed by teacher id. initView reads the title and units from the
 * launching Intent, clears every mark through filterUnits, and binds a TeacherChooseAdapter to the
 * shared list. Each non-blank keystroke rebuilds that list through initUnitData. Ticks come back
 * through changeSelectTeacher, which updates the marks in unitList and tchMap; tchMap alone drives
 * the count in the title and the returned result. Tapping the right title text sends tchMap back
 * with RESULT_OK and finishes.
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
import cn.telbevo.pstch.ui.contacts.adapter.TeacherChooseAdapter;
import cn.telbevo.pstch.ui.contacts.entity.Teacher;
import cn.telbevo.pstch.ui.contacts.entity.TeacherEntity;
import cn.telbevo.pstch.ui.contacts.entity.Unit;
import cn.telbevo.pstch.ui.contacts.entity.UnitEntity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeacherChooseSearchActivity extends BaseActivity implements TeacherChooseAdapter.ITeacherChooseListener {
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
    TeacherChooseAdapter adapter;
    /**
     * Holds the caller's unit objects after their marks are reset. Searches read from it, but it
     * is never shown directly.
     */
    ArrayList<Unit> unitList = new ArrayList<>();
    /**
     * The adapter holds this exact list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    List<MultiItemEntity> list = new ArrayList<>();
    /**
     * Selected teachers keyed by teacher id, so a teacher listed under two units counts once. For
     * example, ticking id "7" under unit A and under unit B leaves the size at 1.
     */
    private HashMap<String,Teacher> tchMap = new HashMap<>();

    @Override
    public int getLayoutRes(){
        return R.layout.activity_student_choose_search;
    }
    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState){
        initView();
        initEvent();
    }

    private void initView(){
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        // The "units" extra must be present, because filterUnits iterates it with no null check.
        ArrayList<Unit> units = (ArrayList<Unit>) intent.getSerializableExtra("units");
        filterUnits(units);
        titleCenterText.setText(name);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // The adapter gets the same list instance that initUnitData later refills.
        adapter = new TeacherChooseAdapter(list);
        adapter.setChooseListener(this);
        // Unit check boxes are hidden here, so selection happens only per teacher.
        adapter.setShowClassCh(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initEvent(){
        titleLeftIcon.setOnClickListener(v->{
            onBackPressed();
        });
        searchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so spaces alone count as empty. That hides the delete
                // button, and the last results stay on screen because list is not cleared on this
                // branch.
                String keyContent = s.toString().trim();
                if (keyContent.length() > 0){
                    initUnitData(keyContent);
                    delBtn.setVisibility(View.VISIBLE);
                }else {
                    delBtn.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sets isMark to 0 on every unit and every teacher passed in, then copies those same object
     * references into unitList. Marks set later therefore live on these objects.
     */
    private void filterUnits(ArrayList<Unit> units){
        for (Unit unit : units){
            unit.setIsMark(0);
            for (Teacher teacher : unit.getUnitTeachers()){
                teacher.setIsMark(0);
            }
        }
        unitList.clear();
        unitList.addAll(units);
    }

    /**
     * Builds a fresh two-level list with one UnitEntity per unit that has at least one teacher
     * whose name contains keyContent; each matching teacher becomes one TeacherEntity under it.
     * For example, the query "Li" over unit A {Li Ming, Wang} and unit B {Zhao} yields A holding
     * only Li Ming, and B is dropped. The match is a case-sensitive String.contains.
     */
    private void initUnitData(String keyContent){
        List<MultiItemEntity> contentSearchList = new ArrayList<>();
        if (unitList != null && unitList.size() > 0){
            for (Unit unit : unitList){
                UnitEntity entity = new UnitEntity(unit);
                List<Teacher> teachers = unit.getUnitTeachers();
                boolean isTeaAdd = false;
                if (teachers != null && teachers.size() > 0){
                    for (Teacher teacher : teachers){
                        if (teacher.getTeacherName().contains(keyContent)){
                            // Headers are created collapsed, and the expandAll call at the end
                            // opens every one of them after the refresh.
                            entity.setExpanded(false);
                            TeacherEntity teacherEntity = new TeacherEntity(teacher);
                            teacherEntity.setUnit(unit);
                            // Reapplies the tick from tchMap, so a teacher picked under an earlier
                            // query still shows as ticked when a new query matches them.
                            if (tchMap.get(teacher.getTeacherId()) != null){
                                teacher.setIsMark(1);
                            }
                            entity.addSubItem(teacherEntity);
                            isTeaAdd = true;
                        }
                    }
                }
                // A unit with no matching teacher gets no header at all.
                if (isTeaAdd){
                    contentSearchList.add(entity);
                }
            }
        }
        list.clear();
        list.addAll(contentSearchList);
        adapter.notifyDataSetChanged();
        adapter.expandAll();
    }

    /**
     * Both views are wired to this method through the binding class. Clearing the text fires
     * onTextChanged with an empty string, which hides del_btn again.
     */
    @OnClick({R.id.del_btn,R.id.title_right_text})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.del_btn:
                searchEd.setText("");
                break;
            case R.id.title_right_text:
                onResult();
                break;
        }
    }

    /**
     * Puts the count in the confirm text and disables the button at zero, so an empty selection
     * cannot be returned. For example, 3 picks shows 确定(3).
     */
    private void sumSelectUserCount(){
        int sumTch = tchMap.size();
        if (sumTch > 0){
            titleRightText.setText("确定("+sumTch+")");
            titleRightText.setEnabled(true);
        }else {
            titleRightText.setText("确定");
            titleRightText.setEnabled(false);
        }
    }

    @Override
    public void changeSelectUnit(Unit unit, boolean isChecked) {

    }

    @Override
    public void changeSelectTeacher(Unit unit, Teacher teacher, boolean isChecked) {
        // The tapped object is marked first, because the loop below reaches it only if it sits in
        // unitList.
        teacher.setIsMark(isChecked ? 1 : 0);
        // Keep every copy of this id, under any unit, in the same check state.
        for (Unit u : unitList) {
            List<Teacher> teachers = u.getUnitTeachers();
            if (teachers != null) {
                for (Teacher t : teachers) {
                    // TextUtils.equals treats two null ids as equal, so teachers without an id are
                    // all switched together.
                    if (TextUtils.equals(t.getTeacherId(), teacher.getTeacherId())) {
                        t.setIsMark(isChecked ? 1 : 0);
                    }
                }
            }
        }
        // The map is keyed by id, so a repeated put only replaces the entry, and removing an
        // absent id changes nothing.
        if (isChecked){
            tchMap.put(teacher.getTeacherId(),teacher);
        }else {
            tchMap.remove(teacher.getTeacherId());
        }
        sumSelectUserCount();
        // A full refresh is needed because one teacher can appear in several rows. expandAll keeps
        // every header open afterwards.
        adapter.notifyDataSetChanged();
        adapter.expandAll();
    }

    private void onResult(){
        Intent intent = new Intent();
        // HashMap is Serializable, so the whole selection travels as one extra under "tchMap".
        intent.putExtra("tchMap",tchMap);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onBackPressed(){
        // Hides the soft keyboard before leaving. The back arrow in the title also routes here.
        KeyboardUtils.hideKeyboard(searchEd);
        super.onBackPressed();
    }

}
