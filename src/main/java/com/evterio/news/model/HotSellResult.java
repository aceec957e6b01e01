/*
 * Binds BaseBodyDataModel, not the Doc variant, to HotSellModel as payload.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class HotSellResult extends BaseBodyDataModel<HotSellModel> {
}
