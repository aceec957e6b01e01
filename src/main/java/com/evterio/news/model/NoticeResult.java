/*
 * Response wrapper whose body data is a NoticeModel list document.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class NoticeResult extends BaseBodyDataModel<NoticeModel> {
}
