/*
 * Plain holder of four String values for a web link module, written and read through paired
 * setters and getters with no validation; unset fields stay null.
 */
package com.evterio.news.model;

/**
 * A web link module.
 */
public class H5LinkInfo {

    private String name;
    private String remark;
    /**
     * outerUrl is kept as raw text; nothing here parses it or checks that it is a well-formed
     * address.
     */
    private String outerUrl;
    private String thumbnailUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOuterUrl() {
        return outerUrl;
    }

    public void setOuterUrl(String outerUrl) {
        this.outerUrl = outerUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
