/*
 * Fixes BaseBodyDocModel's type argument to BoardListModel; adds no members.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

public class BoardResult extends BaseBodyDocModel<BoardListModel> {
}
