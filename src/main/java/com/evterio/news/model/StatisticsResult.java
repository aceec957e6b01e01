/*
 * Response wrapper whose body data is typed as StatisticsModel.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class StatisticsResult extends BaseBodyDataModel<StatisticsModel> {
}
