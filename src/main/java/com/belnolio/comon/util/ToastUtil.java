/*
 * Static shortcuts that show normal, error, success, info and warning toasts through XToast, using
 * XUI's context. The static block sets XToast's shared style once, when the class is first used,
 * before any toast is built. Every method builds a toast and shows it at once. The overloads
 * differ only in taking text or a string resource id, plus an optional duration passed straight to
 * XToast. Only the plain text toast skips empty input.
 */
package com.belnolio.comon.util;

import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.StringRes;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * @description 对土司一个封装
 */
public class ToastUtil {

    // 默认居中显示
    static {
        // Shared style for every toast: alpha 200 out of 255, the default XUI typeface, centred on
        // screen, with queueing turned off.
        XToast.Config.get()
                .setAlpha(200)
                .setToastTypeface(XUI.getDefaultTypeface())
                .setGravity(Gravity.CENTER)
                .allowQueue(false);
    }

    /**
     * 普通土司
     */
    public static void toast(CharSequence val) {
        // Null or zero-length text shows nothing; whitespace-only text is still shown.
        if (!TextUtils.isEmpty(val)) {
            XToast.normal(XUI.getContext(), val).show();
        }
    }

    /**
     * 普通土司
     */
    public static void toast(@StringRes int val) {
        // val must be a valid string resource id, because it is handed straight to XToast.
        XToast.normal(XUI.getContext(), val).show();
    }

    /**
     * 普通土司
     */
    public static void toast(CharSequence val, int duration) {
        // Unlike the single-argument text version, this overload does no empty check, and duration
        // is passed on unchanged.
        XToast.normal(XUI.getContext(), val, duration).show();
    }

    /**
     * 普通土司
     */
    public static void toast(@StringRes int val, int duration) {
        XToast.normal(XUI.getContext(), val, duration).show();
    }

    /**
     * 错误土司
     */
    public static void error(CharSequence val) {
        // Error toasts have no empty-text check.
        XToast.error(XUI.getContext(), val).show();
    }

    /**
     * 错误土司
     */
    public static void error(Exception e) {
        // Shows only the exception's message, not its type or stack trace.
        XToast.error(XUI.getContext(), e.getMessage()).show();
    }

    /**
     * 错误土司
     */
    public static void error(@StringRes int val) {
        XToast.error(XUI.getContext(), val).show();
    }

    /**
     * 错误土司
     */
    public static void error(CharSequence val, int duration) {
        XToast.error(XUI.getContext(), val, duration).show();
    }

    /**
     * 错误土司
     */
    public static void error(@StringRes int val, int duration) {
        XToast.error(XUI.getContext(), val, duration).show();
    }

    /**
     * 成功土司
     */
    public static void success(CharSequence val) {
        // Success variants follow the same pattern as the error ones, with the same empty-text
        // behaviour.
        XToast.success(XUI.getContext(), val).show();
    }

    /**
     * 成功土司
     */
    public static void success(@StringRes int val) {
        XToast.success(XUI.getContext(), val).show();
    }

    /**
     * 成功土司
     */
    public static void success(CharSequence val, int duration) {
        XToast.success(XUI.getContext(), val, duration).show();
    }

    /**
     * 成功土司
     */
    public static void success(@StringRes int val, int duration) {
        XToast.success(XUI.getContext(), val, duration).show();
    }

    /**
     * 信息土司
     */
    public static void info(CharSequence val) {
        // The info and warning variants below mirror the success ones, differing only in the
        // XToast style called.
        XToast.info(XUI.getContext(), val).show();
    }


    /**
     * 信息土司
     */
    public static void info(@StringRes int val) {
        XToast.info(XUI.getContext(), val).show();
    }

    /**
     * 信息土司
     */
    public static void info(CharSequence val, int duration) {
        XToast.info(XUI.getContext(), val, duration).show();
    }

    /**
     * 信息土司
     */
    public static void info(@StringRes int val, int duration) {
        XToast.info(XUI.getContext(), val, duration).show();
    }

    /**
     * 警告土司
     */
    public static void warning(CharSequence val) {
        XToast.warning(XUI.getContext(), val).show();
    }


    /**
     * 警告土司
     */
    public static void warning(@StringRes int val) {
        XToast.warning(XUI.getContext(), val).show();
    }

    /**
     * 警告土司
     */
    public static void warning(CharSequence val, int duration) {
        XToast.warning(XUI.getContext(), val, duration).show();
    }

    /**
     * 警告土司
     */
    public static void warning(@StringRes int val, int duration) {
        XToast.warning(XUI.getContext(), val, duration).show();
    }

}
