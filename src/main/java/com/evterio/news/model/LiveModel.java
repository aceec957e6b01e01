/*
 * Extends BaseDoc with a list of LiveInfoModel results, stored by reference and null until set.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;

import java.util.List;

public class LiveModel extends BaseDoc {
    private List<LiveInfoModel> results;

    public List<LiveInfoModel> getResults() {
        return results;
    }

    public void setResults(List<LiveInfoModel> results) {
        this.results = results;
    }
}
