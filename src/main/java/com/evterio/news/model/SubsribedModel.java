package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;

/**
 * A page of the user's subscriptions.
 */
public class SubsribedModel extends BaseDoc {
}
