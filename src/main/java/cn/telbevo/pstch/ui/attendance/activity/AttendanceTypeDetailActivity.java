/*
 * Shows the students recorded under one attendance type for a given date and unit, taking its
 * parameters from the launching Intent and asking AttendPresenter for the rows. onCreateActivity
 * runs initData before ininEven, because ininEven attaches the item-click listener to the adapter
 * that initData creates. The first load and every pull-to-refresh both go through onRefresh. Rows
 * come back through resultAttendTypeDetail, and onLoadState stops the refresh spinner and hides
 * the loading indicator. The flag field selects the record kind and is read by the summary text,
 * the adapter, the request and the click handler.
 */
package cn.telbevo.pstch.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.attendance.adapter.AttendanceTypeDetailAdapter;
import cn.telbevo.pstch.ui.attendance.base.AttendBaseActivity;
import cn.telbevo.pstch.ui.attendance.bean.AttendTypeDetail;
import cn.telbevo.pstch.ui.attendance.mvp.AttendPresenter;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = AttendPresenter.class)
public class AttendanceTypeDetailActivity extends AttendBaseActivity implements SwipeRefreshLayout.OnRefreshListener{

  @BindView(R.id.attend_type_detail_title)
  TitleBarView titleView;
  @BindView(R.id.attend_type_detail_digest)
  TextView digesText;
  @BindView(R.id.attend_type_detail_recycle)
  RecyclerView recycle;
  @BindView(R.id.attend_type_detail_refresh)
  SwipeRefreshLayout refresh;

  @PresenterVariable AttendPresenter presenter;

  AttendanceTypeDetailAdapter adapter;

  /**
   * Backing list handed to the adapter; it is changed in place so the adapter sees new rows, and
   * item clicks index into it by position.
   */
  private List<AttendTypeDetail> list = new ArrayList<>();
  int typeId = 0;
  String typeName = null,unitId = null,date = null;
  // 0 --> 未刷卡  1-->入学刷卡   2-->离校刷卡  3-->刷卡明细
  int flag = 0;

  @Override
  public void onCreateActivity(@Nullable Bundle savedInstanceState) {
    // Order matters: initData builds the adapter that ininEven then attaches a click listener to.
    initData();
    ininEven();
  }

  /**
   * Title: 获取数据
   */
  private void initData(){
    Intent intent = getIntent();
    // Absent extras fall back to 0 for the ints and null for the strings, and these values are
    // sent unchanged in the request.
    typeId = intent.getIntExtra("typeId",0);
    typeName = intent.getStringExtra("TypeName");
    unitId = intent.getStringExtra("unitId");
    date = intent.getStringExtra("date");
    flag = intent.getIntExtra("flag",0);

    titleView.setTitleText("打卡详情");

    // Any flag other than 1, 2 or 3, including the default 0, falls into the last branch; for
    // example flag 2 gives "<date> <typeName>   离校刷卡明细".
    if (flag == 1){
      digesText.setText(date + "  " + typeName + "  入学刷卡明细");
    }else if (flag == 2){
      digesText.setText(date + " " + typeName + "   离校刷卡明细");
    }else if (flag == 3){
      digesText.setText(date + " " + typeName + "   刷卡明细");
    }else {
      digesText.setText(date + " " + typeName + "  未刷卡明细");
    }

    // The adapter's second argument is false only for flag 0 and true for 1, 2 and 3.
    adapter = new AttendanceTypeDetailAdapter(list,flag == 0 ? false : true);
    recycle.addItemDecoration(new RecyclerviewItemDivider(activity,1));
    LinearLayoutManager manager = new LinearLayoutManager(activity);
    recycle.setLayoutManager(manager);
    recycle.setAdapter(adapter);
    // Starts the first load directly; the swipe spinner is not shown for this call.
    onRefresh();
  }

  /**
   * Title: 设置点击事件
   */
  private void ininEven(){
    refresh.setOnRefreshListener(this);
    refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
    titleView.setLeftClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows shown under flag 0 do not open a student's detail page.
        if (flag == 0){
          return;
        }
        Intent intent = new Intent(activity, AttendanceStuDetailActivity.class);
        intent.putExtra("unitId",unitId);
        intent.putExtra("date",date);
        // Position indexes the same list the adapter shows, so the student id and name come from
        // the tapped row.
        intent.putExtra("stuId",list.get(position).getUserId());
        intent.putExtra("stuName",list.get(position).getName());
        startActivity(intent);
      }
    });
  }

  @Override
  public void onRefresh() {
    presenter.attendTypeDetailRequest(typeId,date,unitId,flag);
  }

  @Override
  public void resultAttendTypeDetail(List<AttendTypeDetail> lists) {
    // A null or empty result leaves the previous rows on screen; only a non-empty result replaces
    // them.
    if (lists != null && lists.size() > 0){
      list.clear();
      list.addAll(lists);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onLoadState() {
    super.onLoadState();
    refresh.setRefreshing(false);
    // Also closes any pending load-more state on the adapter.
    adapter.loadMoreComplete();
    hideLoading();
  }

  @Override
  public int getLayoutRes() {
    return R.layout.attend_type_detail_layout;
  }
}
