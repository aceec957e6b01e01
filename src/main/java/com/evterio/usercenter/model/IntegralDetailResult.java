/*
 * Response wrapper whose body data is an IntegralDetailModel, declaring nothing of its own.
 */
package com.evterio.usercenter.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class IntegralDetailResult extends BaseBodyDataModel<IntegralDetailModel> {
}
