package com.zenbefen.evterio.base.utils;

import android.Manifest;

/**
 * The permissions the app asks for at start and for the location.
 */
public class PermissionUtils {

    public static String[] getHomePermission() {
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getLocationPermission() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
