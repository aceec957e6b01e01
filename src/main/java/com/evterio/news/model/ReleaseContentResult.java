/*
 * List response whose items are typed as ArticleInfo entries.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseListModel;

public class ReleaseContentResult extends BaseListModel<ArticleInfo> {
}
