// Stand-in for AliyunPlayer's com.aliyun.player.AliPlayer (vendor repo only): keeps the source, the
// display view, the options and the play state the app sets; no video is decoded or drawn.
package com.aliyun.player;

import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.videoview.AliDisplayView;

public class AliPlayer implements IPlayer {

    private UrlSource source;
    private AliDisplayView displayView;
    private CacheConfig cacheConfig;
    private OnVideoSizeChangedListener sizeListener;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private RotateMode rotateMode = RotateMode.ROTATE_0;
    private boolean loop;
    private boolean mute;
    private boolean fastStart;
    private boolean prepared;
    private boolean playing;

    public void setDataSource(UrlSource source) {
        this.source = source;
        prepared = false;
        playing = false;
    }

    public void setDisplayView(AliDisplayView view) {
        this.displayView = view;
    }

    public void setCacheConfig(CacheConfig config) {
        this.cacheConfig = config;
    }

    /**
     * This stub ignores the index, whereas AliyunPlayer switches to that track.
     */
    public void selectTrack(int index) {
    }

    public void setFastStart(boolean fastStart) {
        this.fastStart = fastStart;
    }

    /**
     * This stub drops the option, while AliyunPlayer applies it.
     */
    public void setOption(int option, int value) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        // This stub stores the listener but never calls it; AliyunPlayer reports the video's size
        // through it.
        this.sizeListener = listener;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public RotateMode getRotateMode() {
        return rotateMode;
    }

    public void setRotateMode(RotateMode rotateMode) {
        this.rotateMode = rotateMode;
    }

    public void prepare() {
        prepared = source != null;
    }

    public void start() {
        playing = source != null;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        prepared = false;
    }

    public void release() {
        stop();
        source = null;
        displayView = null;
        sizeListener = null;
    }
}
