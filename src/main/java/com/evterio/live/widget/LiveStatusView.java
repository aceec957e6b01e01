/*
 * Draws a countdown, paused or ended state over the live picture by switching the visibility of
 * child layouts inflated from one layout. statusLayout holds all of them. startLive hides every
 * part, while the other methods only show their own parts and leave the rest as they are.
 */
package com.evterio.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evterio.live.R;
import com.evterio.ui.countdown.CountDownView;

/**
 * 自定义的状态
 * 直播中未开始、已暂停、已结束
 */
public class LiveStatusView extends FrameLayout {
    private ImageView anchorPaused;
    private CountDownView countDownView;
    private FrameLayout statusLayout;
    private LinearLayout countdownLayout;
    private LinearLayout endLayout;

    public LiveStatusView(Context context) {
        this(context, null);
    }

    public LiveStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.pic_txt_live_status_view, this);
        statusLayout = findViewById(R.id.statusLayout);
        countdownLayout = findViewById(R.id.countdownLayout);
        endLayout = findViewById(R.id.endLayout);

        countDownView = findViewById(R.id.countDownView);
        anchorPaused = findViewById(R.id.anchorPaused);
    }

    /**
     * 直播倒计时
     *
     * @param interval
     */
    public void countDownLive(long interval, CountDownView.FinishListener finishListener) {
        statusLayout.setVisibility(VISIBLE);
        countdownLayout.setVisibility(VISIBLE);
        countDownView.setFinishListener(finishListener);
        countDownView.setTime(interval);
    }

    /**
     * 直播暂停
     */
    public void pauseLive() {
        // Pausing does not hide countdownLayout or endLayout, so a countdown that is already
        // showing stays visible next to the paused image.
        statusLayout.setVisibility(VISIBLE);
        anchorPaused.setVisibility(VISIBLE);
    }

    /**
     * 开始直播
     */
    public void startLive() {
        // All four parts are hidden, so a later state call starts from a blank overlay.
        statusLayout.setVisibility(GONE);
        countdownLayout.setVisibility(GONE);
        anchorPaused.setVisibility(GONE);
        endLayout.setVisibility(View.GONE);
    }

    /**
     * 直播结束
     */
    public void endLive() {
        // Showing statusLayout shows the whole overlay. countdownLayout and anchorPaused keep their
        // current visibility.
        statusLayout.setVisibility(VISIBLE);
        endLayout.setVisibility(VISIBLE);
    }
}
