/*
 * Returns what ApplicationUtils.getImei gives for the application context held by RippleApi.
 */
package com.evterio.live.utils;

import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.utils.ApplicationUtils;

/**
 * The id of this device.
 */
public class DeviceUtils {

    public static String getPhoneDeviceId() {
        return ApplicationUtils.getImei(RippleApi.getInstance().getContext());
    }
}
