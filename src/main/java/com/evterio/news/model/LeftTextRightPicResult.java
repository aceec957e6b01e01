package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

/**
 * 左文字右图片类型结果
 */

public class LeftTextRightPicResult extends BaseBodyDocModel<LeftTextRightPicModel> {
}
