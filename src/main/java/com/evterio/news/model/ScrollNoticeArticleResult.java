/*
 * Response wrapper whose body document is typed as ScrollNoticeArticleModel.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

public class ScrollNoticeArticleResult extends BaseBodyDocModel<ScrollNoticeArticleModel> {
}
