package com.evterio.usercenter.bean;

import com.zenbefen.evterio.base.model.BaseListModel;

/**
 * Answer of the followers query: {code, message, data: the followers}.
 */
public class MyFansResult extends BaseListModel<MyFansInfo> {
}
