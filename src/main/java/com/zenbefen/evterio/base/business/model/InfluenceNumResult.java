package com.zenbefen.evterio.base.business.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

/**
 * Answer of the influence count update: {code, message}.
 */
public class InfluenceNumResult extends BaseBodyDataModel<Object> {
}
