/*
 * Searches the teachers of one school by name. The school name and its units arrive in the
 * starting intent under "name" and "units". Each non-empty change to the search box rebuilds the
 * list with only the units that have a matching teacher, each holding just those teachers, and
 * then expands them all. The clear button empties the box, and leaving the screen hides the
 * keyboard first.
 */
package cn.telbevo.pstch.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import cn.telbevo.pstch.ui.contacts.adapter.ContectsTchAdapter;
import cn.telbevo.pstch.ui.contacts.entity.Teacher;
import cn.telbevo.pstch.ui.contacts.entity.TeacherEntity;
import cn.telbevo.pstch.ui.contacts.entity.Unit;
import cn.telbevo.pstch.ui.contacts.entity.UnitEntity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ContactsTchSearchActivity extends BaseActivity {
    @BindView(R.id.title_left_icon)
    ImageButton titleLeftIcon;
    @BindView(R.id.title_center_text)
    TextView titleCenterText;
    @BindView(R.id.title_text_mark)
    ImageView titleTextMark;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    ContectsTchAdapter adapter;
    @BindView(R.id.search_input)
    EditText searchEd;
    @BindView(R.id.del_btn)
    ImageView delBtn;
    /**
     * Units received from the intent, searched again on every keystroke.
     */
    ArrayList<Unit> unitList = new ArrayList<>();
    /**
     * Backing list of the adapter, refilled in place on each search.
     */
    List<MultiItemEntity> list = new ArrayList<>();
    @Override
    public int getLayoutRes() {
        return R.layout.activity_contacts_tch_search;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initView();
        initEvent();
    }
    
    /**
     * Clearing the text fires onTextChanged with empty content, which hides this button again.
     */
    @OnClick({R.id.del_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del_btn:
                searchEd.setText("");
                break;
        }
    }

    private void initView(){
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        // This local shadows the field. filterUnits copies its entries into the field, and the
        // search runs over the field.
        ArrayList<Unit> unitList = (ArrayList<Unit>) intent.getSerializableExtra("units");
        filterUnits(unitList);
        titleCenterText.setText(name);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // The list starts empty, so no rows show until text is typed.
        adapter = new ContectsTchAdapter(list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
    private void initEvent(){
        titleLeftIcon.setOnClickListener(view -> { onBackPressed(); });
        searchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so input made only of spaces counts as empty and only hides the clear
                // button.
                String content = s.toString().trim();
                if (content.length() > 0) {
                    initUnitData(content);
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

    private void filterUnits(ArrayList<Unit> unitList) {
        this.unitList.clear();
        this.unitList.addAll(unitList);
    }
    /**
     * Matching uses String.contains, so it is a case-sensitive substring test. For example, "an"
     * matches "Jan" but not "Ann". Units with no match are left out, and each matching teacher is
     * tied to its unit through setUnit.
     */
    private void initUnitData(String keyword) {
        List<MultiItemEntity> list = new ArrayList<MultiItemEntity>();
        if (unitList != null && unitList.size() > 0) {
            for (Unit unit : unitList) {
                UnitEntity unitEntity = new UnitEntity(unit);
                List<Teacher> teachers = unit.getUnitTeachers();
                boolean isFilter = false;
                if (teachers != null && teachers.size() > 0) {
                    for (Teacher teacher : teachers) {
                        if (teacher.getTeacherName().contains(keyword)) {
                            isFilter = true;
                            // The unit is built collapsed, then opened by expandAll once the
                            // adapter has the new rows.
                            unitEntity.setExpanded(false);
                            TeacherEntity teacherEntity = new TeacherEntity(teacher);
                            teacherEntity.setUnit(unit);
                            unitEntity.addSubItem(teacherEntity);
                        }
                    }
                }
                if (isFilter) {
                    list.add(unitEntity);
                }
            }
        }
        // Refilled in place because the adapter holds this list. If nothing matches, the screen
        // becomes empty.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        // Called after notifyDataSetChanged so that it acts on the new rows.
        adapter.expandAll();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the activity closes, while searchEd is still attached.
        KeyboardUtils.hideKeyboard(searchEd);
        super.onBackPressed();
    }
}
