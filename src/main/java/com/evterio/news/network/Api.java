/*
 * Builds the news module's server URL strings by joining OnAirConsts.publicUrl(), a fixed path
 * segment, a call name and an app-code suffix from OnAirConsts. Each public method only picks the
 * call name; a few also pass a company and product id to the suffix or append one extra query
 * value. Nothing is cached, so each call reads OnAirConsts afresh.
 */
package com.evterio.news.network;

import com.zenbefen.evterio.base.onair.OnAirConsts;

/**
 * URLs of the news module's server calls: publicUrl() + "api/xy/app/v1/" + the call's name, then
 * the query that names the app (or the given place). Menu channels read "menu" pages instead of
 * channel pages.
 */
public class Api {

    /**
     * Joined directly after publicUrl() and before the call name, so its trailing slash is what
     * separates the path from the name.
     */
    private static final String PATH = "api/xy/app/v1/";

    private static String url(String name) {
        return OnAirConsts.publicUrl() + PATH + name + OnAirConsts.faBuAppCode();
    }

    /**
     * Same join as the one-argument form, but the suffix is built from the given company and
     * product ids instead of the no-argument faBuAppCode().
     */
    private static String url(String name, String companyId, String productId) {
        return OnAirConsts.publicUrl() + PATH + name + OnAirConsts.faBuAppCode(companyId, productId);
    }

    /**
     * The flag only swaps the call name: getDatas(true) gives publicUrl() +
     * "api/xy/app/v1/queryMenuDatas" + faBuAppCode(), and getDatas(false) gives the same with
     * "queryDatas".
     */
    public static String getDatas(boolean isMenu) {
        return url(isMenu ? "queryMenuDatas" : "queryDatas");
    }

    /**
     * Chooses queryMenuModelsConfig or queryModelsConfig by the flag, in the same way getDatas
     * does.
     */
    public static String getModelsConfig(boolean isMenu) {
        return url(isMenu ? "queryMenuModelsConfig" : "queryModelsConfig");
    }

    public static String getModelsAdv() {
        return url("getModelsAdv");
    }

    public static String getModelsConfigByZhiBo() {
        return url("getModelsConfigByZhiBo");
    }

    public static String getSubscribe() {
        return url("getSubscribe");
    }

    public static String getTopContent() {
        return url("getTopContent");
    }

    public static String search() {
        return url("search");
    }

    public static String getLiveById() {
        return url("getLiveById");
    }

    public static String queryRegion() {
        return url("queryRegion");
    }

    public static String queryPvUv() {
        return url("queryPvUv");
    }

    public static String queryPvUvNumBatch() {
        return url("queryPvUvNumBatch");
    }

    public static String broadcastContent() {
        return url("broadcastContent");
    }

    public static String queryArticleIsNoComment() {
        return url("queryArticleIsNoComment");
    }

    public static String queryCompanyGroup() {
        return url("queryCompanyGroup");
    }

    public static String queryContentByDocId() {
        return url("queryContentByDocId");
    }

    public static String queryColorfulFansDetail() {
        return url("queryColorfulFansDetail");
    }

    public static String queryColorfulFansAttentionStatus() {
        return url("queryColorfulFansAttentionStatus");
    }

    public static String getTopicContent() {
        return url("getTopicContent");
    }

    public static String getWordMarkContent() {
        return url("getWordMarkContent");
    }

    public static String getYunnanModelsConfig() {
        return url("getYunnanModelsConfig");
    }

    public static String getNewTimesTabs() {
        return url("getNewTimesTabs");
    }

    public static String getRoomDetails() {
        return url("getRoomDetails");
    }

    public static String queryMenusBaseInfoByProductId() {
        return url("queryMenusBaseInfoByProductId");
    }

    /**
     * This call and the five after it build their suffix from the caller's ids through the
     * three-argument url.
     */
    public static String queryRecommend(String companyId, String productId) {
        return url("queryRecommend", companyId, productId);
    }

    public static String queryHotSellList(String companyId, String productId) {
        return url("queryHotSellList", companyId, productId);
    }

    public static String queryMaterialByRoomId(String companyId, String productId) {
        return url("queryMaterialByRoomId", companyId, productId);
    }

    public static String queryNoticeByRoomId(String companyId, String productId) {
        return url("queryNoticeByRoomId", companyId, productId);
    }

    public static String queryPictextList(String companyId, String productId) {
        return url("queryPictextList", companyId, productId);
    }

    public static String queryPictext4PageAsc(String companyId, String productId) {
        return url("queryPictext4PageAsc", companyId, productId);
    }

    /**
     * The id is appended after the suffix as "&ztId=" plus the raw value, with no URL encoding, so
     * it is sent exactly as given.
     */
    public static String getContentByZtId(String ztId) {
        return url("getContentByZtId") + "&ztId=" + ztId;
    }

    /**
     * Same pattern with "&companyId="; string concatenation turns a null id into the text "null".
     */
    public static String getYunnanModelsData(String companyId) {
        return url("getYunnanModelsData") + "&companyId=" + companyId;
    }

    public static String getYunnanLiveData(String ztId) {
        return url("getYunnanLiveData") + "&ztId=" + ztId;
    }
}
