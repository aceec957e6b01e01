package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDocModel;

//新多图模块
public class NewBannerResult extends BaseBodyDocModel<NewBannerModel> {}
