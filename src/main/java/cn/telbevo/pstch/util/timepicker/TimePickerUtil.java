/*
 * Builds and shows date pickers from a shared scroll-wheel picker library, each with its own
 * allowed date range and a preselected date. The three show methods store the caller's callback in
 * one field and then pass the same listener to the builder. That listener forwards the chosen date
 * to whichever callback was stored last, so a newer show call replaces the earlier receiver. Every
 * picker goes through ui() for the same title bar, colours, text sizes and centre highlight before
 * it is shown.
 */
package cn.telbevo.pstch.util.timepicker;

import android.content.Context;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.util.Util;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

public class TimePickerUtil {

    private static TimePickerUtil instance;

    public static TimePickerUtil getInstance() {

        // When instance is null, a new object is returned and the field is left unassigned.
        if (instance == null) {

            return new TimePickerUtil();
        }
        return instance;
    }

    public interface ITimePickerViewCallback {

        void selectTiemPicker(Date date);
    }

    private ITimePickerViewCallback callback;
    /**
     * Each set bit enables one picker column: 0x1f has the five low bits set, one each for year,
     * month, day, hour and minute.
     */
    private final int TYPE_YMDHM = 0x1f; // y+m+d+h+m 年月日时分
    /**
     * 0x07 sets only the three low bits, so the picker shows just year, month and day.
     */
    private final int TYPE_YMD = 0x07; // y+m+d 年月日

    /**
     * Shows year-to-minute selection from now up to six months ahead and preselects the current
     * time.
     */
    public void showNotifyTining(Context context, ITimePickerViewCallback callback) {

        Calendar startDate = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.MONTH, 6);
        // Set before the builder runs so the shared listener reaches this caller.
        this.callback = callback;

        TimePicker picker = new TimePicker.Builder(context, TYPE_YMDHM, listener)
                .setRangDate(startDate.getTimeInMillis(), endCalendar.getTimeInMillis()) // 设置日期显示范围
                .setTimeMinuteOffset(15)
                .create();
        picker.setSelectedDate(Calendar.getInstance().getTimeInMillis());
        ui(context, picker);

        picker.show();
    }

    /**
     * Allows dates from fifty years ago up to today.
     */
    public void showBirthday(Context context, long birthday, ITimePickerViewCallback callback) {

        this.callback = callback;
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.YEAR, -50);

        TimePicker picker = new TimePicker.Builder(context, TYPE_YMD, listener)
                .setRangDate(startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis()) // 设置日期显示范围
                .create();
        // Zero means no stored birthday, so the picker opens on today; any other value is used as
        // epoch milliseconds.
        picker.setSelectedDate(birthday == 0 ? Calendar.getInstance().getTimeInMillis() : birthday);
        ui(context, picker);

        picker.show();
    }

    /**
     * Allows dates from today up to ten years ahead, and treats zero the same way showBirthday
     * does.
     */
    public void showPunchinTime(Context context, long birthday, ITimePickerViewCallback callback) {

        this.callback = callback;
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.YEAR, 10);

        TimePicker picker = new TimePicker.Builder(context, TYPE_YMD, listener)
                .setRangDate(startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis()) // 设置日期显示范围
                .create();
        picker.setSelectedDate(birthday == 0 ? Calendar.getInstance().getTimeInMillis() : birthday);
        ui(context, picker);

        picker.show();
    }

    /**
     * One listener is shared by all pickers; it reads the callback field when a date is picked,
     * not when the picker is built.
     */
    TimePicker.OnTimeSelectListener listener = new TimePicker.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(TimePicker picker, Date date) {
            if (callback != null) {
                callback.selectTiemPicker(date);
            }
        }

    };


    private void ui(Context context, TimePicker picker) {
        picker.setTopBar(new TimeTitleBar(picker.getRootLayout())); // 自定义标题栏
        // dip2px of 0 is 0, so every margin below comes out as zero.
        int px = Util.dip2px(context, 0);

        // The centre line is transparent and zero width, so only the light grey fill marks the
        // selected row.
        DefaultCenterDecoration styledDecoration = new DefaultCenterDecoration(context)
                .setLineColor(UiUtils.getColor(R.color.transparent))
                .setMargin(px, -px, px, -px)
                .setLineWidth(0)
                .setDrawable(UiUtils.getColor(R.color.gray_f8f8f8));
        List<PickerView> pickerViews = picker.getPickerViews();
        // Each column gets the same decoration object plus two text colours and sizes of 14 and
        // 16.
        for (int i = 0; i < pickerViews.size(); i++) {
            PickerView pickerView = pickerViews.get(i);
            pickerView.setColor(UiUtils.getColor(R.color.black_333333),
                    UiUtils.getColor(R.color.gray_999999));
            pickerView.setTextSize(14, 16);
            pickerView.setCenterDecoration(styledDecoration);
        }
    }

    private TimePickerUtil() {
    }
}
