/*
 * Response wrapper whose body data is typed as ArticlesListModel.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class TopicItemResult extends BaseBodyDataModel<ArticlesListModel> {

}
