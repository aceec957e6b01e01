/*
 * Response wrapper whose body data holds one MediaNumFocusInfo, fixed through the generic
 * parameter.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.MediaNumFocusInfo;
import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class MediaNumberDetailResult extends BaseBodyDataModel<MediaNumFocusInfo> {
}
