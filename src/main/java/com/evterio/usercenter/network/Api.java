/*
 * Builds the user centre's endpoint URLs as strings, assembled anew on each call rather than
 * cached. Most go through url(). login swaps in a suffix built from a company and product id, and
 * listCircleMember uses an app path instead of PATH.
 */
package com.evterio.usercenter.network;

import com.zenbefen.evterio.base.onair.OnAirConsts;

/**
 * URLs of the user centre's server calls: publicUrl() + "api/xy/toc/v1/" + the call's name, then
 * the query that names the app (login: the given place).
 */
public class Api {

    /**
     * PATH has no leading slash, so the slash between the host and the path has to come from
     * publicUrl().
     */
    private static final String PATH = "api/xy/toc/v1/";

    /**
     * The order is base, path, name, then faBuAppCode(). Whatever faBuAppCode() returns is
     * appended right after the name, with no separator added here.
     */
    private static String url(String name) {
        return OnAirConsts.publicUrl() + PATH + name + OnAirConsts.faBuAppCode();
    }

    /**
     * Same shape as url(), but the suffix comes from faBuAppCode(companyId, productId), so login
     * can target a given company and product.
     */
    public static String login(String companyId, String productId) {
        return OnAirConsts.publicUrl() + PATH + "login" + OnAirConsts.faBuAppCode(companyId, productId);
    }

    public static String queryFansById() {
        return url("queryFansById");
    }

    public static String getCirclesByFansId() {
        return url("getCirclesByFansId");
    }

    public static String updateInfo() {
        return url("updateInfo");
    }

    public static String updateFansById() {
        return url("updateFansById");
    }

    public static String getYzm() {
        return url("getYzm");
    }

    public static String validateInvitationCode() {
        return url("validateInvitationCode");
    }

    public static String unsubscribe() {
        return url("unsubscribe");
    }

    public static String trashContent() {
        return url("trashContent");
    }

    public static String regist() {
        return url("regist");
    }

    public static String queryTopIntegralFans() {
        return url("queryTopIntegralFans");
    }

    public static String queryInteralCaption() {
        return url("queryInteralCaption");
    }

    public static String queryIntegralDetail() {
        return url("queryIntegralDetail");
    }

    public static String queryFollowByFansId() {
        return url("queryFollowByFansId");
    }

    public static String queryDailyTask() {
        return url("queryDailyTask");
    }

    public static String queryColorfulFansDetail() {
        return url("queryColorfulFansDetail");
    }

    public static String queryCollectionList() {
        return url("queryCollectionList");
    }

    public static String queryAttentionBloggerList() {
        return url("queryAttentionBloggerList");
    }

    public static String modifyPassword() {
        return url("modifyPassword");
    }

    public static String logOff() {
        return url("logOff");
    }

    /**
     * The name is sent exactly as spelled, so the server path has to match it letter for letter.
     */
    public static String getbrowswlist() {
        return url("getbrowswlist");
    }

    public static String deleteComment() {
        return url("deleteComment");
    }

    public static String createInvitationCode() {
        return url("createInvitationCode");
    }

    public static String countInvitesByMemberId() {
        return url("countInvitesByMemberId");
    }

    public static String countAllCirclesInfoNumByMemberId() {
        return url("countAllCirclesInfoNumByMemberId");
    }

    public static String attention() {
        return url("attention");
    }

    public static String bindMember2Circle() {
        return url("bindMember2Circle");
    }

    public static String bindThirdPlatform() {
        return url("bindThirdPlatform");
    }

    /**
     * Not built through url(): it uses the api/xy/app/v1/ path instead of PATH, with the same
     * suffix.
     */
    public static String listCircleMember() {
        return OnAirConsts.publicUrl() + "api/xy/app/v1/listCircleMember" + OnAirConsts.faBuAppCode();
    }
}
