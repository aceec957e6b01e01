/*
 * Binds BaseBodyDataModel's type argument to ImageTextModel; adds no members.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class ImageTextResult extends BaseBodyDataModel<ImageTextModel> {
}
