/*
 * Builds the circle feature's endpoint URLs the same way for every call: each public method passes
 * one fixed name to url, which adds the shared prefix and the app suffix.
 */
package com.evterio.seedingmaster.network;

import com.zenbefen.evterio.base.onair.OnAirConsts;

/**
 * URLs of the circles' server calls: publicUrl() + "api/xy/app/v1/" + the call's name, then the query that names the app.
 */
public class Api {

    private static final String PATH = "api/xy/app/v1/";

    /**
     * Built fresh on each call from OnAirConsts, so the host and app query are read at request
     * time. Example: url("getCircleById") gives publicUrl() + "api/xy/app/v1/getCircleById" +
     * faBuAppCode().
     */
    private static String url(String name) {
        return OnAirConsts.publicUrl() + PATH + name + OnAirConsts.faBuAppCode();
    }

    public static String getCirclesByFansId() {
        return url("getCirclesByFansId");
    }

    public static String queryAllCircle() {
        return url("queryAllCircle");
    }

    public static String querySupportNumBatch() {
        return url("querySupportNumBatch");
    }

    public static String getCircleById() {
        return url("getCircleById");
    }

    /**
     * Names such as queryModuleLabel4Page and queryPost4page are passed through verbatim as the
     * call name.
     */
    public static String queryModuleLabel4Page() {
        return url("queryModuleLabel4Page");
    }

    public static String queryPost4page() {
        return url("queryPost4page");
    }

    public static String applyCircleMember() {
        return url("applyCircleMember");
    }

    public static String exitCircleMember() {
        return url("exitCircleMember");
    }

    public static String querySpeakStatus() {
        return url("querySpeakStatus");
    }

    public static String getDynamicsOfCircleByOrder() {
        return url("getDynamicsOfCircleByOrder");
    }

    public static String listCircleMember() {
        return url("listCircleMember");
    }
}
