package com.evterio.frequencyroom.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

/**
 * Answer of the specials/columns query: {code, message, data: the page}.
 */
public class LiveTopicResult extends BaseBodyDataModel<LiveTopicModel> {
}
