/*
 * Shows the teacher contacts of one school as an expandable list of units, with each unit holding
 * its teachers. A refresh runs at startup and on pull-to-refresh, and it asks both presenters for
 * data. resultTchContacts stores the returned schools and picks the one to show, and initUnitData
 * rebuilds the adapter's list from it. schoolId records the school on screen, so the title-bar
 * popup can mark it and the search box can hand that school's units to ContactsTchSearchActivity.
 */
package cn.telbevo.pstch.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.contacts.adapter.ContectsTchAdapter;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.contacts.entity.Teacher;
import cn.telbevo.pstch.ui.contacts.entity.TeacherEntity;
import cn.telbevo.pstch.ui.contacts.entity.Unit;
import cn.telbevo.pstch.ui.contacts.entity.UnitEntity;
import cn.telbevo.pstch.ui.contacts.mvp.ClasszoneUnitPresenter;
import cn.telbevo.pstch.ui.contacts.mvp.ContactsTchPresenter;
import cn.telbevo.pstch.ui.contacts.mvp.IClasszoneUnitView;
import cn.telbevo.pstch.ui.contacts.mvp.IContactsTchView;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.popupwindow.ChooseSchoolPopup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {
        ContactsTchPresenter.class,
        ClasszoneUnitPresenter.class
})
public class ContactsTchActivity extends BaseActivity
        implements IContactsTchView,
        IClasszoneUnitView,
        SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.refresg_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.search_input)
    TextView searchInput;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    // Built over the field list, so that list must be changed in place for the rows to update.
    ContectsTchAdapter adapter;
    @PresenterVariable
    private ContactsTchPresenter mPresenter;
    @PresenterVariable
    private ClasszoneUnitPresenter unitPresenter;

    private ChooseSchoolPopup popup;
    // OrgId of the school on screen. It stays empty until a school with a unit list is loaded, and
    // while it is empty initSchool falls back to a default school.
    private String schoolId;
    List<MultiItemEntity> list = new ArrayList<>();

    // Schools from the last refresh. This object is handed to ChooseSchoolPopup and is later
    // refilled rather than reassigned.
    private List<School> schoolList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_contacts_tch;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initView();
        initEvent();
    }
    private void initView(){
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        adapter = new ContectsTchAdapter(list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        initPopupWindow();
        // Loads data at startup as if the user had pulled to refresh. It comes after the adapter
        // is set because the results fill the adapter's list.
        onRefresh();
    }
    private void initEvent(){
        titleView.setLeftClick(view -> {
            onBackPressed();
        });
        titleView.setTitleClick(view -> {
            showSchoolChoose();
        });
        searchInput.setOnClickListener(view -> {
            goroSearch();
        });
    }

    private void initPopupWindow() {
        popup = new ChooseSchoolPopup(activity, schoolList);
        // Picking a school switches the list to it. If that school has no unit list, initUnitData
        // returns early and the previous school stays shown.
        popup.setOnClickItemListener((school, position) -> {
            initUnitData(school);
            popup.dismiss();
        });
    }
    private void showSchoolChoose() {
        popup.setSchoolId(schoolId);
        popup.showPopupWindow(titleView);
    }
    // Opens the search screen only when the selected school is found in schoolList and has a unit
    // list; otherwise the tap does nothing.
    private void goroSearch() {
        if (!TextUtils.isEmpty(schoolId) && schoolList.size() > 0) {
            for (School school :  schoolList) {
                if (school.getOrgId().equals(schoolId)) {
                    // The ArrayList cast lets the units go through putExtra as a Serializable. The
                    // search activity reads them back under the same "name" and "units" keys.
                    ArrayList<Unit> unitList = (ArrayList<Unit>) school.getUnitList();
                    if (unitList == null) {
                        return;
                    }
                    Intent intent = new Intent(activity, ContactsTchSearchActivity.class);
                    intent.putExtra("name", school.getOrgName());
                    intent.putExtra("units", unitList);
                    startActivity(intent);
                    return;
                }
            }
        }
    }
    // Chooses which school to show. With no schoolId yet, schools are tried in order until one
    // with a unit list sets schoolId, and later schools then fail the id test. For example, with
    // schools A (no units), B and C, A is skipped, B is shown and C is ignored. With a schoolId
    // already set, only the matching school is reloaded, so a refresh keeps the user's choice.
    private void initSchool(List<School> schools) {
        schoolList.clear();
        schoolList.addAll(schools);
        for (School school :  schools) {
            if (TextUtils.isEmpty(schoolId)) {//默认
                initUnitData(school);
            } else if (school.getOrgId().equals(schoolId)) {
                initUnitData(school);
                break;
            }
        }
    }
    // Turns each unit into a UnitEntity row with one TeacherEntity child per teacher. When the
    // unit list is null, nothing changes, including schoolId and the title.
    private void initUnitData(School school) {
        List<Unit> units = school.getUnitList();
        if (units == null) {
            return;
        }
        schoolId = school.getOrgId();
        titleView.setTitleText(school.getOrgName());
        List<MultiItemEntity> list = new ArrayList<MultiItemEntity>();
        for (Unit unit : units) {
            UnitEntity unitEntity = new UnitEntity(unit);
            List<Teacher> teachers = unit.getUnitTeachers();
            for (Teacher teacher : teachers) {
                unitEntity.addSubItem(new TeacherEntity(teacher));
            }
            list.add(unitEntity);
        }
        // Copied into the field rather than replacing it, since the adapter holds that list
        // object.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultTchContacts(List<School> schools) {
        refreshLayout.setRefreshing(false);
        initSchool(schools);
    }

    @Override
    public void resultClasszoneUnitAuth(List<School> schools, List<UnitInfo> units) {

    }

    @Override
    public void onRefresh() {
        // Both requests run on each refresh. The spinner is stopped by either resultTchContacts or
        // onLoadState.
        mPresenter.getTchContactsList();
        unitPresenter.classzoneUnitAuth();
    }

    @Override
    public void onLoadState() {
        // Clears the refresh spinner on a load-state callback, the other way a refresh ends
        // besides resultTchContacts.
        refreshLayout.setRefreshing(false);
    }

}
