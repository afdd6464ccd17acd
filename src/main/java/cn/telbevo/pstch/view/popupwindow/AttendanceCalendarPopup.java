/*
 * Shows a month calendar in a popup, marks days from a list of class-calendar entries, and reports
 * month changes and chosen days to the caller. The constructor stores the start date string and
 * the entries. initView then finds the views, draws the month of that date, paints the day
 * markings and wires the clicks. The arrow buttons, and taps on days of the neighbouring months,
 * page the calendar. The date-changed callback then updates the year-month title and notifies the
 * month listener, which can supply new entries through setCalendars. Both listeners are called
 * without a null check, so both must be set before the user interacts.
 */
package cn.telbevo.pstch.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.attendance.bean.ClassCalendar;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.view.KCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AttendanceCalendarPopup extends BasePopupWindow {
    KCalendar kCalendar;
    ImageButton leftBtn;
    ImageButton rightBtn;
    TextView timeTv;

    List<ClassCalendar> calendars;
    /**
     * Date string in TimeUtil.YYYYMMDD_FORMAT1, parsed again on every notifyDaySetChanged.
     */
    String date = null;
    List<String> dateList = new ArrayList<>();
    private OnMonthChangeListener onMonthChangeListener;
    private OnDayChangeListener onDayChangeListener;

    public AttendanceCalendarPopup(Context context, List<ClassCalendar> calendars, String date) {
        super(context);
        this.calendars = calendars;
        this.date = date;
        // Runs after both fields are set because initView draws from date and calendars.
        initView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_attend_class_calendar);
    }

    private void initView() {
        leftBtn = findViewById(R.id.popup_attend_calendar_left_btn);
        rightBtn = findViewById(R.id.popup_attend_calendar_right_btn);
        timeTv = findViewById(R.id.popup_attend_calendar_time);
        kCalendar = findViewById(R.id.popup_attend_calendar_view);

        // The alpha is zero, so the popup draws no tinted backdrop.
        setBackgroundColor(Color.parseColor("#00000000"));
        // Draws the month first and then paints the markings onto the shown month.
        notifyDaySetChanged();
        notifyMonthSetChanged();
        initEven();

    }

    /**
     * 按当前日期显示日历和年月标题
     */
    private void notifyDaySetChanged() {
        Date dateTime = TimeUtil.dateStringToDate(date, TimeUtil.YYYYMMDD_FORMAT1);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime);
        // Calendar.MONTH counts from zero, so adding 1 gives the 1 to 12 month that KCalendar
        // takes. A date in March yields 2 + 1 = 3.
        kCalendar.showCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        timeTv.setText(TimeUtil.getYear(dateTime) + "年" + TimeUtil.getMonth(dateTime) + "月");
    }

    private void notifyMonthSetChanged() {
        kCalendar.setCalendarDayBgColor(dateList, 0);
        kCalendar.setCalendarDaysBgColor(calendars);
    }

    private void initEven() {
        kCalendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {

            @Override
            public void onCalendarClick(int row, int col, String dateFormat) {
                // Reads the text between the first and last dash. For a string of the form
                // year-03-day this gives "03", which parses to 3. The string must contain two
                // dashes.
                int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));

                // A tapped day in the month before the shown one pages back instead of being
                // chosen. This includes December seen from January, where 1 - 12 = -11.
                if (kCalendar.getCalendarMonth() - month == 1 || kCalendar.getCalendarMonth() - month == -11) {
                    kCalendar.lastMonth();
                } else if (month - kCalendar.getCalendarMonth() == 1 || month - kCalendar.getCalendarMonth() == -11) {
                    kCalendar.nextMonth();
                } else {
                    // Only days in the shown month reach the day listener.
                    onDayChangeListener.onChooseDay(dateFormat);
                }

            }
        });

        kCalendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                // Uses the same year-then-month title format as notifyDaySetChanged.
                timeTv.setText(year+"年"+month+"月");
                onMonthChangeListener.onChooseMonth(year, month);
            }
        });

        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                kCalendar.lastMonth();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                kCalendar.nextMonth();
            }
        });
    }

    /**
     * Redraws the month for the new date but keeps the current markings; setCalendars refreshes
     * those.
     */
    public void setDate(String date) {
        this.date = date;
        notifyDaySetChanged();
    }

    /**
     * Repaints the markings on the shown month without moving to another month.
     */
    public void setCalendars(List<ClassCalendar> calendars) {
        this.calendars = calendars;
        notifyMonthSetChanged();
    }

    @Override
    public void showPopupWindow(View anchorView) {
        // Adds nothing beyond the base class's show.
        super.showPopupWindow(anchorView);

    }

    public void setOnDayChangeListener(OnDayChangeListener onDayChangeListener) {
        this.onDayChangeListener = onDayChangeListener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener onMonthChangeListener) {
        this.onMonthChangeListener = onMonthChangeListener;
    }

    public interface OnDayChangeListener {
        void onChooseDay(String date);
    }

    public interface OnMonthChangeListener {
        void onChooseMonth(int year, int month);
    }
}
