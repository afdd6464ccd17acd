/*
 * Lists the users of one class zone, given by the "qId" intent extra, and switches their send
 * permission on or off. initData asks the presenter for the users; resultClasszoneManager fills
 * the list and sets the title bar's right button label from the zone-level send flag. Per-user
 * toggles from the adapter and the bulk title button both go through setManagerUserAuthRequest,
 * the bulk one with an empty user id. When the presenter reports a state change,
 * resultSetManagerUserAuth applies the returned flag to every listed user and updates the label.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.classzone.adapter.ClasszoneManagerUserAdapter;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneManager;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneUser;
import cn.telbevo.pstch.ui.classzone.mvp.ClasszoneManagerPresenter;
import cn.telbevo.pstch.ui.classzone.mvp.IClasszoneManagerView;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ClasszoneManagerPresenter.class)
public class ClasszoneManagerUserActivity extends BaseActivity implements IClasszoneManagerView {


    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @PresenterVariable
    private ClasszoneManagerPresenter mPresenter;


    private ClasszoneManagerUserAdapter adapter;

    /**
     * Held by the adapter; it is changed in place and then the adapter is notified.
     */
    private List<ClasszoneUser> userList = new ArrayList<>();

    /**
     * Set in initData and used by every request, so requests rely on initData having run first.
     */
    private String qId;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_calsszone_manager_user;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {

        // initView comes before initData because the presenter's result fills the adapter built
        // here.
        initView();
        initEvent();
        initData();

    }


    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ClasszoneManagerUserAdapter(userList);

        // Single-user toggle: the adapter supplies the user id and the flag to apply.
        adapter.setManagerUserListener((userId, sendFlag) -> setManagerUserAuthRequest(userId, sendFlag));
        recyclerView.setAdapter(adapter);
        // init empty
        initEmptyView(R.mipmap.icon_normal_null_data);

    }


    private void initEvent() {

        titleView.setLeftClick(v -> {
            onBackPressed();
        });

        titleView.setRightClick(v1 -> {

            // The label doubles as state: "一键关闭" (turn all off) appears when sending is on, so a
            // tap sends 0; any other label, including the initial unset text, sends 1.
            if ("一键关闭".equals(titleView.getRightTextString())) {
                setManagerUserAuthRequest("", 0);
            } else {
                setManagerUserAuthRequest("", 1);
            }

        });

    }

    private void initData() {
        qId = getIntent().getStringExtra("qId");
        mPresenter.classzoneManagerUserList(qId);
    }


    private void setManagerUserAuthRequest(String userId, int sendFlag) {
        mPresenter.setManagerUserAuth(qId, userId, sendFlag);
    }


    @Override
    public void resultClasszoneManager(ClasszoneManager manager) {
        userList.clear();
        // For an empty user list the label keeps its old text, the list is cleared, and the empty
        // view shows.
        if (manager.getUserList().size() > 0) {
            // Flag 0 makes the button offer "turn all on"; any other value makes it offer "turn
            // all off".
            if (manager.getSendFlag() == 0) {
                titleView.setRightText("一键开启");
            } else {
                titleView.setRightText("一键关闭");
            }
            userList.addAll(manager.getUserList());
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void resultSetManagerUserAuth(boolean isStateChange, int sendFlag) {

        // If the state did not change, neither the label nor the rows are updated.
        if (isStateChange) {

            if (sendFlag == 0) {
                titleView.setRightText("一键开启");
            } else {
                titleView.setRightText("一键关闭");
            }

            // Every listed user gets the returned flag; for example, flag 1 marks all rows as
            // enabled.
            for (ClasszoneUser user : userList) {
                user.setSendFlag(sendFlag);
            }
            adapter.notifyDataSetChanged();
        }

    }


    private void initEmptyView(int resId) {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(resId);
        adapter.setEmptyView(emptyView);
    }


}
