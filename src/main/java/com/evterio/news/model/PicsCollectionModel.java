/*
 * Document carrying a results list of PicsCollectionInfo entries; the field is package-private, so
 * code in the same package may reach it directly.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;

import java.util.List;

public class PicsCollectionModel extends BaseDoc {

    List<PicsCollectionInfo> results;

    public List<PicsCollectionInfo> getResults() {
        return results;
    }

    public void setResults(List<PicsCollectionInfo> results) {
        this.results = results;
    }
}
