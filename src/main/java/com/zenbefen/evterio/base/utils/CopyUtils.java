/*
 * Puts plain text on the system clipboard and confirms with a toast; a null context or a missing
 * clipboard service does nothing and shows no toast.
 */
package com.zenbefen.evterio.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copies text to the clipboard and says so.
 */
public class CopyUtils {

    public static void copy(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtils.show("复制成功");
        }
    }
}
