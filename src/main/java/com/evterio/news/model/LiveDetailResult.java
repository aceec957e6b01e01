package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

/**
 * 直播详情结果
 */
public class LiveDetailResult extends BaseBodyDataModel<LiveInfoModel> {

}
