package com.zenbefen.evterio.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers of the lists and detail pages: times, counts, URL parameters, HTML to text.
 */
public class UtilsTools {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getCurrentTime() {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(new Date());
    }

    /** Whether the first time is before the second (both "yyyy-MM-dd HH:mm:ss"). */
    public static boolean compareTwoTime(String first, String second) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.CHINA);
        try {
            return format.parse(first).getTime() < format.parse(second).getTime();
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /** A time given as epoch millis, or already as text, in the form "yyyy-MM-dd HH:mm:ss". */
    public static String dataToString(String time) {
        if (time != null && time.matches("\\d{10,}")) {
            return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(new Date(Long.parseLong(time)));
        }
        return time == null ? "" : time;
    }

    /** A day "yyyy-MM-dd" as "MM月dd日". */
    public static String dateToString(String day) {
        Date date = parseDay(day);
        return date == null ? day : new SimpleDateFormat("MM月dd日", Locale.CHINA).format(date);
    }

    /** The weekday of a day "yyyy-MM-dd". */
    public static String dateToWeek(String day) {
        Date date = parseDay(day);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static Date parseDay(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** The value after key (e.g. "docid=") in the URL, up to the next '&'; empty when absent. */
    public static String decodeUrlInfo(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return "";
        }
        int start = url.indexOf(key);
        if (start < 0) {
            return "";
        }
        start += key.length();
        int end = url.indexOf('&', start);
        return end < 0 ? url.substring(start) : url.substring(start, end);
    }

    /** A count as shown: below 10000 as it is, else in 万 with one decimal. */
    public static String numberFormatToString(long number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        return String.format(Locale.CHINA, "%.1f万", number / 10000f);
    }

    /** A duration in seconds as "mm:ss" (or "hh:mm:ss"). */
    public static String timeFormat(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** The text of an HTML fragment, without tags. */
    public static String Html2Text(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("<[^>]+>", "").replace("&nbsp;", " ").trim();
    }
}
