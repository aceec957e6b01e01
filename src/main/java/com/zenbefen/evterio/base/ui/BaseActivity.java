package com.zenbefen.evterio.base.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.publish.IPublish;
import com.zenbefen.evterio.base.service.publish.ProgressListener;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.utils.ActivityCollector;

import java.util.List;

/**
 * Base of the app's screens: a view the height of the status bar above the content (unless
 * showStatusBarPlaceView says no), the status bar colour, and optionally a bar with the progress
 * of the post being published.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private boolean addUploadProgressView;
    private boolean uploadProgressAtBottom;
    private ProgressBar uploadProgressView;
    private View statusBarPlaceView;
    private ProgressListener progressListener;
    /** The listener most recently handed to the publish service by one of these screens. */
    private static ProgressListener activeProgressListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        if (progressListener != null && progressListener == activeProgressListener) {
            IPublish publish = IService.getService(IPublish.class);
            if (publish != null) {
                publish.setProgressListener(null);
            }
            activeProgressListener = null;
        }
        progressListener = null;
        super.onDestroy();
    }

    /** Whether a view the height of the status bar stands above the content. */
    protected boolean showStatusBarPlaceView() {
        return true;
    }

    /** The height of the status bar's place view (a screen whose title bar takes the inset gives 0). */
    public int getStatusBarHeight() {
        return StatusBarUtil.getStatusBarHeight(this);
    }

    /** Call before setContentView: adds the publish progress bar at the bottom (or the top). */
    protected void setAddUploadProgressView(boolean add, boolean atBottom) {
        addUploadProgressView = add;
        uploadProgressAtBottom = atBottom;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (showStatusBarPlaceView()) {
            statusBarPlaceView = new View(this);
            statusBarPlaceView.setId(R.id.view_status_bar_place);
            root.addView(statusBarPlaceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight()));
        }
        FrameLayout content = new FrameLayout(this);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (addUploadProgressView) {
            uploadProgressView = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            uploadProgressView.setMax(100);
            uploadProgressView.setVisibility(View.GONE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, uploadProgressAtBottom ? Gravity.BOTTOM : Gravity.TOP);
            content.addView(uploadProgressView, lp);
            IPublish publish = IService.getService(IPublish.class);
            if (publish != null) {
                progressListener = new ProgressListener() {
                    @Override
                    public void updateProgress(int progress, int id, List<String> list, int allCount) {
                        uploadProgressView.setProgress(progress);
                    }

                    @Override
                    public void complete(boolean isCanceled) {
                        showProgressView(false);
                    }

                    @Override
                    public void uploadSuccess(boolean uploadSuccessFlag) {
                    }
                };
                activeProgressListener = progressListener;
                publish.setProgressListener(progressListener);
            }
        }
        super.setContentView(root);
    }

    /** Shows or hides the publish progress bar (when the screen has one). */
    protected void showProgressView(boolean show) {
        if (uploadProgressView != null) {
            uploadProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Brings the running upload's progress into view. */
    protected void showTopMessage() {
        showProgressView(true);
    }

    /** Status bar colour, with dark icons when darkText. */
    protected void setStatusBar(boolean darkText, int color) {
        getWindow().setStatusBarColor(color);
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The page reaches under the status bar, whose place view takes the colour. */
    protected void setImmersiveStatusBar(boolean darkText, int color) {
        StatusBarUtil.immersive(this);
        setStatusBar(darkText, android.graphics.Color.TRANSPARENT);
        if (statusBarPlaceView != null) {
            statusBarPlaceView.setBackgroundColor(color);
        }
    }
}
