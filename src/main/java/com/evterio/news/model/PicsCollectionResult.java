/*
 * Response wrapper whose body document is typed as PicsCollectionModel.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

public class PicsCollectionResult extends BaseBodyDocModel<PicsCollectionModel> {
}
