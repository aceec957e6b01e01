/*
 * Builds a fragment from a media account id, a fans id and an identity value kept in its
 * arguments, and fills the base recycler fragment's list from MediaNumberDetailApi.queryList.
 * Pages are asked for through requestData, and each answer arrives in onListSuccess, which fills
 * the adapter made in getAdapter and tells the base class whether more pages, an empty state or a
 * finished refresh follow. Only the list callback acts; the detail and follow callbacks are left
 * empty. onListSuccess relies on getAdapter having already stored the adapter.
 */
package com.evterio.medianumber;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.medianumber.model.MediaNumberDetailInfo;
import com.evterio.medianumber.network.MediaNumberDetailApi;
import com.zenbefen.evterio.base.business.model.DynamicInfo;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;

import java.util.List;

/**
 * A media account's content, page by page (a tab of its profile page).
 */
public class MediaNumberContentFragment extends BaseRecyclerViewFragment {

    private static final String MEDIA_NUM_ID = "MEDIA_NUM_ID";
    private static final String FANS_ID = "FANS_ID";
    private static final String IDENTITY = "IDENTITY";

    private MediaNumberDetailApi api;
    private MediaNumberDetailAdapter adapter;

    /**
     * The ids go into a Bundle as fragment arguments, so they survive the system recreating the
     * fragment; init and getAdapter read them back.
     */
    public static MediaNumberContentFragment newInstance(String mediaNumId, String fansId, int identity) {
        Bundle bundle = new Bundle();
        bundle.putString(MEDIA_NUM_ID, mediaNumId);
        bundle.putString(FANS_ID, fansId);
        bundle.putInt(IDENTITY, identity);
        MediaNumberContentFragment fragment = new MediaNumberContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean init() {
        // Needs the arguments that newInstance sets; the api keeps both ids for each request it
        // builds.
        api = new MediaNumberDetailApi(getArguments().getString(MEDIA_NUM_ID), getArguments().getString(FANS_ID));
        api.setDetailDataListener(new MediaNumberDetailApi.DetailDataListener() {
            @Override
            public void onDetailInfoImgSuccess(MediaNumberDetailInfo detailInfo) {
            }

            @Override
            public void onDetailInfoSuccess(MediaNumberDetailInfo detailInfo, boolean isRefresh) {
            }

            @Override
            public void onDetailInfoFail(boolean isRefresh) {
            }

            @Override
            public void onListSuccess(int page, List<DynamicInfo> list) {
                // A non-empty page. Page 1 first ends the refresh with requestComplete and passes
                // null to setDatas before the new list. Every page then passes its size to
                // hasMoreData, which decides whether more loading follows.
                if (list != null && list.size() > 0) {
                    if (page == 1) {
                        requestComplete();
                        adapter.setDatas(null);
                    }
                    adapter.setDatas(list);
                    hasMoreData(list.size(), page);
                    adapter.notifyDataSetChanged();
                } else if (page == 1) {
                    adapter.setDatas(null);
                    adapter.notifyDataSetChanged();
                    requestEmpty();
                } else {
                    hasMoreData(0, page);
                }
            }

            @Override
            public void focusStatus(boolean changed, boolean isFocused) {
            }

            @Override
            public void focusFail() {
            }

            @Override
            public void cancelFocusFail() {
            }
        });
        return false;
    }

    @Override
    public void requestData(int page) {
        // Each page request goes straight to the api; the answer comes back later in onListSuccess
        // with the same page number.
        api.queryList(page);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The adapter is kept in a field because onListSuccess writes into it; the identity
        // argument goes to the adapter.
        adapter = new MediaNumberDetailAdapter(getActivity(), getArguments().getInt(IDENTITY));
        return adapter;
    }
}
