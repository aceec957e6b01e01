/*
 * Loads pages of hot-sell items for one live id, company id and product id into a paged recycler
 * list. newInstance stores the three ids as arguments, and getDataFromBundle reads them back into
 * fields. getAdapter creates the adapter that requestData later fills. Each request posts a JSON
 * body with a page size of 10 and the page number. A first page replaces the rows and later pages
 * append.
 */
package com.evterio.news.page.hotsell;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.news.model.HotSellModel;
import com.evterio.news.model.HotSellResult;
import com.evterio.news.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;

public class HotSellFragment extends BaseRecyclerViewFragment {

    private HotSellAdapter adapter;

    private static final String ID = "ID";
    private static final String COMPANYID = "COMPANYID";
    private static final String PRODUCTID = "PRODUCTID";

    private String id;
    private String companyId;
    private String productId;

    public HotSellFragment() {

    }

    /**
     * Passing the ids through arguments lets them survive fragment recreation.
     */
    public static HotSellFragment newInstance(String id, String companyId, String productId) {
        HotSellFragment hotSellFragment = new HotSellFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        bundle.putString(COMPANYID, companyId);
         bundle.putString(PRODUCTID, productId);
        hotSellFragment.setArguments(bundle);
        return hotSellFragment;
    }

    @Override
    public void getDataFromBundle() {
        super.getDataFromBundle();
        // getArguments is non-null only when the fragment was built through newInstance.
        id = getArguments().getString(ID);
        companyId = getArguments().getString(COMPANYID);
        productId = getArguments().getString(PRODUCTID);
    }

    @Override
    public void requestData(int pageNo) {
        String url = Api.queryHotSellList(companyId, productId);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("liveId", id);
        // "pageNum" carries the page size of 10, and "currentPage" carries the 1-based page
        // number.
        jsonObject.put("pageNum", 10);
        jsonObject.put("currentPage", pageNo);
        Log.d("http", "params: " + jsonObject.toString());

        DefaultHttpManager.getInstance().postJsonStringForData(2, url, jsonObject.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                HotSellResult result = JSON.parseObject(data, HotSellResult.class);
                Log.d("TAG", "data:::" + data);
                int size = 0;
                // A response counts as a success only with code 0, a data object and at least one
                // result.
                if (null != result && result.getCode() == 0 && result.getData() != null && result.getData().getResults().size() > 0) {
                    // On page 1 the old rows are cleared first, so a refresh replaces the list
                    // instead of appending to stale rows.
                    if (pageNo == 1) {
                        requestComplete();
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    // Reports how many rows this page returned, e.g. 10 rows on page 3, so the
                    // base class can decide on further loading.
                    hasMoreData(result.getData() != null ? result.getData().getResults().size() : size, pageNo);
                    adapter.setData(result.getData().getResults());
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty or failed first page clears the list and shows the empty state. An
                    // empty later page reports zero rows for that page.
                    if (pageNo == 1) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        requestEmpty();
                    } else {
                        hasMoreData(size, pageNo);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                // Errors are only logged, and no paging hook is called.
                Log.e("TAG", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
        });
    }


    @Override
    public RecyclerView.Adapter getAdapter() {
        // Creates a new adapter on every call and stores it in the field that requestData uses, so
        // this must run before the first request.
        adapter = new HotSellAdapter();
        return adapter;
    }
}
