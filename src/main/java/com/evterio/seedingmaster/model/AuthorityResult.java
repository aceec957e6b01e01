/*
 * Fixes the generic body-data response base to carry an AuthorityModel payload.
 */
package com.evterio.seedingmaster.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class AuthorityResult extends BaseBodyDataModel<AuthorityModel> {

}
