/*
 * Draws each day cell of a month grid on the calendar library's MonthView. A selected cell gets a
 * rounded rectangle filled with a two-color horizontal gradient. Every cell gets its day number,
 * plus a label above it when it falls on today, tomorrow or the day after. The constructor fixes
 * those three reference dates as yyyyMMdd integers and sets up the paints. onPreviewHook copies
 * the lunar text size and derives a radius from the cell size. onDrawSelected paints the
 * background and onDrawText draws the text, matching each cell to the reference dates by
 * formatting it to the same yyyyMMdd integer.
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
import com.belnolio.calendarview.MonthView;
import com.belnolio.utils.CalendarUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomMonthView extends MonthView {

    private int mPadding;
    private float mPointRadius;//小圆点半径
    private float mCircleRadius;

    private int mRadius;
    private Paint mTextPaint = new Paint();
    private Paint mSolarTermTextPaint = new Paint();
    private Paint mPointPaint = new Paint();
    private Paint mCurrentDayPaint = new Paint();
    /**
     * Today, tomorrow and the day after as yyyyMMdd integers. They are set once in the constructor
     * and not recomputed, so a view that outlives midnight keeps its earlier labels.
     */
    private int mToday = 0;
    private int mTomorrow = 0;
    private int mDayAfterTomorrow = 0;
    /**
     * Shared formatter for cell dates, using the default locale and time zone like the one that
     * produces mToday, so equal dates give equal integers.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    private Paint mSchemeBasicPaint = new Paint();
    private Paint mCurrentDayTitlePaint = new Paint();

    private float mSchemeBaseLine;
    /**
     * Gradient stops for the selected background. With positions null, LinearGradient spaces the
     * colors evenly, so the first color sits at the cell's left edge and the second at its right.
     */
    int[] colors = {Color.parseColor("#FF9536CF"),Color.parseColor("#FFC88BED")};
    float[] positions =  null;

    public CustomMonthView(Context context) {
        super(context);

        Date date = new Date();
        String strDate = new SimpleDateFormat("yyyyMMdd").format(date);
        // A yyyyMMdd string read as an integer keeps calendar order, because year, month and day
        // fill successively lower digits; onDrawText relies on this for its before-today test.
        mToday = Integer.parseInt(strDate);

        // 按日期推算明天、后天
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTime(date);
        // Adding to DAY_OF_MONTH rolls over into the next month or year, so the last day of a
        // month yields the first day of the next.
        day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        mTomorrow = Integer.parseInt(sdf.format(day.getTime()));
        day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        mDayAfterTomorrow = Integer.parseInt(sdf.format(day.getTime()));

        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);
        mCurrentDayTitlePaint.setAntiAlias(true);
        mCurrentDayTitlePaint.setStyle(Paint.Style.FILL);
        mCurrentDayTitlePaint.setTextAlign(Paint.Align.CENTER);
        mCurrentDayTitlePaint.setColor(0xFFffffff);
        // mSelectTextPaint comes from MonthView and is sized here, while selected day numbers in
        // onDrawText are drawn with mCurrentDayTitlePaint.
        mSelectTextPaint.setTextSize(CalendarUtil.dipToPx(context, 18));
        mSelectTextPaint.setFakeBoldText(true);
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

        // dipToPx rounds to the nearest pixel: 7 dp at density 2.75 gives 19.25 + 0.5 = 19.75,
        // truncated to 19.
        mCircleRadius = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 3);
        mPointRadius = dipToPx(context, 2f);

        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // Baseline offset for text centred in a circle of radius mCircleRadius: half the font's
        // full height minus its descent, added to the radius and nudged down by 1 dp.
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);
    }

    @Override
    protected void onPreviewHook() {
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Integer division runs before the multiply, so the result drops in steps: a shorter side
        // of 110 px gives 10 * 5 = 50, and 100 px gives 9 * 5 = 45.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    /**
     * 开始绘制当前的选中日期
     *
     * @param canvas    画布
     * @param calendar  日期
     * @param x         日历Card x起点坐标
     * @param y         日历Card y起点坐标
     * @param hasScheme 是否是标记的日期
     * @return true 则绘制onDrawSelected， 否则直接关系标记和字体的绘制，根据setSelectedStyle使用
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;
        // The gradient spans this cell's own left and right edges, so a new shader is built on
        // each call and replaces the previous one on the shared mSelectedPaint before the 10 dp
        // rounded rectangle is drawn.
        RectF rect = new RectF(x,y,x+mItemWidth,y+mItemHeight);
        LinearGradient linearGradient =  new LinearGradient(rect.left, 0, rect.right, 0, colors, positions, Shader.TileMode.CLAMP);
        mSelectedPaint.setShader(linearGradient);
        canvas.drawRoundRect(rect, dipToPx(getContext(),10), dipToPx(getContext(),10), mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;
        // Labels go at mTextBaseLine + top - 30 and the day number at mTextBaseLine + top + 26.
        // These offsets are raw pixels, not dp, so their spacing does not scale with screen
        // density.
        final int top = y - mItemHeight / 6;

        // Weekend days of the shown month get highlight colors on the library's paints, and all
        // other days get the normal set. The paints are shared across cells, so every call sets
        // them again instead of keeping the previous cell's colors.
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
        // The cell's date in the same yyyyMMdd form as mToday, used by the three label checks and
        // the past-date test.
        String cellDate = sdf.format(calendar.toCalendar().getTime());
        // Selected cells sit on the gradient, so the labels and the day number are all drawn with
        // the title paint in the light color.
        if (isSelected) {
            mCurrentDayTitlePaint.setColor(0xFFffffff);
            if (mToday == Integer.parseInt(cellDate)) {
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
                    mCurrentDayTitlePaint);
        } else {
            mCurrentDayTitlePaint.setColor(Color.parseColor("#FF131328"));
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
            // In unselected cells, days before today turn gray. This overrides whatever weekend or
            // normal color the branch above set for the day number.
            if(mToday > Integer.parseInt(cellDate)){
                mCurMonthTextPaint.setColor(Color.LTGRAY);
            }else{
                mCurMonthTextPaint.setColor(0xFF111111);
            }

            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top + 26,
                    mCurMonthTextPaint);
        }

    }

    /**
     * Converts dp to whole pixels by adding 0.5 before truncating, so it rounds to the nearest
     * pixel.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
