/*
 * Shows one student's attendance records for one day and unit, taken from the extras of the
 * starting intent. The first request is made directly in initData through onRefresh, and the swipe
 * gesture repeats it. Results fill the shared list behind the adapter, onLoadState ends the
 * refresh spinner, and tapping a record's image opens it in a media viewer.
 */
package cn.telbevo.pstch.ui.attendance.activity;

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
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.attendance.adapter.AttendanceStuDetailAdapter;
import cn.telbevo.pstch.ui.attendance.base.AttendBaseActivity;
import cn.telbevo.pstch.ui.attendance.bean.AttendStuDetail;
import cn.telbevo.pstch.ui.attendance.mvp.AttendPresenter;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;
import cn.telbevo.pstch.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = AttendPresenter.class)
public class AttendanceStuDetailActivity extends AttendBaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.attend_stu_detail_title)
    TitleBarView titleView;
    @BindView(R.id.attend_stu_detail_digest)
    TextView digest;
    @BindView(R.id.attend_stu_detail_recycle)
    RecyclerView recycle;
    @BindView(R.id.attend_stu_detail_refresh)
    SwipeRefreshLayout refresh;
    @PresenterVariable
    AttendPresenter presenter;
    AttendanceStuDetailAdapter adapter;
    String stuId;
    String unitId;
    String date;
    String stuName;
    /**
     * Rows shared with the adapter; refilled in place so the adapter sees changes after notify.
     */
    private List<AttendStuDetail> list = new ArrayList<>();
    @Override
    public void onCreateActivity(@Nullable Bundle bundle) {
        initData();
        initEvent();
    }

    private void initData() {
        Intent intent = getIntent();
        // All four extras may be absent; getStringExtra then returns null and the request is sent
        // with those values.
        unitId = intent.getStringExtra("unitId");
        date = intent.getStringExtra("date");
        stuId = intent.getStringExtra("stuId");
        stuName = intent.getStringExtra("stuName");
        // A missing or empty name falls back to a generic title; otherwise the name is joined with
        // the attendance suffix.
        titleView.setTitleText(TextUtils.isEmpty(stuName)?"学生刷卡详情":(stuName+"考勤"));
        digest.setText(date);
        adapter = new AttendanceStuDetailAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(adapter);
        // Loads the first page without showing the swipe spinner, because the listener is not yet
        // registered.
        onRefresh();
    }

    private void initEvent() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530
                , R.color.rl_30d5b0, R.color.rl_5babe7);
        titleView.setLeftClick(view->onBackPressed());
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // getItem can return null for a position outside the data, so the tap is ignored then.
            AttendStuDetail bean = (AttendStuDetail) adapter.getItem(position);
            if (null == bean) {
                return;
            }
            switch (view.getId()) {
                case R.id.imahge_iv:
                    gotoImagePreview(bean);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onRefresh() {
        // The result comes back in resultAttendStuDetail, and onLoadState runs when loading ends.
        presenter.attendStuDetailRequest(stuId, date, unitId);
    }

    @Override
    public void resultAttendStuDetail(List<AttendStuDetail> list) {
        super.resultAttendStuDetail(list);
        // A null or empty result keeps the rows already shown instead of clearing them.
        if (list != null && list.size() > 0) {
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Stops the spinner and loading state whether the request succeeded or not.
        refresh.setRefreshing(false);
        adapter.loadMoreComplete();
        hideLoading();
    }
    private void gotoImagePreview(AttendStuDetail bean) {
        // Records without an image path do nothing when tapped.
        if(!TextUtils.isEmpty(bean.getAttendPic())) {
            List<FileBean> files = new ArrayList<>();
            FileBean myFile = new FileBean();
            myFile.setFilePath(bean.getAttendPic());
            // Marks the single entry as file type 1 and opens the viewer at index 0, the only
            // item.
            myFile.setFileType(1);
            files.add(myFile);
            Intent intent = new Intent(activity, MediaBrowseActivity.class);
            intent.putExtra("position", 0);
            // The cast to ArrayList selects the Serializable putExtra overload, since a List is
            // not Serializable.
            intent.putExtra("files", (ArrayList<FileBean>) files);
            startActivity(intent);
        }
    }
    @Override
    public int getLayoutRes() {
        return R.layout.attend_stu_detail_layout;
    }
}
