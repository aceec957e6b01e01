// Stand-in for XUtil's com.xuexiang.xutil.common.StringUtils (not served): the empty-string check.
package com.xuexiang.xutil.common;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or a string of length 0. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
