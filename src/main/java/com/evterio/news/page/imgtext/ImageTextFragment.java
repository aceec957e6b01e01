/*
 * Shows a live feed of picture-and-text items for one id, company and product in a RecyclerView,
 * polling page 1 and paging further on scroll. onCreateView reads the arguments, builds the list
 * and sends requestData(1). Replies go through handleResponse into managerList, which merges items
 * by picTextId. Empty or failed replies call loop, which posts a delayed message whose handler
 * calls requestData(currentPage) again. The scroll listener reloads page 1 when the top item is
 * visible, advances currentPage at the bottom while hasMore is set, and sets canceled while
 * scrolling up; onDestroy drops queued messages.
 */
package com.evterio.news.page.imgtext;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evterio.base.mvp.baseui.EmptyDataView;
import com.evterio.news.R;
import com.evterio.news.model.ImageTextInfoModel;
import com.evterio.news.model.ImageTextModel;
import com.evterio.news.model.ImageTextResult;
import com.evterio.news.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageTextFragment extends Fragment {

    private static final String ID = "ID";
    private static final String COMPANYID = "COMPANYID";
    private static final String PRODUCTID = "PRODUCTID";

    private String id;
    private String companyId;
    private String productId;
    private RecyclerView recyclerView;
    private ImageTextAdapter adapter;
    private EmptyDataView emptyDataView;
    /**
     * A reply shorter than this many items ends paging: managerList clears hasMore, e.g. 7 results
     * against 10.
     */
    private static int pageSize = 10;

    /**
     * Scratch list reused by each managerList call to collect new page-1 items before they are
     * moved onto the front of the adapter's list.
     */
    private List<ImageTextInfoModel> newDatas;
    /**
     * Raised only by the bottom-of-list branch and never reset in this class; loop polls only
     * while it is still 1.
     */
    private int currentPage = 1;
    /**
     * Ids of every item put into the adapter, so a repeated page-1 reply adds only items not yet
     * shown.
     */
    private List<String> map;
    /**
     * Any message, whatever its what value, re-runs requestData with the current page; loop posts
     * what-0 messages here.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            requestData(currentPage);
        }
    };
    /**
     * While true, page-1 replies are dropped and no retry is queued; set when the list scrolls
     * toward the top.
     */
    private boolean canceled = false;
    /**
     * Set by managerList from the size of the last non-empty reply and cleared by an empty one;
     * gates the bottom-of-list page increment.
     */
    private boolean hasMore = false;

    /**
     * The three ids go into the arguments Bundle, which onCreateView reads without a null check,
     * so the fragment has to be built here.
     */
    public static ImageTextFragment newInstance(String id,String companyId,String productId) {
        ImageTextFragment fragment = new ImageTextFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        bundle.putString(COMPANYID, companyId);
        bundle.putString(PRODUCTID, productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fehome_livedetail_imagetext_layout, container, false);
        id = getArguments().getString(ID);
        companyId = getArguments().getString(COMPANYID);
        productId = getArguments().getString(PRODUCTID);
        map = new ArrayList<>();
        // initViews must run before requestData, because the reply callbacks touch emptyDataView
        // and the adapter.
        initViews(view);
        requestData(1);
        addListener();
        return view;
    }

    private void addListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling settles, so one fling triggers at most one reload or
                // page request.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    Log.e("=====scroll",newState+"----顶部："+recyclerView.canScrollVertically(-1)+"---底部："+recyclerView.canScrollVertically(1));
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                    Log.e("=====scroll",newState+"----first："+firstVisibleItemPosition+"----last："+lastVisibleItemPosition+"----total："+totalItemCount);
                    // Top item visible: clears canceled so the page-1 reply is merged; items
                    // already present are filtered out by id in managerList.
                    if(firstVisibleItemPosition == 0) {
                        canceled = false;
                        requestData(1);
                    }else if(lastVisibleItemPosition == totalItemCount - 1) {
                        if(mHandler != null && mHandler.hasMessages(0)) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                        if(hasMore) {
                            currentPage = currentPage + 1;
                            requestData(currentPage);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("=====scroll","----dy："+dy);
                // A negative dy is movement toward the top of the list; pending polls are
                // cancelled and in-flight page-1 replies will be ignored.
                if(dy < 0) {
                    mHandler.removeCallbacksAndMessages(null);
                    canceled = true;
                }else {
                    canceled = false;
                }
            }
        });
    }

    private void initViews(View view) {
        emptyDataView = view.findViewById(R.id.imagetext_empty);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new ImageTextAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * pageNum is fixed at 10, matching pageSize; page-1 replies honour canceled, later pages are
     * always handled.
     */
    public void requestData(int pageNo) {
        String url = Api.queryPictextList(companyId,productId);
        Map<String, String> map = new HashMap<>();
        map.put("token", "TOKEN");
        map.put("pid", id);
        map.put("currentPage", String.valueOf(pageNo));
        map.put("pageNum", String.valueOf(10));
        Log.d("TAG","/queryPictextList"+pageNo);
        DefaultHttpManager.getInstance().callForStringData(1, url, map, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                emptyDataView.setVisibility(View.GONE);
                Log.d("TAG", "/queryPictextList" + response);
                // For page 1, skips both the merge and the retry, so no new poll starts while the flag is set.
                if(!canceled || pageNo > 1) {
                    ImageTextResult result = JSON.parseObject(response, ImageTextResult.class);
                    if (result != null) {
                        // A reply with no data counts as "nothing yet" and retries instead
                        // of parsing.
                        if (result.getData() == null) {
                            loop();
                        } else {
                            // The results list may be null or empty, which managerList treats as
                            // the end of paging.
                            ImageTextModel imageTextModel = (ImageTextModel) result.getData();
                            managerList(imageTextModel.getResults(), pageNo);
                        }
                    } else {
                        loop();
                    }
                }
            }

            @Override
            public void onResponseError(Throwable tr) {
                Log.e("TAG", String.valueOf(tr.getMessage()));
                tr.printStackTrace();
                // Errors retry through loop unless scrolling up has set canceled, whatever the
                // page.
                if(!canceled) {
                    loop();
                }
            }
        });
    }

    /**
     * Merges a reply in place into the adapter's own list. Example: adapter holds [C,D], page-1
     * reply is [A,B,C]; C is skipped as known, A and B each go to index 0 of newDatas giving
     * [B,A], then each of those goes to index 0 of datas giving [A,B,C,D], so page-1 order stays
     * above older items.
     */
    private void managerList(List<ImageTextInfoModel> dataList, int pageNo) {
        List<ImageTextInfoModel> datas = adapter.getDatas();
        if(newDatas == null) {
            newDatas = new ArrayList<>();
        }else{
            newDatas.clear();
        }
        if(dataList != null && dataList.size() > 0) {
            // Size before the merge decides whether a refresh is needed; a reply of only known
            // items triggers none.
            int size = datas.size();
            synchronized (datas) {
                if(dataList.size() < pageSize) {
                    hasMore = false;
                }else{
                    hasMore = true;
                }
                // Skip items already shown; first-page items go on top, later pages are appended
                for(ImageTextInfoModel model:dataList) {
                    if(!map.contains(model.getPicTextId())) {
                        map.add(model.getPicTextId());;
                        if(pageNo == 1) {
                            newDatas.add(0, model);
                        }else {
                            datas.add(model);
                        }
                    }
                }
                for(ImageTextInfoModel model:newDatas) {
                    datas.add(0, model);
                }
            }
            if(datas.size() > size) {
                adapter.notifyDataSetChanged();
            }
        }else{
            // An empty reply ends paging; the empty view appears only when nothing is loaded and
            // paging never advanced.
            hasMore = false;
            if(currentPage == 1 && datas.size() == 0) {
                emptyDataView.setVisibility(View.VISIBLE);
                emptyDataView.setTvContent("暂无图文直播相关数据");
            }
        }
    }

    // Schedules another request for the first page after a delay
    private void loop() {
        // Only page-1 polling repeats; the hasMessages check keeps at most one delayed poll
        // queued, four seconds out.
        if(currentPage == 1) {
            if(mHandler != null && !mHandler.hasMessages(0)) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(0, 4*1000);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops queued polls from calling requestData after the fragment is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
