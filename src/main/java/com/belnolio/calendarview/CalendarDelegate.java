package com.belnolio.calendarview;

/**
 * State shared by the month views of one calendar: the allowed range, the selection (one day, or a
 * start and an end day) and the listeners. A tap on a day of the drawn month goes through
 * {@link #onDayClick}.
 */
final class CalendarDelegate {

    Calendar min;
    Calendar max;
    Calendar selected;
    Calendar rangeStart;
    Calendar rangeEnd;
    CalendarView.OnCalendarSelectListener selectListener;
    CalendarView.OnCalendarRangeSelectListener rangeListener;

    boolean isInRange(Calendar c) {
        return (min == null || c.compareTo(min) >= 0) && (max == null || c.compareTo(max) <= 0);
    }

    boolean isSelected(Calendar c) {
        return c.equals(selected);
    }

    /** In range mode: the start alone, or any day from the start to the end. */
    boolean isInSelectedRange(Calendar c) {
        if (rangeStart == null) {
            return false;
        }
        if (rangeEnd == null) {
            return c.equals(rangeStart);
        }
        return c.compareTo(rangeStart) >= 0 && c.compareTo(rangeEnd) <= 0;
    }

    void onDayClick(Calendar c, boolean rangeMode) {
        if (rangeMode) {
            if (!isInRange(c)) {
                if (rangeListener != null) {
                    rangeListener.onCalendarSelectOutOfRange(c);
                }
                return;
            }
            // A new range starts when none is open, when the last one is complete, or when the tap
            // is before the open start.
            if (rangeStart == null || rangeEnd != null || c.compareTo(rangeStart) < 0) {
                rangeStart = c;
                rangeEnd = null;
                if (rangeListener != null) {
                    rangeListener.onCalendarRangeSelect(c, false);
                }
            } else {
                rangeEnd = c;
                if (rangeListener != null) {
                    rangeListener.onCalendarRangeSelect(c, true);
                }
            }
        } else {
            if (!isInRange(c)) {
                if (selectListener != null) {
                    selectListener.onCalendarOutOfRange(c);
                }
                return;
            }
            selected = c;
            if (selectListener != null) {
                selectListener.onCalendarSelect(c, true);
            }
        }
    }
}
