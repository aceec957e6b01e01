/*
 * Shows a horizontal strip of topics for one tab and hosts a child LiveTopicListFragment that
 * lists the content of the selected topic. Nothing loads until a TvRadioEvent for the same tab
 * arrives over EventBus. That event supplies the live id, resets paging to page 1 and calls
 * initData. Each non-empty page is handed to the adapter and advances pageNo. On page 1 the first
 * topic is marked selected and its id is pushed to the child list, and tapping a topic later does
 * the same for that topic. The load-more scroll listener and the retry action of the state layout
 * both call initData again with the same live id.
 */
package com.evterio.frequencyroom.livelist.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evterio.frequencyroom.R;
import com.evterio.frequencyroom.livelist.adapter.LiveTopicAdapter;
import com.evterio.frequencyroom.model.LiveTopicModel;
import com.evterio.frequencyroom.model.LiveTopicResult;
import com.evterio.frequencyroom.model.TopicInfoModel;
import com.evterio.frequencyroom.network.Api;
import com.zenbefen.evterio.base.business.event.TvRadioEvent;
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

/**
 * 直播列表中专题Fragment
 */
public class LiveTopicFragment extends BaseRecyclerViewFragment {

    /**
     * Argument keys; TAB_MODEL stores the tab name string passed to newInstance, and TAB_INDEX
     * stores the tv index.
     */
    private static final String TAB_MODEL = "tab_model";
    private static final String TAB_INDEX = "tab_index";
    private RecyclerView mRecyclerView;
    private LiveTopicAdapter mAdapter;
    private StateFrameLayout stateFrameLayout;
    private String tabName = "";
    /**
     * Id of the selected topic, set from the first result of page 1 or from a tapped item, and
     * passed to the child list fragment.
     */
    private String topicId;
    /**
     * Next page to request; starts at 1, is reset to 1 by each matching TvRadioEvent and rises by
     * one only after a non-empty page, so an empty or failed page is asked for again on the next
     * load.
     */
    private int pageNo = 1;
    private TextView tvTitle;
    private int tvIndex = 0; // tv radio对应的index
    /**
     * Live id sent as the id parameter; stays null until a matching TvRadioEvent arrives, and
     * initData does nothing while it is empty.
     */
    private String liveId;
    /**
     * Child fragment in R.id.contentView that shows the items of the selected topic.
     */
    private LiveTopicListFragment liveTopicListFragment;

