/*
 * Response wrapper whose body document is typed as LiveModel.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

public class SmallPicsLiveResult extends BaseBodyDocModel<LiveModel> {}
