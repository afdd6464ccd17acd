/*
 * Lets the user pick students, singly or by whole class, from one school's contact tree and
 * returns the picks to the caller. Units confirmed earlier arrive in the intent and are indexed by
 * id into unitMap and stuMap. When the presenter delivers the schools, initUnitData builds the
 * expandable class/student rows and copies those marks onto the fresh objects. Every change (row,
 * class, search result, select-all) sets isMark flags on the shared School/Unit/Student objects
 * and then calls sumSelectUserCount, which rebuilds the maps, the result strip and the confirm
 * button from those flags.
 */
package cn.telbevo.pstch.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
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
import cn.telbevo.pstch.ui.contacts.adapter.StudentChooseAdapter;
import cn.telbevo.pstch.ui.contacts.entity.ClassEntity;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.contacts.entity.Student;
import cn.telbevo.pstch.ui.contacts.entity.StudentEntity;
import cn.telbevo.pstch.ui.contacts.entity.Unit;
import cn.telbevo.pstch.ui.contacts.mvp.ContactsStuPresenter;
import cn.telbevo.pstch.ui.contacts.mvp.IContactsStuView;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;
import cn.telbevo.pstch.view.layoutmanager.FullyLinearLayoutManager;
import cn.telbevo.pstch.view.popupwindow.PopupWindowUtil;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The framework builds ContactsStuPresenter from this annotation and injects it into mPresenter.
 * This activity is both the presenter's view and the row adapter's selection listener.
 */
@CreatePresenter(presenter = ContactsStuPresenter.class)
public class StudentChooseActivity extends BaseActivity implements IContactsStuView, StudentChooseAdapter.ISudentChooseListener {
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

    /**
     * Shows list as ClassEntity rows, each with StudentEntity children.
     */
    StudentChooseAdapter adapter;
    private PopupWindowUtil popupWindowUtil;
    private RecyclerView popupwindowRv;
    private ChooseSchoolAdapter chooseSchAdapter;
    /**
     * Holds resultList itself, so the strip changes only by refilling that list and notifying.
     */
    ContactsResultAdapter resultAdapter;

    @PresenterVariable
    ContactsStuPresenter mPresenter;

    /**
     * Request code for the search page, checked again in onActivityResult.
     */
    private final int RESULT_SEARCH = 0;

    /**
     * The same instance is handed to chooseSchAdapter, so it must be refilled in place, never
     * reassigned.
     */
    List<School> schoolList = new ArrayList<>();
    List<Student> resultList = new ArrayList<>();
    /**
     * Backing list of adapter; initUnitData swaps its contents in place for the same reason.
     */
    List<MultiItemEntity> list = new ArrayList<>();

    /**
     * 已选标记
     */
    private Map<String, Unit> unitMap = new HashMap<>();
    /**
     * Keyed by stuId, as unitMap is keyed by unitId. sumSelectUserCount rebuilds both from flags,
     * and initUnitData reads them to restore marks by id onto newly loaded objects.
     */
    private Map<String, Student> stuMap = new HashMap<>();
    /**
     * Every pass over schoolList works only on the school with this id. It comes from the intent,
     * may be null, and initUnitData replaces it.
     */
    private String chooseSchoolId;
    /**
     * While true, switching school asks for confirmation first. A confirmed switch clears it, so
     * the dialog appears at most once.
     */
    private boolean isSelectTch = false;//切换学校时是否需要提示
    /**
     * Set by a confirmed school switch and returned in the result extras.
     */
    private boolean isClearTch = false;//返回时,是否需要清除已选老师标记


    @Override
    public int getLayoutRes() {
        return R.layout.activity_student_choose;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initView creates chooseSchAdapter, and initEvent attaches a listener to it, so these two
        // calls cannot be swapped.
        initView();
        initEvent();
    }


