/*
 * Fixes BaseBodyDocModel's type argument to LiveModel; adds no members.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

public class BigPicsLiveResult extends BaseBodyDocModel<LiveModel> {
}
