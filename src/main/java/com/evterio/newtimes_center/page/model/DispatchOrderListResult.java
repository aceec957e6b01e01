package com.evterio.newtimes_center.page.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

/**
 * Answer of the order queries: {code, message, data: a page of orders}.
 */
public class DispatchOrderListResult extends BaseBodyDataModel<DispatchOrderListModel> {
}
