/*
 * Shows one live tab's columns as a horizontal strip and hosts a child LiveColumnListFragment that
 * lists the content of the selected column. Columns come from TvRadioEvent posts received over
 * EventBus, but only when the event's tab label matches this fragment's tab. Scrolling the strip
 * can then fetch more pages over HTTP for the event's live id. The first column of a fresh page 1,
 * or any clicked column, becomes topicId and is passed to the child through getTopicList. pageNo,
 * topicId and liveId are shared by the event handler, the loader and the click callback.
 */
package com.evterio.frequencyroom.livelist.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evterio.frequencyroom.R;
import com.evterio.frequencyroom.livelist.adapter.LiveTopicAdapter;
import com.evterio.frequencyroom.model.LiveTopicResult;
import com.evterio.frequencyroom.model.TopicInfoModel;
import com.evterio.frequencyroom.network.Api;
import com.zenbefen.evterio.base.business.event.TvRadioEvent;
import com.zenbefen.evterio.base.business.event.columnItemBean;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.ui.OnLoadMoreListener;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;
import com.zenbefen.evterio.base.ui.view.StateFrameLayout;
import com.zenbefen.evterio.base.utils.DPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveColumnFragment extends BaseRecyclerViewFragment {

    private RecyclerView mRecyclerView;
    private TextView tvTitle;

    private LiveTopicAdapter mAdapter;

    private StateFrameLayout stateFrameLayout;
    /**
     * Next page for initData. Each event resets it to 1, and it grows by one after every non-empty
     * result. Page 1 alone decides clearing, preselection, the empty view and the error view.
     */
    private int pageNo = 1;
    private String topicId;
    private String tabName = "";
    /**
     * Set only by a matching TvRadioEvent. initData returns early while it is empty, so scroll
     * loading does nothing until an event has arrived.
     */
    private String liveId;
    private LiveColumnListFragment liveColumnListFragment;
    private static final String TAB_MODEL = "tab_model";

    public static LiveColumnFragment newInstance(String tab) {
        Bundle bundle = new Bundle();
        LiveColumnFragment liveColumnFragment = new LiveColumnFragment();
        bundle.putString(TAB_MODEL, tab);
        liveColumnFragment.setArguments(bundle);
        return liveColumnFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard stops a second registration of the same instance; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_topic_fragment, container, false);

        // initView must run first, because setListener uses the recycler view, adapter and state
        // layout it creates.
        initView(view);
        setListener();

        return view;
    }

    private void setListener() {
        mRecyclerView.setOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                initData();
            }
        });

        mAdapter.setCallBack(new LiveTopicAdapter.CallBack() {
            @Override
            public void clickItem(TopicInfoModel topicInfoModel, int position) {
                // The clicked column becomes the selection, and the child list is reloaded for its
                // id.
                topicId = topicInfoModel.get_id();
                mAdapter.setSelectItem(position);

                setTopicListData(topicInfoModel.getName());
            }
        });

        stateFrameLayout.setClickLoad(new StateFrameLayout.ClickLoad() {
            @Override
            public void loadData() {

            }
        });
    }
    /***
     * 点击列表条目，列表内容加载
     */
    private void setTopicListData(String name){
        // Only the stored topicId is forwarded; the name argument is not used.
        if (liveColumnListFragment!=null){
            liveColumnListFragment.getTopicList(topicId);
        }
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.rv_live_topic);
        tvTitle = view.findViewById(R.id.tv_live_topic);
        tvTitle.setVisibility(View.GONE);
        stateFrameLayout = view.findViewById(R.id.state_layout);
        // The tab label is passed in through newInstance and is later compared with each event's
        // label.
        tabName = getArguments().getString(TAB_MODEL);
        // A child already attached after recreation is reused, so no second list is added. On
        // first creation topicId is still null, so the child starts with no column, and
        // getTopicList fills it later.
        if (getChildFragmentManager().findFragmentById(R.id.contentView) instanceof LiveColumnListFragment) {
            liveColumnListFragment = (LiveColumnListFragment) getChildFragmentManager().findFragmentById(R.id.contentView);
        } else {
            liveColumnListFragment = LiveColumnListFragment.newInstance(topicId, tabName);
            getChildFragmentManager().beginTransaction().add(R.id.contentView, liveColumnListFragment).commitAllowingStateLoss();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildLayoutPosition(view);
                int padding = DPUtils.dp2px(10);
                // Items get 10dp on the right, and only the first also gets 10dp on the left. With
                // three items this gives 10dp at the start, 10dp between items and 10dp at the
                // end.
                if (pos == 0) {
                    outRect.left = padding;
                }else{
                    outRect.left = 0;
                }
                outRect.right = padding;
            }
        });

        mAdapter = new LiveTopicAdapter();

        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The page size is fixed at 10 under "pageNum", currentPage carries pageNo, and the URL
        // depends on tabName.
        map.put("pageNum",10+"");
        map.put("currentPage",pageNo+"");
        map.put("id", liveId);
        String url = Api.queryTvRadioSpecial(tabName);
        DefaultHttpManager.getInstance().callForStringData(1, url, map, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                LiveTopicResult topicItemResult = JSON.parseObject(response, LiveTopicResult.class);
                // A response missing any level down to the results list is handled as an empty
                // page.
                if (topicItemResult == null || topicItemResult.getData() == null || topicItemResult.getData().getResults() == null) {
                    queryListDataSuccess(new ArrayList<>());
                } else {
                    queryListDataSuccess(topicItemResult.getData().getResults());
                }
            }

            @Override
            public void onResponseError(Throwable error) {
                // Errors on later pages are ignored, so the columns already shown stay.
                if (pageNo == 1) {
                    stateFrameLayout.showErrorDataView();
                }
            }
        });

    }


    private void queryListDataSuccess(List<TopicInfoModel> results) {
        if (results.size() > 0) {
            stateFrameLayout.hideStateView();
            // On a non-empty page 1 the strip is cleared, the first column is marked selected, and
            // the child loads its list before the results are handed to the adapter.
            if (pageNo == 1) {
                mAdapter.getList().clear();
                mAdapter.notifyDataSetChanged();
                //默认一个条目
                topicId=(results.get(0).get_id());
                results.get(0).setSelect(true);
                setTopicListData(results.get(0).getName());
            }
            mAdapter.setList(results);
            pageNo++;
        } else {
            // An empty later page leaves the strip unchanged and pageNo is not advanced.
            if (pageNo == 1) {
                stateFrameLayout.showEmptyDataView();
                mAdapter.getList().clear();
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 接收tab切换，及推流列表，解析数据用于填充栏目
     */
    @Subscribe
    public void changePlayResource(TvRadioEvent event) {
        List<TopicInfoModel> topicInfoModels = new ArrayList<>();
        if (event == null) {
            return;
        }
        // The event goes through only when both labels are "电视" or both are "广播". For example,
        // event "广播" on tab "电视" fails the first test, then fails the second, and returns.
        if (!"电视".equals(event.tabName) || !"电视".equals(tabName)) {
            if (!"广播".equals(event.tabName) || !"广播".equals(tabName)) {
                return;
            }
        }
        liveId = event.id;
        // After the reset, a non-empty column list pushes pageNo to 2, so the next scroll load
        // requests currentPage 2 for the new liveId.
        pageNo = 1;
        List<columnItemBean> columnLists = event.columnLists;
        if (columnLists != null) {
            List<TopicInfoModel> list = new ArrayList<>();
            for (columnItemBean item : columnLists) {
                TopicInfoModel model = new TopicInfoModel();
                model.set_id(item.getColumnId());
                model.setThumbnailUrl(item.getThumbnailUrl());
                model.setName(item.getName());
                list.add(model);
            }

            queryListDataSuccess(list);

        } else {
            if (pageNo == 1) {
                stateFrameLayout.showEmptyDataView();
                mAdapter.getList().clear();
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The base class's paging hooks are left empty. This fragment drives its own RecyclerView
     * through initData and the scroll listener.
     */
    @Override
    public void requestData(int pageNo) {

    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return null;
    }
}
