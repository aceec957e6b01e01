// Stand-in for XUI's com.xuexiang.xui.widget.statelayout.StatusLoader: wraps a view in a frame
// and lays the adapter's status view (loading, success, failed, empty) over it.
package com.xuexiang.xui.widget.statelayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * wrap puts a FrameLayout in the view's place, keeping its index and layout params, and the Holder
 * lays the adapter's status view over the view. Success hides that view with GONE, and the other
 * states show it. A null adapter makes every show call do nothing, and the retry task is only
 * stored for callers to read.
 */
public final class StatusLoader {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    private final Adapter mAdapter;

    private StatusLoader(Adapter adapter) {
        mAdapter = adapter;
    }

    public static StatusLoader from(Adapter adapter) {
        return new StatusLoader(adapter);
    }

    /** Puts a frame in the view's place and the view inside it. */
    public Holder wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            parent.removeView(view);
            parent.addView(wrapper, index, lp);
        }
        wrapper.addView(view, new FrameLayout.LayoutParams(-1, -1));
        return new Holder(mAdapter, wrapper);
    }

    public static final class Holder {
        private final Adapter mAdapter;
        private final FrameLayout mWrapper;
        private View mStatusView;
        private Runnable mRetryTask;

        Holder(Adapter adapter, FrameLayout wrapper) {
            mAdapter = adapter;
            mWrapper = wrapper;
        }

        public android.content.Context getContext() {
            return mWrapper.getContext();
        }

        public View getWrapper() {
            return mWrapper;
        }

        public Holder withRetry(Runnable task) {
            mRetryTask = task;
            return this;
        }

        public Runnable getRetryTask() {
            return mRetryTask;
        }

        public void showLoadSuccess() {
            show(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            show(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            show(STATUS_EMPTY_DATA);
        }

        private void show(int status) {
            if (mAdapter == null) {
                return;
            }
            View view = mAdapter.getView(this, mStatusView, status);
            if (view != mStatusView) {
                if (mStatusView != null) {
                    mWrapper.removeView(mStatusView);
                }
                mStatusView = view;
                if (view != null && view.getParent() == null) {
                    mWrapper.addView(view, new FrameLayout.LayoutParams(-1, -1));
                }
            }
            if (mStatusView != null) {
                mStatusView.setVisibility(status == STATUS_LOAD_SUCCESS ? View.GONE : View.VISIBLE);
            }
        }
    }
}
