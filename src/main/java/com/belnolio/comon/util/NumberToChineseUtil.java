/*
 * Spells a non-negative int of up to four digits in Chinese numerals. intToChinese writes the
 * leading digit with its place unit and returns early when the rest is zero. Otherwise it spells
 * the remainder with 零 fillers, and it recurses when a four-digit number's last three digits are
 * 100 or more. getChinese maps one digit to its character, using its length argument to drop 一
 * before 十 and to keep 零 only for a lone zero; getUnitChinese maps a digit count to 十, 百 or 千.
 */
package com.belnolio.comon.util;

import android.text.SpannableStringBuilder;

public class NumberToChineseUtil {
    public static String intToChinese(int number) {
        String digits = String.valueOf(number);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (digits.length() > 1) {
            // number / 10^(len-1) is the leading digit; for 250 this gives getChinese(2,3) "二"
            // plus "百".
            builder.append(getChinese(number / (int) Math.pow(10, digits.length() - 1), digits.length())).append(getUnitChinese(digits.length()));
            // Whole multiples end here: 20 gives "二十", 3000 gives "三千".
            if (number % (int) Math.pow(10, digits.length() - 1) == 0) {
                return builder.toString();
            }
        }
        if (digits.length() == 1) {
            builder.append(getChinese(number, 1));
        }
        if (digits.length() == 2) {
            // For 12 the leading 1 is dropped at length 2, giving "十" + "二"; a units 0 adds
            // nothing, so 10 never reaches this line.
            builder.append(getChinese(number % 10, 0));
        }
        if (digits.length() == 3) {
            // A zero tens digit gives 105 as "一百零五"; otherwise 250 gives "二百" + "五十".
            if (number % 100 < 10) {
                builder.append("零").append(getChinese(number % 100, 3));
            } else {
                builder.append(getChinese(number % 100 / 10, 3)).append("十").append(getChinese(number % 10, 0));
            }
        }
        // 1005 gives 一千零五, 1020 gives 一千零二十, and 1234 gives 一千 plus intToChinese(234), which is
        // 二百三十四.
        if (digits.length() == 4) {
            if (number % 1000 < 10) {
                builder.append("零").append(getChinese(number % 1000, 3));
            } else if (number % 1000 < 100) {
                builder.append("零").append(getChinese(number % 1000 / 10, 3)).append("十").append(getChinese(number % 10, 0));
            } else {
                builder.append(intToChinese(number % 1000));
            }
        }
        return builder.toString();
    }

    public static String getChinese(int digit, int length) {
        String ch = "";
        // Digits outside 0–9 give an empty string.
        switch (digit) {
            case 0:
                // Zero is spoken only when it is the whole number (length 1); as a trailing digit
                // it is silent.
                ch = length == 1 ? "零" : "";
                break;
            case 1:
                // Length 2 marks the leading tens digit, so 10–19 read 十… rather than 一十…; the
                // three- and four-digit paths pass 3, which keeps 一 in 1010 as 一千零一十.
                ch = length == 2 ? "" : "一";
                break;
            case 2:
                ch = "二";
                break;
            case 3:
                ch = "三";
                break;
            case 4:
                ch = "四";
                break;
            case 5:
                ch = "五";
                break;
            case 6:
                ch = "六";
                break;
            case 7:
                ch = "七";
                break;
            case 8:
                ch = "八";
                break;
            case 9:
                ch = "九";
                break;
        }
        return ch;
    }

    public static String getUnitChinese(int length) {
        String unit = "";
        switch (length) {
            case 2:
                unit = "十";
                break;
            case 3:
                unit = "百";
                break;
            case 4:
                unit = "千";
                break;
            // Digit counts other than 2–4 have no unit and yield an empty string.
            default:
                break;
        }
        return unit;
    }
}
