/*
 * Response wrapper whose body document is typed as ScrollNoticeTextModel.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

public class ScrollNoticeTextResult extends BaseBodyDocModel<ScrollNoticeTextModel> {
}
