package com.belnolio.calendarview;

/**
 * The listeners of the calendar views ({@link VerticalCalendarView}).
 */
public final class CalendarView {

    private CalendarView() {
    }

    /** Single-day selection. */
    public interface OnCalendarSelectListener {
        /** A day outside the allowed range was tapped. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected; isClick is true when the user tapped it. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** Range selection: a first tap sets the start, a second the end. */
    public interface OnCalendarRangeSelectListener {
        /** A day outside the allowed range was tapped. */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /** The picked range is shorter or longer than allowed. */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        /** The start (isEnd false) or the end (isEnd true) of the range was picked. */
        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }
}
