// Stand-in for UMeng share (com.umeng.socialize.media.UMImage): a shared picture.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** A picture of a share (a bitmap or a resource). */
public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
