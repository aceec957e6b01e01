/*
 * Response wrapper whose body document is typed as ArticleInfoModel.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

public class SomePicsResult extends BaseBodyDocModel<ArticleInfoModel> {

}
