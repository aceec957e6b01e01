/*
 * Fixes BaseBodyDocModel's type argument to MediaNumModel; adds no members.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

public class MediaNumResult extends BaseBodyDocModel<MediaNumModel> {
}
