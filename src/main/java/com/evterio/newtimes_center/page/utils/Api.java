/*
 * Builds the centre's endpoint URLs; each public method returns url applied to one fixed call
 * name.
 */
package com.evterio.newtimes_center.page.utils;

import com.zenbefen.evterio.base.onair.OnAirConsts;

/**
 * URLs of the civilisation-practice centre's server calls: publicUrl() + "api/xy/app/v1/" + the
 * call's name, then the query that names the app.
 */
public class Api {

    private static final String PATH = "api/xy/app/v1/";

    /**
     * Computed on every call rather than stored, so a change in publicUrl() or faBuAppCode()
     * appears in the next URL. Example: url("queryDemands") yields publicUrl() +
     * "api/xy/app/v1/queryDemands" + faBuAppCode().
     */
    private static String url(String name) {
        return OnAirConsts.publicUrl() + PATH + name + OnAirConsts.faBuAppCode();
    }

    public static String getSortList() {
        return url("getSortList");
    }

    public static String insertDemands() {
        return url("insertDemands");
    }

    public static String queryDemands() {
        return url("queryDemands");
    }

    public static String queryTeamsByUserId() {
        return url("queryTeamsByUserId");
    }

    /**
     * The call name is sent exactly as spelled here, so it has to match the server's name
     * character for character.
     */
    public static String queryToBUerId() {
        return url("queryToBUerId");
    }

    public static String queryVolunteerTeams() {
        return url("queryVolunteerTeams");
    }

    public static String queryVolunteerTeam() {
        return url("queryVolunteerTeam");
    }

    public static String queryRecruitActivities() {
        return url("queryRecruitActivities");
    }

    public static String queryVolunteerRanking() {
        return url("queryVolunteerRanking");
    }
}
