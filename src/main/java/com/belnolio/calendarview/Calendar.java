/*
 * Holds one day as plain year, month and day numbers, and works out its weekend and today flags
 * once, at construction, with java.util.Calendar. Ordering, equality and hashing all go through
 * one integer key built from the three numbers, so the scheme text and the flags never affect
 * comparison. plusDays steps through java.util.Calendar and builds a fresh instance; the month
 * grid and the range drawing use it to reach neighbouring days.
 */
package com.belnolio.calendarview;

import java.io.Serializable;

/**
 * One day cell of the calendar: year, month (1..12) and day, whether it belongs to the month that
 * is drawn, whether it is today or a weekend, and its scheme text (a mark such as a price).
 */
public final class Calendar implements Serializable, Comparable<Calendar> {

    private int year;
    private int month;
    private int day;
    /**
     * The three-argument constructor sets this to true. BaseMonthView.setup resets it for each
     * grid day.
     */
    private boolean currentMonth;
    /**
     * Checked against the device clock when the object is built, so an instance kept past midnight
     * keeps its old value.
     */
    private boolean currentDay;
    private boolean weekend;
    private String scheme;

    /**
     * Leaves all numbers at 0, every flag false and scheme null.
     */
    public Calendar() {
    }

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        java.util.Calendar c = toCalendar();
        int dow = c.get(java.util.Calendar.DAY_OF_WEEK);
        weekend = dow == java.util.Calendar.SATURDAY || dow == java.util.Calendar.SUNDAY;
        java.util.Calendar today = java.util.Calendar.getInstance();
        // java.util.Calendar months are 0-based, hence the + 1 to match this class's 1..12.
        currentDay = today.get(java.util.Calendar.YEAR) == year
                && today.get(java.util.Calendar.MONTH) + 1 == month
                && today.get(java.util.Calendar.DAY_OF_MONTH) == day;
        currentMonth = true;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isWeekend() {
        return weekend;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    /** The same day as a java.util.Calendar at midnight. */
    public java.util.Calendar toCalendar() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() zeroes the time fields, so the result is midnight. month - 1 converts to the
        // 0-based month. The default lenient calendar rolls over out-of-range days, so month 2 day
        // 30 becomes a day in month 3.
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    /** The day before or after this one ([offset] days away). */
    Calendar plusDays(int offset) {
        // add rolls over month and year boundaries: day 31 of month 12 plus 1 gives day 1 of month
        // 1 of the next year. The result is a new Calendar, so its scheme is null and its
        // current-month flag is true.
        java.util.Calendar c = toCalendar();
        c.add(java.util.Calendar.DAY_OF_MONTH, offset);
        return new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private int key() {
        // Packs the date as decimal digits: the year, then two digits of month, then two of day.
        // Integer order therefore matches date order for months 1..12 and days 1..31. Year Y,
        // month 7, day 5 gives Y * 10000 + 705.
        return year * 10000 + month * 100 + day;
    }

    @Override
    public int compareTo(Calendar o) {
        return Integer.compare(key(), o.key());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).key() == key();
    }

    @Override
    public int hashCode() {
        // Equal keys mean equal days, so returning the key keeps hashCode consistent with equals.
        return key();
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
