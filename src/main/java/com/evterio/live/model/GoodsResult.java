package com.evterio.live.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

import java.util.List;

/**
 * Answer of the goods library query: {code, message, data: the goods}.
 */
public class GoodsResult extends BaseBodyDataModel<List<GoodsInfo>> {
}