    /**
     * Tapping the all-class row flips the checkbox itself, then runs the same handler as a direct
     * tap on the checkbox.
     */
    @OnClick({R.id.search_input, R.id.all_class_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_input:
                gotoSearchPage();
                break;
            case R.id.all_class_layout:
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
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(activity);
        resultAdapter = new ContactsResultAdapter(resultList);
        resultRv.setLayoutManager(fullyLinearLayoutManager);
        resultRv.setHasFixedSize(true);
        // Makes the selected-student strip scroll horizontally.
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        resultRv.setAdapter(resultAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        adapter = new StudentChooseAdapter(list);
        adapter.setChooseListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        initPopupWindow();
        // Stays disabled until sumSelectUserCount counts at least one marked student.
        titleView.setRightEnabled(false);
        allClassName.setText("班级通讯录");
        //intent 处理数据
        Intent intent = getIntent();
        //传入的学校id
        chooseSchoolId = intent.getStringExtra("orgId");
        // Null when the caller sends no units, which intentData accepts. The maps must be filled
        // here, before the request below, because its response reads them.
        ArrayList<Unit> intentUnits = (ArrayList<Unit>) intent.getSerializableExtra("units");
        isSelectTch = intent.getBooleanExtra("isSelectTch", false);
        intentData(intentUnits);
        //请求学生通讯录
        doStuContactsList();
    }

    private void initEvent() {
        titleView.setLeftClick(view -> onBackPressed());
        titleView.setRightClick(view -> onResult());
        titleView.setTitleClick(view -> showSchoolChoose());
        allClassCh.setOnClickListener(view -> {
            allCheckboxEvent(allClassCh.isChecked());
        });
        // Tapping the school already shown does nothing and leaves the popup open. Another school
        // either asks first (isSelectTch) or is rebuilt at once, and the popup closes.
        chooseSchAdapter.setOnItemClickListener((adapter, view, position) -> {
            School school = (School) adapter.getItem(position);
            if (school != null && !school.getOrgId().equals(chooseSchoolId)) {
                if (isSelectTch) {
                    showSwitchScholDialog(school);
                } else {
                    initUnitData(school);
                }
                popupWindowUtil.hidePopupWindow();
            }
        });
    }

    /**
     * 请求网络获取学生通讯录
     */
    private void doStuContactsList() {
        // The reply arrives through resultStuContacts, or through onErrorView on failure.
        mPresenter.getStuContactsList();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RESULT_SEARCH) {
            // This local map shadows the stuMap field; it holds only what the search page
            // returned.
            final HashMap<String, Student> stuMap = (HashMap<String, Student>) data.getSerializableExtra("stuMap");
            initResultData(stuMap);
        }
    }

    /**
     * @param stuMap 如果从搜索页带回学生信息, 将对应学生标记
     */
    private void initResultData(final HashMap<String, Student> stuMap) {
        for (School school : schoolList) {
            if (school.getOrgId().equals(chooseSchoolId)) {
                for (Unit unit : school.getUnitList()) {
                    List<Student> stuList = unit.getStuList();
                    boolean isMarkAll = true;
                    for (Student student : stuList) {
                        // Already marked students are skipped, so they never make isMarkAll false.
                        if (student.getIsMark() == 0) {
                            if (stuMap.get(student.getStuId()) != null) {
                                student.setIsMark(1);
                            } else {
                                isMarkAll = false;
                            }
                        }
                    }

                    if (stuList.size() > 0 && isMarkAll) {
                        unit.setIsMark(1);
                    } else {
                        unit.setIsMark(0);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        sumSelectUserCount();
    }

    /**
     * 进入搜索页
     */
    private void gotoSearchPage() {
        // Collects the units of the school on show. The list stays empty if schools are not loaded
        // yet or no id matches, and the toast below covers both cases.
        ArrayList<Unit> units = new ArrayList<>();
        String chooseSchoolName = null;
        for (School school : schoolList) {
            if (school.getOrgId().equals(chooseSchoolId)) {
                chooseSchoolName = school.getOrgName();
                units.addAll(school.getUnitList());
                break;
            }
        }
        if (units.size() == 0) {
            showToastMsg("没有可检索数据!");
            return;
        }
        Intent intent = new Intent(activity, StudentChooseSearchActivity.class);
        intent.putExtra("name", chooseSchoolName);
        intent.putExtra("units", units);
        startActivityForResult(intent, RESULT_SEARCH);
    }

    /**
     * chooseSchAdapter shares schoolList, so a later refill of that list shows up once
     * showSchoolChoose notifies it.
     */
    private void initPopupWindow() {
        popupWindowUtil = PopupWindowUtil.getInstance().
                context(activity).setContentView(R.layout.popup_contacts_choose_school);
        View inflate = popupWindowUtil.getRootView();
        popupwindowRv = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        chooseSchAdapter = new ChooseSchoolAdapter(schoolList);

        popupwindowRv.setLayoutManager(new LinearLayoutManager(activity));
        popupwindowRv.addItemDecoration(new RecyclerviewItemDivider(activity, DividerItemDecoration.VERTICAL));
        popupwindowRv.setAdapter(chooseSchAdapter);
    }


    /**
     * 显示学校选择
     */
    private void showSchoolChoose() {
        // Passes the current id before each display, then redraws, so the popup reflects the
        // school now on show.
        chooseSchAdapter.setSchoolId(chooseSchoolId);
        chooseSchAdapter.notifyDataSetChanged();

        popupWindowUtil.showPopupWindow(titleView);
    }

    /**
     * 全选点击事件
     */
    private void allCheckboxEvent(boolean isChecked) {
        if (isChecked) {
            addAllMark();
        } else {
            clearAllMark();
        }
    }

    @Override
    public void onErrorView(int failCode, String failMsg) {
        super.onErrorView(failCode, failMsg);
        // Codes above 100 swap in the network-error empty view; lower codes get only the base
        // handling.
        if (failCode > 100) {
            //请求异常
            initEmptyView(R.mipmap.network_error_image);
        }
    }

    @Override
    public void resultStuContacts(List<School> schoolList) {
        // Refilled in place because chooseSchAdapter holds this list instance.
        this.schoolList.clear();
        this.schoolList.addAll(schoolList);
        initSchools(schoolList);
    }


    /**
     * 将点了确定的数据,重新过一边,标识出已选的数据
     */
    private void intentData(ArrayList<Unit> intent) {
        if (intent == null || intent.size() <= 0) {
            return;
        }
        resultList.clear();
        unitMap.clear();
        stuMap.clear();

        for (Unit unit : intent) {
            List<Student> stuList = unit.getStuList();
            if (unit.getIsMark() == 1) {
                unitMap.put(unit.getUnitId(), unit);
            }
            if (stuList != null) {
                for (Student student : stuList) {
                    if (student.getIsMark() == 1) {
                        stuMap.put(student.getStuId(), student);
                    }
                }
            }
        }
    }

    /**
     * 初始学校数据
     */
    private void initSchools(List<School> schoolList) {
        // Without a chosen id, the first school is used. Otherwise the school is matched by id. If
        // there are no schools or no match, null goes on, and initUnitData then shows the empty
        // view.
        School mSchool = null;
        if (TextUtils.isEmpty(chooseSchoolId) && schoolList.size() > 0) {
            mSchool = schoolList.get(0);
        } else {
            for (School school : schoolList) {
                if (school.getOrgId().equals(chooseSchoolId)) {
                    mSchool = school;
                    break;
                }
            }
        }
        initUnitData(mSchool);
    }

    /**
     * 初始化单位数据
     */
    private void initUnitData(School mSchool) {
        // Builds the rows in a fresh list, then copies them into this.list. Marks from unitMap and
        // stuMap are only added, never cleared. Students without contacts are removed from the
        // Unit's own list, so every later loop over getStuList ignores them.
        List<MultiItemEntity> list = new ArrayList<>();
        if (mSchool != null) {
            chooseSchoolId = mSchool.getOrgId();
            titleView.setTitleText(mSchool.getOrgName());

            List<Unit> unitList = mSchool.getUnitList();
            if (unitList != null && unitList.size() > 0) {
                for (Unit unit : unitList) {
                    ClassEntity classEntity = new ClassEntity(unit);
                    List<Student> stuList = unit.getStuList();
                    // A class is marked only when its id is in unitMap, whatever its students'
                    // state.
                    if (unitMap.get(unit.getUnitId()) != null) {//如果标记集合中有此unit, 标记该班级
                        unit.setIsMark(1);
                    }
                    if (stuList != null && stuList.size() > 0) {
                        Iterator<Student> iterator = stuList.iterator();
                        while (iterator.hasNext()) {
                            Student student = iterator.next();

                            if (student.getConList() == null || student.getConList().size() == 0) {//删除无联系人的孩子
                                // Removal goes through the iterator; removing from stuList inside
                                // the loop would throw ConcurrentModificationException.
                                iterator.remove();
                                continue;
                            }
                            StudentEntity studentEntity = new StudentEntity(student);
                            studentEntity.setUnit(unit);
                            if (stuMap.get(student.getStuId()) != null) {//打上标记
                                student.setIsMark(1);
                                resultList.add(student);
                            }
                            classEntity.addSubItem(studentEntity);
                        }
                    }
                    list.add(classEntity);
                }
                // The school is flagged only when it has at least one unit.
                mSchool.setIsMark(1);
            }
        }
        this.list.clear();
        this.list.addAll(list);

        //空数据展示
        if (this.list.size() == 0) {
            initEmptyView(R.mipmap.icon_normal_null_data);
        }
        adapter.notifyDataSetChanged();
        // Opens the first class row without animation, so its students are visible at once.
        adapter.expand(0, false);
        sumSelectUserCount();
    }


    /**
     * Central recount, called after every selection change. It clears and rebuilds unitMap, stuMap
     * and resultList from the current school's flags. The all-class checkbox ends checked only if
     * the school has units and every unit and student is marked. Only students are counted.
     * Example: unit A marked with 3 marked students, unit B with 1 of 4 marked; count is 4, the
     * button reads "确定(4)" and the checkbox is unchecked.
     */
    private void sumSelectUserCount() {
        int count = 0;
        resultList.clear();
        unitMap.clear();
        stuMap.clear();
        for (School school : schoolList) {
            if (school.getOrgId().equals(chooseSchoolId)) {
                boolean isAllMark = true;
                // An empty unit list counts as not all selected, so the checkbox stays off.
                if (school.getUnitList().size() == 0) { //未请求到学生数据
                    isAllMark = false;
                }
                for (Unit unit : school.getUnitList()) {
                    if (unit.getIsMark() == 1) {
                        unitMap.put(unit.getUnitId(), unit);
                    } else {
                        isAllMark = false;
                    }
                    for (Student student : unit.getStuList()) {
                        if (student.getIsMark() == 1) {
                            count++;
                            stuMap.put(student.getStuId(), student);
                            resultList.add(student);
                        } else {
                            isAllMark = false;
                        }
                    }
                }
                allClassCh.setChecked(isAllMark);
            }
        }

        initResultRv();

        if (count > 0) {
            titleView.setRightText("确定(" + count + ")");
            titleView.setRightEnabled(true);
        } else {
            titleView.setRightText("确定");
            titleView.setRightEnabled(false);
        }
    }

    /**
     * 取消全选,正在展示学校的所有数据
     */
    private void clearAllMark() {
        unitMap.clear();
        stuMap.clear();
        resultList.clear();
        for (School school : schoolList) {
            school.setIsMark(0);
            if (school.getOrgId().equals(chooseSchoolId)) {
                for (Unit unit : school.getUnitList()) {
                    unit.setIsMark(0);
                    for (Student student : unit.getStuList()) {
                        student.setIsMark(0);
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
     * 全选,正在展示学校的所有数据
     */
    private void addAllMark() {
        unitMap.clear();
        stuMap.clear();
        resultList.clear();
        for (School school : schoolList) {
            school.setIsMark(1);
            if (school.getOrgId().equals(chooseSchoolId)) {
                for (Unit unit : school.getUnitList()) {
                    unit.setIsMark(1);
                    for (Student student : unit.getStuList()) {
                        student.setIsMark(1);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();

        sumSelectUserCount();
    }

    /**
     * 初始化结果区数据
     */
    private void initResultRv() {
        if (resultList.size() > 0) {
            resultText.setVisibility(View.GONE);
            resultRv.setVisibility(View.VISIBLE);
        } else {
            resultText.setVisibility(View.VISIBLE);
            resultRv.setVisibility(View.GONE);
        }
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * 回传数据
     */
    private void onResult() {
        Intent result = new Intent();
        ArrayList<Unit> units = new ArrayList<>();
        for (School school : schoolList) {
            if (school.getOrgId().equals(chooseSchoolId)) {
                for (Unit unit : school.getUnitList()) {
                    if (unit.getIsMark() == 1) {
                        units.add(unit);
                    } else {
                        for (Student student : unit.getStuList()) {
                            if (student.getIsMark() == 1) {
                                units.add(unit);
                                break;
                            }
                        }
                    }
                }
            }
        }
        result.putExtra("units", units);
        result.putExtra("orgId", chooseSchoolId);
        result.putExtra("isClearTch", isClearTch);
        setResult(RESULT_OK, result);
        finish();
    }


    /**
     * 改变班级选择
     */
    @Override
    public void changeSelectClass(Unit unit, boolean isMark) {
        // A class tap cascades its state to every student, then everything is recounted.
        unit.setIsMark(isMark ? 1 : 0);
        for (Student student : unit.getStuList()) {
            student.setIsMark(isMark ? 1 : 0);
        }
        sumSelectUserCount();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void changeSelectStudent(Unit unit, Student student, boolean isMark) {
        student.setIsMark(isMark ? 1 : 0);

        //判断班级人员是否全部选上了
        List<Student> stuList = unit.getStuList();
        boolean isAllCKMark = true;
        for (Student student1 : stuList) {
            if (student1.getIsMark() == 0) {
                //当其中有一个没被选上,则switch关闭
                isAllCKMark = false;
                break;
            }
        }
        unit.setIsMark(isAllCKMark ? 1 : 0);

        sumSelectUserCount();
        adapter.notifyDataSetChanged();
    }

    /**
     * @param mSchool 需要启动的学校
     *                继承地址通讯录时, 不能选择非同一个学校下面的联系人.
     *                若切换学校,已选人员清空,并且为第一次切换学校,给提示
     */
    private void showSwitchScholDialog(School mSchool) {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("仅支持选择同一个学校的联系人 , 更换学校将导致已选家长/教师被清空.");
        normalDialog.setOnClickListener(view -> {
            isSelectTch = false;
            isClearTch = true;
            unitMap.clear();
            stuMap.clear();
            initUnitData(mSchool);
            normalDialog.dismiss();
        });
        normalDialog.show(getSupportFragmentManager(), "select_scgook");
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before leaving; the title bar's back button goes through here
        // too.
        KeyboardUtils.hideKeyboard(searchInput);
        super.onBackPressed();
    }

    /**
     * 初始化页面空布局
     */
    private void initEmptyView(int imgResId) {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(imgResId);
        // Tapping the empty view repeats the contacts request.
        emptyView.setOnEmptyClickListener(() -> doStuContactsList());
        adapter.setEmptyView(emptyView);
    }
}
