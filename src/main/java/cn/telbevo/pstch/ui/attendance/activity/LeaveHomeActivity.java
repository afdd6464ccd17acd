/*
 * Shows a paged list of student leave requests from AttendPresenter, with pull-to-refresh,
 * load-more, an empty or error placeholder, and a header that opens a help page. onRefresh clears
 * a push-mark preference and asks for the first page. onLoadMoreRequested sends the id of the last
 * loaded item as the starting point for the next page. Both answers arrive in
 * resultAttendLeaveList, and its isRefresh argument decides whether the list is replaced or
 * appended to. Tapping an item with status 0 opens AttendLeaveReplyActivity for a result, and a
 * returned "onrefresh" true reloads the list.
 */
package cn.telbevo.pstch.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.attendance.adapter.AttendLeaveAdapter;
import cn.telbevo.pstch.ui.attendance.bean.AttendDayStat;
import cn.telbevo.pstch.ui.attendance.bean.AttendLeave;
import cn.telbevo.pstch.ui.attendance.bean.AttendStuDetail;
import cn.telbevo.pstch.ui.attendance.bean.AttendTypeDetail;
import cn.telbevo.pstch.ui.attendance.bean.ClassCalendar;
import cn.telbevo.pstch.ui.attendance.mvp.AttendPresenter;
import cn.telbevo.pstch.ui.attendance.mvp.IAttendView;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ：  学生请假回复主页面
 */
@CreatePresenter(presenter = AttendPresenter.class)
public class LeaveHomeActivity extends BaseActivity implements
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IAttendView,
    ItemEmptyView.OnEmptyClickListener {

  @BindView(R.id.attend_leave_home_title) TitleBarView title;
  @BindView(R.id.attend_leave_home_recycle) RecyclerView recycle;
  @BindView(R.id.attend_leave_home_refresh) SwipeRefreshLayout refresh;
  @BindView(R.id.top_layout) RelativeLayout topLayout;

  @PresenterVariable AttendPresenter presenter;

  AttendLeaveAdapter adapter;
  /**
   * Shared with the adapter and changed in place; item clicks and load-more both read it by index.
   */
  List<AttendLeave> list = new ArrayList<>();
  private boolean isRefresh = false;

  @Override
  public void onCreateActivity(@Nullable Bundle savedInstanceState) {
    // initData must run first because initEven registers listeners on the adapter it creates.
    initData();
    initEven();
  }

  /**
   * Title: 初始化数据
   */
  private void initData(){
    title.setTitleText("学生请假");
    adapter = new AttendLeaveAdapter(list);
    LinearLayoutManager manager = new LinearLayoutManager(activity);
    recycle.addItemDecoration(new RecyclerviewItemDivider(activity, LinearLayoutManager.VERTICAL));
    recycle.setLayoutManager(manager);
    recycle.setAdapter(adapter);
    // Starts the first page load directly, without showing the swipe spinner.
    onRefresh();
  }

  /**
   * Title: 设置点击事件
   */
  private void initEven(){
    refresh.setOnRefreshListener(this);
    refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
    adapter.setOnLoadMoreListener(this);
    title.setLeftClick(view -> finish());

    // 如何请假
    topLayout.setOnClickListener(view -> {
      // Opens the shared web page screen, passing a title and a help URL as extras.
      Intent intent = new Intent(activity, NormalWebActivity.class);
      intent.putExtra("title", "如何请假");
      intent.putExtra("url", "https://app.example/help/detail.do?helpId=32");
      startActivity(intent);
    });

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AttendLeave bean = list.get(position);
        // Only items with status 0 open the reply screen; taps on any other status are ignored.
        if (bean.getStatus() == 0 ){
          Intent intent = new Intent(activity,AttendLeaveReplyActivity.class);
          intent.putExtra("attend_leave",bean);
          // Uses RESULT_REFRESH as the request code, which onActivityResult checks before it
          // reloads.
          startActivityForResult(intent,RESULT_REFRESH);
        }
      }
    });

  }

  private void initEmptyView(int resId){
    // A new placeholder is built on each call, and tapping it calls onEmptyClickListener, which
    // reloads.
    ItemEmptyView emptyView = new ItemEmptyView(activity);
    emptyView.initData(resId);
    emptyView.setOnEmptyClickListener(this);
    adapter.setEmptyView(emptyView);
  }

  @Override
  public void onRefresh() {
    // The leave push mark is cleared before each first-page request, including the one made at
    // startup.
    SharePrefUtil.getInstance().put(SpKEY.PUSH_CONFIG_KEY.PUSH_ATTENDANCE_MARK_LEAVE, false);
    // An empty id together with true asks for the first page and marks the answer as a refresh.
    presenter.attendLeaveListRequest("",true);
  }

  @Override
  public void onLoadMoreRequested() {
    // Load-more is switched on only right after a page has been appended, so the list has a last
    // item whose id can serve as the cursor.
    String id = list.get(list.size() - 1).getId();
    presenter.attendLeaveListRequest(id,false);
  }

  @Override
  public void resultAttendLeaveReply(Data data) {

  }

  @Override
  public void resultAttendStuDetail(List<AttendStuDetail> listData) {

  }

  @Override
  public void resultAttendTypeDetail(List<AttendTypeDetail> listData) {

  }

  @Override
  public void resultAttendMonthStat(List<ClassCalendar> lists) {

  }

  @Override
  public void resultAttendDayStat(List<AttendDayStat> lists) {

  }

  @Override
  public void resultAttendLeaveList(List<AttendLeave> lists, boolean isRefresh) {
    // A refresh clears the list even when the new page is empty, so an empty refresh leaves no
    // rows and shows the placeholder.
    if (isRefresh) {
      list.clear();
    }

    if (lists != null && lists.size() > 0) {
      list.addAll(lists);
      // A page of 20 or more items keeps load-more on; a shorter page is treated as the last one,
      // so for example 12 items switch it off.
      if (lists.size() >= 20) {
        adapter.setEnableLoadMore(true);
      } else {
        adapter.setEnableLoadMore(false);
      }
    } else {
      // The empty placeholder is set only on a refresh; an empty load-more page just stops further
      // loading.
      if (isRefresh){
        initEmptyView(R.mipmap.attend_leave_null);
      }
      adapter.setEnableLoadMore(false);
    }

    // The load-more state is finished and the spinner stopped on every result, empty or not.
    adapter.loadMoreComplete();
    adapter.notifyDataSetChanged();
    refresh.setRefreshing(false);
  }

  @Override
  public void onErrorView(int i, String s) {
    // Only positive codes are handled; with rows already shown the message is toasted, otherwise
    // the network-error placeholder replaces the list.
    if (i > 0){
      if (list != null && list.size() > 0){
        showToastMsg(s);
      }else {
        initEmptyView(R.mipmap.network_error_image);
      }
    }
  }

  @Override
  public void onLoadState() {
    adapter.loadMoreComplete();
    refresh.setRefreshing(false);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Reloads only when the reply screen returns OK for RESULT_REFRESH and sets "onrefresh" true.
    if (resultCode == RESULT_OK){
      if (requestCode == RESULT_REFRESH && requestCode == RESULT_REFRESH){
        boolean refresh = data.getBooleanExtra("onrefresh",false);
        if (refresh){
          onRefresh();
        }
      }
    }
  }

  @Override
  public void onEmptyClickListener() {
    onRefresh();
  }

  @Override
  public int getLayoutRes() {
    return R.layout.attend_leave_list_layout;
  }

  /**
   * Request code 101, passed to startActivityForResult and compared in onActivityResult.
   */
  public final int RESULT_REFRESH = 101;
}
