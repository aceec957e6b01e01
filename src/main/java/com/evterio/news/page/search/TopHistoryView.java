/*
 * Panel above the search results that holds a ranked top-news list and a flow of past search
 * terms. The attribute-set constructor inflates the layout, hides both sections and calls
 * initData, which fetches top news. On success or failure it calls setSearchData to rebuild the
 * history chips from the SEARCH_HISTORY_DATA store, then tells CallBack whether the panel should
 * show. Chip taps go to CallBack.searchContent, top-news taps open the article through JumpUtils,
 * updateHistoryData saves a term and rebuilds the chips, and the delete dialog clears the store.
 */
package com.evterio.news.page.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evterio.news.R;
import com.evterio.news.model.SearchTopNewsItemResult;
import com.evterio.news.model.SearchTopNewsModel;
import com.evterio.news.network.Api;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.ui.dialog.CommonDialog;
import com.zenbefen.evterio.base.ui.view.FlowLayout;
import com.zenbefen.evterio.base.utils.SearchHistoryUtils;

import java.util.ArrayList;
import java.util.List;

public class TopHistoryView extends LinearLayout {
    private TextView tvTopNews;
    private RecyclerView topRecyclerView;
    private RelativeLayout historyRl;
    private ImageView ivDelete;
    private FlowLayout mFlowLayout;
    private SearchTopNewsAdapter mAdapter;
    private CallBack callBack;
    /**
     * The list last read by setSearchData; loadFailed uses it to decide whether there is anything
     * to show.
     */
    private List<String> historyList;

    public TopHistoryView(Context context) {
        super(context);
    }

    public TopHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        // Inflates the layout straight into this LinearLayout, so the ids below resolve against
        // its children.
        View.inflate(context, R.layout.top_history_search_layout,this);
        tvTopNews = findViewById(R.id.tv_top_news);
        topRecyclerView = findViewById(R.id.top_recyclerView);
        historyRl = findViewById(R.id.rl_histroy);
        ivDelete = findViewById(R.id.iv_delete_history);
        mFlowLayout = findViewById(R.id.flowLayout);

        topRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new SearchTopNewsAdapter();
        topRecyclerView.setAdapter(mAdapter);

        // Both sections stay hidden until their data arrives.
        tvTopNews.setVisibility(GONE);
        historyRl.setVisibility(GONE);
        // The request starts while the view is being inflated, which is before the fragment calls
        // setCallBack. Every callback use is therefore null-checked.
        initData();
    }

    /**
     * Reads the stored terms. Only a non-empty list shows the history section and rebuilds the
     * chips, and removeAllViews comes first so repeated calls do not duplicate them.
     */
    public void setSearchData(){
        historyList = SearchHistoryUtils.getSearchHistory("SEARCH_HISTORY_DATA");
        if (historyList != null && historyList.size() > 0){
            historyRl.setVisibility(VISIBLE);
            mFlowLayout.removeAllViews();
            for (int i = 0; i < historyList.size(); i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.base_flow_item_layout, null);
                TextView tvLabelName = view.findViewById(R.id.tv_label_name);
                // Each chip captures its own term for the click callback.
                final String item = historyList.get(i);
                tvLabelName.setText(item);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callBack != null){
                            callBack.searchContent(item);
                        }
                    }
                });
                mFlowLayout.addView(view);
            }
        }
        // The delete listener is set again on every call, which replaces the previous one.
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog();
            }
        });
    }

    /**
     * Kept in a field so the button listeners created inside showDeleteDialog can dismiss the
     * dialog.
     */
    private CommonDialog commonDialog;
    private void showDeleteDialog(){
        commonDialog = new CommonDialog(getContext());
        commonDialog.setMessage("确定要清空历史记录吗？");
        commonDialog.setLeftButtonText("确定");
        commonDialog.setRightButtonText("取消");
        // The left button confirms the clear. If the top-news list is also empty, the panel has
        // nothing left, and the callback is told to hide it.
        commonDialog.setLeftButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
                historyRl.setVisibility(GONE);
                SearchHistoryUtils.clearSearchHistory("SEARCH_HISTORY_DATA");
                if (mAdapter.getData().size() == 0){
                    if (callBack != null){
                        callBack.showHideHistoryView(false);
                    }
                }
            }
        });
        commonDialog.setRightButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    private void initData() {
        String url = Api.getTopContent();
        DefaultHttpManager.getInstance().callForStringData(1, url, null, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                SearchTopNewsItemResult result = JSON.parseObject(response, SearchTopNewsItemResult.class);
                // Success requires a parsed result, code 0 and non-null data; anything else falls
                // back to showing history alone.
                if (result != null && result.getCode() == 0 && result.getData() != null){
                    ArrayList<SearchTopNewsModel> data = result.getData();
                    mAdapter.setData(data);
                    mAdapter.notifyDataSetChanged();
                    tvTopNews.setVisibility(VISIBLE);
                    // The chips are rebuilt after the top news is set, and the panel is reported
                    // visible even when the history is empty.
                    setSearchData();
                    if (callBack != null){
                        callBack.showHideHistoryView(true);
                    }
                }else {
                    loadFailed();
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
                throwable.printStackTrace();
                loadFailed();
            }
        });
        
        mAdapter.setClickBack(new SearchTopNewsAdapter.OnItemClickBack() {
            @Override
            public void onClickItem(SearchTopNewsModel infoModel) {
                String srclink = infoModel.getSrclink();
                // An empty link opens the article detail by document id; otherwise the title,
                // company id, author and link go to JumpUtils.jumpFormModel in a SkipData.
                if (TextUtils.isEmpty(srclink)){
                    JumpUtils.jumpDetailNew(getContext(),infoModel.getDocId());
                }else {
                    SkipData skipData = new SkipData();
                    skipData.srcLink = srclink;
                    skipData.title = infoModel.getTitle();
                    skipData.companyId = infoModel.getCompanyId();
                    skipData.userName = infoModel.getAuthor();
                    JumpUtils.jumpFormModel(getContext(), skipData, false);
                }
            }
        });
    }

    /**
     * Without top news, the panel is shown only when at least one stored history term exists.
     */
    private void loadFailed(){
        setSearchData();
        if (callBack != null){
            callBack.showHideHistoryView(historyList != null && historyList.size() > 0);
        }
    }

    /**
     * Called by the fragment for every first-page search; the term is saved before the chips are
     * rebuilt so it appears right away.
     */
    public void updateHistoryData(String searchContent){
        SearchHistoryUtils.saveSearchHistory("SEARCH_HISTORY_DATA",searchContent);
        setSearchData();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack{
        void showHideHistoryView(boolean isShow);
        void searchContent(String content);
    }
}
