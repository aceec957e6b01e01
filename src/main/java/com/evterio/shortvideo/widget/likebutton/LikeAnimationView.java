/*
 * An image view that grows in from 60% to full size over 300 ms each time start() runs.
 */
package com.evterio.shortvideo.widget.likebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The "liked" heart; start() pops it.
 */
public class LikeAnimationView extends AppCompatImageView {

    public LikeAnimationView(Context context) {
        super(context);
    }

    public LikeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Pivots on the centre as laid out now; before layout, width and height are 0, so the
        // pivot falls on the top-left corner.
        ScaleAnimation pop = new ScaleAnimation(0.6f, 1f, 0.6f, 1f, getWidth() / 2f, getHeight() / 2f);
        pop.setDuration(300);
        startAnimation(pop);
    }
}
