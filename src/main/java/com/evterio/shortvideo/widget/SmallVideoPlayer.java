package com.evterio.shortvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The full-screen player of one short-video page; a tap on the page plays or pauses it.
 */
public class SmallVideoPlayer extends StandardGSYVideoPlayer {

    public SmallVideoPlayer(Context context) {
        super(context);
    }

    public SmallVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void intelligencePlayOrPause() {
        if (isInPlayingState()) {
            onVideoPause();
        } else {
            onVideoResume();
        }
    }
}
