/*
 * Document holding a results list of NewBannerInfo entries on top of the BaseDoc fields; the
 * getter returns the stored list itself.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;

import java.util.List;

public class NewBannerModel extends BaseDoc {
    private List<NewBannerInfo> results;

    public List<NewBannerInfo> getResults() {
        return results;
    }

    public void setResults(List<NewBannerInfo> results) {
        this.results = results;
    }
}
