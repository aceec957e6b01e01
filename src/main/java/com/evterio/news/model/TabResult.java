/*
 * List response of ChannelItem entries, the same item type that SubribedMenuResult uses.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.ChannelItem;
import com.zenbefen.evterio.base.model.BaseListModel;

public class TabResult extends BaseListModel<ChannelItem> {
}
