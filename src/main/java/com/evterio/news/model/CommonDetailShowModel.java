package com.evterio.news.model;

/**
 * A row under an article: a section title (type 4097) or a related article (type 4098).
 */
public class CommonDetailShowModel {

    private int type;
    private ArticleInfo articleModel;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArticleInfo getArticleModel() {
        return articleModel;
    }

    public void setArticleModel(ArticleInfo articleModel) {
        this.articleModel = articleModel;
    }
}
