/*
 * Binds the generic list response base to CollectionModel items, adding no members of its own.
 */
package com.evterio.usercenter.model;

import com.zenbefen.evterio.base.model.BaseListModel;

public class CollectionResult extends BaseListModel<CollectionModel> {
}
