package com.evterio.live.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

import java.util.List;

/**
 * Answer of a room's chat query: {code, message, data: the messages, oldest first}.
 */
public class ChatMsgResult extends BaseBodyDataModel<List<ChatMsg>> {
}
