/*
 * Single-method callback that is handed a StandardGSYVideoPlayer to act on.
 */
package com.belnolio.webApplication.dlna;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public interface DlnaCastButtonHandler {
    void onDlnaCast(StandardGSYVideoPlayer videoPlayer);
}
