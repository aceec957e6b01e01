/*
 * Response wrapper whose body data is a MediaNumFocusModel, declaring nothing of its own.
 */
package com.evterio.usercenter.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class MediaNumFocusResult extends BaseBodyDataModel<MediaNumFocusModel> {
}
