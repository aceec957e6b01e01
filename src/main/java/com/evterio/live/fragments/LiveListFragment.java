/*
 * Shows one paged list of live rooms whose kind comes from the TYPE argument, fetching pages of
 * ten through DefaultHttpManager and parsing them with fastjson. The base class's refresh, pageNo
 * and isNextPage drive paging: requestData sends the current page, and the reply either replaces
 * the list on page one or appends to it. Each row shows name, anchor and a status text, and a tap
 * opens the audience room with that room's id, name, status, open flag and start time.
 */
package com.evterio.live.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evterio.base.mvp.baseui.BaseFragment;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.live.R;
import com.evterio.live.VerticalAudientRoomActivity;
import com.evterio.live.model.LiveRoomInfo;
import com.evterio.live.model.LiveRoomListResult;
import com.evterio.live.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tab of the live list: the organisations' rooms (type 0) or the anchors' rooms (type 1),
 * ten a page; a tap opens the room for the audience.
 */
public class LiveListFragment extends BaseFragment {

    private static final String TYPE = "TYPE";
    private static final int PAGE_SIZE = 10;
    private int type;
    private BaseQuickAdapter<LiveRoomInfo, BaseViewHolder> mAdapter;

    public static LiveListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        LiveListFragment fragment = new LiveListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_livelist;
    }

    @Override
    protected void initViews(View view) {
        // With no arguments the type falls back to 0.
        type = getArguments() != null ? getArguments().getInt(TYPE) : 0;
        // These fields come from the base class, which uses them for pull-to-refresh and
        // load-more.
        mSmartRefreshLayout = view.findViewById(R.id.smartRefresh);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mAdapter = new BaseQuickAdapter<LiveRoomInfo, BaseViewHolder>(R.layout.live_room_list_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, LiveRoomInfo item) {
                helper.setText(R.id.roomName, item.getRoomName());
                helper.setText(R.id.anchorName, item.getCuserName());
                helper.setText(R.id.liveStatus, statusText(item.getLiveStatus()));
            }
        };
        // The tapped row's room values are passed straight to the audience screen, which asks the
        // server for the full room itself.
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            LiveRoomInfo room = mAdapter.getItem(position);
            VerticalAudientRoomActivity.launch(v.getContext(), room.getLiveRoomId(), room.getRoomName(), room.getLiveStatus(), room.getIsOpen(), room.getStartTime());
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Maps the server's status word to the text shown; any other value, null included, falls to
     * "已结束".
     */
    private static String statusText(String status) {
        if ("live".equals(status)) {
            return "直播中";
        } else if ("wait".equals(status)) {
            return "未开始";
        } else if ("pause".equals(status)) {
            return "已暂停";
        } else if ("back".equals(status)) {
            return "回放";
        }
        return "已结束";
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        // currentPage is the base class's page counter; pageNum is the page size, not a page
        // index.
        params.put("currentPage", String.valueOf(pageNo));
        params.put("pageNum", String.valueOf(PAGE_SIZE));
        // The page is captured now so the reply is handled for the page it asked for, even if
        // pageNo moves before the reply arrives.
        final int page = pageNo;
        DefaultHttpManager.getInstance().callForStringData(1, Api.queryLiveRoomList(), params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                LiveRoomListResult result = JSON.parseObject(response, LiveRoomListResult.class);
                // A null parse, a non-zero code or a missing data block all count as no rooms.
                List<LiveRoomInfo> rooms = result != null && result.getCode() == 0 && result.getData() != null
                        ? result.getData().getResults() : null;
                // Page one replaces the list, which is how a pull-to-refresh drops old rows; later
                // pages append.
                if (page == 1) {
                    mAdapter.getData().clear();
                }
                if (rooms != null) {
                    mAdapter.getData().addAll(rooms);
                }
                // Only a full page means there may be more: 10 rooms allow another load, while 7
                // rooms or a failed parse mark the last page.
                isNextPage = rooms != null && rooms.size() == PAGE_SIZE;
                // The empty view is set only when no rows are left at all.
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.setEmptyView(notDataView);
                }
                mAdapter.notifyDataSetChanged();
                showFinish(true);
            }

            @Override
            public void onResponseError(Throwable throwable) {
                // A failed first page shows the error view. A failed later page steps pageNo back
                // so the next load-more asks for the same page again.
                if (page == 1) {
                    mAdapter.setEmptyView(errorView);
                } else {
                    pageNo--;
                }
                showFinish(false);
            }
        });
    }
}
