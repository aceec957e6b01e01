/*
 * Uses BaseBodyDataModel with a bare CustomAdvModel list rather than a BaseDoc wrapper.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

import java.util.List;

public class CustomAdvResult extends BaseBodyDataModel<List<CustomAdvModel>> {
}
