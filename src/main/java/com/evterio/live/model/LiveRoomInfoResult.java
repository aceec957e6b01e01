package com.evterio.live.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

/**
 * Answer of the live room query: {code, message, data: the room}.
 */
public class LiveRoomInfoResult extends BaseBodyDataModel<LiveRoomInfo> {
}
