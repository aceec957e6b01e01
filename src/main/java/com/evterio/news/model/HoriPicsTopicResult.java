/*
 * Same TopicModel payload as BigPicsTopicResult, under a separate named type.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

public class HoriPicsTopicResult extends BaseBodyDocModel<TopicModel> {
}
