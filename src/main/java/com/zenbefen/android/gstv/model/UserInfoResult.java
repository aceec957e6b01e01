/*
 * Binds UserInfoModel as the data type of the shared BaseBodyDataModel response wrapper.
 */
package com.zenbefen.android.gstv.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class UserInfoResult extends BaseBodyDataModel<UserInfoModel> {
}
