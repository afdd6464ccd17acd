/*
 * Draws a 7 by 7 grid over the whole view: row 0 holds the weekday names from Sunday, and rows 1
 * to 6 hold 42 days starting from the Sunday on or before the 1st of the shown month. year and
 * month (1 to 12) are the grid's only state; cellDate maps a row and column to a date for both
 * onDraw and onTouchEvent, so what is drawn and what a tap reports agree. Colours are kept per
 * yyyy-MM-dd string and painted only on days of the shown month.
 */
package cn.telbevo.pstch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.attendance.bean.ClassCalendar;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 月历: a week header and six weeks of the shown month, the days of the months around it in grey.
 * Days can carry a background colour; a tap reports the cell and its date (yyyy-MM-dd).
 */
public class KCalendar extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keys must match what format produces, with two-digit month and day; entries are never
     * removed here, and a later colour for the same day replaces the earlier one.
     */
    private final Map<String, Integer> dayColors = new HashMap<>();
    private int year;
    private int month;
    private OnCalendarClickListener onCalendarClickListener;
    private OnCalendarDateChangedListener onCalendarDateChangedListener;

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        // Calendar months are 0-based; month is kept 1-based.
        month = today.get(Calendar.MONTH) + 1;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows the month (1 to 12) of the year.
     */
    public void showCalendar(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    public int getCalendarMonth() {
        return month;
    }

    public void lastMonth() {
        moveMonth(-1);
    }

    public void nextMonth() {
        moveMonth(1);
    }

    private void moveMonth(int step) {
        // Starting from the 1st keeps the month step from skipping a month: from January 2024 with
        // step -1 the result is December 2023.
        Calendar calendar = firstOfMonth();
        calendar.add(Calendar.MONTH, step);
        showCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        if (onCalendarDateChangedListener != null) {
            // Only lastMonth and nextMonth report the change; showCalendar alone does not call the
            // listener.
            onCalendarDateChangedListener.onCalendarDateChanged(year, month);
        }
    }

    /**
     * Gives the days (yyyy-MM-dd) the background colour; colour 0 draws nothing.
     */
    public void setCalendarDayBgColor(List<String> days, int color) {
        for (String day : days) {
            // A day written in another form, such as 2024-3-5, never matches a cell.
            dayColors.put(day, color);
        }
        invalidate();
    }

    /**
     * Marks the days of an attendance month: green where status is 0 (all present), orange else.
     */
    public void setCalendarDaysBgColor(List<ClassCalendar> days) {
        if (days != null) {
            for (ClassCalendar day : days) {
                dayColors.put(day.getDate(), getResources().getColor(day.getStatus() == 0 ? R.color.colorPrimary : R.color.orange_ff952e));
            }
        }
        invalidate();
    }

    private Calendar firstOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time of day, so only year, month and day are set; month - 1
        // converts to Calendar's 0-based month.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar;
    }

    /**
     * The date in the cell of the week row (0 to 5) and column (0 is Sunday).
     */
    private Calendar cellDate(int row, int col) {
        Calendar calendar = firstOfMonth();
        // DAY_OF_WEEK is 1 for Sunday, so this steps back to the Sunday that starts the first row.
        // Example: if the 1st is a Wednesday (4), cell (0, 0) is three days before the 1st and
        // cell (0, 3) is the 1st; add carries into the month before or after.
        calendar.add(Calendar.DAY_OF_MONTH, row * 7 + col - (calendar.get(Calendar.DAY_OF_WEEK) - 1));
        return calendar;
    }

    private static String format(Calendar date) {
        // Locale.US keeps ASCII digits whatever the device locale, giving strings such as
        // 2024-03-05.
        return String.format(Locale.US, "%d-%02d-%02d", date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        // Dividing by 7 gives one header row plus six week rows.
        float cellHeight = getHeight() / 7f;
        paint.setTextSize(cellHeight / 3);
        // ascent is negative, so this baseline puts the text's middle at the middle of the cell;
        // each week row reuses it as top + baseline.
        float baseline = (cellHeight - paint.ascent() - paint.descent()) / 2;
        paint.setColor(getResources().getColor(R.color.gray_999999));
        for (int col = 0; col < 7; col++) {
            canvas.drawText(WEEK[col], cellWidth * (col + 0.5f), baseline, paint);
        }
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                Calendar date = cellDate(row, col);
                float cx = cellWidth * (col + 0.5f);
                float top = cellHeight * (row + 1);
                boolean inMonth = date.get(Calendar.MONTH) + 1 == month;
                Integer color = dayColors.get(format(date));
                // A colour shows only on days of the shown month, and 0 counts as no colour; on a
                // coloured day the number is drawn white over the circle.
                if (inMonth && color != null && color != 0) {
                    paint.setColor(color);
                    // The radius is 40% of the cell's shorter side, so circles in neighbouring
                    // cells never touch.
                    canvas.drawCircle(cx, top + cellHeight / 2, Math.min(cellWidth, cellHeight) * 0.4f, paint);
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(getResources().getColor(inMonth ? R.color.black_333333 : R.color.gray_cccccc));
                }
                canvas.drawText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)), cx, top + baseline, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Subtracting 1 skips the header row, so a tap there gives -1 and fails the row check
            // below. The column is capped at 6 because x equal to the width would give 7.
            int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
            int col = Math.min((int) (event.getX() / (getWidth() / 7f)), 6);
            if (row >= 0 && row < 6 && onCalendarClickListener != null) {
                onCalendarClickListener.onCalendarClick(row, col, format(cellDate(row, col)));
            }
        }
        // Returning true for every event claims the gesture from ACTION_DOWN on, so the ACTION_UP
        // arrives here. Taps on grey days of the months around report their own dates too.
        return true;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.onCalendarClickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        this.onCalendarDateChangedListener = listener;
    }

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }
}
