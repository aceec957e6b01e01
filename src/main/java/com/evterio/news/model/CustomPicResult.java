/*
 * Fixes BaseBodyDocModel's type argument to CustomPicModel; adds no members.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

public class CustomPicResult extends BaseBodyDocModel<CustomPicModel> {
}
