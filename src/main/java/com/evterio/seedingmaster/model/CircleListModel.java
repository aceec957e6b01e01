/*
 * Extends BaseDoc with a results list of CircleListInfo entries; the setter stores the given
 * reference and the getter returns it.
 */
package com.evterio.seedingmaster.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;

import java.util.List;

public class CircleListModel extends BaseDoc {

    private List<CircleListInfo> results;

    public List<CircleListInfo> getResults() {
        return results;
    }

    public void setResults(List<CircleListInfo> results) {
        this.results = results;
    }
}
