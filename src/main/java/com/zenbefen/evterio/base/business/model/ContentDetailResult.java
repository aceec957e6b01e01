/*
 * Fixes BaseBodyDataModel's type argument to ContentDetailModel and declares no members.
 */
package com.zenbefen.evterio.base.business.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class ContentDetailResult extends BaseBodyDataModel<ContentDetailModel> {
}
