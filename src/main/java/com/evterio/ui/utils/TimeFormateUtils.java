package com.evterio.ui.utils;

import com.zenbefen.evterio.base.utils.UtilsTools;

/**
 * Time spans as shown on the live screens (the app's duration format).
 */
public class TimeFormateUtils {

    /** A span in milliseconds, e.g. 90000 gives "01:30". */
    public static String formatTime(Long millis) {
        return UtilsTools.timeFormat(millis == null ? 0 : millis / 1000);
    }
}
