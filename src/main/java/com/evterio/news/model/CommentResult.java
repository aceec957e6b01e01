/*
 * Fixes BaseListModel's type argument to CommentInfo; adds no members.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.CommentInfo;
import com.zenbefen.evterio.base.model.BaseListModel;

public class CommentResult extends BaseListModel<CommentInfo> {
}
