/*
 * Binds the generic list response base to RankingFansInfo items, adding no members of its own.
 */
package com.evterio.usercenter.model;

import com.zenbefen.evterio.base.model.BaseListModel;

public class RankingFansResult extends BaseListModel<RankingFansInfo> {
}
