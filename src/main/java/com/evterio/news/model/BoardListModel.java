/*
 * Extends BaseDoc with a list of BoardInfo results, stored by reference and null until set.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;

import java.util.List;

public class BoardListModel extends BaseDoc {
    private List<BoardInfo> results;

    public List<BoardInfo> getResults() {
        return results;
    }

    public void setResults(List<BoardInfo> results) {
        this.results = results;
    }
}
