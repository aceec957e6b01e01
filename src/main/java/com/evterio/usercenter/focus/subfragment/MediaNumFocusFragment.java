/*
 * Shows the current user's followed accounts as a vertical paged list. initViews wires the
 * RecyclerView, adapter, HFRecyclerControl and NextPageControl, registers this fragment as the
 * pager's listener and asks for page 1. NextPageControl calls requestNextPageData for later pages.
 * Each request posts the page number, a page size of 10, a sort on volumeOfFollowed and the user's
 * id as fansId. Its callback fills the adapter or shows the empty or error state. onResume applies
 * a follow change that MediaNumItemView recorded in FocusStateChageUtil before opening a detail
 * screen.
 */
package com.evterio.usercenter.focus.subfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.business.model.MediaNumFocusInfo;
import com.evterio.usercenter.model.MediaNumFocusModel;
import com.evterio.usercenter.model.MediaNumFocusResult;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.business.FocusStateChageUtil;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.fragment.BasePageFragment;
import com.zenbefen.evterio.base.ui.recyclerextension.HFRecyclerControl;
import com.zenbefen.evterio.base.ui.recyclerextension.NextPageControl;
import com.zenbefen.evterio.base.ui.view.StateFrameLayout;

public class MediaNumFocusFragment extends BasePageFragment implements NextPageControl.Listener {

    private HFRecyclerControl hfRecyclerControl;
    private NextPageControl nextPageControl;
    private RecyclerView recyclerView;
    private MediaNumFocusListAdapter focusListAdapter;
    private StateFrameLayout stateFrameLayout;
    /**
     * Compared in onResume with FocusStateChageUtil.getPage(). MediaNumItemView stores the same
     * literal on a row click, so the two must stay equal or returning from detail will not refresh
     * the row.
     */
    private String page = "medianum";

    public MediaNumFocusFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.uc_fragment_myfocus_listfragment_layout, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        stateFrameLayout = root.findViewById(R.id.media_num_state_layout);
        recyclerView = root.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        focusListAdapter = new MediaNumFocusListAdapter();

        hfRecyclerControl = new HFRecyclerControl();
        hfRecyclerControl.setAdapter(recyclerView, focusListAdapter);
        nextPageControl = new NextPageControl();
        nextPageControl.setupWithRecyclerView(recyclerView);
        nextPageControl.linkHFRecycler(hfRecyclerControl);
        nextPageControl.setListener(this);
        // The first load starts inside onCreateView, before the view is attached. The callback
        // touches only views found in this method.
        requestNextPageData(1);
        setListener();
    }

    private void setListener() {
        // The retry tap on the error view hides the state view and reloads from page 1.
        stateFrameLayout.setClickLoad(new StateFrameLayout.ClickLoad() {
            @Override
            public void loadData() {
                stateFrameLayout.hideStateView();
                requestNextPageData(1);
            }
        });
    }

    @Override
    public void requestNextPageData(int pageNo) {
        String url = Api.queryAttentionBloggerList();
        JSONObject params = new JSONObject();
        params.put("currentPage", pageNo);
        params.put("pageNum", 10);

        JSONObject sort = new JSONObject();
        sort.put("volumeOfFollowed", -1);
        params.put("sort", sort);
        JSONObject searchParams = new JSONObject();
        IUserData userData = IService.getService(IUserData.class);
        searchParams.put("fansId", userData.getUserId());
        params.put("conditionParam", searchParams);

        DefaultHttpManager.getInstance().postJsonStringForData(2, url, params.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void onResponseError(Throwable error) {
                Log.e("TAG", "/queryAttentionBloggerList error:" + error.getMessage());
                error.printStackTrace();
                // A failed first page shows the error view, which offers retry. A failed later
                // page reports 0 items for that page number and keeps the rows already shown.
                if(pageNo == 1) {
                    nextPageControl.hideLayout();
                    stateFrameLayout.showErrorDataView();
                } else {
                    nextPageControl.parsePageData(0, pageNo);
                }
            }

            @Override
            public void handleResponse(String response) {
                // The pager's layout is hidden on every response, before the body is checked.
                nextPageControl.hideLayout();
                Log.d("TAG", "/queryAttentionBloggerList: " + response);

                MediaNumFocusResult mediaNumFocusResult = JSON.parseObject(response, MediaNumFocusResult.class);
                // A null parse, any code other than 0, missing data, or a null or empty results
                // list all count as no data. For example, {"code":0,"data":{"results":[]}} on page
                // 2 goes to parsePageData(0, 2).
                if(mediaNumFocusResult == null ||
                        mediaNumFocusResult.getCode() != 0 ||
                        mediaNumFocusResult.getData() == null ||
                        mediaNumFocusResult.getData().getResults() == null ||
                        mediaNumFocusResult.getData().getResults().size() <= 0) {
                    // An empty first page shows the empty view and leaves the adapter's list as it
                    // was.
                    if (pageNo == 1) {
                        stateFrameLayout.showEmptyDataView();
                    } else {
                        nextPageControl.parsePageData(0, pageNo);
                    }
                } else {
                    if (pageNo == 1) {
                        // Clearing on page 1 makes a reload drop the rows from earlier pages
                        // instead of keeping them ahead of the new ones.
                        focusListAdapter.getDatas().clear();
                    }
                    // The pager is given this page's item count, e.g. 10 for a full page of 10,
                    // before the adapter is updated.
                    nextPageControl.parsePageData(mediaNumFocusResult.getData().getResults().size(), pageNo);
                    focusListAdapter.setDatas(mediaNumFocusResult.getData().getResults());
                    focusListAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // 由详情中返回刷新
        if (FocusStateChageUtil.getInstance().isFocusStateChange() && page.equals(FocusStateChageUtil.getInstance().getPage())) {
            // The flag is cleared first so that a later onResume does not apply the same change
            // again.
            FocusStateChageUtil.getInstance().setFocusStateChange(false);
            // The stored position comes from the clicked item's getPosition(). It must still be a
            // valid index into the adapter's list when the user comes back.
            focusListAdapter.getDatas().get(FocusStateChageUtil.getInstance().getPosition()).setFocus(FocusStateChageUtil.getInstance().isCurrentFocusState());
            focusListAdapter.notifyItemChanged(FocusStateChageUtil.getInstance().getPosition());
        }
    }
}
