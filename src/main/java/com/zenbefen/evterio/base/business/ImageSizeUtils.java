/*
 * Adds a resize-and-quality query to an image URL for one of three supported widths, so callers
 * can request smaller images.
 */
package com.zenbefen.evterio.base.business;

import android.text.TextUtils;

public class ImageSizeUtils {
    public static final int TYPE_MIN = 320;
    public static final int TYPE_MIDDLE = 640;
    public static final int TYPE_MAX = 1080;

    public static String getLoadedImageSize(String url, int size) {
        //只给未带参数的图片地址追加缩放参数
        if (!TextUtils.isEmpty(url) && !url.contains("?")) {
            // Any other size leaves the URL unchanged, and so does a null or empty URL or one that
            // already has '?'. For example, "a.jpg" with 640 becomes
            // "a.jpg?x-image-process=image/resize,w_640/quality,q_80".
            switch (size) {
                case TYPE_MIN:
                    url += "?x-image-process=image/resize,w_320/quality,q_80";
                    break;
                case TYPE_MIDDLE:
                    url += "?x-image-process=image/resize,w_640/quality,q_80";
                    break;
                case TYPE_MAX:
                    url += "?x-image-process=image/resize,w_1080/quality,q_80";
                    break;
            }
        }
        return url;
    }
}
