/*
 * Keeps an activity's root content view sized to the visible window while the soft keyboard shows
 * or hides. assistActivity builds the single static instance, which registers itself as a global
 * layout listener on the first child of the activity's content frame. On each layout pass the
 * listener compares the visible display height with the last one seen and rewrites that child's
 * layout height. clearAssist unregisters the listener and drops the instance; a second
 * assistActivity call replaces the static reference, so clearAssist can only remove the latest
 * registration.
 */
package com.belnolio.comon.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时调整内容布局的高度
 */
public class SoftHideKeyBoardUtil implements
        ViewTreeObserver.OnGlobalLayoutListener {

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height always counts as a
     * change.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Child height captured on the first layout pass; it is restored whenever the keyboard is
     * judged hidden.
     */
    private int contentHeight;
    private boolean isfirst = true;
    private static SoftHideKeyBoardUtil instance = null;

    //在Activity的OnCreate方法中本调用试方法，传入setContentView 
    public static void assistActivity(Activity activity) {
        instance = new SoftHideKeyBoardUtil(activity);
    }

    public static void clearAssist() {
        if (instance != null && instance.mChildOfContent != null) {
            instance.mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(instance);
            instance.mChildOfContent = null;
            instance = null;
        }
    }

    /**
     * Stays 0 when the platform status bar dimension is not found.
     */
    private int statusBarHeight;

    private SoftHideKeyBoardUtil(Activity activity) {
        // setContentView must already have run, because the first child of the content frame is
        // the view that gets resized.
        FrameLayout content = (FrameLayout) activity
                .findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent
                .getLayoutParams();
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (isfirst) {
            // 记录首次布局时的内容高度
            contentHeight = mChildOfContent.getHeight();
            isfirst = false;
        }
        possiblyResizeChildOfContent();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int rootViewHeight = mChildOfContent.getRootView().getHeight();
            int heightDifference = rootViewHeight - usableHeightNow;
            // A keyboard is assumed when more than a quarter of the root is hidden. With root
            // 2000, visible 1200 and a 60 px status bar: 800 > 500, so the height becomes 1200 +
            // 60 = 1260. With visible 1900: 100 ≤ 500, so contentHeight is restored.
            if (heightDifference > (rootViewHeight / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = rootViewHeight - heightDifference + statusBarHeight;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = contentHeight;
            }
            mChildOfContent.requestLayout();
            // requestLayout triggers another global layout pass; storing the height makes that
            // pass see no change and stop.
            usableHeightPrevious = usableHeightNow;
        }
    }

    // 获取当前屏幕的可见高度
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the visible window frame, which shrinks when the keyboard covers part of the
        // screen.
        return (r.bottom - r.top);
    }


}
