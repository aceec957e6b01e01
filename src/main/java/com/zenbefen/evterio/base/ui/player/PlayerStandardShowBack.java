package com.zenbefen.evterio.base.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The video player of the detail and live pages: the standard player with a back button, a
 * cast (Miracast) button in its top bar, a live mode without progress, and listeners for its
 * playing state.
 */
public class PlayerStandardShowBack extends JZVideoPlayerStandard {

    /** Playback reached a state. */
    public interface PlayLisenter {
        void onPlay();

        void onComplete();

        void onError();
    }

    /** The cast button was tapped; isThrowingScreen: whether the video is being cast now. */
    public interface MiracastClickListener {
        void onClick(boolean isThrowingScreen);
    }

    /** The player started (isBuffer: still loading). */
    public interface OnStatePlay {
        void onStatePlay(boolean isBuffer);
    }

    public ImageView mMiracastIv;
    private PlayLisenter playLisenter;
    private MiracastClickListener miracastClickListener;
    private OnStatePlay onStatePlay;
    private boolean isLive;
    private boolean isThrowingScreen;

    public PlayerStandardShowBack(Context context) {
        super(context);
    }

    public PlayerStandardShowBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mMiracastIv = new ImageView(context);
        mMiracastIv.setImageResource(android.R.drawable.ic_menu_share);
        mMiracastIv.setOnClickListener(v -> {
            if (miracastClickListener != null) {
                miracastClickListener.onClick(isThrowingScreen);
            }
        });
        if (topContainer != null) {
            topContainer.addView(mMiracastIv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        backButton.setVisibility(View.VISIBLE);
    }

    public void setPlayLisenter(PlayLisenter playLisenter) {
        this.playLisenter = playLisenter;
    }

    public void setMiracastClickListener(MiracastClickListener listener) {
        this.miracastClickListener = listener;
    }

    public void setOnStatePlay(OnStatePlay onStatePlay) {
        this.onStatePlay = onStatePlay;
    }

    /** A live stream: no progress bar or seeking. */
    public void setLive(boolean live) {
        isLive = live;
        if (progressBar != null) {
            progressBar.setVisibility(live ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** The video goes to the TV: local playback pauses. */
    public void startThrowingScreen() {
        isThrowingScreen = true;
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.performClick();
        }
        showThrowingScreen();
    }

    /** Shows that the video is on the TV: the cover, no start button. */
    public void showThrowingScreen() {
        thumbImageView.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (onStatePlay != null) {
            onStatePlay.onStatePlay(true);
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        isThrowingScreen = false;
        if (isLive && progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if (onStatePlay != null) {
            onStatePlay.onStatePlay(false);
        }
        if (playLisenter != null) {
            playLisenter.onPlay();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (playLisenter != null) {
            playLisenter.onComplete();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (playLisenter != null) {
            playLisenter.onError();
        }
    }
}
