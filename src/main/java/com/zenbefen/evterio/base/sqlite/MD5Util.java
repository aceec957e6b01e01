package com.zenbefen.evterio.base.sqlite;

import com.zenbefen.evterio.base.utils.MD5;

/**
 * MD5 of a text (the keys of cached pages).
 */
public class MD5Util {

    public static String string2MD5(String text) {
        return MD5.Md5(text);
    }
}
