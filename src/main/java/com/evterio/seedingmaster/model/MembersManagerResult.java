/*
 * Fixes the generic body-data response base to carry a MembersManagerModel payload.
 */
package com.evterio.seedingmaster.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class MembersManagerResult extends BaseBodyDataModel<MembersManagerModel> {

}
