/*
 * Builds a 42-day grid for a given year and month, sizes its cells, and turns a finger lift into a
 * day tap for the shared CalendarDelegate. setup must run before drawing or touch handling does
 * anything useful, because it fills mItems and stores the delegate that MonthView and
 * RangeMonthView query in onDraw. The subclasses' onDraw calls prepareDraw, which sets mItemWidth
 * from the current width, so touch hit-testing uses the width of the last draw. After a tap the
 * whole view tree is invalidated, because every month view reads the same delegate state and must
 * redraw.
 */
package com.belnolio.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.belnolio.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One month as a 7-column grid of day cells (Sunday first, 6 rows, with the neighbouring months'
 * days filling the first and last rows). Subclasses draw the cells with the paints and sizes held
 * here; a tap on a day of this month is handed to the calendar's selection.
 */
public abstract class BaseMonthView extends View {

    /**
     * Text paints are centred horizontally and sized from dp in initPaint. mSelectedPaint and
     * mSchemePaint are fill paints for cell backgrounds and get no text size.
     */
    protected final Paint mCurMonthTextPaint = new Paint();
    protected final Paint mOtherMonthTextPaint = new Paint();
    protected final Paint mCurMonthLunarTextPaint = new Paint();
    protected final Paint mOtherMonthLunarTextPaint = new Paint();
    protected final Paint mSchemeTextPaint = new Paint();
    protected final Paint mSchemeLunarTextPaint = new Paint();
    protected final Paint mSelectTextPaint = new Paint();
    protected final Paint mCurDayTextPaint = new Paint();
    protected final Paint mSelectedPaint = new Paint();
    protected final Paint mSchemePaint = new Paint();

    /**
     * mItemHeight is fixed at 64dp in the constructor. mItemWidth stays 0 until prepareDraw
     * divides the width by 7, and onTouchEvent ignores lifts while either is 0.
     */
    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of the day text from a cell's top. */
    protected float mTextBaseLine;

    protected int mYear;
    protected int mMonth;
    /**
     * setup fills this with exactly 42 days in row-major order, so index i is row i / 7, column i
     * % 7. It is empty before setup, and then the subclasses draw nothing.
     */
    protected final List<Calendar> mItems = new ArrayList<>();

    CalendarDelegate mDelegate;

    public BaseMonthView(Context context) {
        super(context);
        initPaint(mCurMonthTextPaint, 0xFF111111, 16);
        initPaint(mOtherMonthTextPaint, 0xFFE1E1E1, 16);
        initPaint(mCurMonthLunarTextPaint, 0xFFCFCFCF, 10);
        initPaint(mOtherMonthLunarTextPaint, 0xFFE1E1E1, 10);
        initPaint(mSchemeTextPaint, 0xFF333333, 16);
        initPaint(mSchemeLunarTextPaint, 0xFFCFCFCF, 10);
        initPaint(mSelectTextPaint, Color.WHITE, 16);
        initPaint(mCurDayTextPaint, 0xFF9536CF, 16);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF9536CF);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFEFEFEF);
        mItemHeight = CalendarUtil.dipToPx(context, 64);
    }

    private void initPaint(Paint paint, int color, float sizeDp) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(CalendarUtil.dipToPx(getContext(), sizeDp));
    }

    /** Called before each draw, after the cell sizes are known. */
    protected void onPreviewHook() {
    }

    /**
     * Rebuilds the grid from the 1st of the month (1..12). lead counts the days from the preceding
     * Sunday to the 1st, since DAY_OF_WEEK is 1 for Sunday. Example: a month whose 1st is a
     * Wednesday gives DAY_OF_WEEK 4 and lead 3, so indexes 0..2 are the previous month's last
     * three days and index 3 is the 1st.
     */
    final void setup(CalendarDelegate delegate, int year, int month) {
        mDelegate = delegate;
        mYear = year;
        mMonth = month;
        mItems.clear();
        Calendar first = new Calendar(year, month, 1);
        int lead = first.toCalendar().get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        for (int i = 0; i < 42; i++) {
            Calendar day = first.plusDays(i - lead);
            // Only days of the requested month are marked current. The others are skipped when
            // drawing and ignored when tapped.
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            mItems.add(day);
        }
        // Redraws so that a grid rebound to another month shows the new items.
        invalidate();
    }

    /** Whether the day lies within the calendar's allowed range. */
    protected boolean isInRange(Calendar calendar) {
        // With no delegate yet, every day counts as in range.
        return mDelegate == null || mDelegate.isInRange(calendar);
    }

    /** Whether the day is blocked from selection; no day is blocked here. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    boolean isRangeMode() {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored. The view is always six rows of mItemHeight, even for a month
        // that fills only five, so every month has the same height.
        setMeasuredDimension(width, mItemHeight * 6);
    }

    /** Sizes the cells and the text baseline, then runs the subclass hook. */
    protected final void prepareDraw() {
        // Integer division can leave up to 6 pixels unused at the right edge. The baseline is
        // measured with the current-month text paint only, so the smaller lunar and scheme paints
        // share it.
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - fm.descent + (fm.bottom - fm.top) / 2;
        onPreviewHook();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming the down event is what lets this view receive the matching up event. Without
        // it the lift branch would never run.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            // Clamping covers lifts in the right-edge remainder or below the sixth row. Example:
            // width 1080 gives mItemWidth 154, and a lift at x 1079 gives 1079 / 154 = 7, which is
            // clamped to column 6.
            int col = Math.min(6, (int) (event.getX() / mItemWidth));
            int row = Math.min(5, (int) (event.getY() / mItemHeight));
            Calendar day = mItems.get(row * 7 + col);
            // Days from neighbouring months and intercepted days never reach the delegate, yet the
            // event is still consumed. isRangeMode chooses whether the delegate does single or
            // range selection.
            if (day.isCurrentMonth() && mDelegate != null && !onCalendarIntercept(day)) {
                mDelegate.onDayClick(day, isRangeMode());
                if (getParent() instanceof View) {
                    ((View) getParent()).invalidate();
                }
                // Invalidating from the root redraws every month view in the window, not just this
                // one and its parent, since they all draw from the shared delegate selection.
                View root = getRootView();
                if (root != null) {
                    invalidateTree(root);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Recurses depth-first through every descendant, so each tap costs time in proportion to the
     * size of the whole view tree.
     */
    private static void invalidateTree(View view) {
        view.invalidate();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                invalidateTree(group.getChildAt(i));
            }
        }
    }
}
