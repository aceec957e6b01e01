/*
 * Extends the JZ standard video player with a mute toggle, optional hiding of back, title and
 * progress views, and state callbacks. init looks up the custom layout's controls and fixes the
 * orientations. The state hooks forward to a PlayLisenter and refresh the start button through
 * updateStartImage. Mute state lives in RippleApi's preVolume, where -1 means muted, so every
 * instance shares it, and it is applied to the shared JZMediaManager media interface. Some
 * visibility changes are posted through HandlerUtils and act on whichever player
 * JZVideoPlayerManager reports as current or first floor.
 */
package com.zenbefen.evterio.base.ui.player;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.utils.HandlerUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;

public class VideoPlayerStandard extends JZVideoPlayerStandard {
    private ImageView muteIV;
    private ImageView back;
    private TextView titleName;
    private LinearLayout layout_bottom;
    private ClickToggleListener clickToggleListener;
    /**
     * Only compared in onStateError; this class never writes it into titleName.
     */
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each hide method is guarded by a null check because the fields are only assigned in init.
     */
    public void hideBack() {
        if (back != null) {
            back.setVisibility(GONE);
        }
    }

    public void hideTitle() {
        if (titleName != null) {
            titleName.setVisibility(GONE);
        }
    }

    public void hideProgress() {
        if (layout_bottom != null) {
            layout_bottom.setVisibility(GONE);
        }
    }

    public VideoPlayerStandard(Context context) {
        super(context);
    }

    public VideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_videoplayer_standard_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // These are static fields on JZVideoPlayer, so setting them here changes the fullscreen
        // and normal orientation for every player in the process, not just this one.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        bottomProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.base_jiaozi_bottom_progress));
        muteIV = findViewById(R.id.muteIV);
        back = findViewById(R.id.back);
        titleName = findViewById(R.id.title);
        layout_bottom = findViewById(R.id.layout_bottom);
        // Registering this view as the listener routes mute taps to onClick below.
        muteIV.setOnClickListener(this);
        startButton.setVisibility(View.INVISIBLE);
        batteryLevel.setVisibility(INVISIBLE);
        mRetryLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        // The mute icon follows the bottom control bar: it is shown only when bottomCon is
        // VISIBLE, and becomes GONE for both INVISIBLE and GONE.
        muteIV.setVisibility(bottomCon == View.VISIBLE ? View.VISIBLE : View.GONE);
    }


    public void updateMuteImag() {
        // A preVolume of -1 is the muted state set by onClick; any other value shows the normal
        // volume icon.
        if (RippleApi.getInstance().getPreVolume() == -1) {
            muteIV.setImageResource(R.drawable.base_shortvideo_volume_mute);
        } else {
            muteIV.setImageResource(R.drawable.base_shortvideo_volume_normol);
        }
    }

    @Override
    public void addTextureView() {
        // detach the shared texture view from its previous parent before re-adding it
        ViewParent parent = JZMediaManager.textureView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeAllViews();
        }
        super.addTextureView();
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Toggles the shared mute flag: -1 becomes 1 with full volume on both channels, any other
        // value becomes -1 with volume 0, and updateMuteImag then syncs the icon.
        if (v == muteIV) {
            if (RippleApi.getInstance().getPreVolume() == -1) {
                RippleApi.getInstance().setPreVolume(1);
                JZMediaManager.instance().jzMediaInterface.setVolume(1f, 1f);
            } else {
                RippleApi.getInstance().setPreVolume(-1);
                JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f);
            }
            updateMuteImag();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }

    @Override
    public void startVideo() {
        // addPvCount fires once per startVideo call, then the playing layout and start icon are
        // forced at once instead of waiting for the playing state.
        super.startVideo();
        if (playLisenter != null) {
            playLisenter.addPvCount();
        }
        changeUiToPlayingShow();
        updateStartImage();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        // Hides the mute icon when the player falls back to the normal state, then tells the
        // optional click toggle listener.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                muteIV.setVisibility(View.GONE);
            }
        });
        if (clickToggleListener != null) {
            clickToggleListener.onStateNormal();
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (prepareListener != null) {
            prepareListener.onPrepared();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Re-applies the icon from the shared mute flag each time playback starts, since any other
        // instance may have toggled it.
        updateMuteImag();
        if (playLisenter != null) {
            playLisenter.onPlay();
        }
        changeUiToPlayingShow();
        updateStartImage();
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // Hides the bottom bar on pause after super has set up its controls.
        bottomContainer.setVisibility(GONE);
        if (playLisenter != null) {
            playLisenter.onPause();
        }
        updateStartImage();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        // A toast is shown only when the title given to setTitle equals this exact literal; any
        // other title only reaches the listener.
        if ("广播".equals(title)) {
            ToastUtils.show("广播地址失效");
        }
        if (playLisenter != null) {
            playLisenter.onError();
        }
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // Runs once the post executes; when the current player is not fullscreen, hides
                // the mute icon on the first-floor player if it is a VideoPlayerStandard, which
                // need not be this instance.
                if (JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd().currentScreen != SCREEN_WINDOW_FULLSCREEN) {
                    if (JZVideoPlayerManager.getFirstFloor() != null
                            && JZVideoPlayerManager.getFirstFloor() instanceof VideoPlayerStandard) {
                        VideoPlayerStandard videoPlayer = (VideoPlayerStandard) JZVideoPlayerManager.getFirstFloor();
                        videoPlayer.muteIV.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        // Posted so it targets the player JZVideoPlayerManager reports as current when the post
        // runs, and shows that player's mute icon.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null
                        && JZVideoPlayerManager.getCurrentJzvd() instanceof VideoPlayerStandard) {
                    VideoPlayerStandard videoPlayer = (VideoPlayerStandard) JZVideoPlayerManager.getCurrentJzvd();
                    videoPlayer.muteIV.setVisibility(View.VISIBLE);
                }
            }
        });
        // Sets the pause image on this instance's start button, not on the current player.
        startButton.setImageResource(R.drawable.base_click_pause_selector);
    }

    /**
     * Empty override, so requests for a tiny window do nothing for this player.
     */
    @Override
    public void startWindowTiny() {

    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (playLisenter != null) {
            playLisenter.onComplete();
        }
    }

    @Override
    public void updateStartImage() {
        // Playing shows pause, error hides the button, auto-complete shows replay; any other state
        // shows play but keeps the button's current visibility.
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.base_click_pause_selector);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
        } else {
            startButton.setImageResource(R.drawable.base_click_play_selector);
        }
    }

    /**
     * Both listeners are optional; every call site checks for null.
     */
    private PlayLisenter playLisenter;
    private PrepareListener prepareListener;

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    /**
     * Driven by the state hooks: addPvCount from startVideo, onPlay from onStatePlaying, onPause
     * from onStatePause, onComplete from onStateAutoComplete and onError from onStateError.
     */
    public interface PlayLisenter {
        void addPvCount();

        void onPlay();

        void onPause();

        void onComplete();

        void onError();
    }

    public void setPlayLisenter(PlayLisenter playLisenter) {
        this.playLisenter = playLisenter;
    }

    public interface PrepareListener {
        void onPrepared();
    }

    public void setPrepareListener(PrepareListener prepareListener) {
        this.prepareListener = prepareListener;
    }

    /**
     * Notified from onStateNormal after the mute icon hide has been posted.
     */
    public interface ClickToggleListener {
        void onStateNormal();
    }

    public void setClickToggleListener(ClickToggleListener clickToggleListener) {
        this.clickToggleListener = clickToggleListener;
    }
}
