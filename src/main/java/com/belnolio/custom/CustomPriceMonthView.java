/*
 * Draws day cells for a month grid on the library's MonthView, where each day's scheme text holds
 * either a price or the 不可售 marker. onDrawText picks one of four layouts. A day without a scheme
 * shows only a gray number. The marker grays the cell and writes the marker below the number. Any
 * other scheme is shown below the number with a ￥ prefix, in selected or unselected colors. Today,
 * tomorrow and the day after also get a label above the number, found by comparing yyyyMMdd
 * integers fixed in the constructor, and onDrawSelected draws only the rounded selection
 * background.
 */
package com.belnolio.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.belnolio.calendarview.Calendar;
import com.belnolio.calendarview.MonthView;
import com.belnolio.utils.CalendarUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomPriceMonthView extends MonthView {

    private int mPadding;
    private float mPointRadius;//小圆点半径
    private float mCircleRadius;

    private int mRadius;
    private Paint mTextPaint = new Paint();
    private Paint mSolarTermTextPaint = new Paint();
    private Paint mPointPaint = new Paint();
    private Paint mPaintNotAvailable = new Paint();
    private Paint mCurrentDayPaint = new Paint();
    private Paint mCurrentDayTitlePaint = new Paint();
    private int mToday = 0;
    private int mTomorrow = 0;
    /**
     * Reference dates as yyyyMMdd integers, computed once at construction. Comparing them with a
     * cell date formatted by sdf decides which label, if any, that cell gets.
     */
    private int mDayAfterTomorrow = 0;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    private Paint mSchemeBasicPaint = new Paint();

    private float mSchemeBaseLine;

    public CustomPriceMonthView(Context context) {
        super(context);

        Date date = new Date();
        String strDate = new SimpleDateFormat("yyyyMMdd").format(date);
        mToday = Integer.parseInt(strDate);

        // 按日期推算明天、后天
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTime(date);
        // Adding to DAY_OF_MONTH rolls across month and year ends, so the day after the last of a
        // month is the first of the next.
        day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        mTomorrow = Integer.parseInt(sdf.format(day.getTime()));
        day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        mDayAfterTomorrow = Integer.parseInt(sdf.format(day.getTime()));

        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);
        // Paint for unavailable cells, used for two things: the light fill behind today's cell and
        // the gray day number. onDrawText sets its color right before each of those uses.
        mPaintNotAvailable.setAntiAlias(true);
        mPaintNotAvailable.setStyle(Paint.Style.FILL);
        mPaintNotAvailable.setTextAlign(Paint.Align.CENTER);
        mPaintNotAvailable.setColor(0xFFefefef);
        mPaintNotAvailable.setFakeBoldText(true);
        mPaintNotAvailable.setTextSize(CalendarUtil.dipToPx(context, 16));

        // Title paint at 10 dp draws the day labels and the price or marker line. Its color is
        // reassigned in each branch of onDrawText.
        mCurrentDayTitlePaint.setTextSize(dipToPx(context, 10));
        mCurrentDayTitlePaint.setAntiAlias(true);
        mCurrentDayTitlePaint.setStyle(Paint.Style.FILL);
        mCurrentDayTitlePaint.setTextAlign(Paint.Align.CENTER);
        mCurrentDayTitlePaint.setColor(0xFFffffff);
        mSolarTermTextPaint.setColor(0xFF489DFF);
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setColor(0xffffffff);

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(0xFFEAEAEA);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(0xffff0000);

        mCircleRadius = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 3);
        mPointRadius = dipToPx(context, 2f);

        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // Baseline for text centred in a circle of radius mCircleRadius: half the font height
        // minus its descent, added to the radius, plus 1 dp.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);
    }

    @Override
    protected void onPreviewHook() {
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Draws a rounded background with 10 dp corners using the library's selection paint. No
        // shader is set here, so the fill depends on how MonthView configures mSelectedPaint.
        RectF rect = new RectF(x,y,x+mItemWidth,y+mItemHeight);
        canvas.drawRoundRect(rect, dipToPx(getContext(),10), dipToPx(getContext(),10), mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Vertical layout uses raw pixel offsets from mTextBaseLine + top: labels at -30, the day
        // number at +26 and the price or marker line at +70.
        final int top = y - mItemHeight / 6;

        // Weekend days of the shown month get highlight colors and other days the normal set. The
        // paints are shared across cells, so they are reset on every call.
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            mCurMonthTextPaint.setColor(0xFF489DFF);
            mCurMonthLunarTextPaint.setColor(0xFF489DFF);

            mOtherMonthLunarTextPaint.setColor(0xFFe1e1e1);
            mOtherMonthTextPaint.setColor(0xFFe1e1e1);
        } else {
            mCurMonthTextPaint.setColor(0xFF333333);
            mCurMonthLunarTextPaint.setColor(0xFFcfcfcf);

            mSchemeTextPaint.setColor(0xFF333333);
            mSchemeLunarTextPaint.setColor(0xFFcfcfcf);

            mOtherMonthTextPaint.setColor(0xFFe1e1e1);
            mOtherMonthLunarTextPaint.setColor(0xFFe1e1e1);
        }
        String cellDate = sdf.format(calendar.toCalendar().getTime());
        String schemeStr;
        // Days without a scheme skip the labels and price and show only a light gray number, so
        // even today gets no label unless it carries a scheme.
        if(hasScheme) {
            schemeStr = calendar.getScheme();
            // 不可售的日期
            if (TextUtils.equals(schemeStr, "不可售")) {
                mCurMonthTextPaint.setColor(0xFFCECECE);
                // The number paint and the title paint both turn gray so the labels and the marker
                // match. The later branches reset the title paint's color before drawing, so this
                // gray does not carry over to the next cell.
                mCurrentDayTitlePaint.setColor(0xFFCECECE);
                // This branch detects today with calendar.isCurrentDay(), while the other branches
                // compare against mToday. Only an unavailable today also gets the light rounded
                // fill behind it.
                if (calendar.isCurrentDay()) {
                    RectF rect = new RectF(x,y,x+mItemWidth,y+mItemHeight);
                    mPaintNotAvailable.setColor(0xFFefefef);
                    canvas.drawRoundRect(rect, dipToPx(getContext(),10), dipToPx(getContext(),10), mPaintNotAvailable);
                    canvas.drawText("今天", cx, mTextBaseLine + top - 30,
                            mCurrentDayTitlePaint);
                }
                if (mTomorrow == Integer.parseInt(cellDate)) {
                    canvas.drawText("明天", cx, mTextBaseLine + top - 30,
                            mCurrentDayTitlePaint);
                }
                if (mDayAfterTomorrow == Integer.parseInt(cellDate)) {
                    canvas.drawText("后天", cx, mTextBaseLine + top - 30,
                            mCurrentDayTitlePaint);
                }
                mPaintNotAvailable.setColor(0xFFCECECE);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top + 26,
                        mPaintNotAvailable);

                canvas.drawText("不可售", cx, mTextBaseLine + top + 70,
                        mCurrentDayTitlePaint);
                // Returning here stops the selected or price text from being drawn over an
                // unavailable day, even when that day is selected.
                return;
            }
            // 选中
            if (isSelected) {
                // Selected cells sit on the selection background, so the labels and price use the
                // light color and the number uses the library's mSelectTextPaint.
                mCurrentDayTitlePaint.setColor(0xFFffffff);

                if (calendar.isCurrentDay()) {
                    canvas.drawText("今天", cx, mTextBaseLine + top - 30,
                            mCurrentDayTitlePaint);
                }
                if (mTomorrow == Integer.parseInt(cellDate)) {
                    canvas.drawText("明天", cx, mTextBaseLine + top -30,
                            mCurrentDayTitlePaint);
                }
                if (mDayAfterTomorrow == Integer.parseInt(cellDate)) {
                    canvas.drawText("后天", cx, mTextBaseLine + top - 30,
                            mCurrentDayTitlePaint);
                }
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top + 26,
                        mSelectTextPaint);
                if (hasScheme) {
                    // The scheme text is appended after ￥ unchanged; no number formatting happens
                    // here.
                    canvas.drawText("￥"+calendar.getScheme(), cx, mTextBaseLine + top + 70,
                            mCurrentDayTitlePaint);
                }
            } else{
                mCurrentDayTitlePaint.setColor(0xFF111111);
                if (mToday == Integer.parseInt(cellDate)) {
                    canvas.drawText("今天", cx, mTextBaseLine + top - 30,
                            mCurrentDayTitlePaint);
                }
                if (mTomorrow == Integer.parseInt(cellDate)) {
                    canvas.drawText("明天", cx, mTextBaseLine + top - 30,
                            mCurrentDayTitlePaint);
                }
                if (mDayAfterTomorrow == Integer.parseInt(cellDate)) {
                    canvas.drawText("后天", cx, mTextBaseLine + top - 30,
                            mCurrentDayTitlePaint);
                }
                // Unselected days before today turn gray. A yyyyMMdd value below mToday is always
                // an earlier date, because year and month fill the higher digits.
                if(mToday > Integer.parseInt(cellDate)){
                    mCurMonthTextPaint.setColor(Color.LTGRAY);
                }else{
                    mCurMonthTextPaint.setColor(0xFF111111);
                }

                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top + 26,
                        mCurMonthTextPaint);
                if (hasScheme) {
                    canvas.drawText("￥"+calendar.getScheme(), cx, mTextBaseLine + top + 70,
                            mCurrentDayTitlePaint);
                }
            }
        } else {
            mCurMonthTextPaint.setColor(Color.LTGRAY);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top + 26,
                    mCurMonthTextPaint);
        }

    }


    /**
     * Rounds dp to the nearest whole pixel: 10 dp at density 3 gives 30 + 0.5 = 30.5, truncated to
     * 30.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
