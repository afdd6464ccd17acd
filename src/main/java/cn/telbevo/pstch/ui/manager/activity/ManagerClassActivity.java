/*
 * Shows the students of one class the user manages, with class switching, name search,
 * pull-to-refresh and entry points for adding students. On creation it asks UnitAuthPresenter for
 * units of type 2. resultAuthUnitList makes the first unit current and requests its students, and
 * resultManagerStuList fills stuList plus the filtered searchs list the adapter displays. Picking
 * a class in the popup, pulling to refresh, tapping the empty view, or a child screen returning
 * onrefresh re-runs the matching request. While unitId is null, a refresh reloads the class list
 * instead of the students.
 */
package cn.telbevo.pstch.ui.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.contacts.mvp.IUnitAuthView;
import cn.telbevo.pstch.ui.contacts.mvp.UnitAuthPresenter;
import cn.telbevo.pstch.ui.manager.adapter.ManagerClassAdapter;
import cn.telbevo.pstch.ui.manager.base.ManagerBaseActivity;
import cn.telbevo.pstch.ui.manager.bean.ManagerData;
import cn.telbevo.pstch.ui.manager.bean.ManagerStu;
import cn.telbevo.pstch.ui.manager.mvp.ManagerPresenter;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.dialog.ManagerAddStudentDialog;
import cn.telbevo.pstch.view.dialog.ManagerWeChatCodeDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;
import cn.telbevo.pstch.view.popupwindow.ChooseUnitPopup;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {ManagerPresenter.class,UnitAuthPresenter.class})
public class ManagerClassActivity extends ManagerBaseActivity implements SwipeRefreshLayout.OnRefreshListener, IUnitAuthView, ItemEmptyView.OnEmptyClickListener {

