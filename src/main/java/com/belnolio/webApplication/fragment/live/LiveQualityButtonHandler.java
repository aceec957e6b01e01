/*
 * Lets a host handle taps on the player's quality control.
 */
package com.belnolio.webApplication.fragment.live;

import android.view.View;

/**
 * IPTV/直播页：画质按钮点击。
 */
public interface LiveQualityButtonHandler {
    void onLiveQualityClick(MyStandardGSYVideoPlayer player, View anchor);
}
