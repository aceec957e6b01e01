/*
 * Shows the default loading indicator: a repeating frame animation in an ImageView that plays
 * while the view is shown and stops when it is hidden. setVisibilityCustom maps the ILoading enum
 * onto View visibility, and onVisibilityChanged turns those changes into start and stop calls.
 */
package com.zenbefen.evterio.base.ui.firsteyerefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenbefen.evterio.base.R;

/**
 * 默认的自定义Loading View
 */
public class FirsteyeHeadLoading extends FrameLayout implements ILoading {

    private ImageView imageView;
    private AnimationDrawable animationDrawable;

    public FirsteyeHeadLoading(Context context) {
        this(context, null);
    }

    public FirsteyeHeadLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.febase_refresh_loading, this);
        initViews();
    }

    private void initViews() {
        imageView = findViewById(R.id.pull_to_refresh_animation);
        // The layout's image must be an AnimationDrawable or this cast throws; setOneShot(false)
        // makes the frames repeat.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.setOneShot(false);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView is not checked, so an ancestor becoming hidden or shown also stops or starts
        // the frames.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            // 动画停止
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        } else {
            // 动画开始
            //避免正在动画中的时候重复去运行动画
            if (animationDrawable != null && !animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
    }

    @Override
    public void setVisibilityCustom(Visible visible) {
        // inVisible stops the animation but keeps the view's layout space, while Gone frees it.
        switch (visible) {
            case Visible:
                setVisibility(View.VISIBLE);
                break;
            case Gone:
                setVisibility(View.GONE);
                break;
            case inVisible:
                setVisibility(View.INVISIBLE);
                break;
        }
    }

}
