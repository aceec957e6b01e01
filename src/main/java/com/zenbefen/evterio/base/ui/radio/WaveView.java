/*
 * Draws circles centred in the view that grow and fade. start() runs the spawn runnable, which
 * every speed ms records a start time in starts and reposts itself. onDraw turns each start time
 * into a progress fraction, draws that circle, drops finished ones and keeps asking for frames
 * while any remain. stopImmediately cancels the runnable and clears the list; all of these share
 * running and starts on the UI thread.
 */
package com.zenbefen.evterio.base.ui.radio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Circles that grow from the centre and fade (the radio's "on air" waves): a new circle every
 * speed ms, each living duration ms, from initialRadius to maxRadius.
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times in ms of the living circles, oldest first; onDraw removes each one once its age
     * reaches duration.
     */
    private final List<Long> starts = new ArrayList<>();
    private long duration = 2000;
    private int speed = 500;
    private float initialRadius;
    private float maxRadius;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;
    private long lastStart;

    private final Runnable spawn = new Runnable() {
        @Override
        public void run() {
            if (running) {
                long now = System.currentTimeMillis();
                // A circle is added only when at least speed ms have passed since the last one;
                // otherwise this tick just redraws and reschedules.
                if (now - lastStart >= speed) {
                    starts.add(now);
                    lastStart = now;
                }
                invalidate();
                postDelayed(this, speed);
            }
        }
    };

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setInitialRadius(float radius) {
        initialRadius = radius;
    }

    public void setMaxRadius(float radius) {
        maxRadius = radius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            spawn.run();
        }
    }

    /** Stops at once, without letting the circles finish. */
    public void stopImmediately() {
        running = false;
        removeCallbacks(spawn);
        starts.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        int alpha = paint.getAlpha();
        // Walks backwards so that removing index i does not shift entries still to be visited.
        for (int i = starts.size() - 1; i >= 0; i--) {
            // Example: a circle 500 ms old with duration 2000 gives t = 0.25; with the linear
            // interpolator p = 0.25, alpha (int)(255 * 0.75) = 191, and the radius sits a quarter
            // of the way from initialRadius to maxRadius.
            float t = (now - starts.get(i)) / (float) duration;
            if (t >= 1f) {
                starts.remove(i);
                continue;
            }
            float p = interpolator.getInterpolation(t);
            paint.setAlpha((int) (255 * (1 - p)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (maxRadius - initialRadius) * p, paint);
        }
        // Puts back the alpha the paint had before the loop, since each circle overwrote it.
        paint.setAlpha(alpha);
        if (!starts.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
