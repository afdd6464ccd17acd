/*
 * Shows, per school, the classes with a non-zero setting power and passes each comment-permission
 * toggle from the adapter to the manager presenter. unitPresenter.classzoneSchoolAuth fetches the
 * schools. resultClasszoneUnitAuth hands them to filterData, which rebuilds the shared list as
 * expandable school entries with class sub-items. A checkbox change calls
 * managerPresenter.setClasszoneCommentAuth with the user and the new state. The two manager result
 * callbacks have empty bodies.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.classzone.adapter.ClasszoneManagerAdapter;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneManager;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.classzone.mvp.ClasszoneManagerPresenter;
import cn.telbevo.pstch.ui.classzone.mvp.IClasszoneManagerView;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.contacts.entity.SchoolEntity;
import cn.telbevo.pstch.ui.contacts.entity.UnitInfoEntity;
import cn.telbevo.pstch.ui.contacts.mvp.ClasszoneUnitPresenter;
import cn.telbevo.pstch.ui.contacts.mvp.IClasszoneUnitView;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级圈评论设置
 */
@CreatePresenter(presenter = {ClasszoneUnitPresenter.class, ClasszoneManagerPresenter.class})
public class ClasszoneCommentSetActivity extends BaseActivity implements IClasszoneUnitView, IClasszoneManagerView{

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.top_layout)
    TextView topLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @PresenterVariable
    private ClasszoneUnitPresenter unitPresenter;
    @PresenterVariable
    private ClasszoneManagerPresenter managerPresenter;
    private ClasszoneManagerAdapter unitAdapter;
    private List<MultiItemEntity> list = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_classzone_set_comment_auth;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initView();
        initEven();
        initData();
    }

    private void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        unitAdapter = new ClasszoneManagerAdapter(list);
        // Turns on the checkboxes whose changes feed the listener set next.
        unitAdapter.setShowCheckbox(true);
        // The adapter reports the affected user and the new open/close state; this screen does not
        // refresh anything after the call.
        unitAdapter.setClasszoneSetCommentListener((user, openCloseState) -> {
            managerPresenter.setClasszoneCommentAuth(user,openCloseState);
        });
        recyclerView.setAdapter(unitAdapter);
        initEmptyView(R.mipmap.icon_normal_null_data);
    }

    private void initData(){
        getClasszoneUnitAuthList();
    }

    private void initEven(){
        titleView.setLeftClick(view -> finish());
    }

    /**
     * 评论权限列表
     */
    private void getClasszoneUnitAuthList(){
        // The reply arrives in resultClasszoneUnitAuth.
        unitPresenter.classzoneSchoolAuth(true);
    }
    @Override
    public void resultClasszoneUnitAuth(List<School> list, List<UnitInfo> detailList) {
        // A null school list leaves the current rows as they are; detailList is not read here.
        if(list != null){
            filterData(list);
        }
    }

    /**
     * 过滤掉无管理权限的班级
     */
    private void filterData(List<School> list){
        // Clears first, so each reply replaces the previous rows instead of appending to them.
        this.list.clear();
        for (School school:list) {
            SchoolEntity entity = new SchoolEntity(school);
            for (UnitInfo unitInfo:school.getInfoList()) {
                // Classes with setting power 0 are skipped; for example, a school whose two
                // classes have power 0 and 1 gets one sub-item.
                if(unitInfo.getSettingPower() == 0) continue;
                UnitInfoEntity infoEntity = new UnitInfoEntity(unitInfo);
                infoEntity.setSchool(school);
                entity.addSubItem(infoEntity);
            }
            // The school entry is added even when none of its classes passed the filter, so a
            // school can appear with no sub-items.
            this.list.add(entity);
        }
        // The top label is shown once any school is listed; nothing in this file hides it again.
        if(this.list.size() > 0){
            topLayout.setVisibility(View.VISIBLE);
        }
        unitAdapter.notifyDataSetChanged();
        // expandAll runs after the notify, so every school opens with its classes already showing.
        unitAdapter.expandAll();
    }

    /**
     * 空白页展示
     */
    private void initEmptyView(int icon){
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(icon);
        // The adapter shows this view while the list has no entries.
        unitAdapter.setEmptyView(emptyView);
    }

    @Override
    public void resultClasszoneManager(ClasszoneManager data) {

    }

    @Override
    public void resultSetManagerUserAuth(boolean isSuccess, int identity) {

    }

}
