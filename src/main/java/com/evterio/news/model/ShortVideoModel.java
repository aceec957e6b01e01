/*
 * Document carrying a results list of ShortVideoInfoModel entries next to the BaseDoc fields; the
 * getter and setter pass the list reference through unchanged.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;
import com.zenbefen.evterio.base.business.model.ShortVideoInfoModel;

import java.util.List;

public class ShortVideoModel extends BaseDoc {

    private List<ShortVideoInfoModel> results;

    public List<ShortVideoInfoModel> getResults() {
        return results;
    }

    public void setResults(List<ShortVideoInfoModel> results) {
        this.results = results;
    }
}
