/*
 * Fixes the generic base body model's type parameter to ModuleDetailModel, adding no members.
 */
package com.zenbefen.evterio.base.business.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class ModuleDetailResult extends BaseBodyDataModel<ModuleDetailModel> {
}
