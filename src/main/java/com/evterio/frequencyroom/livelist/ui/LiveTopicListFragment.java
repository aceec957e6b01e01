/*
 * Lists the items of one topic in pages of 10, driven by the paging hooks of
 * BaseRecyclerViewFragment. The topic id comes from the arguments or, later, from getTopicList.
 * The parent LiveTopicFragment calls getTopicList when a topic is selected, which clears the list
 * and requests page 1. Each response is sorted into success, empty or failure. Outcomes on page 1
 * replace the whole list and report a state, while later pages only report their size through
 * parsePageDataHome.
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

/**
 * 此类主要完成专题列表item数据显示
 */
public class LiveTopicListFragment extends BaseRecyclerViewFragment {

    /**
     * Created in getAdapter and used by every load, clear and notify in this class.
     */
    private LiveTopicListAdapter mAdapter;

    private static final String TOPIC_ID = "TOPIC_ID";
    private static final String TOPIC_TABNAME = "TOPIC_TABNAME";
    private String topicId;
    private String tabName; // tab 的name 如电视、广播

    public static LiveTopicListFragment newInstance(String topicId, String tabName) {
        LiveTopicListFragment fragment = new LiveTopicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TOPIC_ID, topicId);
        bundle.putString(TOPIC_TABNAME, tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getDataFromBundle() {
        // Reads back the topic id and tab name stored by newInstance.
        topicId = getArguments().getString(TOPIC_ID);
        tabName = getArguments().getString(TOPIC_TABNAME);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // A new adapter is built and kept on each call, so mAdapter refers to the last one
        // returned.
        mAdapter = new LiveTopicListAdapter();
        return mAdapter;
    }


    @Override
    public void requestData(final int pageNo) {
        // With no topic id there is nothing to query, so no request is made and no state is
        // reported.
        if (TextUtils.isEmpty(topicId)){
            return;
        }
        Map<String, String> mParam = new HashMap<>();
        String url = Api.querySpecialDocList();
        // id is the topic, currentPage the 1-based page and pageNum the page size of 10.
        mParam.put("id", topicId);
        mParam.put("currentPage" ,String.valueOf(pageNo));
        mParam.put("pageNum" ,String.valueOf(10));
        DefaultHttpManager.getInstance().callForStringData(1, url, mParam, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                TopicItemResult resultModel = JSON.parseObject(response, TopicItemResult.class);
                // A missing body or any code other than 0 counts as a failed page.
                if (resultModel == null || resultModel.getCode()!=0){
                    loadFailed(pageNo);
                    return;
                }
                ArticlesListModel model = resultModel.getData();
                // If data is null, the page is reported as having no items.
                if (model != null){
                    loadSuccess(pageNo,model.getResults());
                } else {
                    loadSuccess(pageNo, null);
                }

            }

            @Override
            public void onResponseError(Throwable error) {
                // Transport errors are logged and reported as a failed page.
                Log.e("TAG",String.valueOf(error.getMessage()));
                error.printStackTrace();
                loadFailed(pageNo);
            }
        });
    }

    private void loadSuccess(int pageNo, List<ArticlesListInfo> dataList) {
        if (dataList != null && dataList.size() > 0) {
            // Page 1 with items reports completion and clears the previous topic's items first.
            if (pageNo == 1) {
                requestComplete();
                mAdapter.getModels().clear();
                mAdapter.notifyDataSetChanged();
            }
            parsePageDataHome(dataList.size(),pageNo);
            // startPosition is the size before setModels and itemCount the size after, so going
            // from 10 to 20 items notifies 10 inserted rows starting at 10.
            int startPosition = 0;
            int itemCount = 0;
            if (mAdapter.getModels().size() > 0){
                startPosition = mAdapter.getModels().size();
            }
            mAdapter.setModels(dataList);
            if (mAdapter.getModels().size() > 0){
                itemCount = mAdapter.getModels().size();
            }
            if (itemCount > 0){
                mAdapter.notifyItemRangeInserted(startPosition,itemCount - startPosition);
            }else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // With no items, page 1 empties the list and shows the empty state, while a later page
            // reports a size of 0.
            if (pageNo == 1) {
                mAdapter.getModels().clear();
                mAdapter.notifyDataSetChanged();
                requestEmpty();
            } else {
                parsePageDataHome(0,pageNo);
            }
        }
    }

    private void loadFailed(int pageNo) {
        // A failed page 1 clears the list and shows the network error state; a failed later page
        // is reported like an empty one.
        if (pageNo == 1) {
            mAdapter.getModels().clear();
            mAdapter.notifyDataSetChanged();
            requestNetError();
        } else {
            parsePageDataHome(0,pageNo);
        }
    }

    /**
     * Clears the current items at once so the previous topic's items are not shown while page 1 of
     * the new topic loads.
     */
    public void getTopicList(String topicId){
        this.topicId = topicId;
        mAdapter.getModels().clear();
        mAdapter.notifyDataSetChanged();
        requestData(1);
    }
}
