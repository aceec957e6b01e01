package com.evterio.shortvideo.detail;

import com.evterio.base.mvp.baseui.BaseView;

/**
 * Contract of the short-video detail page.
 */
public class ShortVideoDetailConst {

    public interface ShortVideoDetailView extends BaseView {
        /** The author of the current video is now followed. */
        void attentionSuccess();
    }
}
