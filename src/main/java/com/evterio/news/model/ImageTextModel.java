/*
 * Extends BaseDoc with a list of ImageTextInfoModel results; the list is stored by reference and
 * null until set.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;

import java.util.List;

public class ImageTextModel extends BaseDoc {
    private List<ImageTextInfoModel> results;

    public List<ImageTextInfoModel> getResults() {
        return results;
    }

    public void setResults(List<ImageTextInfoModel> results) {
        this.results = results;
    }
}