    @BindView(R.id.manager_class_title)
    TitleBarView title;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.manager_class_search_stu)
    EditText searchStu;
    @BindView(R.id.manager_class_stu_number)
    TextView stuNumber;
    @BindView(R.id.manager_class_stu_recycle)
    RecyclerView recycle;
    @BindView(R.id.manager_class_stu_refresh)
    SwipeRefreshLayout refresh;

    @PresenterVariable
    ManagerPresenter presenter;
    @PresenterVariable
    UnitAuthPresenter unitPresenter;

    ManagerClassAdapter adapter;
    ChooseUnitPopup popup;

    // Request code shared by the student detail and add-student screens; onActivityResult handles
    // only results carrying it.
    public final int RESULT_ALBUM_REFRESH = 101;
    // Handed to ChooseUnitPopup when it is built, so it is always refilled in place and never
    // reassigned, keeping the popup on the same list.
    List<UnitInfo> unitList = new ArrayList<>();
    UnitInfo unitInfo = null;
    // Null until a class list with at least one entry arrives; onRefresh and managerStuListRequest
    // both branch on it.
    String unitId = null;
    // Full student list of the current class as last returned by the server; searchs is always
    // derived from it.
    ArrayList<ManagerStu> stuList = new ArrayList<>();
    // The list the adapter was built on, so it is only cleared and refilled, followed by
    // notifyDataSetChanged.
    ArrayList<ManagerStu> searchs = new ArrayList<>();

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initData();
        initEven();

    }

    private void initData() {
        title.setTitleText("班级管理");
        title.setRightText("添加学生");
        title.setRightIconVisiaility(View.GONE);
        // Must come before the first showUnitChoose; the request at the end starts the chain from
        // class list to student list.
        initPopupWindow();
        adapter = new ManagerClassAdapter(searchs);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recycle.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        recycle.setLayoutManager(manager);
        recycle.setAdapter(adapter);
        managerUnitListRequest();
    }

    private void initEven() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602,R.color.rl_9cd530,
                R.color.rl_30d5b0,R.color.rl_5babe7);
        title.setLeftClick(view -> onBackPressed());
        title.setTitleClick(view -> {
            showUnitChoose();
        });
        title.setRightClick(view -> {
            chooseAddStudentPopup();
        });

        searchStu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // Case-sensitive substring match on the student name against the trimmed input.
                // For example, " an " keeps every name containing "an", and empty input restores
                // the whole list.
                String text = sequence.toString().trim();
                searchs.clear();
                if (TextUtils.isEmpty(text)) {
                    searchs.addAll(stuList);
                } else {
                    for (ManagerStu s : stuList) {
                        if (s.getStuName().contains(text)) {
                            searchs.add(s);
                        }
                    }
                }
                // When nothing matches, a fresh no-data empty view replaces whichever empty view
                // was set before.
                if (searchs.size() == 0) {
                    initEmptyView(R.mipmap.icon_normal_null_data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // getItem is null-checked first; the student goes into the Intent as an extra, so
            // ManagerStu must be Serializable or Parcelable.
            ManagerStu stu = (ManagerStu) baseQuickAdapter.getItem(i);
            if (stu != null) {
                Intent intent = new Intent(activity, ManagerClassStuDetailActivity.class);
                intent.putExtra("manager_stu_info", stu);
                startActivityForResult(intent, RESULT_ALBUM_REFRESH);
            }
        });

    }

    @Override
    public void onRefresh() {
        // Before any class exists, a refresh retries the class list, which then loads the students
        // itself.
        if (TextUtils.isEmpty(unitId)) {
            managerUnitListRequest();
        } else {
            managerStuListRequest();
        }

    }

    private void initEmptyView(int icon) {
        // Each call builds a new empty view whose tap goes to onEmptyClickListener, and so to
        // onRefresh.
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(icon);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }

    /*获取班级列表*/
    private void managerUnitListRequest() {
        unitPresenter.unitAuthListByType(2);
    }

    /*班级成员列表*/
    private void managerStuListRequest() {
        // The guard makes the call a no-op until a class is chosen.
        if (!TextUtils.isEmpty(unitId)) {
            presenter.managerStuListRequest(unitId);
        }
    }

    private void initPopupWindow() {
        popup = new ChooseUnitPopup(activity, unitList);
        // The title, unitInfo and unitId are all updated before the students of the picked class
        // are requested.
        popup.setOnClickItemListener((unitInfo, position) -> {
            this.unitInfo = unitInfo;
            title.setTitleText(this.unitInfo.getUnitName());
            unitId = this.unitInfo.getUnitId();
            managerStuListRequest();
            popup.dismiss();
        });
    }

    private void showUnitChoose() {
        //选择班级
        popup.setUnitId(unitId);
        popup.showPopupWindow(title);
    }

    /**
     * 添加学生
     */
    private void chooseAddStudentPopup() {
        ManagerAddStudentDialog addDialog = new ManagerAddStudentDialog();
        addDialog.setShowBottomEnable(true);
        addDialog.show(getSupportFragmentManager(), "manager_add_student");
        addDialog.setOnItemClickListener(view -> {
            switch (view.getId()) {
                case R.id.btn_add_stu:
                    Intent studentAdd = new Intent(activity, ManagerStudentAddActivity.class);
                    // unitInfo is the class currently shown; it stays null until
                    // resultAuthUnitList finds a class.
                    studentAdd.putExtra("unit",unitInfo);
                    startActivityForResult(studentAdd, RESULT_ALBUM_REFRESH);
                    addDialog.dismiss();
                    break;
                case R.id.btn_wechat_code:
                    showWeChatCodePoput();
                    addDialog.dismiss();
                    break;
                case R.id.btn_cancel:
                    addDialog.dismiss();
                    break;
            }
        });
    }

    /**
     * 微信二维码
     */
    private void showWeChatCodePoput() {
        ManagerWeChatCodeDialog codeDialog = new ManagerWeChatCodeDialog();
        codeDialog.setUnitInfo(unitInfo);
        codeDialog.show(getSupportFragmentManager(),"manager_wechat_code");
    }

    /*控件显示逻辑*/
    private void initAuthView(boolean isHave) {
        // One flag drives the search area, the title mark and the add-student text, so all three
        // show only when at least one class was returned.
        topLayout.setVisibility(isHave ? View.VISIBLE : View.GONE);
        title.setTitleTextMarkVisiaility(isHave ? View.VISIBLE : View.GONE);
        title.setRightTextVisiaility(isHave ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        // The base loading indicator shows only while either list is still empty, as on first
        // load. Refreshes of a filled screen show just the swipe spinner.
        if (unitList.size() == 0 || stuList.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    public void resultManagerStuList(ManagerData data) {
        // Both lists are rebuilt from scratch and the current search text is applied again, so a
        // reload keeps the user's filter. Null data or an empty student list leaves both lists
        // empty.
        stuList.clear();
        searchs.clear();
        if (data != null) {
            if (data.getStuList() != null && data.getStuList().size() > 0) {
                stuList.addAll(data.getStuList());
                String text = searchStu.getText().toString().trim();
                for (ManagerStu s : stuList) {
                    if (TextUtils.isEmpty(text) || s.getStuName().contains(text)) {
                        searchs.add(s);
                    }
                }
            }
            // Updated only for non-null data, so a null result keeps the previous count text.
            stuNumber.setText("已开通" + data.getOpenNum() + "人");

        }
        // Set after every student result, replacing the no-class empty view that may have been
        // installed earlier.
        initEmptyView(R.mipmap.icon_normal_null_data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultAuthUnitList(List<UnitInfo> unitList) {
        // A null or empty list leaves unitId null, so the next refresh asks for classes again.
        if (unitList != null && unitList.size() > 0) {
            unitInfo = unitList.get(0);
            unitId = unitInfo.getUnitId();
            title.setTitleText(unitList.get(0).getUnitName());
            // Refilled in place because the popup holds this same list object.
            this.unitList.clear();
            this.unitList.addAll(unitList);
            managerStuListRequest();
            initAuthView(true);
        } else {
            initEmptyView(R.mipmap.class_manager_unit_null);
            initAuthView(false);
        }
    }

    @Override
    public void onLoadState() {
        // Stops the swipe spinner whenever the base class reports a load state, before its own
        // handling.
        refresh.setRefreshing(false);
        super.onLoadState();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.manager_class_stu_list_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK from screens started with RESULT_ALBUM_REFRESH count, and
        // they refresh only when they set onrefresh to true.
        if (resultCode == RESULT_OK && requestCode == RESULT_ALBUM_REFRESH) {
            boolean onReferesh = data.getBooleanExtra("onrefresh", false);
            if (onReferesh) onRefresh();
        }
    }

    @Override
    public void onEmptyClickListener() {
        onRefresh();
    }

    @Override
    public void onBackPressed() {
        // Closes the soft keyboard from the search field before leaving.
        KeyboardUtils.hideKeyboard(searchStu);
        super.onBackPressed();
    }
}
