/*
 * Fixes BaseBodyDocModel's type argument to TopicModel; adds no members.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

public class BigPicsTopicResult extends BaseBodyDocModel<TopicModel> {
}
