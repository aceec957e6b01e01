/*
 * Extends BaseDoc with MediaNumInfo results; the field lacks private, so same-package code can
 * reach it without the accessors.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;

import java.util.List;

public class MediaNumModel extends BaseDoc {
    List<MediaNumInfo> results;

    public List<MediaNumInfo> getResults() {
        return results;
    }

    public void setResults(List<MediaNumInfo> results) {
        this.results = results;
    }
}
