/*
 * Response wrapper whose body document is typed as ShortVideoModel.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

public class ShortVideoResult extends BaseBodyDocModel<ShortVideoModel> {

}
