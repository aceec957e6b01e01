/*
 * Response wrapper whose body data is typed as ArticleInfoModel.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class SearchResult extends BaseBodyDataModel<ArticleInfoModel> {}
