/*
 * Shows one tab's live channels as a paged list and starts playback of a chosen channel by posting
 * events. requestData fetches a page, and queryTvListDataSuccess fills the adapter and, on the
 * first page, plays the row at defaultIndex. playItem posts a TvRadioEvent and then asks for the
 * channel's topics, posting a "hasTopic=...&&tabName=..." string that LiveTabFragment parses.
 * PlayItemStatusEvents for this tab mark the last played row as playing. The fragment subscribes
 * in onCreate and unsubscribes in onDestroy.
 */
package com.evterio.frequencyroom.livelist.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evterio.frequencyroom.livelist.adapter.LiveListAdapter;
import com.evterio.frequencyroom.model.LiveInfoModel;
import com.evterio.frequencyroom.model.LiveListResult;
import com.evterio.frequencyroom.model.LiveTopicResult;
import com.evterio.frequencyroom.model.TopicInfoModel;
import com.evterio.frequencyroom.network.Api;
import com.zenbefen.evterio.base.business.event.PlayItemStatusEvent;
import com.zenbefen.evterio.base.business.event.TvRadioEvent;
import com.zenbefen.evterio.base.business.event.columnItemBean;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveListFragment extends BaseRecyclerViewFragment {

    /**
     * Picks the list and topic endpoints, selects video or radio URLs in playItem, and filters
     * incoming events by tab.
     */
    private String tabName = "";
    private static final String TAB_MODEL = "tab_model";
    private static final String TAB_INDEX = "tab_index";
    private LiveListAdapter adapter;
    /**
     * Row scrolled to and auto-played after the first page loads; reset to 0 by a pull-to-refresh.
     */
    private int defaultIndex;
    /**
     * Row last passed to playItem; changePlayStatus marks this row as playing.
     */
    private int position;
    /**
     * The arguments are read back in getDataFromBundle under the same keys.
     */
    public static LiveListFragment newInstance(String tabName, int index) {
        Bundle bundle = new Bundle();
        LiveListFragment fragment = new LiveListFragment();
        bundle.putString(TAB_MODEL, tabName);
        bundle.putInt(TAB_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void getDataFromBundle() {
        super.getDataFromBundle();
        tabName = getArguments().getString(TAB_MODEL);
        defaultIndex = getArguments().getInt(TAB_INDEX);
    }

    @Override
    public void requestData(final int pageNo) {
        // A pull-to-refresh restarts from the top, so auto-play then targets row 0 instead of the
        // index given at creation.
        if (refreshLayout.isRefreshing()) {
            defaultIndex = 0;
        }
        Map<String, String> params = new HashMap<>();
        // "pageNum" carries the page size of 10 and "currentPage" the 1-based page; hasMoreData
        // later compares the returned count against paging.
        params.put("pageNum", "10");
        params.put("currentPage", pageNo + "");
        String url = Api.queryTvRadioList(tabName);
        DefaultHttpManager.getInstance().callForStringData(1, url, params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                // Any reply that does not parse to code 0 with data is handled as an empty list,
                // so page 1 shows the empty state and a later page ends paging.
                LiveListResult result = JSON.parseObject(response, LiveListResult.class);
                if (result != null && result.getCode() == 0 && result.getData() != null) {
                    queryTvListDataSuccess(result.getData().getResults(), pageNo);
                } else {
                    queryTvListDataSuccess(new ArrayList<LiveInfoModel>(), pageNo);
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                // A failed first page shows the error state; a failed later page, the footer's retry.
                if (pageNo == 1) {
                    requestNetError();
                } else {
                    loadMoreError();
                }
            }
        });

    }

    /**
     * Applies one page of results: the first page replaces the list and may auto-play, later pages
     * extend it, and an empty result either shows the empty state or stops paging.
     */
    private void queryTvListDataSuccess(List<LiveInfoModel> lists, int pageNo) {
        if (lists != null && lists.size() > 0) {
            if (pageNo == 1) {
                requestComplete();
                // Old rows are cleared before setList so a refreshed first page does not keep the
                // previous rows.
                adapter.getList().clear();
                adapter.notifyDataSetChanged();

            }
            hasMoreData(lists.size(), pageNo);
            adapter.setList(lists);
            recyclerView.scrollToPosition(defaultIndex);
            // Only the first page auto-plays, and only if the index exists; defaultIndex 12 with
            // 10 rows skips auto-play.
            if (pageNo == 1 && defaultIndex < adapter.getList().size()) {
                LiveInfoModel model = adapter.getList().get(defaultIndex);
                List<columnItemBean> columnList = model.getColumnList();
                playItem(model, defaultIndex, columnList, true);
            }
        } else {
            if (pageNo == 1) {
                adapter.getList().clear();
                adapter.notifyDataSetChanged();
                requestEmpty();
            } else {
                // An empty later page reports zero items so the footer stops loading more.
                hasMoreData(0, pageNo);
            }
        }
    }

    /**
     * Builds the TvRadioEvent that LiveTabFragment plays: the "电视" tab sends the video URL, any
     * other tab the radio URL, both with the column list.
     */
    private void playItem(LiveInfoModel model, int position, List<columnItemBean> columnList, boolean isRefreshTvUI) {
        this.position = position;
        TvRadioEvent tvRadioEvent = new TvRadioEvent();
        tvRadioEvent.isRefreshTvUI = isRefreshTvUI;
        tvRadioEvent.position = position;
        tvRadioEvent.id = model.get_id();
        if ("电视".equals(tabName)) {
            tvRadioEvent.palyPath = model.getVideoUrl();
            tvRadioEvent.columnLists = columnList;

        } else {
            tvRadioEvent.palyPath = model.getRadioUrl();
            tvRadioEvent.columnLists = columnList;

        }
        tvRadioEvent.tabName = tabName;
        tvRadioEvent.roomName = model.getName();
        tvRadioEvent.thumb = model.getThumbUrl();
        EventBus.getDefault().post(tvRadioEvent);
        checkTopicData(tvRadioEvent.position, model.get_id());
    }

    /**
     * Queries the first page of topics for one channel id; an empty id asks nothing.
     */
    private void checkTopicData(final int tvIndex, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "10");
        params.put("currentPage", "1");
        params.put("id", id);
        String url = Api.queryTvRadioSpecial(tabName);
        DefaultHttpManager.getInstance().callForStringData(1, url, params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                LiveTopicResult result = JSON.parseObject(response, LiveTopicResult.class);
                List<TopicInfoModel> topicLists  = new ArrayList<>();
               if (result != null && result.getData() != null && result.getData().getResults() != null){
                   topicLists = result.getData().getResults();
               }
                // updatedTvIndex is static and shared with LiveTabFragment; when the last topic
                // result posted was for this same index, nothing is posted again.
                if (LiveTabFragment.updatedTvIndex == tvIndex){
                    return;
                }
                if (topicLists!= null && topicLists.size()>0){
                    // LiveTabFragment.changeMyTabAdapter splits this on "&&" and then "=", so the
                    // key names and separators must stay in step with it.
                    EventBus.getDefault().post("hasTopic=true"+"&&tabName="+tabName);
                }else{
                    EventBus.getDefault().post("hasTopic=false"+"&&tabName="+tabName);
                }
                LiveTabFragment.updatedTvIndex = tvIndex;
            }

            // Failures are ignored, so the pager keeps its current tab titles.
            @Override
            public void onResponseError(Throwable e) {

            }
        });
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        lineView.setVisibility(View.VISIBLE);
        adapter = new LiveListAdapter(getActivity());
        adapter.setCallBack(new LiveListAdapter.CallBack() {
            @Override
            public void playSource(LiveInfoModel model, int position) {
                // Tapping a row already marked as playing does not restart it.
                if (!model.isPlay()) {
                    List<columnItemBean> columnList = model.getColumnList();
                    playItem(model, position, columnList, true);
                }

            }
        });
        return adapter;
    }

    /**
     * Ignores events for other tabs, then clears the play flag on every row and sets it on the row
     * stored in position.
     */
    @Subscribe
    public void changePlayStatus(PlayItemStatusEvent playStatus) {
        if (playStatus == null || !tabName.equals(playStatus.tabName)) {
            return;
        }
        if (adapter != null) {
            List<LiveInfoModel> list = adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                LiveInfoModel liveInfoModel = list.get(i);
                liveInfoModel.setPlay(false);
            }

            LiveInfoModel liveInfoModel = list.get(position);
            liveInfoModel.setPlay(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
