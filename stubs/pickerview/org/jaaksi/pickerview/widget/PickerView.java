// Stand-in for jaaksi pickerview (org.jaaksi.pickerview), written from this app's callers.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel column: five rows of text, the selected one in the centre. Dragging moves the rows; on
 * release the row nearest the centre becomes the selection and the listener hears of it.
 */
public class PickerView extends View {
    private static final int ROWS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mItems = new ArrayList<>();
    private int mSelected;
    private int mSelectedOnDown;
    private float mOffset;
    private float mLastY;
    private int mCenterColor = Color.BLACK;
    private int mOutColor = Color.GRAY;
    private float mOutTextSize;
    private float mCenterTextSize;
    private DefaultCenterDecoration mDecoration;
    private OnSelectedListener mListener;

    public interface OnSelectedListener {
        void onSelected(PickerView pickerView, int position);
    }

    public PickerView(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(14, 18);
    }

    public void setColor(int centerColor, int outColor) {
        mCenterColor = centerColor;
        mOutColor = outColor;
        invalidate();
    }

    /** In sp: the rows around the centre, and the centre row. */
    public void setTextSize(int outSize, int centerSize) {
        mOutTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, outSize, getResources().getDisplayMetrics());
        mCenterTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, centerSize, getResources().getDisplayMetrics());
        invalidate();
    }

    public void setCenterDecoration(DefaultCenterDecoration decoration) {
        mDecoration = decoration;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    public void setItems(List<String> items, int selected) {
        mItems = items;
        mSelected = selected;
        mOffset = 0;
        invalidate();
    }

    public int getSelectedPosition() {
        return mSelected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = getHeight() / (float) ROWS;
        float centerTop = rowHeight * (ROWS / 2);
        if (mDecoration != null) {
            mDecoration.draw(canvas, 0, (int) centerTop, getWidth(), (int) (centerTop + rowHeight));
        }
        for (int i = -ROWS / 2 - 1; i <= ROWS / 2 + 1; i++) {
            int index = mSelected + i;
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            float shift = i * rowHeight + mOffset;
            boolean center = Math.abs(shift) < rowHeight / 2;
            mPaint.setColor(center ? mCenterColor : mOutColor);
            mPaint.setTextSize(center ? mCenterTextSize : mOutTextSize);
            float baseline = centerTop + rowHeight / 2 + shift - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mItems.get(index), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowHeight = getHeight() / (float) ROWS;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mSelectedOnDown = mSelected;
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                while (mOffset > rowHeight / 2 && mSelected > 0) {
                    mSelected--;
                    mOffset -= rowHeight;
                }
                while (mOffset < -rowHeight / 2 && mSelected < mItems.size() - 1) {
                    mSelected++;
                    mOffset += rowHeight;
                }
                mOffset = Math.max(-rowHeight / 2, Math.min(rowHeight / 2, mOffset));
                invalidate();
                break;
            // Release settles at once on the row nearest the centre, because this stub has no
            // fling, unlike the pickerview library, whose wheel keeps scrolling with inertia after
            // a quick swipe.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                if (mSelected != mSelectedOnDown && mListener != null) {
                    mListener.onSelected(this, mSelected);
                }
                break;
        }
        return true;
    }
}
