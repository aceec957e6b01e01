package com.zenbefen.android.gstv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The play/pause button of the news audio bar: play() shows it playing (pause icon), pause()
 * shows it paused (play icon).
 */
public class PlayPauseView extends AppCompatImageView {

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pause();
    }

    public void play() {
        setImageResource(android.R.drawable.ic_media_pause);
    }

    public void pause() {
        setImageResource(android.R.drawable.ic_media_play);
    }
}
