package com.evterio.news.model.configmodel;

/**
 * Which parts an article page shows: the view count and the related articles.
 */
public class DocDetailPageBean {

    private String pvShow;
    private String relatedShow;

    public String getPvShow() {
        return pvShow;
    }

    public void setPvShow(String pvShow) {
        this.pvShow = pvShow;
    }

    public String getRelatedShow() {
        return relatedShow;
    }

    public void setRelatedShow(String relatedShow) {
        this.relatedShow = relatedShow;
    }
}
