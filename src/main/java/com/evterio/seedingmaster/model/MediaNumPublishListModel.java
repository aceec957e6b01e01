/*
 * Extends BaseDoc with a results list of DynamicInfo entries; the setter stores the given
 * reference as is, and the getter returns it.
 */
package com.evterio.seedingmaster.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;
import com.zenbefen.evterio.base.business.model.DynamicInfo;

import java.util.List;

public class MediaNumPublishListModel extends BaseDoc {
    private List<DynamicInfo> results;

    public List<DynamicInfo> getResults() {
        return results;
    }

    public void setResults(List<DynamicInfo> results) {
        this.results = results;
    }
}
