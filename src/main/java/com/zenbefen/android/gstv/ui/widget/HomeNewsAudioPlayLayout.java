/*
 * A horizontal bar for the news audio item loaded in the shared PlayService, holding a play/pause
 * button, a close button and the item's title. The host calls onResume to sync visibility, title
 * and button state from the service. After that, the bar follows playback through AudioPlayEvent
 * posts on the default EventBus, and it is registered only while attached to a window. Clicking
 * the button toggles playback, close stops playback and cancels the notification, and a tap
 * elsewhere on the bar opens a news page for the playing item's id.
 */
package com.zenbefen.android.gstv.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.gstv.R;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.event.AudioPlayEvent;
import com.zenbefen.evterio.base.musicplay.Music;
import com.zenbefen.evterio.base.musicplay.Notifier;
import com.zenbefen.evterio.base.musicplay.PlayService;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.utils.HandlerUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeNewsAudioPlayLayout extends LinearLayout implements View.OnClickListener {

    private PlayPauseView audioPlayOrPause;
    private ImageView close;
    private TextView newsTitle;
    /**
     * Local mirror of the button state. It is set in onResume and by play status events, and
     * flipped on each click, not re-read from the service.
     */
    private boolean isPlaying = false;

    public HomeNewsAudioPlayLayout(Context context) {
        this(context, null);
    }

    public HomeNewsAudioPlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        View.inflate(context, R.layout.core_home_audioplay_view_layout, this);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }


    private void initViews() {
        audioPlayOrPause = findViewById(R.id.audioPlayOrPause);
        close = findViewById(R.id.close);
        newsTitle = findViewById(R.id.newsTitle);

        audioPlayOrPause.setOnClickListener(this);
        close.setOnClickListener(this);
        // The whole bar is its own click listener, so onClick compares the clicked view to tell
        // the child buttons apart from taps on the bar.
        setOnClickListener(this);
    }

    /**
     * With no service this does nothing, and the bar keeps its previous visibility. Only an item
     * of type NEWS shows the bar; any other item, or none, hides it at once.
     */
    public void onResume() {
        final PlayService playService = RippleApi.getInstance().getPlayService();
        if (null != playService) {
            final Music music = playService.getPlayingMusic();
            if (null != music && music.getType() == Music.Type.NEWS) {
                // The runnable reads playService.isPlaying() when it runs 500 ms later, not at the
                // time of this call, while music and playService are captured now.
                HandlerUtils.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(View.VISIBLE);

                        //是否是播放状态
                        if (playService.isPlaying()) {
                            audioPlayOrPause.play();
                            isPlaying = true;
                        } else {
                            audioPlayOrPause.pause();
                            isPlaying = false;
                        }
                        newsTitle.setText(music.getTitle());
                    }
                }, 500);


            } else {
                setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(final View v) {
        if (v == close) {
            setVisibility(View.GONE);
            // Stopping and cancelling the notification happen only when an item is loaded; the bar
            // is hidden either way.
            if (null != RippleApi.getInstance().getPlayService().getPlayingMusic()) {
                RippleApi.getInstance().getPlayService().stop();
                Notifier.cancel();
            }
        } else if (v == audioPlayOrPause) {
            RippleApi.getInstance().getPlayService().playPause();
            // Any later PLAY or PAUSE event overwrites this value with the state the event
            // reports.
            isPlaying = !isPlaying;
            if (isPlaying) {
                audioPlayOrPause.play();
            } else {
                audioPlayOrPause.pause();
            }
        } else if (v == this) {
            Music music = RippleApi.getInstance().getPlayService().getPlayingMusic();
            // The playing item's id goes to the news page under the key DOC_ID. With nothing
            // loaded, the tap is ignored.
            if (music != null) {
                String docId = music.getId();
                Bundle bundle = new Bundle();
                bundle.putString("DOC_ID", docId);
                Router.launchMediaNumNewsActivity(v.getContext(), bundle, false);
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This pairs with the register in onAttachedToWindow, so a detached bar receives no events
        // and the bus drops its reference to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * COMPLETE stops playback and hides the bar, PLAY shows playing, PAUSE shows paused. Other
     * types, or no loaded music, do nothing.
     */
    @Subscribe
    public void playStatusChange(AudioPlayEvent event) {
        int type = event.type;
        Music music = RippleApi.getInstance().getPlayService().getPlayingMusic();
        if (music != null) {
            // After COMPLETE hides the bar, no event here shows it again; only onResume sets it
            // visible.
            if (type == AudioPlayEvent.COMPLETE) {
                music.setPlaying(false);
                RippleApi.getInstance().getPlayService().stop();
                Notifier.cancel();
                setVisibility(View.GONE);
            } else if (type == AudioPlayEvent.PLAY) {
                music.setPlaying(true);
                audioPlayOrPause.play();
                isPlaying = true;
            } else if (type == AudioPlayEvent.PAUSE) {
                music.setPlaying(false);
                audioPlayOrPause.pause();
                isPlaying = false;
            }
        }
    }

}
