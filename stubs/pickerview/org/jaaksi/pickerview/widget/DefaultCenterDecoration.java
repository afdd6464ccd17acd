// Stand-in for jaaksi pickerview (org.jaaksi.pickerview), written from this app's callers.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.jaaksi.pickerview.util.Util;

/** Marks a PickerView's centre row: a filled band with a line above and below it. */
public class DefaultCenterDecoration {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLineColor = Color.LTGRAY;
    private float mLineWidth;
    private int mColor = Color.TRANSPARENT;
    private int mLeft, mTop, mRight, mBottom;

    public DefaultCenterDecoration(Context context) {
        mLineWidth = Util.dip2px(context, 1);
    }

    public DefaultCenterDecoration setLineColor(int color) {
        mLineColor = color;
        return this;
    }

    /** In px, inward from the centre row's edges (negative reaches outward). */
    public DefaultCenterDecoration setMargin(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        return this;
    }

    /** In px; 0 draws no lines. */
    public DefaultCenterDecoration setLineWidth(float width) {
        mLineWidth = width;
        return this;
    }

    /** The band's colour. */
    public DefaultCenterDecoration setDrawable(int color) {
        mColor = color;
        return this;
    }

    void draw(Canvas canvas, int left, int top, int right, int bottom) {
        left += mLeft;
        top += mTop;
        right -= mRight;
        bottom -= mBottom;
        mPaint.setColor(mColor);
        canvas.drawRect(left, top, right, bottom, mPaint);
        if (mLineWidth > 0) {
            mPaint.setColor(mLineColor);
            mPaint.setStrokeWidth(mLineWidth);
            canvas.drawLine(left, top, right, top, mPaint);
            canvas.drawLine(left, bottom, right, bottom, mPaint);
        }
    }
}
