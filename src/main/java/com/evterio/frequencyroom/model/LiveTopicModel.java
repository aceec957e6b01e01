/*
 * Page wrapper whose results list stays null until it is set; LiveTopicResult carries it as its
 * data.
 */
package com.evterio.frequencyroom.model;

import java.util.List;

/**
 * A page of specials or columns.
 */
public class LiveTopicModel {

    private List<TopicInfoModel> results;

    public List<TopicInfoModel> getResults() {
        return results;
    }

    public void setResults(List<TopicInfoModel> results) {
        this.results = results;
    }
}
