/*
 * Shows one day's attendance statistics for a unit the user is authorised for, with a popup to
 * switch unit and a calendar popup to switch day or month. Data arrives in a chain: the unit list
 * request picks the first unit, which triggers the month statistics request for the selected
 * date's month, whose result triggers the day statistics request. The Handler posts the next step
 * onto the message queue, so each request starts after the current result callback returns. The
 * fields info, date, list and calendars are shared by the listeners and callbacks; the adapter and
 * the calendar popup hold the same list instances, so they are changed in place and then notified.
 */
package cn.telbevo.pstch.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.attendance.adapter.AttendanceHomeAdapter;
import cn.telbevo.pstch.ui.attendance.base.AttendBaseActivity;
import cn.telbevo.pstch.ui.attendance.bean.AttendDayStat;
import cn.telbevo.pstch.ui.attendance.bean.ClassCalendar;
import cn.telbevo.pstch.ui.attendance.mvp.AttendPresenter;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.contacts.mvp.UnitAuthPresenter;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.view.KCalendar;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;
import cn.telbevo.pstch.view.popupwindow.AttendanceCalendarPopup;
import cn.telbevo.pstch.view.popupwindow.ChooseUnitPopup;
import cn.telbevo.pstch.view.popupwindow.FixedPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Both presenters are created by the framework and injected into the PresenterVariable fields
 * below, whose results come back through the overridden result methods.
 */
@CreatePresenter(presenter = {AttendPresenter.class, UnitAuthPresenter.class})
public class AttendanceHomeActivity extends AttendBaseActivity {

