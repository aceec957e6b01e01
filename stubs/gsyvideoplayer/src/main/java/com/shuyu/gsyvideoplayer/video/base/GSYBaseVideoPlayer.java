// Stand-in for GSYVideoPlayer's player view (com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer): a FrameLayout
// that inflates the subclass's control layout and keeps the url, position and full-screen flag. No media is played,
// so no playback callback fires; leaving full screen reports onQuitFullscreen.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.Map;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    protected String mUrl;
    protected String mTitle;
    protected boolean mPlaying;
    protected boolean mIfCurrentIsFullscreen;
    protected int mPlayPosition = -1;
    protected long mSeekOnStart;
    protected GSYSampleCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected LockClickListener mLockClickListener;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected boolean mRotateWithSystem = true;
    protected Map<String, String> mMapHeadData;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        // Fresh views that are not attached, whereas the library finds these buttons in the
        // inflated layout.
        mFullscreenButton = new ImageView(context);
        mBackButton = new ImageView(context);
    }

    public int getLayoutId() {
        return 0;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        return true;
    }

    /** As the library's: the headers (and cache path) go with the stream request of a real player; kept here. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mUrl = url;
        mTitle = title;
        mMapHeadData = mapHeadData;
        return true;
    }

    public void startPlayLogic() {
        mPlaying = true;
    }

    public void onVideoPause() {
        mPlaying = false;
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        mPlaying = mUrl != null;
    }

    public void release() {
        mPlaying = false;
    }

    /**
     * Only records the position; the library's player seeks the current media.
     */
    public void seekTo(long position) {
        mSeekOnStart = position;
    }

    public boolean isInPlayingState() {
        return mPlaying;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    /**
     * Returns this player with its full-screen flag set, whereas the library builds and returns a
     * separate full-screen player.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mIfCurrentIsFullscreen = true;
        return this;
    }

    /** The separate full-screen player while one is shown; this stand-in plays full screen in place, so none. */
    public GSYBaseVideoPlayer getFullWindowPlayer() {
        return null;
    }

    public void backFromFull(Context context) {
        mIfCurrentIsFullscreen = false;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /** Follows a rotation: landscape enters full screen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (mIfCurrentIsFullscreen) {
            backFromFull(activity);
        }
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mPlayPosition = from.mPlayPosition;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mLockClickListener = from.mLockClickListener;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * Always false here; the library's answer depends on the video's size.
     */
    public boolean isVerticalFullByVideoSize() {
        return false;
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    /**
     * This setter and the next three ignore their argument; the library's player stores these
     * flags and acts on them.
     */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }
}
