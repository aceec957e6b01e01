/*
 * Text view that counts down. setTime starts a one-second CountDownTimer, each tick rewrites the
 * text as hours, minutes and seconds, and the finish shows zero and then calls the finish
 * listener. Detaching from the window cancels the timer.
 */
package com.evterio.ui.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Counts down to a live's start: shows the time left as "HH:mm:ss" each second and tells the
 * finish listener when it reaches zero.
 */
public class CountDownView extends AppCompatTextView {

    public interface FinishListener {
        void onFinish();
    }

    public interface OnFinishListener extends FinishListener {
    }

    private FinishListener finishListener;
    private CountDownTimer timer;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * @param time the time left, in milliseconds
     */
    public void setTime(long time) {
        // A new time replaces any running countdown, so only one timer updates the text.
        if (timer != null) {
            timer.cancel();
        }
        // Negative times are clamped to 0 and shown at once, without waiting for the first tick.
        show(Math.max(0, time));
        timer = new CountDownTimer(Math.max(0, time), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        };
        timer.start();
    }

    private void show(long millis) {
        // E.g. 3725000 ms is 3725 s, giving "01:02:05"; hours are not wrapped, so 100 hours shows
        // "100:00:00".
        long seconds = millis / 1000;
        setText(String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
