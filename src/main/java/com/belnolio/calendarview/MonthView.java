package com.belnolio.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Month grid with single-day selection. For each day of the month: the selected background first
 * (if selected), the scheme mark (if the day has one and the selected drawing asks for it), then
 * the text.
 */
public abstract class MonthView extends BaseMonthView {

    public MonthView(Context context) {
        super(context);
    }

    /** @return true to draw the scheme mark as well */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);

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
            boolean isSelected = mDelegate != null && mDelegate.isSelected(day);
            boolean drawScheme = true;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, day, x, y, hasScheme);
            }
            if (hasScheme && drawScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }
}
