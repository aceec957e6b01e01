/*
 * Fixes BaseBodyDataModel's type argument to CommentTreeListModel and adds no members of its own.
 */
package com.zenbefen.evterio.base.business.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class CommentTreeResult extends BaseBodyDataModel<CommentTreeListModel> {
}