    /**
     * Stores the tab name and tv index as arguments, which initView reads back with getArguments.
     */
    public static LiveTopicFragment newInstance(String tabName, int tvIndex) {
        Bundle args = new Bundle();
        LiveTopicFragment fragment = new LiveTopicFragment();
        args.putString(TAB_MODEL, tabName);
        args.putInt(TAB_INDEX, tvIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guarded because EventBus throws when an already registered subscriber registers again;
        // the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_topic_fragment, container, false);
        // initView must run before setListener, since it creates the adapter and finds the views
        // that setListener attaches callbacks to.
        initView(view);
        setListener();
        return view;
    }

    private void setListener() {

        // Each load-more callback fetches pageNo as it stands, which queryListDataSuccess has
        // already moved past the last non-empty page.
        mRecyclerView.setOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                initData();
            }
        });
        mAdapter.setCallBack(new LiveTopicAdapter.CallBack() {
            @Override
            public void clickItem(TopicInfoModel model, int position) {
                // Selecting a topic records its id, highlights the row and reloads the child list
                // from page 1 for that topic.
                topicId = model.get_id();
                mAdapter.setSelectItem(position);
                setTopicListData(model.getName());
            }
        });
        stateFrameLayout.setClickLoad(new StateFrameLayout.ClickLoad() {
            @Override
            public void loadData() { // 刷新
                initData();
            }
        });
    }

    /**
     * Forwards the current topicId to the child, which clears its list and requests page 1 for it;
     * does nothing while the child is not set.
     */
    private void setTopicListData(String name) {
        if (liveTopicListFragment != null) {
            liveTopicListFragment.getTopicList(topicId);
        }
    }

    private void initView(View view) {

        mRecyclerView = view.findViewById(R.id.rv_live_topic);
        tvTitle = view.findViewById(R.id.tv_live_topic);
        tvTitle.setVisibility(View.GONE);
        stateFrameLayout = view.findViewById(R.id.state_layout);
        // getArguments is read without a null check, so the fragment must be created through
        // newInstance.
        tabName = getArguments().getString(TAB_MODEL);
        tvIndex = getArguments().getInt(TAB_INDEX);
        // 添加专题内容列表子Fragment
        if (getChildFragmentManager().findFragmentById(R.id.contentView) instanceof LiveTopicListFragment) {
            // An existing child in contentView is reused, as after the fragment manager restores
            // it, so a second list fragment is not added on top.
            liveTopicListFragment = (LiveTopicListFragment) getChildFragmentManager().findFragmentById(R.id.contentView);
        } else {
            // topicId is usually still null here, so the child's requestData returns early until
            // getTopicList gives it a topic.
            liveTopicListFragment = LiveTopicListFragment.newInstance(topicId, tabName);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.contentView, liveTopicListFragment)
                    .commitAllowingStateLoss();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view);
                // Every item gets 10dp on the right, and only the first item also gets 10dp on the
                // left, so three items read 10dp, item, 10dp, item, 10dp, item, 10dp.
                int itemOffset = DPUtils.dp2px(10);
                if (position == 0) {
                    outRect.left = itemOffset;
                } else {
                    outRect.left = 0;
                }
                outRect.right = itemOffset;

            }
        });
        mAdapter = new LiveTopicAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        Map<String, String> mParam = new HashMap<>();
        // pageNum is the page size, fixed at 10 items; currentPage is the 1-based page index.
        mParam.put("pageNum", String.valueOf(10));
        mParam.put("currentPage", String.valueOf(pageNo));
        mParam.put("id", liveId);
        String url = Api.queryTvRadioSpecial(tabName);
        DefaultHttpManager.getInstance().callForStringData(1, url, mParam, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                // A response that does not parse down to a results list is handled as an empty
                // page.
                LiveTopicResult resultModel = JSON.parseObject(response, LiveTopicResult.class);
                if (resultModel != null && resultModel.getData() != null && resultModel.getData().getResults() != null) {
                    queryListDataSuccess(resultModel.getData().getResults());
                } else {
                    queryListDataSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onResponseError(Throwable error) {
                // Errors on later pages leave the shown topics and pageNo unchanged, so the next
                // load retries the same page.
                if (pageNo == 1) {
                    stateFrameLayout.showErrorDataView();
                }
            }
        });
    }

    private void queryListDataSuccess(List<TopicInfoModel> results) {
        if (results.size() > 0) {
            stateFrameLayout.hideStateView();
            // On page 1 the old list is cleared, and the first topic is marked selected and sent
            // to the child list before the results are set on the adapter.
            if (pageNo == 1) { // 重置
                mAdapter.getList().clear();
                mAdapter.notifyDataSetChanged();
                topicId = results.get(0).get_id();
                results.get(0).setSelect(true);
                setTopicListData(results.get(0).getName());
            }
            mAdapter.setList(results);
            // For example, after pages 1 and 2 return items, the next request asks for page 3.
            pageNo++;
        } else {
            // An empty page after the first is ignored, leaving the list and pageNo as they are.
            if (pageNo == 1) {
                stateFrameLayout.showEmptyDataView();
                mAdapter.getList().clear();
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Subscribe
    public void changePlayResource(TvRadioEvent event) { // 切换到另外一组数据
        if (event == null) {
            return;
        }
        // Only events for the same one of the two tab labels reload this fragment; both branches
        // do the same reset and reload.
        if ("电视".equals(event.tabName) && "电视".equals(tabName)) { // 电视-电视
            this.tvIndex = event.position;
            liveId = event.id;
            pageNo = 1;
            initData();
        } else if ("广播".equals(event.tabName) && "广播".equals(tabName)) { // 广播-广播
            this.tvIndex = event.position;
            liveId = event.id;
            pageNo = 1;
            initData();
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return null;
    }

    @Override
    public void requestData(int pageNo) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so a destroyed fragment stops receiving
        // TvRadioEvent.
        EventBus.getDefault().unregister(this);
    }
}
