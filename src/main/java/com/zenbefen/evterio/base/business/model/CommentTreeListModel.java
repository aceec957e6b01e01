package com.zenbefen.evterio.base.business.model;

import java.util.List;

/**
 * A page of the comment tree: the comments and how many there are in all.
 */
public class CommentTreeListModel {

    private List<CommentInfo> results;
    private int total;

    public List<CommentInfo> getResults() {
        return results;
    }

    public void setResults(List<CommentInfo> results) {
        this.results = results;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
