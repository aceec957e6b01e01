/*
 * Shows notices in a RecyclerView, one row per NoticeInfo, by loading each notice's HTML content
 * into a WebView in that row. NoticeFragment fills the adapter: it clears the list it gets from
 * getList and passes new items through setList. Until a list has been set, getItemCount reports 0
 * rows, so onBindViewHolder is never reached while the list is null.
 */
package com.evterio.news.page.notice;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.NoticeInfo;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {

    private List<NoticeInfo> list;

    /**
     * Creates an empty list on first use, so callers can clear or fill it before setList has ever
     * been called.
     */
    public List<NoticeInfo> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * The first call keeps the passed list object itself rather than a copy, so the caller and the
     * adapter then share it; every later call appends value's items to the stored list.
     */
    public void setList(List<NoticeInfo> value) {
        if (list == null) {
            list = value;
        } else {
            list.addAll(value);
        }
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // The row is inflated with no parent, so it gets no layout params from the RecyclerView.
        View view = View.inflate(context, R.layout.fehome_live_notice_item, null);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder noticeViewHolder, int i) {
        NoticeInfo info = list.get(i);
        // A colour of 0 is fully transparent, so the row's background shows behind the page.
        noticeViewHolder.mWebView.setBackgroundColor(0);
        WebSettings webSettings = noticeViewHolder.mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        // setMixedContentMode only exists from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 2: mixed content compatibility mode
            noticeViewHolder.mWebView.getSettings().setMixedContentMode(2);
        }
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        // The notice content is treated as an HTML string with no base URL, so it is not fetched
        // from a network address.
        noticeViewHolder.mWebView.loadDataWithBaseURL(null, info.getContent(), "text/html", "utf-8", null);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class  NoticeViewHolder extends RecyclerView.ViewHolder {
        private WebView mWebView;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            mWebView = itemView.findViewById(R.id.item_notice_webview);
        }
    }
}
