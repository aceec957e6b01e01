package com.zenbefen.evterio.base.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Small URL helpers: gif detection, encoding of Chinese characters, the start of the path.
 */
public class UrlUtils {

    public static boolean isGif(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = url.split("\\?")[0].toLowerCase();
        return path.endsWith(".gif");
    }

    /** Percent-encodes the characters outside ASCII and leaves the rest of the URL as it is. */
    public static String encodeChineseStr(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : url.toCharArray()) {
            if (c > 0x7f) {
                try {
                    sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    sb.append(c);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Index of the path after "scheme://host", or 0 when the URL has no host part. */
    public static int getIndexOfStart(String url) {
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return 0;
        }
        int slash = url.indexOf('/', scheme + 3);
        return slash < 0 ? url.length() : slash;
    }
}
