package com.evterio.base.mvp.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * The placeholder a list shows while its first page loads: a few copies of an item layout,
 * gently blinking.
 */
public class ShimmerView extends LinearLayout {

    private static final int COPIES = 5;

    public ShimmerView(Context context) {
        this(context, null);
    }

    public ShimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The item layout the placeholder repeats. */
    public void setLayout(int layoutRes) {
        removeAllViews();
        if (layoutRes <= 0) {
            return;
        }
        for (int i = 0; i < COPIES; i++) {
            LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        }
    }

    public void showShimmer() {
        AlphaAnimation blink = new AlphaAnimation(1f, 0.4f);
        blink.setDuration(800);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
        startAnimation(blink);
    }

    public void hideShimmer() {
        clearAnimation();
    }
}
