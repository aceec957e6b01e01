// Stand-in for XUtil's com.xuexiang.xutil.app.IntentUtils (not served): the gallery pick intent.
package com.xuexiang.xutil.app;

import android.content.Intent;
import android.provider.MediaStore;

public final class IntentUtils {
    private IntentUtils() {
    }

    public static Intent getPickIntentWithGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }
}
