/*
 * List response whose items are typed as SearchTopNewsModel entries.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseListModel;

public class SearchTopNewsItemResult extends BaseListModel<SearchTopNewsModel> {
}
