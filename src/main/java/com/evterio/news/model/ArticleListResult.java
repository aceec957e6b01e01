/*
 * Fixes BaseBodyDocModel's type argument to ArticlesListModel; adds no members of its own.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

public class ArticleListResult extends BaseBodyDocModel<ArticlesListModel> {
}
