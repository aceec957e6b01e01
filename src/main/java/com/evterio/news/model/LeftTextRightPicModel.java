/*
 * Extends BaseDoc with ArticleInfo results, the same item type ArticleInfoModel holds; the list is
 * null until assigned.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;

import java.util.List;

/**
 * 左文字右图片类型实体类
 */

public class LeftTextRightPicModel extends BaseDoc {
    private List<ArticleInfo> results;

    public List<ArticleInfo> getResults() {
        return results;
    }

    public void setResults(List<ArticleInfo> results) {
        this.results = results;
    }
}
