package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

/**
 * 首页轮播结果
 */
public class BannerResult extends BaseBodyDocModel<ArticleInfoModel> {
}
