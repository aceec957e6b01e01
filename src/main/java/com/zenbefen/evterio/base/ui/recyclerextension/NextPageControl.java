package com.zenbefen.evterio.base.ui.recyclerextension;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paging of a list: when the list is scrolled to its end and another page may exist, the
 * listener is asked for it. A footer says whether more is loading, there is no more, or the
 * page failed (a tap asks again).
 */
public class NextPageControl {

    /** Asked for the next page. */
    public interface Listener {
        void requestNextPageData(int page);
    }

    /** Hears the list's scrolling. */
    public interface OnScrollListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }

    private Listener listener;
    private OnScrollListener onScrollListener;
    private HFRecyclerControl hfRecyclerControl;
    private TextView footer;
    private int currentPage = 1;
    private boolean hasMore;
    private boolean loading;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setupWithRecyclerView(RecyclerView recyclerView) {
        footer = new TextView(recyclerView.getContext());
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * recyclerView.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        footer.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (onScrollListener != null) {
                    onScrollListener.onScrolled(rv, dx, dy);
                }
                if (hasMore && !loading && atEnd(rv)) {
                    requestNext();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(rv, newState);
                }
            }
        });
    }

    private static boolean atEnd(RecyclerView rv) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 2;
        }
        return !rv.canScrollVertically(1);
    }

    public void linkHFRecycler(HFRecyclerControl control) {
        hfRecyclerControl = control;
        if (control.getHFAdapter() != null && footer != null) {
            control.getHFAdapter().addFooterView(footer);
        }
    }

    private void requestNext() {
        loading = true;
        footer.setText("正在加载...");
        footer.setOnClickListener(null);
        footer.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.requestNextPageData(currentPage + 1);
        }
    }

    /** A page came: count rows of page number page. Another page may follow while rows come. */
    public void parsePageData(int count, int page) {
        loading = false;
        currentPage = page;
        hasMore = count > 0;
        if (hasMore) {
            hideLayout();
        } else {
            showEndLayout();
        }
    }

    /** The same for the home lists: count rows of page number page. */
    public void parsePageDataHome(int count, int page) {
        parsePageData(count, page);
    }

    /** The next page failed: a tap on the footer asks again. */
    public void error() {
        loading = false;
        footer.setText("加载失败，点击重试");
        footer.setVisibility(View.VISIBLE);
        footer.setOnClickListener(v -> requestNext());
    }

    public void showEndLayout() {
        footer.setText("没有更多了");
        footer.setOnClickListener(null);
        footer.setVisibility(View.VISIBLE);
    }

    public void hideEndLayout() {
        hideLayout();
    }

    public void hideLayout() {
        footer.setVisibility(View.GONE);
    }
}
