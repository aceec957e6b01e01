/*
 * Specializes the generic list response base for PostModel items.
 */
package com.evterio.seedingmaster.model;

import com.zenbefen.evterio.base.business.model.PostModel;
import com.zenbefen.evterio.base.model.BaseListModel;

public class PostsResult extends BaseListModel<PostModel> {
}
