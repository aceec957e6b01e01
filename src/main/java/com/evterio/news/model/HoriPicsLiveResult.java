/*
 * Same LiveModel payload as BigPicsLiveResult, under a separate named type.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

public class HoriPicsLiveResult extends BaseBodyDocModel<LiveModel> {
}
