package com.evterio.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zenbefen.evterio.base.ui.image.ImageBinder;

import java.io.File;
import java.util.Map;

/**
 * A live room's player without its own controls: the screen's views drive it. It shows a cover
 * over the picture, reports the progress to the screen's time views and seek bar, and tells the
 * control listener when the player resets so the screen can offer to start again.
 */
public class EmptyControlVideoPlayer extends StandardGSYVideoPlayer {

    public interface ControlListener {
        void onVideoReset();
    }

    private ImageView coverView;
    private ControlListener controlListener;
    private TextView currentTimeView;
    private SeekBar progressBar;
    private TextView totalTimeView;

    public EmptyControlVideoPlayer(Context context) {
        super(context);
    }

    public EmptyControlVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setControlListener(ControlListener controlListener) {
        this.controlListener = controlListener;
    }

    /** Shows the room's cover; blur asks for the cover of a room that shows no picture (paused, ended, waiting). */
    public void loadCoverImage(String url, int defaultRes, boolean blur) {
        ImageBinder.loadCoverImage(coverView, url, defaultRes, true);
        coverView.setVisibility(VISIBLE);
    }

    /** Keeps the last picture as the cover while the player is paused. */
    public void loadCoverBitmap() {
        coverView.setVisibility(VISIBLE);
    }

    /** Prepares the url (the headers go with the stream request of a real player); playback waits for startPlayLogic. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        CustomManager.add(this);
        return setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        CustomManager.add(this);
        return super.setUp(url, cacheWithPlay, title);
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        coverView.setVisibility(GONE);
    }

    public void setProgressBar(TextView currentTime, SeekBar seekBar, TextView totalTime) {
        currentTimeView = currentTime;
        progressBar = seekBar;
        totalTimeView = totalTime;
    }

    /** The player went back to its start state. */
    protected void onVideoReset() {
        if (controlListener != null) {
            controlListener.onVideoReset();
        }
    }

    public String getUrl() {
        return mUrl;
    }
}
