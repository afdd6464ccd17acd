/*
 * Lists the schools and classes where the current user holds class-zone management power. The user
 * first has to accept a manager agreement, tracked by a boolean in SharePrefUtil; if it is not
 * set, a dialog asks, and acceptance starts the fetch while refusal swaps in a denial image as the
 * empty view. The presenter answers through resultClasszoneUnitAuth, and filterData rebuilds the
 * list as school headers holding only the units with setting power, all expanded. Tapping a unit
 * opens ClasszoneManagerUserActivity with its qId. Pull-to-refresh fetches again only after
 * agreement, and onLoadState stops the spinner.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.classzone.adapter.ClasszoneManagerAdapter;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.classzone.db.ClasszoneMsgDbUtil;
import cn.telbevo.pstch.ui.contacts.db.UnitInfoAuthDbUtil;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.contacts.entity.SchoolEntity;
import cn.telbevo.pstch.ui.contacts.entity.UnitInfoEntity;
import cn.telbevo.pstch.ui.contacts.mvp.ClasszoneUnitPresenter;
import cn.telbevo.pstch.ui.contacts.mvp.IClasszoneUnitView;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.ClasszoneManagerDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子管理员权限
 */

@CreatePresenter(presenter = ClasszoneUnitPresenter.class)
public class ClasszoneManagerActivity extends BaseActivity implements IClasszoneUnitView,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.classzone_manager_recycle)
    RecyclerView recycler;
    @PresenterVariable
    private ClasszoneUnitPresenter unitPresenter;

    private ClasszoneManagerAdapter unitAdapter;

    /**
     * Flat list of adapter items: a SchoolEntity header per school, with its units added as sub
     * items that expandAll reveals.
     */
    private List<MultiItemEntity> list = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_set_classzone_manager;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {

        // initView runs first because initData can start the dialog or the request, and their
        // callbacks use unitAdapter and refreshLayout.
        initView();
        initEven();
        initData();

    }

    @Override
    public void onErrorView(int errorType, String error) {
        super.onErrorView(errorType, error);

        // Only for error type 2 is the list emptied and are the stored class-zone messages and
        // unit permission records deleted as well; other error types leave the data as it is.
        if (errorType == 2) {
            list.clear();
            // 清空圈子信息
            ClasszoneMsgDbUtil.getInstance().deleteAllMsg();
            // 清除单位圈子权限身份
            UnitInfoAuthDbUtil.getInstance().deleteAllUnit();
            unitAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 初始化view
     */
    private void initView() {

        refreshLayout.setOnRefreshListener(this);

        recycler.setLayoutManager(new LinearLayoutManager(activity));
        unitAdapter = new ClasszoneManagerAdapter(list);
        // On a unit tap, only the unit's qId is passed on to the user screen.
        unitAdapter.setClasszoneManagerUnitListener(info -> {
            Intent intent = new Intent(activity, ClasszoneManagerUserActivity.class);
            intent.putExtra("qId", info.getqId());
            startActivity(intent);
        });
        recycler.setAdapter(unitAdapter);
        // Shows the default no-data image while the list is empty; a refused agreement replaces it
        // later.
        initEmptyView(R.mipmap.icon_normal_null_data);

    }

    /**
     * Each call creates a new empty view and replaces the one the adapter had.
     */
    private void initEmptyView(int resId) {

        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(resId);
        unitAdapter.setEmptyView(emptyView);

    }

    /**
     * 初始化数据
     */
    private void initData() {

        titleView.setTitleText("班级圈管理");
        // Defaults to false, so the agreement dialog appears until the flag is stored as true.
        boolean userAuth = (boolean) SharePrefUtil.getInstance().get(SpKEY.USER_CONFIG_KEY.CLASSZONE_MANAGER_AUTH,
                false);
        if (userAuth) {
            getClasszoneUnitAuthList();
        } else {
            // 未同意权限协议
            showManagerDialog();
        }

    }

    private void initEven() {
        titleView.setLeftClick(v -> finish());
    }

    /*
    * 判断权限
    * **/
    private void getClasszoneUnitAuthList() {
        // Passes false, while the pull-to-refresh path passes true.
        unitPresenter.classzoneSchoolAuth(false);
    }


    /**
     * Only schoolList is used and uList is ignored; a null schoolList leaves the current list
     * untouched.
     */
    @Override
    public void resultClasszoneUnitAuth(List<School> schoolList, List<UnitInfo> uList) {


        if (schoolList != null) {

            // 过滤单位 只保存有管理权限的单位
            filterData(schoolList);

        }

    }


    private void filterData(List<School> schoolList) {

        // Rebuilt from scratch so that a refresh does not duplicate entries.
        list.clear();
        for (School s : schoolList) {

            SchoolEntity schoolEntity = new SchoolEntity(s);

            List<UnitInfo> uList = s.getInfoList();
            for (UnitInfo unitInfo : uList) {

                // Example: a school whose units have setting power 0, 1 and 2 gets a header with
                // two children; a school where every unit has 0 still gets a header, with no
                // children.
                if (unitInfo.getSettingPower() == 0) {
                    // 无管理权限的班级不显示
                    continue;
                }

                UnitInfoEntity unitInfoEntity = new UnitInfoEntity(unitInfo);
                unitInfoEntity.setSchool(s);

                schoolEntity.addSubItem(unitInfoEntity);

            }

            list.add(schoolEntity);

        }


        unitAdapter.notifyDataSetChanged();
        // Runs after the data change so each header's sub items are shown, not collapsed.
        unitAdapter.expandAll();

    }


    @Override
    public void onLoadState() {
        super.onLoadState();
        // Stops the refresh spinner once loading ends, whether it worked or failed.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        boolean userAuth = (boolean) SharePrefUtil.getInstance().get(SpKEY.USER_CONFIG_KEY.CLASSZONE_MANAGER_AUTH,
                false);
        // Without agreement a pull sends no request and only stops the spinner.
        if (!userAuth) {
            refreshLayout.setRefreshing(false);
            return;
        }
        unitPresenter.classzoneSchoolAuth(true);
    }

    private void showManagerDialog() {
        ClasszoneManagerDialog managerDialog = new ClasszoneManagerDialog();
        managerDialog.setClasszoneManagerListener(isAgree -> {

            if (isAgree) {
                getClasszoneUnitAuthList();
            } else {
                // On refusal no request is made; the empty list shows the denial image instead.
                initEmptyView(R.mipmap.classzone_manager_denial_agreement);
            }

        });
        managerDialog.show(getSupportFragmentManager(), "classzone_manager");
    }

}
