/*
 * Response wrapper whose body document is typed as TopicModel.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

public class SmallPicsTopicResult extends BaseBodyDocModel<TopicModel> {}
