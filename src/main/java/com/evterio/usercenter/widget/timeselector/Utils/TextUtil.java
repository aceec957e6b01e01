package com.evterio.usercenter.widget.timeselector.Utils;

/**
 * Text checks of the user centre.
 */
public class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
