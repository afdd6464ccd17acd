/*
 * Lets the user pick colleagues from one school's contact list, either a whole unit or single
 * teachers, and returns the picks to the caller. Earlier picks arrive as intent extras and wait in
 * unitMap and tchMap until the presenter delivers the school list through resultTchContacts.
 * initUnitData then copies them onto the isMark flags of the Unit and Teacher objects, and the
 * adapters draw from those flags. After each change sumSelectUserCount rebuilds the maps, the
 * result strip and the confirm button from the flags, so the flags, not the maps, hold the
 * selection once data is loaded. Search results and school switches feed back into the same flags.
 */
package cn.telbevo.pstch.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.contacts.adapter.ChooseSchoolAdapter;
import cn.telbevo.pstch.ui.contacts.adapter.ContactsResultAdapter;
import cn.telbevo.pstch.ui.contacts.adapter.TeacherChooseAdapter;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.contacts.entity.Teacher;
import cn.telbevo.pstch.ui.contacts.entity.TeacherEntity;
import cn.telbevo.pstch.ui.contacts.entity.Unit;
import cn.telbevo.pstch.ui.contacts.entity.UnitEntity;
import cn.telbevo.pstch.ui.contacts.mvp.ContactsTchPresenter;
import cn.telbevo.pstch.ui.contacts.mvp.IContactsTchView;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;
import cn.telbevo.pstch.view.layoutmanager.FullyLinearLayoutManager;
import cn.telbevo.pstch.view.popupwindow.PopupWindowUtil;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = {ContactsTchPresenter.class})
public class TeacherChooseActivity extends BaseActivity implements IContactsTchView, TeacherChooseAdapter.ITeacherChooseListener {

