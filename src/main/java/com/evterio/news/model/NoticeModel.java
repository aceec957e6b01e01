/*
 * Document carrying a results list of NoticeInfo records alongside the BaseDoc fields; the list is
 * returned as stored, not copied.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;

import java.util.List;

public class NoticeModel extends BaseDoc{

    private List<NoticeInfo> results;

    public List<NoticeInfo> getResults() {
        return results;
    }

    public void setResults(List<NoticeInfo> results) {
        this.results = results;
    }
}
