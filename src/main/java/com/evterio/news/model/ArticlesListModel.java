package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;

import java.util.List;

/**
 * Extends BaseDoc with a results list of ArticlesListInfo entries; the list is null until assigned
 * and kept by reference.
 */
public class ArticlesListModel extends BaseDoc {
    private List<ArticlesListInfo> results;

    public List<ArticlesListInfo> getResults() {
        return results;
    }

    public void setResults(List<ArticlesListInfo> results) {
        this.results = results;
    }
}
