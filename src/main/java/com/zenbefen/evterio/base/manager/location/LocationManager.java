/*
 * Keeps the last known coordinates and region names in static state and throttles location
 * start-ups. checkNeedInitLocationUtils calls initGDLocation and then startLocation only while
 * either coordinate is still zero, and at most once every five hours.
 */
package com.zenbefen.evterio.base.manager.location;

import android.content.Context;

/**
 * desc   :定位管理
 *
 */
public class LocationManager {
    /**
     * 1000 * 60 * 10 = 600000 ms.
     */
    private static final int DEFAULT_MIN_TIME = 1000 * 60 * 10; // 10分钟
    private static final int DEFAULT_MIN_DISTANCE = 10000;
    /**
     * 5 * 60 * 60 * 1000 = 18000000 ms; this is computed in int, which it fits, and then widened
     * to long.
     */
    private static final long FIVE_HOUR = 5 * 60 * 60 * 1000;
    // 纬度
    private static double sLatitude;
    // 经度
    private static double sLongitude;

    private static long lastQueryTime;
    private static String provinceName = "";
    private static String cityName = "";
    private static String adCode = "";
    private static GdLocationInfoListener gdLocationInfoListener;
    public static final int LOCATIONSUCCESS = 0;
    public static final int LOCATIONNOPERMISSION = 12;

    public static final int NO_PERMISSION = 14;
    public static final int NO_GPS_PROVIDER = 13;

    public static boolean isLocating = false;

    public static void checkNeedInitLocationUtils(Context pContext) {
        // A zero latitude or longitude is treated as having no fix yet.
        if (sLatitude == 0 || sLongitude == 0) {
            long time = System.currentTimeMillis();
            // lastQueryTime starts at 0, so the first call always passes; a call one hour after an
            // attempt returns early, and one five hours later proceeds.
            if (time - lastQueryTime < FIVE_HOUR) {
                return;
            }
            // The attempt time is recorded before initialisation, so a failed or throwing start-up
            // still waits five hours before the next try.
            lastQueryTime = time;
            initGDLocation(pContext);
            startLocation();
        }
    }

    public static double getsLatitude() {
        return sLatitude;
    }

    public static double getsLongitude() {
        return sLongitude;
    }

    public static String getProvinceName() {
        return provinceName;
    }

    public static String getCityName() {
        return cityName;
    }

    public static String getAdCode() {
        return adCode;
    }

    public static void getGDLocationInfo(Context context, GdLocationInfoListener gdLocationInfoListener) {
    }


    public static void initGDLocation(Context context) {
    }

    public static void startLocation() {
    }

    public static void stopLocation() {
    }


}
