// Stand-in for GSYVideoPlayer's OrientationUtils: the screen is not rotated; clicking full screen
// toggles the player's full-screen flag.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final GSYBaseVideoPlayer player;
    private boolean enable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void resolveByClick() {
        if (player.isIfCurrentIsFullscreen()) {
            player.backFromFull(activity);
        } else {
            player.startWindowFullscreen(activity, true, true);
        }
    }

    public void backToProtVideo() {
        if (player.isIfCurrentIsFullscreen()) {
            player.backFromFull(activity);
        }
    }

    /**
     * Does nothing here; the library's version disables its orientation listener.
     */
    public void releaseListener() {
    }
}
