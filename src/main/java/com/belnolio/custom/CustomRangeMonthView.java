/*
 * Draws a month grid for range selection on the library's RangeMonthView, so consecutive selected
 * days read as one band. onDrawSelected uses isSelectedPre and isSelectedNext to tell apart a lone
 * day, the start, the end and an inner day. Endpoints get a rounded gradient block, inner days get
 * a flat light band, and half-width band pieces join each endpoint to its neighbour. onDrawText
 * then chooses the day-number paint from the same flags and from the range and intercept checks.
 */
package com.belnolio.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.belnolio.calendarview.Calendar;
import com.belnolio.calendarview.RangeMonthView;
import com.belnolio.utils.CalendarUtil;

public class CustomRangeMonthView extends RangeMonthView {

    private Context mContext;

    public CustomRangeMonthView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Gradient stops for endpoint blocks. Null positions space the two colors evenly from the
     * block's left edge to its right.
     */
    int[] colors = {Color.parseColor("#FF9536CF"),Color.parseColor("#FFC88BED")};
    float[] positions =  null;
    private int mRadius;

    @Override
    protected void onPreviewHook() {
        // Half the cell height less 4 px: a 100 px tall cell gives 46, so bands are 92 px tall
        // with 4 px left above and below.
        mRadius = mItemHeight / 2 - 4;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    /////////////////////////////////
    ///////// 标 记 日 历 样 式 //////////
    /////////////////////////////////
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
    }

    /////////////////////////////////
    ///////// 选 中 效 果 //////////
    /////////////////////////////////
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;
        // The block spans the full cell width but only 2 * mRadius of height, centred on the
        // cell's middle.
        RectF rect = new RectF(x, cy - mRadius , x + mItemWidth,cy + mRadius);

        LinearGradient linearGradient =  new LinearGradient(rect.left, 0, rect.right, 0, colors, positions, Shader.TileMode.CLAMP);
        mSelectedPaint.setShader(linearGradient);

        // A fresh paint per call for the in-range band. Only its color is set, so it uses the
        // default fill style.
        Paint rectPaint = new Paint();
        rectPaint.setColor(Color.parseColor("#FFFAF2FF"));

        // Two neighbour flags pick the shape: both set is an inner day, only the previous set is
        // the end, only the next set is the start, and neither set is a lone day.
        if (isSelectedPre) {
            if (isSelectedNext) {
                // 区间中间的日期
                canvas.drawRect(rect, rectPaint);
            } else {
                // 区间结束日期
                canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, rectPaint);
                // The rounded block is drawn over the left-half band, so its left corners show the
                // band square-edged where it meets the previous day.
                canvas.drawRoundRect(rect, 10, 10, mSelectedPaint);
            }
        } else {
            // For the start day, the band covers the right half, so the block's right corners join
            // the next day's band.
            if (isSelectedNext) {
                // 区间开始日期
                canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, rectPaint);
            }
            canvas.drawRoundRect(rect, 10, 10, mSelectedPaint);
        }
        return false;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isSelectedPre, boolean isSelectedNext) {
        int cx = x + mItemWidth / 2;
        boolean isInRange = isInRange(calendar);
        final boolean isEnable = !onCalendarIntercept(calendar);

        // Text sizes of 18 dp, bold, and the dark month color are set on the shared paints on
        // every call, before any branch uses them.
        mSelectTextPaint.setTextSize(CalendarUtil.dipToPx(mContext, 18));
        mSelectTextPaint.setFakeBoldText(true);
        mCurMonthTextPaint.setTextSize(CalendarUtil.dipToPx(mContext, 18));
        mCurMonthTextPaint.setFakeBoldText(true);
        mCurMonthTextPaint.setColor(Color.parseColor("#FF202020"));
        if (isSelected) {
            // Endpoints and lone days draw their number on the gradient block with
            // mSelectTextPaint. Inner days draw on the light band with the dark
            // mCurMonthTextPaint.
            if (!isSelectedPre && !isSelectedNext) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y,
                        mSelectTextPaint);
            } else if (!isSelectedPre && isSelectedNext) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y,
                        mSelectTextPaint);
            } else if (isSelectedPre && !isSelectedNext) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y,
                        mSelectTextPaint);
            } else {
                // 区间中间的日期
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y,
                        mCurMonthTextPaint);
            }
        } else {
            // For unselected days, today's paint comes first. Otherwise the month paint is used
            // only for days of the shown month that isInRange accepts and onCalendarIntercept does
            // not block, and every other day gets the other-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
