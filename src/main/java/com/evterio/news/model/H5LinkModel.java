/*
 * Extends BaseDoc with a list of H5LinkInfo results, stored by reference and null until set.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;

import java.util.List;

public class H5LinkModel extends BaseDoc {
    private List<H5LinkInfo> results;

    public List<H5LinkInfo> getResults() {
        return results;
    }

    public void setResults(List<H5LinkInfo> results) {
        this.results = results;
    }
}