    @BindView(R.id.attend_home_title_view)
    TitleBarView titleView;
    @BindView(R.id.attend_home_body_layout)
    LinearLayout bodyLayout;
    @BindView(R.id.attend_home_recycle)
    RecyclerView recycle;
    @BindView(R.id.attend_home_time_layout)
    RelativeLayout calendarBtn;
    @BindView(R.id.attend_home_time_text)
    TextView dateText;
    @BindView(R.id.remind_text)
    LinearLayout remindText;
    @PresenterVariable
    AttendPresenter attendPresenter;
    @PresenterVariable
    UnitAuthPresenter unitPresenter;
    // Built in initData over the same list object that resultAttendDayStat refills, so it must
    // exist before initEven registers its item listener.
    AttendanceHomeAdapter adapter;
    ImageButton leftBtn;
    TextView timeTv;
    ImageButton rightBtn;
    KCalendar kCalendar;
    View calendarView;
    AttendanceCalendarPopup calendarPopup;
    FixedPopupWindow calendarWindow;
    // Day statistics rows backing the adapter; cleared and refilled in place, never replaced.
    private List<AttendDayStat> list = new ArrayList<>();
    private ChooseUnitPopup popup;
    // Currently selected unit; stays null until resultAuthUnitList receives a non-empty list, and
    // every request except the unit list needs it set.
    UnitInfo info = null;
    List<UnitInfo> unitList = new ArrayList<>();
    // Selected day in year-month-day form; substring(0,7) gives the year-month prefix used for
    // month requests, so it must have at least seven characters.
    String date = null;
    // Month statistics for the calendar popup, also used by showLoading to tell a first load from
    // later ones.
    List<ClassCalendar> calendars = new ArrayList<>();
    List<String> dateList = new ArrayList<>();
    boolean loadingFlag = false;
    // Created on the thread that builds the activity, so handleMessage runs there after the
    // posting callback has finished.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent when the first unit has been chosen: show its name as a tappable title,
                // then load that month's statistics.
                case 0:
                    titleView.setTitleText(info.getUnitName());
                    titleView.setTitleTextMarkVisiaility(View.VISIBLE);
                    doClassAttendCalendarList(date.substring(0,7));
                    break;
                // Sent when month statistics have arrived: load the day statistics for the
                // selected date.
                case 1:
                    doClassAttenList();
                    break;
                default:
            }

        }
    };

    @Override
    public void onCreateActivity(@Nullable Bundle bundle) {
        // Order matters: initView creates the unit popup before data arrives, and initData builds
        // the adapter that initEven attaches its listener to.
        initView();
        initData();
        initEven();
    }

    private void initView() {
        initPopupWindow();
    }

    private void initData() {
        titleView.setTitleText("学生考勤");
        // Defaults to today; the same string feeds the label, the calendar popup and both
        // requests.
        date = TimeUtil.getYYYY_MM_DD();
        dateText.setText(date);
        // Starts the load chain; its result lands in resultAuthUnitList.
        unitPresenter.unitAuthListByType(1);
        adapter = new AttendanceHomeAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(adapter);
        chooseMonthPopupWindow();
    }

    private void initEven() {
        titleView.setLeftClick(view -> onBackPressed());
        // Tapping the title opens the unit chooser only once at least one unit has loaded, since
        // showUnitChoose reads info.
        titleView.setTitleClick(view -> {
            if (unitList.size() > 0) {
                showUnitChoose();
            }
        });
        calendarBtn.setOnClickListener(view -> showMonthPopupWindow());

        // The tapped child decides the flag passed on: 1, 2 or 3 for the three count views, 0 for
        // any other child.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int status = 0;
            switch (view.getId()) {
                case R.id.item_attend_home_go_number:
                    status = 1;
                    break;
                case R.id.item_attend_home_out_number:
                    status = 2;
                    break;
                case R.id.item_attend_home_number:
                    status = 3;
                    break;
                default:
                    break;
            }
            Intent intent = new Intent(activity, AttendanceTypeDetailActivity.class);
            intent.putExtra("typeId", list.get(position).getTypeId());
            intent.putExtra("TypeName", list.get(position).getTypeName());
            intent.putExtra("unitId", info.getUnitId());
            intent.putExtra("date", date);
            intent.putExtra("flag", status);
            startActivity(intent);
        });
    }

    // Also resets the adapter's empty view to the no-data image, so callers that need a different
    // image call initEmptyView afterwards.
    private void initDataView(boolean show) {
        bodyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        remindText.setVisibility(show ? View.VISIBLE : View.GONE);
        initEmptyView(R.mipmap.attend_main_data_null);
    }

    // Unlike initDataView, also hides the date button, since without a unit there is nothing to
    // choose a date for.
    private void initAuthView(boolean show) {
        bodyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        remindText.setVisibility(show ? View.VISIBLE : View.GONE);
        calendarBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void initEmptyView(int imgId) {
        ItemEmptyView view = new ItemEmptyView(activity);
        view.initData(imgId);
        // Tapping the empty view retries from the first failed step: the unit list if none loaded,
        // otherwise the month statistics.
        view.setOnEmptyClickListener(() -> {
            if (unitList.size() == 0) {
                unitPresenter.unitAuthListByType(1);
            } else {
                doClassAttendCalendarList(date.substring(0,7));
            }
        });
        adapter.setEmptyView(view);
    }

    // Does nothing while no unit is selected; the result arrives in resultAttendDayStat.
    private void doClassAttenList() {
        if (info != null) {
            loadingFlag = true;
            attendPresenter.attendDayStatRequest(info.getUnitId(), date);
        }
    }

    private void initPopupWindow() {
        popup = new ChooseUnitPopup(activity, unitList);
        // Choosing a unit clears the old rows at once so the previous unit's statistics are not
        // shown while the new month and day requests run.
        popup.setOnClickItemListener((info, position) -> {
            this.info = info;
            titleView.setTitleText(this.info.getUnitName());
            list.clear();
            adapter.notifyDataSetChanged();
            doClassAttendCalendarList(date.substring(0,7));
            popup.dismiss();
        });
    }

    private void showUnitChoose() {
        popup.setUnitId(info.getUnitId());
        popup.showPopupWindow(titleView);
    }

    private void chooseMonthPopupWindow() {
        calendarPopup = new AttendanceCalendarPopup(activity, calendars, date);
        // The lambda parameter shadows the field; this.date stores the chosen day, and only the
        // day statistics are reloaded because the month is unchanged.
        calendarPopup.setOnDayChangeListener(date -> {
            this.date = date;
            dateText.setText(date);
            doClassAttenList();
            calendarPopup.dismiss();
        });
        // Pads one-digit months, so year and month 3 give year-03 and month 11 gives year-11,
        // matching the year-month prefix used elsewhere.
        calendarPopup.setOnMonthChangeListener((year, month) -> doClassAttendCalendarList(year + "-" + (month < 10 ? "0" + month : month)));
    }

    private void showMonthPopupWindow() {
        // The popup is refreshed with the current day and month data each time it opens.
        calendarPopup.setDate(date);
        calendarPopup.setCalendars(calendars);
        calendarPopup.showPopupWindow(calendarBtn);
    }

    @Override
    public void showLoading() {
        // The base loading indicator appears only while no month data has loaded yet, so later
        // reloads update without it.
        if (calendars.size() == 0) {
            super.showLoading();
        }
    }

    private void doClassAttendCalendarList(String month) {
        // Reads info, so it must only run after a unit has been selected.
        attendPresenter.attendMonthStatRequest(info.getUnitId(), month);
    }

    @Override
    public void resultAttendDayStat(List<AttendDayStat> list) {
        // Old rows are cleared first, so an empty or null result leaves the list empty and shows
        // the empty view.
        this.list.clear();
        if (list != null && list.size() > 0) {
            initDataView(true);
            this.list.addAll(list);
        } else {
            initDataView(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultAttendMonthStat(List<ClassCalendar> list) {
        // Only a non-empty month result moves the chain on to the day request; otherwise the
        // no-data empty view is shown.
        if (list != null && list.size() > 0) {
            calendars.clear();
            calendars.addAll(list);
            calendarPopup.setCalendars(calendars);
            handler.obtainMessage(1).sendToTarget();
            initDataView(true);
        } else {
            initDataView(false);
            initEmptyView(R.mipmap.attend_main_data_null);
        }
    }

    @Override
    public void resultAuthUnitList(List<UnitInfo> list) {
        // The unit list is also held by the unit popup, so it is refilled in place.
        unitList.clear();
        unitList.addAll(list);
        if (unitList != null && unitList.size() > 0) {
            initAuthView(true);
            // The first unit is selected by default; message 0 then shows its name and requests
            // its month.
            info = unitList.get(0);
            handler.obtainMessage(0).sendToTarget();
        } else {
            initAuthView(false);
            initEmptyView(R.mipmap.class_manager_unit_null);
        }
    }

    @Override
    public void onErrorView(int statusCode, String reason) {
        // Only positive status codes switch to the network error image.
        if (statusCode > 0) {
            initDataView(false);
            initEmptyView(R.mipmap.network_error_image);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.attend_home_layout;
    }

}
