/*
 * Extends the GSY standard player with a live quality button, a DLNA cast button, a top bar that
 * can stretch downward for portrait embedding, and a trial lock flag. Click listeners are set once
 * in init and forward to host handlers read at click time. The top-bar extension is reapplied
 * after every layout pass. cloneParams copies handlers, flags and extension onto the fullscreen or
 * small-window copy so it behaves like the source.
 */
package com.belnolio.webApplication.fragment.live;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.belnolio.webApplication.R;
import com.belnolio.webApplication.dlna.DlnaCastButtonHandler;
import com.belnolio.webApplication.dlna.DlnaUiHelperKt;
import com.belnolio.webApplication.fragment.main.TvVipPreviewHelper;

public class MyStandardGSYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Height of the top bar's content area in dp, before any portrait extension is added.
     */
    private static final int TOP_TOOL_CONTENT_DP = 48;

    private DlnaCastButtonHandler mDlnaCastButtonHandler;
    private LiveQualityButtonHandler mLiveQualityButtonHandler;
    /** 是否显示投屏入口，默认显示 */
    private boolean mDlnaCastVisible = true;
    /** 竖屏嵌入时顶栏向下延伸的像素（px） */
    private int mPortraitEmbedTopExtensionPx = 0;

    /** 轻松试玩锁定状态 */
    private boolean mVipTrialLocked;

    public MyStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    public void setDlnaCastButtonHandler(DlnaCastButtonHandler handler) {
        this.mDlnaCastButtonHandler = handler;
    }

    public void setDlnaCastVisible(boolean visible) {
        this.mDlnaCastVisible = visible;
        DlnaUiHelperKt.applyDlnaCastButtonVisible(this, visible);
    }

    public void setLiveQualityButtonHandler(LiveQualityButtonHandler handler) {
        this.mLiveQualityButtonHandler = handler;
    }

    /**
     * 竖屏嵌入：顶栏高度向下延伸指定像素，并以同值作为顶部内边距。
     *
     * @param extraDownPx 向下延伸的像素，负数按 0 处理
     */
    public void setPortraitEmbeddedTopControlExtension(int extraDownPx) {
        // Negatives clamp to 0, and an unchanged value returns early, so repeating the same
        // extension causes no relayout.
        int v = Math.max(0, extraDownPx);
        if (mPortraitEmbedTopExtensionPx == v) {
            return;
        }
        mPortraitEmbedTopExtensionPx = v;
        applyPortraitTopToolBarLayout();
    }

    private int topToolContentHeightPx() {
        // Converts 48 dp to pixels for the current density, e.g. 144 px at density 3.0.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                TOP_TOOL_CONTENT_DP,
                getResources().getDisplayMetrics());
    }

    private void applyPortraitTopToolBarLayout() {
        View top = findViewById(R.id.layout_top);
        if (top == null) {
            return;
        }
        // Example: at density 3.0 with a 60 px extension the bar becomes 144 + 60 = 204 px tall,
        // and the 60 px top padding keeps its content in the lower 144 px.
        int h = topToolContentHeightPx() + mPortraitEmbedTopExtensionPx;
        ViewGroup.LayoutParams lp = top.getLayoutParams();
        // Only a changed height is set: setting the params lays the bar out again, and this runs
        // after every layout pass, so an unchanged value would re-layout the player on every frame.
        if (lp != null && lp.height != h) {
            lp.height = h;
            top.setLayoutParams(lp);
        }
        // 顶部内边距与延伸量一致，使内容位于延伸区域之下
        top.setPadding(
                top.getPaddingLeft(),
                mPortraitEmbedTopExtensionPx,
                top.getPaddingRight(),
                top.getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplied after each pass so the bar's height and padding follow the current extension;
        // the height check inside prevents a relayout loop.
        applyPortraitTopToolBarLayout();
    }

    /** 轻松试玩：控制条在 {@link #init} 后依据本标记绑定锁态；克隆全屏/小窗时同步。 */
    public void setVipTrialLocked(boolean locked) {
        // Only records the flag; the locked UI is applied in init or cloneParams, so setting it
        // later does not relock the controls by itself.
        mVipTrialLocked = locked;
    }

    public boolean isVipTrialLocked() {
        return mVipTrialLocked;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        View tvQuality = findViewById(R.id.tv_live_quality);
        if (tvQuality != null) {
            // The handler field is read on each tap, so a handler set after init still works;
            // while it is null the tap is ignored.
            tvQuality.setOnClickListener(v -> {
                if (mLiveQualityButtonHandler != null) {
                    mLiveQualityButtonHandler.onLiveQualityClick(this, v);
                }
            });
        }
        View ivCast = findViewById(R.id.iv_dlna_cast);
        if (ivCast != null) {
            ivCast.setOnClickListener(v -> {
                if (mDlnaCastButtonHandler != null) {
                    mDlnaCastButtonHandler.onDlnaCast(this);
                }
            });
        }
        if (mVipTrialLocked) {
            // Posted so the lock UI is applied on a later turn of the main loop rather than in the
            // middle of init.
            post(() -> TvVipPreviewHelper.applyLockedUi(MyStandardGSYVideoPlayer.this));
        }
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Extras are copied only when both players are this subclass; otherwise just the base
        // parameters are cloned.
        if (from instanceof MyStandardGSYVideoPlayer && to instanceof MyStandardGSYVideoPlayer) {
            MyStandardGSYVideoPlayer f = (MyStandardGSYVideoPlayer) from;
            MyStandardGSYVideoPlayer t = (MyStandardGSYVideoPlayer) to;
            t.mDlnaCastButtonHandler = f.mDlnaCastButtonHandler;
            t.mLiveQualityButtonHandler = f.mLiveQualityButtonHandler;
            t.mVipTrialLocked = f.mVipTrialLocked;
            // Goes through the setter so the copy's cast button visibility is applied to its
            // views, not just stored.
            t.setDlnaCastVisible(f.mDlnaCastVisible);
            // 同步竖屏顶栏延伸量并重新布局
            t.mPortraitEmbedTopExtensionPx = f.mPortraitEmbedTopExtensionPx;
            t.applyPortraitTopToolBarLayout();
            if (t.mVipTrialLocked) {
                // The copy only gets the flag here, so the lock UI is posted for it directly
                // instead of relying on its init.
                t.post(() -> TvVipPreviewHelper.applyLockedUi(t));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard_mine;
    }

    @Override
    public void onConfigurationChanged(
            Activity activity,
            Configuration newConfig,
            OrientationUtils orientationUtils,
            boolean isPortrait,
            boolean isFull) {
        // Passes only newConfig upward; fullscreen exit and rotation tracking are handled below.
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // Leaving landscape exits fullscreen, except when fullscreen is vertical because of
            // the video's size.
            if (isIfCurrentIsFullscreen() && !isVerticalFullByVideoSize()) {
                backFromFull(activity);
            }
            // Both branches set rotation tracking from isRotateWithSystem; a null orientationUtils
            // is skipped.
            if (orientationUtils != null)
                orientationUtils.setEnable(isRotateWithSystem());
        } else {
            if (orientationUtils != null)
                orientationUtils.setEnable(isRotateWithSystem());
        }
    }
}
