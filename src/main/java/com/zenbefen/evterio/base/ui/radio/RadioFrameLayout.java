/*
 * Inflates a radio card layout, fills its title and two images from a TvRadioEvent, and ties a
 * play button to a WaveView ripple. A tap on the play button flips its selected flag. If a
 * ClickPlayBack is registered, the tap reports the new flag and starts or stops the wave through
 * setPlayStatus. Outside code can call setPlayStatus directly to show the same state without a
 * tap.
 */
package com.zenbefen.evterio.base.ui.radio;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.business.event.TvRadioEvent;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.DPUtils;

public class RadioFrameLayout extends FrameLayout {

    private TextView tvTitle;
    private ImageView ivThumb;
    private ImageView ivHead;
    private ImageView ivPlay;
    private WaveView mWaveView;

    public RadioFrameLayout(Context context) {
        this(context, null);
    }

    public RadioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflates into this view itself, so the findViewById lookups that follow search the
        // inflated children and must come after this line.
        View.inflate(context, R.layout.radio_framlayout, this);
        tvTitle = findViewById(R.id.tv_radio_title);
        ivThumb = findViewById(R.id.iv_radio_thumb);
        ivHead = findViewById(R.id.iv_radio_head);
        ivPlay = findViewById(R.id.iv_radio_play);
        mWaveView = findViewById(R.id.wave_view);
        setLisener();
    }

    private void setLisener() {
        // The ripple grows from 65 dp to 80 dp, filled and accelerating; dp2px converts both radii
        // to pixels for the current screen.
        mWaveView.setDuration(3000);
        mWaveView.setStyle(Paint.Style.FILL);
        mWaveView.setSpeed(1000);
        mWaveView.setInitialRadius(DPUtils.dp2px(65));
        mWaveView.setMaxRadius(DPUtils.dp2px(80));
        mWaveView.setColor(getResources().getColor(R.color.wave_color));
        mWaveView.setInterpolator(new AccelerateInterpolator(1.2f));
        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the callback check, so with no ClickPlayBack set the icon
                // still toggles but the wave neither starts nor stops.
                ivPlay.setSelected(!ivPlay.isSelected());
                if (playBack != null) {
                    playBack.playOrPause(ivPlay.isSelected());
                    setPlayStatus(ivPlay.isSelected());
                }
            }
        });
    }

    /**
     * Holds one callback at a time; setPlayBack replaces it, and null turns reporting off.
     */
    private ClickPlayBack playBack;

    public void setPlayBack(ClickPlayBack playBack) {
        this.playBack = playBack;
    }

    public void setData(TvRadioEvent event) {
        tvTitle.setText(event.roomName);
        // The same thumb value feeds both images, with default_img passed to the binder as the
        // default drawable.
        ImageBinder.bind(ivThumb, event.thumb, R.drawable.default_img);
        ImageBinder.bind(ivHead, event.thumb, R.drawable.default_img);
    }

    public void setPlayStatus(boolean isPlay) {
        ivPlay.setSelected(isPlay);
        if (isPlay) {
            mWaveView.start();
        } else {
            mWaveView.stopImmediately();
        }
    }


    /**
     * Receives true when the button has just become selected (play) and false when it was cleared.
     */
    public interface ClickPlayBack {
        void playOrPause(boolean isPlay);
    }
}
