package com.evterio.live.utils;

import com.zenbefen.evterio.base.utils.UtilsTools;

/**
 * Counts as the live screens show them (the app's number format: 12000 gives "1.2万").
 */
public class NumFormatUtil {

    public static String formatNum(long num) {
        return UtilsTools.numberFormatToString(num);
    }
}
