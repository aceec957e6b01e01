/*
 * Plain data holder for one product in a live room: eight String fields, each with a getter and
 * setter that store and return the value unchanged, with no checks and null for anything never
 * set.
 */
package com.evterio.news.model;

/**
 * A product sold in a live room.
 */
public class HotSellInfoModel {

    /**
     * commodityId and companyId are independent strings; nothing here checks that the product
     * belongs to that company.
     */
    private String commodityId;
    private String companyId;
    private String name;
    private String address;
    private String thumbnail;
    /**
     * price and originalPrice are Strings, not numbers, so any text is stored as given and
     * comparing them as text orders "10" before "9"; turning them into amounts is left to whoever
     * reads them.
     */
    private String price;
    private String originalPrice;
    private String promotionalInfo;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPromotionalInfo() {
        return promotionalInfo;
    }

    public void setPromotionalInfo(String promotionalInfo) {
        this.promotionalInfo = promotionalInfo;
    }
}
