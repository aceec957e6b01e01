/*
 * List response whose items are typed as PreviewInfoModel entries.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseListModel;

public class PreviewResult extends BaseListModel<PreviewInfoModel> {
}
