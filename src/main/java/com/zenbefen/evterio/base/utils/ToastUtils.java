/*
 * show, and its alias toast, display a short toast through RippleApi's context; ShowCenterToast
 * uses the given activity and centers the toast. Empty or null messages and a missing context show
 * nothing.
 */
package com.zenbefen.evterio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.zenbefen.evterio.base.RippleApi;

/**
 * Short toasts shown through the application context.
 */
public class ToastUtils {

    public static void show(String message) {
        Context context = RippleApi.getInstance().getContext();
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toast(String message) {
        show(message);
    }

    public static void ShowCenterToast(Activity activity, String message) {
        if (activity == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        // Gravity CENTER with zero offsets places it mid-screen; for text toasts in apps targeting
        // Android 11 or higher, the system ignores setGravity.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
