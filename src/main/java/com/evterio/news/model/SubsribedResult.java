/*
 * Response wrapper whose body data is typed as SubsribedModel.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class SubsribedResult extends BaseBodyDataModel<SubsribedModel> {}
