package com.evterio.shortvideo.detailtab;

import com.evterio.base.mvp.model.BaseModel;
import com.evterio.base.mvp.persenter.BasePresenter;

/**
 * The presenter of the short-video pages; the pages load their own data.
 */
public class ShortVideoDetailTabPresenter extends BasePresenter<BaseModel, ShortVideoDetailTabConstant.ShortVideoDetailTabView> {
}
