/*
 * Carries the place the user switched to: its company and product ids, plus a share title,
 * description and link, each with a matching Switch string, and a servicePage flag. An instance is
 * built either empty or with the two ids and then filled through setters. Nothing here checks the
 * values or relates them to each other.
 */
package com.evterio.news.model;

/**
 * The place the user switched to (an EventBus event): its ids and how its shared links look.
 */
public class LocationIdsModel {

    private String companyId;
    private String productId;
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    /**
     * Each Switch field is a String stored beside its share field; this class gives it no meaning
     * and does not use it to choose between them.
     */
    private String shareTitleSwitch;
    private String shareDescSwitch;
    private String shareUrlSwitch;
    /**
     * Stays false unless its setter runs, whichever constructor was used.
     */
    private boolean servicePage;

    /**
     * Leaves every String null and servicePage false.
     */
    public LocationIdsModel() {
    }

    /**
     * Sets only the two ids; the share fields stay null and servicePage stays false until their
     * setters run.
     */
    public LocationIdsModel(String companyId, String productId) {
        this.companyId = companyId;
        this.productId = productId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitleSwitch() {
        return shareTitleSwitch;
    }

    public void setShareTitleSwitch(String shareTitleSwitch) {
        this.shareTitleSwitch = shareTitleSwitch;
    }

    public String getShareDescSwitch() {
        return shareDescSwitch;
    }

    public void setShareDescSwitch(String shareDescSwitch) {
        this.shareDescSwitch = shareDescSwitch;
    }

    public String getShareUrlSwitch() {
        return shareUrlSwitch;
    }

    public void setShareUrlSwitch(String shareUrlSwitch) {
        this.shareUrlSwitch = shareUrlSwitch;
    }

    public boolean isServicePage() {
        return servicePage;
    }

    public void setServicePage(boolean servicePage) {
        this.servicePage = servicePage;
    }
}
