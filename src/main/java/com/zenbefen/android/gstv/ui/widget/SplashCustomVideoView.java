/*
 * A VideoView whose measured size comes only from the parent's measure specs, never from the
 * video's own dimensions, so it fills the space it is given.
 */
package com.zenbefen.android.gstv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class SplashCustomVideoView extends VideoView{


    public SplashCustomVideoView(Context context) {
        super(context);
    }

    public SplashCustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashCustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写VideoView这个方法
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a preferred size of zero returns the spec size for AT_MOST and
        // EXACTLY and zero for UNSPECIFIED. For example, exact specs of 1080 by 1920 give 1080 by
        // 1920 whatever the video's size.
        setMeasuredDimension(
                getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }
}
