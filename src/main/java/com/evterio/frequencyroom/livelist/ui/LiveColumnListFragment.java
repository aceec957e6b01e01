/*
 * Shows a paged list of documents for one column id, loaded over HTTP with "cbid", "currentPage"
 * and a page size of 10. The base fragment supplies the adapter through getAdapter, the arguments
 * through getDataFromBundle and page requests through requestData. LiveColumnFragment calls
 * getTopicList whenever a column is selected, which swaps topicId and restarts at page 1. Page 1
 * results reset the list or show the empty or error state. Later pages report their item count
 * through parsePageDataHome.
 */
package com.evterio.frequencyroom.livelist.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evterio.frequencyroom.livelist.adapter.LiveTopicListAdapter;
import com.evterio.news.model.ArticlesListInfo;
import com.evterio.news.model.ArticlesListModel;
import com.evterio.news.model.TopicItemResult;
import com.evterio.frequencyroom.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveColumnListFragment extends BaseRecyclerViewFragment {
    private static final String TOPIC_ID = "TOPIC_ID";
    private static final String TOPIC_TABNAME = "TOPIC_TABNAME";
    private String topicId;
    private String tabName;
    private LiveTopicListAdapter mAdapter;

    public static LiveColumnListFragment newInstance(String topicId, String tabName) {
        LiveColumnListFragment liveColumnListFragment = new LiveColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TOPIC_ID, topicId);
        bundle.putString(TOPIC_TABNAME, tabName);
        liveColumnListFragment.setArguments(bundle);
        return liveColumnListFragment;
    }

    @Override
    public void getDataFromBundle() {
        topicId = getArguments().getString(TOPIC_ID);
        tabName = getArguments().getString(TOPIC_TABNAME);
    }

    @Override
    public void requestData(int pageNo) {
        // A missing column id, as on the parent's first creation, shows the empty state without a
        // request.
        if (TextUtils.isEmpty(topicId)) {
            requestEmpty();
            return;
        }
        Map<String, String> map = new HashMap<>();
        String url = Api.queryColumnDocList();
        map.put("cbid", topicId);
        map.put("currentPage", String.valueOf(pageNo));
        map.put("pageNum", String.valueOf(10));

        DefaultHttpManager.getInstance().callForStringData(1, url, map, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                TopicItemResult topicItemResult = JSON.parseObject(response, TopicItemResult.class);
                // An unparsable body and a non-zero code are both treated as a failed page.
                if (topicItemResult == null || topicItemResult.getCode() != 0) {
                    loadFailed(pageNo);
                    return;
                }
                ArticlesListModel articlesListModel = topicItemResult.getData();
                // With no data object, the page is reported as an empty success.
                if (articlesListModel != null) {
                    List<ArticlesListInfo> resultList = articlesListModel.getResults();
                    loadSuccess(pageNo, resultList);
                } else {
                    loadSuccess(pageNo, null);
                }
            }

            @Override
            public void onResponseError(Throwable error) {
                // Network errors take the same failure path as a bad response code.
                Log.e("TAG", String.valueOf(error.getMessage()));
                error.printStackTrace();
                loadFailed(pageNo);
            }
        });
    }


    /**
     * On page 1 the old rows are cleared first. The inserted range runs from the old size to the
     * new size; for example, growing from 10 to 20 models notifies 10 insertions at position 10.
     */
    private void loadSuccess(int page, List<ArticlesListInfo> resultList) {
        if (resultList != null && resultList.size() > 0) {
            if (page == 1) {
                requestComplete();
                mAdapter.getModels().clear();
                mAdapter.notifyDataSetChanged();
            }
            parsePageDataHome(resultList.size(), page);
            int startPosition = 0;
            if (mAdapter.getModels().size() > 0) {
                startPosition = mAdapter.getModels().size();
            }
            mAdapter.setModels(resultList);
            int itemCount = 0;
            if (mAdapter.getModels().size() > 0) {
                itemCount = mAdapter.getModels().size();
            }
            if (itemCount > 0) {
                mAdapter.notifyItemRangeInserted(startPosition, itemCount - startPosition);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty page 1 clears the list and shows the empty state. An empty later page only
            // reports a count of 0.
            if (page == 1) {
                mAdapter.getModels().clear();
                mAdapter.notifyDataSetChanged();
                requestEmpty();
            } else {
                parsePageDataHome(0, page);
            }
        }
    }


    /**
     * A failed page 1 clears the list and shows the network error state. A failed later page keeps
     * the loaded rows and reports a count of 0.
     */
    private void loadFailed(int page) {
        if (page == 1) {
            mAdapter.getModels().clear();
            mAdapter.notifyDataSetChanged();
            requestNetError();
        } else {
            parsePageDataHome(0, page);
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // mAdapter exists only after this runs, and getTopicList relies on it.
        mAdapter = new LiveTopicListAdapter();
        return mAdapter;
    }

    /**
     * The list is cleared at once so no rows from the old column remain while page 1 of the new
     * one loads.
     */
    public void getTopicList(String topicId) {
        this.topicId = topicId;
        mAdapter.getModels().clear();
        mAdapter.notifyDataSetChanged();
        requestData(1);
    }
}
