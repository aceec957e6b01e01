/*
 * Lazily adds a centred progress bar and a full-size message text, then shows one of three states
 * by toggling them: loading, the empty text, or the network error text, whose tap calls clickLoad.
 * Every show method makes the frame itself visible; hideStateView hides only the two children and
 * leaves the frame's own visibility as it is.
 */
package com.zenbefen.evterio.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbefen.evterio.base.R;

/**
 * A frame over a page's content that shows its state: loading, empty, or an error that a tap
 * loads again (ClickLoad). hideStateView shows the content.
 */
public class StateFrameLayout extends FrameLayout {

    /** A tap on the error view: load the page again. */
    public interface ClickLoad {
        void loadData();
    }

    private ProgressBar loadingView;
    private TextView messageView;
    private ClickLoad clickLoad;
    /**
     * Text for the empty state; it starts as the no_content string.
     */
    private String emptyText;

    public StateFrameLayout(Context context) {
        this(context, null);
    }

    public StateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyText = context.getString(R.string.no_content);
    }

    public void setClickLoad(ClickLoad clickLoad) {
        this.clickLoad = clickLoad;
    }

    /** The text of the empty view; an empty view already shown takes it at once. */
    public void setTvContent(String text) {
        emptyText = text;
        // A visible message with no click listener marks the empty view, since the error view sets
        // a listener and the empty view clears it; only then is the text swapped.
        if (messageView != null && messageView.getVisibility() == VISIBLE && !messageView.hasOnClickListeners()) {
            messageView.setText(text);
        }
    }

    private void ensureViews() {
        // Both views are created together, so one null check covers both.
        if (loadingView != null) {
            return;
        }
        loadingView = new ProgressBar(getContext());
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(getContext());
        messageView.setGravity(Gravity.CENTER);
        // The message fills the frame, so a tap anywhere on the error view reaches its listener.
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoadingDataView() {
        ensureViews();
        loadingView.setVisibility(VISIBLE);
        messageView.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void showEmptyDataView() {
        ensureViews();
        loadingView.setVisibility(GONE);
        messageView.setText(emptyText);
        // Clearing the listener keeps a tap on the empty text from reloading, and marks the view
        // as empty for setTvContent.
        messageView.setOnClickListener(null);
        messageView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void showErrorDataView() {
        ensureViews();
        loadingView.setVisibility(GONE);
        messageView.setText(R.string.toast_net_error);
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickLoad != null) {
                    clickLoad.loadData();
                }
            }
        });
        messageView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void hideStateView() {
        // Before any show call the views do not exist, so there is nothing to hide.
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
            messageView.setVisibility(GONE);
        }
    }
}
