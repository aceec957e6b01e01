/*
 * Document carrying a results list of TopicInfoModel entries; Model keeps this wrapper and a
 * single TopicInfoModel as separate fields.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;

import java.util.List;

public class TopicModel extends BaseDoc {

    private List<TopicInfoModel> results;

    public List<TopicInfoModel> getResults() {
        return results;
    }

    public void setResults(List<TopicInfoModel> results) {
        this.results = results;
    }
}