    // Used only to request the contact list; the reply arrives in resultTchContacts or, on
    // failure, onErrorView.
    @PresenterVariable
    ContactsTchPresenter mPresenter;

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.search_input)
    TextView searchInput;
    @BindView(R.id.result_text)
    TextView resultText;
    @BindView(R.id.result_rv)
    RecyclerView resultRv;
    @BindView(R.id.all_class_ch)
    CheckBox allClassCh;
    @BindView(R.id.all_class_name)
    TextView allClassName;
    @BindView(R.id.all_class_layout)
    LinearLayout allClassLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    // Request code for the search screen; onActivityResult accepts a reply only when it matches
    // and the result is RESULT_OK.
    private final int RESULT_SEARCH = 0;
    private PopupWindowUtil popupWindowUtil;
    private ChooseSchoolAdapter chooseSchAdapter;
    private RecyclerView popupwindowRv;

    // Every school from the latest presenter reply. The popup adapter is built on this same list,
    // so it is cleared and refilled in place rather than replaced.
    List<School> schoolList = new ArrayList<>();

    ContactsResultAdapter resultAdapter;
    // Marked teachers of the current school, shown in the horizontal result strip;
    // sumSelectUserCount rebuilds it from the flags.
    List<Teacher> resultList = new ArrayList<>();

    TeacherChooseAdapter adapter;
    // Unit entities with teacher sub-items for the main expandable list; initUnitData replaces the
    // whole contents.
    List<MultiItemEntity> list = new ArrayList<>();

    // Selected units and teachers keyed by id. Before the list loads they hold the caller's picks;
    // afterwards sumSelectUserCount refills them from the flags. A school switch empties them, so
    // the new school's items all start unmarked.
    private Map<String, Unit> unitMap = new HashMap<>();
    private Map<String, Teacher> tchMap = new HashMap<>();

    // isSelectStu comes from the caller; while it is true, switching school asks for confirmation
    // first. isClearStu records that such a switch was confirmed and is returned in the result.
    private boolean isSelectStu = false;
    private boolean isClearStu = false;

    // Org id of the school on screen; null until the intent supplies it or initUnitData sets it.
    private String chooseSchoolId;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_student_choose;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initView must run first because it creates chooseSchAdapter, which initEvent attaches a
        // listener to.
        initView();
        initEvent();
    }

    @OnClick({R.id.search_input, R.id.all_class_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_input:
                gotoSearchPage();
                break;
            case R.id.all_class_layout:
                // A tap on the row toggles the checkbox by hand and then applies the new state. A
                // tap on the checkbox itself is handled in initEvent, where the box has already
                // toggled.
                if (allClassCh.isChecked()) {
                    allClassCh.setChecked(false);
                } else {
                    allClassCh.setChecked(true);
                }
                allCheckboxEvent(allClassCh.isChecked());
                break;
        }
    }

    private void initView() {
        FullyLinearLayoutManager fullyGridLayoutManager = new FullyLinearLayoutManager(activity);
        resultAdapter = new ContactsResultAdapter(resultList);
        resultRv.setLayoutManager(fullyGridLayoutManager);
        resultRv.setHasFixedSize(true);
        fullyGridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        resultRv.setAdapter(resultAdapter);

        LinearLayoutManager itemLayoutManager = new LinearLayoutManager(activity);
        adapter = new TeacherChooseAdapter(list);
        adapter.setChooseListener(this);
        recyclerView.setLayoutManager(itemLayoutManager);
        recyclerView.setAdapter(adapter);

        initPopupWindow();

        // Confirm stays disabled until sumSelectUserCount counts at least one marked teacher.
        titleView.setRightEnabled(false);

        allClassName.setText("同事通讯录");

        Intent intent = getIntent();
        // The caller's previous selection: school id, the Unit list with its isMark flags, and
        // whether switching school needs confirmation.
        chooseSchoolId = intent.getStringExtra("orgId");
        ArrayList<Unit> units = (ArrayList<Unit>) intent.getSerializableExtra("units");
        isSelectStu = intent.getBooleanExtra("isSelectStu",false);

        // The maps are seeded before the request goes out, because initUnitData reads them when
        // the reply arrives.
        intentData(units);

        doTchContactsList();

    }


    private void initEvent() {
        titleView.setLeftClick(view -> onBackPressed());
        titleView.setRightClick(view -> onResult());
        titleView.setTitleClick(view -> showSchoolChoose());
        allClassCh.setOnClickListener(view -> allCheckboxEvent(allClassCh.isChecked()));
        chooseSchAdapter.setOnItemClickListener((adapter1, view, position) -> {
            School school = (School) adapter1.getItem(position);
            // Picking the school already shown does nothing.
            if (school == null||school.getOrgId().equals(chooseSchoolId))return;
            if (isSelectStu) {
                showSwitchScholDialog(school);
            }else{
                clearSelectData();
                initUnitData(school);
            }

            // The popup closes at once; when the dialog is shown, the switch waits for its confirm
            // button.
            popupWindowUtil.hidePopupWindow();
        });

    }

    private void doTchContactsList() {
        mPresenter.getTchContactsList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed reply from the search screen is merged.
        if (resultCode == RESULT_OK && requestCode == RESULT_SEARCH) {
            HashMap<String, Teacher> tMap = (HashMap<String, Teacher>) data.getSerializableExtra("tchMap");
            initResultData(tMap);
        }
    }

    // Merges search picks into the current school. An already marked teacher stays marked; an
    // unmarked one becomes marked if its id is a key in tMap. A unit is marked only if it has
    // teachers and all are now marked. Example: a unit with A marked and B unmarked but in tMap
    // ends with both teachers and the unit marked. Marks are never removed here.
    private void initResultData(HashMap<String, Teacher> tMap) {
        for (School school : schoolList) {
            if (school.getOrgId().equals(chooseSchoolId)) {
                for (Unit unit : school.getUnitList()) {
                    List<Teacher> unitTeachers = unit.getUnitTeachers();
                    boolean isMark = true;
                    for (Teacher teacher : unitTeachers) {
                        if (teacher.getIsMark() == 0) {
                            if (tMap.get(teacher.getTeacherId()) != null){
                                teacher.setIsMark(1);
                            }else {
                                isMark = false;
                            }
                        }
                    }
                    unit.setIsMark(unitTeachers.size() > 0 && isMark ? 1 : 0);
                }
            }
        }
        // Redraw first, then rebuild the maps, strip and counter from the new flags.
        adapter.notifyDataSetChanged();
        sumSelectUserCount();
    }

    private void gotoSearchPage() {
        // Only the current school's units are passed, so search picks can only come from that
        // school.
        ArrayList<Unit> units = new ArrayList<>();
        String orgName = null;
        for (School school : schoolList) {
            if (school.getOrgId().equals(chooseSchoolId)) {
                orgName = school.getOrgName();
                units.addAll(school.getUnitList());
                break;
            }
        }

        // If no school matched or it has no units, a no-data toast is shown instead of opening
        // search.
        if (units.size() == 0){
            showToastMsg("没有可检索数据!");
            return;
        }


        Intent intent = new Intent(activity, TeacherChooseSearchActivity.class);
        intent.putExtra("name", orgName);
        intent.putExtra("units", units);
        startActivityForResult(intent, RESULT_SEARCH);
    }

    private void initPopupWindow() {
        // The popup list shares schoolList, so it shows whatever the last reply loaded.
        popupWindowUtil = PopupWindowUtil.getInstance().context(activity).setContentView(R.layout.popup_contacts_choose_school);
        popupwindowRv = (RecyclerView) popupWindowUtil.getRootView().findViewById(R.id.recycler_view);
        chooseSchAdapter = new ChooseSchoolAdapter(schoolList);
        popupwindowRv.setLayoutManager(new LinearLayoutManager(activity));
        popupwindowRv.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        popupwindowRv.setAdapter(chooseSchAdapter);
    }

    /**
     * 显示学校选择
     */
    private void showSchoolChoose() {
        // The current school id goes to the adapter before the redraw, and the popup is then shown
        // anchored at the title bar.
        chooseSchAdapter.setSchoolId(chooseSchoolId);
        chooseSchAdapter.notifyDataSetChanged();
        popupWindowUtil.showPopupWindow(titleView);
    }

    private void allCheckboxEvent(boolean checked) {
        if (checked) {
            addAllMark();
        } else {
            clearAllMark();
        }
    }

    @Override
    public void onErrorView(int code, String message) {
        super.onErrorView(code, message);
        // Codes above 100 swap the list's empty view for the network-error image; tapping it
        // retries the request.
        if (code > 100) {
            initEmptyView(R.mipmap.network_error_image);
        }
    }

    @Override
    public void resultTchContacts(List<School> data) {
        // The list is refilled in place because the popup adapter holds this same list.
        schoolList.clear();
        schoolList.addAll(data);
        initSchools(data);

    }

    private void intentData(ArrayList<Unit> units) {
        if (units != null && units.size() > 0) {
            resultList.clear();
            unitMap.clear();
            tchMap.clear();
            for (Unit unit : units) {
                List<Teacher> unitTeachers = unit.getUnitTeachers();
                if (unit.getIsMark() == 1) {
                    unitMap.put(unit.getUnitId(), unit);
                }
                if (unitTeachers != null) {
                    for (Teacher teacher : unitTeachers) {
                        if (teacher.getIsMark() == 1) {
                            tchMap.put(teacher.getTeacherId(), teacher);
                        }
                    }
                }
            }
        }
    }

    private void initSchools(List<School> data) {
        School school = null;
        // With no school id from the intent, the first school is shown. Otherwise the matching
        // school is shown, or none if the id is not in data, which leaves an empty list.
        if (TextUtils.isEmpty(chooseSchoolId) && data.size() > 0) {
            school = data.get(0);
        } else {
            for (School school1 : data) {
                if (school1.getOrgId().equals(chooseSchoolId)) {
                    school = school1;
                    break;
                }
            }
        }
        initUnitData(school);
    }

    // Builds one UnitEntity per unit, with a TeacherEntity for each teacher, and sets each isMark
    // from unitMap and tchMap. After a switch has cleared the maps, every item starts unmarked. A
    // null school, or one without units, leaves the list empty and shows the no-data empty view.
    private void initUnitData(School school) {
        List<MultiItemEntity> unitEntities = new ArrayList<>();
        if (school != null) {
            chooseSchoolId = school.getOrgId();
            titleView.setTitleText(school.getOrgName());
            List<Unit> unitList = school.getUnitList();
            if (unitList != null && unitList.size() > 0) {
                for (Unit unit : unitList) {
                    UnitEntity unitEntity = new UnitEntity(unit);

                    List<Teacher> unitTeachers = unit.getUnitTeachers();

                    if (unitMap.get(unit.getUnitId()) != null) {
                        unit.setIsMark(1);
                    } else {
                        unit.setIsMark(0);
                    }
                    if(unitTeachers!=null&&unitTeachers.size()>0) {
                        for (Teacher teacher : unitTeachers) {
                            TeacherEntity teacherEntity = new TeacherEntity(teacher);
                            teacherEntity.setUnit(unit);
                            if (tchMap.get(teacher.getTeacherId()) != null) {
                                teacher.setIsMark(1);
                                resultList.add(teacher);
                            } else {
                                teacher.setIsMark(0);
                            }
                            unitEntity.addSubItem(teacherEntity);
                        }
                    }
                    unitEntities.add(unitEntity);
                }
                // The school is flagged only when it has at least one unit.
                school.setIsMark(1);
            }

        }

        list.clear();
        list.addAll(unitEntities);
        if(list.size() == 0){
            initEmptyView(R.mipmap.icon_normal_null_data);
        }
        adapter.notifyDataSetChanged();
        // Expands the first unit's group; this comes after notifyDataSetChanged so the new items
        // exist.
        adapter.expand(0, false);
        // The teachers added to resultList above are discarded here and rebuilt from the flags.
        sumSelectUserCount();
    }

    /**
     * 检索当前学校下已选用户
     */
    private void sumSelectUserCount() {
        // Rebuilds unitMap, tchMap and resultList from the current school's flags and counts the
        // marked teachers. The all box is checked only if the school has units and every unit and
        // every teacher is marked. Example: three of five teachers marked gives "确定(3)", an
        // enabled button and an unchecked box. Zero gives plain "确定" and a disabled button.
        resultList.clear();
        unitMap.clear();
        tchMap.clear();
        int i = 0;
        for (School school : schoolList) {
            if (school.getOrgId().equals(chooseSchoolId)) {
                boolean isAll = true;
                if (school.getUnitList().size() == 0) isAll = false;
                for (Unit unit : school.getUnitList()) {
                    if (unit.getIsMark() == 1) {
                        unitMap.put(unit.getUnitId(), unit);
                    } else {
                        isAll = false;
                    }
                    List<Teacher> unitTeachers = unit.getUnitTeachers();
                    for (Teacher teacher : unitTeachers) {
                        if (teacher.getIsMark() == 1) {
                            i++;
                            tchMap.put(teacher.getTeacherId(), teacher);
                            resultList.add(teacher);
                        } else {
                            isAll = false;
                        }
                    }
                }
                allClassCh.setChecked(isAll);
            }
        }
        initResultRv();
        if (i > 0) {
            titleView.setRightText("确定" + "(" + i + ")");
            titleView.setRightEnabled(true);
        } else {
            titleView.setRightText("确定");
            titleView.setRightEnabled(false);
        }
    }

    /**
     * 全部取消标记
     */
    private void clearAllMark() {
        // Clears the flag on every school, but unit and teacher flags only in the current school.
        // The button is reset directly because nothing stays marked.
        unitMap.clear();
        tchMap.clear();
        resultList.clear();
        for (School school : schoolList) {
            school.setIsMark(0);
            if (school.getOrgId().equals(chooseSchoolId)) {
                for (Unit unit : school.getUnitList()) {
                    unit.setIsMark(0);
                    List<Teacher> unitTeachers = unit.getUnitTeachers();
                    for (Teacher teacher : unitTeachers) {
                        teacher.setIsMark(0);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        initResultRv();
        titleView.setRightText("确定");
        titleView.setRightEnabled(false);
    }

    /**
     * 全部选中标记
     */
    private void addAllMark() {
        // Marks every school, and every unit and teacher of the current school; sumSelectUserCount
        // then recounts and rechecks the box.
        unitMap.clear();
        tchMap.clear();
        resultList.clear();
        for (School school : schoolList) {
            school.setIsMark(1);
            if (school.getOrgId().equals(chooseSchoolId)) {
                for (Unit unit : school.getUnitList()) {
                    unit.setIsMark(1);
                    List<Teacher> unitTeachers = unit.getUnitTeachers();
                    for (Teacher teacher : unitTeachers) {
                        teacher.setIsMark(1);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        sumSelectUserCount();
    }

    //初始化结果
    private void initResultRv() {
        // The placeholder text shows when nothing is selected, the strip otherwise.
        if (resultList.size() > 0) {
            resultText.setVisibility(View.GONE);
            resultRv.setVisibility(View.VISIBLE);
        } else {
            resultText.setVisibility(View.VISIBLE);
            resultRv.setVisibility(View.GONE);
        }
        resultAdapter.notifyDataSetChanged();
    }

    //切换学校,清空已选数据
    private void clearSelectData() {
        // Only the maps and the strip are cleared. The old school's flags are left, and the next
        // initUnitData sets the new school's flags from the empty maps.
        resultList.clear();
        unitMap.clear();
        tchMap.clear();
        resultAdapter.notifyDataSetChanged();

    }

    //确定
    private void onResult() {
        // Returns each unit of the current school that is marked or has at least one marked
        // teacher; the break keeps each unit from being added twice. Teacher picks travel as the
        // isMark flags inside each returned Unit, the same flags intentData reads on the next
        // launch.
        Intent intent = new Intent();
        ArrayList<Unit> units = new ArrayList<>();
        for (School school : schoolList) {
            if (school.getOrgId().equals(chooseSchoolId)) {
                for (Unit unit : school.getUnitList()) {
                    if (unit.getIsMark() == 1) {
                        units.add(unit);
                    } else {
                        List<Teacher> unitTeachers = unit.getUnitTeachers();
                        for (Teacher teacher : unitTeachers) {
                            if (teacher.getIsMark() == 1) {
                                units.add(unit);
                                break;
                            }
                        }
                    }
                }
            }
        }
        intent.putExtra("units", units);
        intent.putExtra("orgId", chooseSchoolId);
        intent.putExtra("isClearStu", isClearStu);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void changeSelectUnit(Unit unit, boolean isSelect) {
        // A unit choice spreads to all its teachers; counts are rebuilt before the redraw.
        unit.setIsMark(isSelect ? 1 : 0);
        List<Teacher> unitTeachers = unit.getUnitTeachers();
        for (Teacher teacher : unitTeachers) {
            teacher.setIsMark(isSelect ? 1 : 0);
        }
        sumSelectUserCount();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void changeSelectTeacher(Unit unit, Teacher teacher, boolean isSelect) {
        // The unit becomes marked only when every teacher in it is marked; a single unmarked
        // teacher unmarks it.
        teacher.setIsMark(isSelect ? 1 : 0);
        List<Teacher> unitTeachers = unit.getUnitTeachers();
        boolean isMark = true;
        for (Teacher tch : unitTeachers) {
            if (tch.getIsMark() == 0) {
                isMark = false;
                break;
            }
        }

        unit.setIsMark(isMark ? 1 : 0);
        sumSelectUserCount();
        adapter.notifyDataSetChanged();
    }

    //是否切换到本校
    private void showSwitchScholDialog(School school) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("仅支持选择同一个学校的联系人 , 更换学校将导致已选家长/教师被清空.");
        dialog.setOnClickListener(view -> {
                    // After confirmation, later switches skip this dialog, and onResult reports
                    // isClearStu as true.
                    isSelectStu = false;
                    isClearStu = true;
                    clearSelectData();
                    initUnitData(school);
                    dialog.dismiss();
                }
        );
        dialog.show(getSupportFragmentManager(), "select_scgook");

    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard tied to the search field before leaving.
        KeyboardUtils.hideKeyboard(searchInput);
        super.onBackPressed();
    }

    /**
     * 初始化空视图
     */
    private void initEmptyView(int resId) {
        ItemEmptyView view = new ItemEmptyView(activity);
        view.initData(resId);
        // Tapping the empty view reloads the contact list through the presenter.
        view.setOnEmptyClickListener(this::doTchContactsList);
        adapter.setEmptyView(view);
    }
}
