package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

/**
 * Answer of the topic query: {code, message, data: the topic}.
 */
public class TopicDetailsModel extends BaseBodyDataModel<TopicInfoModel> {
}
