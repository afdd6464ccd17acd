// Stand-in for jaaksi pickerview (org.jaaksi.pickerview), written from this app's callers.
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.topbar.ITopBar;
import org.jaaksi.pickerview.util.Util;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A bottom dialog that picks a date and time within a range. The type's bits choose the columns:
 * 0x01 year, 0x02 month, 0x04 day, 0x08 hour, 0x10 minute. Each column offers only the values
 * that keep the date inside the range; confirming hands the chosen date to the listener.
 */
public class TimePicker {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};

    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private final Calendar mSelected = Calendar.getInstance();
    private final int mMinuteOffset;
    private final OnTimeSelectListener mListener;
    /** Per column, its index in FIELDS. */
    private final List<Integer> mColumns = new ArrayList<>();
    private final List<List<Integer>> mValues = new ArrayList<>();
    private final List<PickerView> mPickerViews = new ArrayList<>();
    private final LinearLayout mRootLayout;
    private final Dialog mDialog;

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public static class Builder {
        private final Context mContext;
        private final int mType;
        private final OnTimeSelectListener mListener;
        private long mStartMillis;
        private long mEndMillis;
        private int mMinuteOffset = 1;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            mContext = context;
            mType = type;
            mListener = listener;
        }

        public Builder setRangDate(long startMillis, long endMillis) {
            mStartMillis = startMillis;
            mEndMillis = endMillis;
            return this;
        }

        /** The minute column's step. */
        public Builder setTimeMinuteOffset(int offset) {
            mMinuteOffset = offset;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }

    private TimePicker(Builder builder) {
        Context context = builder.mContext;
        mStart.setTimeInMillis(builder.mStartMillis);
        mEnd.setTimeInMillis(builder.mEndMillis);
        mMinuteOffset = builder.mMinuteOffset;
        mListener = builder.mListener;
        mRootLayout = new LinearLayout(context);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        mRootLayout.setBackgroundColor(Color.WHITE);
        LinearLayout columns = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if ((builder.mType & (1 << i)) == 0) {
                continue;
            }
            final int column = mColumns.size();
            PickerView pickerView = new PickerView(context);
            pickerView.setOnSelectedListener((view, position) -> onColumnSelected(column, position));
            columns.addView(pickerView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mColumns.add(i);
            mValues.add(new ArrayList<>());
            mPickerViews.add(pickerView);
        }
        mRootLayout.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(context, 200)));
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mRootLayout);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setSelectedDate(builder.mStartMillis);
    }

    /** The dialog's root; the top bar goes above the columns in it. */
    public LinearLayout getRootLayout() {
        return mRootLayout;
    }

    public List<PickerView> getPickerViews() {
        return mPickerViews;
    }

    /** Puts the bar on top; its cancel button closes, its confirm button picks and closes. */
    public void setTopBar(ITopBar topBar) {
        mRootLayout.addView(topBar.getTopBarView(), 0);
        topBar.getBtnCancel().setOnClickListener(v -> mDialog.dismiss());
        topBar.getBtnConfirm().setOnClickListener(v -> {
            mDialog.dismiss();
            mListener.onTimeSelect(this, mSelected.getTime());
        });
    }

    /** Selects the time nearest to this one inside the range. */
    public void setSelectedDate(long millis) {
        Calendar wanted = Calendar.getInstance();
        wanted.setTimeInMillis(Math.max(mStart.getTimeInMillis(), Math.min(mEnd.getTimeInMillis(), millis)));
        mSelected.clear();
        fillColumns(0, wanted);
    }

    public void show() {
        mDialog.show();
    }

    private void onColumnSelected(int column, int position) {
        Calendar wanted = (Calendar) mSelected.clone();
        int field = FIELDS[mColumns.get(column)];
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            mSelected.set(Calendar.DAY_OF_MONTH, 1);
        }
        mSelected.set(field, mValues.get(column).get(position));
        fillColumns(column + 1, wanted);
    }

    /**
     * Gives the columns from this one on the values that the range allows after the columns before
     * them, each selecting the value of wanted or the nearest one below it.
     */
    private void fillColumns(int from, Calendar wanted) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int column = 0; column < mColumns.size(); column++) {
            int unit = mColumns.get(column);
            int field = FIELDS[unit];
            if (column >= from) {
                if (field == Calendar.YEAR || field == Calendar.MONTH) {
                    mSelected.set(Calendar.DAY_OF_MONTH, 1);
                }
                int min = atStart ? mStart.get(field) : mSelected.getActualMinimum(field);
                int max = atEnd ? mEnd.get(field) : mSelected.getActualMaximum(field);
                int step = field == Calendar.MINUTE ? mMinuteOffset : 1;
                List<Integer> values = mValues.get(column);
                values.clear();
                for (int value = (min + step - 1) / step * step; value <= max; value += step) {
                    values.add(value);
                }
                if (values.isEmpty()) {
                    values.add(max);
                }
                int index = 0;
                List<String> labels = new ArrayList<>();
                for (int i = 0; i < values.size(); i++) {
                    int value = values.get(i);
                    if (value <= wanted.get(field)) {
                        index = i;
                    }
                    int shown = field == Calendar.MONTH ? value + 1 : value;
                    labels.add(String.format(unit >= 3 ? "%02d%s" : "%d%s", shown, UNITS[unit]));
                }
                mSelected.set(field, values.get(index));
                mPickerViews.get(column).setItems(labels, index);
            }
            atStart &= mSelected.get(field) == mStart.get(field);
            atEnd &= mSelected.get(field) == mEnd.get(field);
        }
    }
}
