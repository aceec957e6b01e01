package com.evterio.usercenter.bean;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

/**
 * Answer of the circle queries: {code, message, data: a page of circles}.
 */
public class CircleManagerResult extends BaseBodyDataModel<CircleManagerModel> {
}
