package com.zenbefen.evterio.base.business.model;

/**
 * A page of the comment tree.
 */
public class CommentTreeListModel {
}
