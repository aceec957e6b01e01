package com.evterio.usercenter.utils;

import android.text.TextUtils;

/**
 * Checks of the account forms.
 */
public class CheckUtil {

    public static boolean checkNotNull(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean checkPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
