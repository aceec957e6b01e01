package com.evterio.usercenter.bean;

import com.evterio.usercenter.model.IntegralTask;
import com.zenbefen.evterio.base.model.BaseBodyDataModel;

/**
 * Answer of the daily task query: {code, message, data: the points and tasks}.
 */
public class IntegralResult extends BaseBodyDataModel<IntegralTask> {
}
