/*
 * Specializes the generic list response base for ChannelItem entries.
 */
package com.evterio.seedingmaster.model;

import com.zenbefen.evterio.base.business.model.ChannelItem;
import com.zenbefen.evterio.base.model.BaseListModel;

public class TabResult extends BaseListModel<ChannelItem> {

}
