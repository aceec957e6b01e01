package com.belnolio.utils;

import android.content.Context;

/**
 * Size and date helpers for the calendar views.
 */
public final class CalendarUtil {

    private CalendarUtil() {
    }

    /** dp to whole pixels, rounded. */
    public static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Days of [month] (1..12) in [year]. */
    public static int getMonthDaysCount(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }
}
