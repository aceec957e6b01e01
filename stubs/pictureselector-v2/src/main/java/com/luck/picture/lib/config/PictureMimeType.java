// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType): the kinds of
// media a picker offers.
package com.luck.picture.lib.config;

/** Media kinds: all, pictures, videos. */
public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
