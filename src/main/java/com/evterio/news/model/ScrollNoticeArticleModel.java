/*
 * Document carrying a results list of ArticleInfo entries; the list field is package-private and
 * is returned as stored.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;

import java.util.List;

public class ScrollNoticeArticleModel extends BaseDoc {

    List<ArticleInfo> results;

    public List<ArticleInfo> getResults() {
        return results;
    }

    public void setResults(List<ArticleInfo> results) {
        this.results = results;
    }
}
