package com.evterio.shortvideo.detailtab;

import com.evterio.base.mvp.baseui.BaseView;

/**
 * The short-video pages (video, author): the screen the presenter reports to.
 */
public interface ShortVideoDetailTabConstant {

    interface ShortVideoDetailTabView extends BaseView {
    }
}
