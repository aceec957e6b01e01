/*
 * Fixes BaseBodyDocModel's type argument to H5LinkModel; adds no members.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

public class H5LinkResult extends BaseBodyDocModel<H5LinkModel> {
}
