package com.belnolio.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Month grid with range selection: a day is selected when it lies between the picked start and end
 * (or is the start alone); the drawing is told whether the day before and the day after are
 * selected too, so a range can be drawn as one band.
 */
public abstract class RangeMonthView extends BaseMonthView {

    public RangeMonthView(Context context) {
        super(context);
    }

    /** @return true to draw the scheme mark as well */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected, boolean isSelectedPre, boolean isSelectedNext);

    @Override
    boolean isRangeMode() {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) {
            return;
        }
        prepareDraw();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            if (!day.isCurrentMonth()) {
                continue;
            }
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = day.hasScheme();
            boolean isSelected = mDelegate != null && mDelegate.isInSelectedRange(day);
            boolean isSelectedPre = isSelected && mDelegate.isInSelectedRange(day.plusDays(-1));
            boolean isSelectedNext = isSelected && mDelegate.isInSelectedRange(day.plusDays(1));
            boolean drawScheme = true;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, day, x, y, hasScheme, isSelectedPre, isSelectedNext);
            }
            if (hasScheme && drawScheme) {
                onDrawScheme(canvas, day, x, y, hasScheme);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected, isSelectedPre, isSelectedNext);
        }
    }
}
