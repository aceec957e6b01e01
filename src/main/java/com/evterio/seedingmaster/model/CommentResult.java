/*
 * Specializes the generic list response base for CommentInfo items.
 */
package com.evterio.seedingmaster.model;

import com.zenbefen.evterio.base.business.model.CommentInfo;
import com.zenbefen.evterio.base.model.BaseListModel;

public class CommentResult extends BaseListModel<CommentInfo> {
}
