/*
 * Loads the preview materials of one live room into a PreviewAdapter inside a paging list
 * fragment. newInstance stores the room, company and product ids as arguments, and
 * getDataFromBundle copies them into fields. requestData posts the room id as JSON to a URL built
 * from the company and product ids, then parses the reply as PreviewResult. Page 1 replaces the
 * rows and other pages append to them. requestComplete, requestEmpty and hideBottomLayout report
 * each outcome to the base class. The callbacks write through the adapter field that getAdapter
 * sets.
 */
package com.evterio.news.page.preview;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.news.model.PreviewResult;
import com.evterio.news.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;

public class PreviewFragment extends BaseRecyclerViewFragment {
    private PreviewAdapter adapter;
    private static final String ID = "ID";
    private static final String COMPANYID = "COMPANYID";
    private static final String PRODUCTID = "PRODUCTID";
    private String id;
    private String companyId;
    private String productId;

    /**
     * Passing the ids as arguments lets them survive the fragment being recreated by the system.
     */
    public static PreviewFragment newInstance(String id, String companyId, String productId) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        bundle.putString(COMPANYID, companyId);
        bundle.putString(PRODUCTID, productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getDataFromBundle() {
        super.getDataFromBundle();
        // Assumes arguments exist, which holds for fragments built through newInstance.
        this.id = getArguments().getString(ID);
        this.companyId = getArguments().getString(COMPANYID);
        this.productId = getArguments().getString(PRODUCTID);
    }

    @Override
    public void requestData(int pageNo) {
        String url = Api.queryMaterialByRoomId(this.companyId, this.productId);
        JSONObject obj = new JSONObject();
        obj.put("liveRoomId", id);
        Log.d("http", "params: " + obj.toString());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, obj.toString(), new DefaultHttpCallback<String>() {

            @Override
            public void handleResponse(String s) {
                PreviewResult previewResult = JSON.parseObject(s, PreviewResult.class);
                Log.d("TAG", "data:::" + s);
                // A reply counts as data only with code 0 and a non-empty list; a null parse,
                // another code or an empty list all take the else branch.
                if (previewResult != null && previewResult.getCode() == 0 && previewResult.getData() != null && previewResult.getData().size() > 0) {
                    requestComplete();
                    // The first page clears the list before setData, so setData appends onto an
                    // empty list and resets the play flags of the new rows.
                    if (pageNo == 1) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setData(previewResult.getData());
                    adapter.notifyDataSetChanged();
                    hideBottomLayout();
                } else {
                    // An empty later page leaves the existing rows in place and makes no state
                    // call.
                    if (pageNo == 1) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        requestEmpty();
                    }
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                Log.e("TAG", String.valueOf(e.getMessage()));
                e.printStackTrace();
                // A failed first page shows the empty state; a failed later page just ends loading
                // and keeps the rows already shown.
                if (pageNo == 1) {
                    requestEmpty();
                } else {
                    requestComplete();
                }
            }
        });
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Each call creates a new adapter and replaces the field, so responses go to the most
        // recently returned adapter.
        adapter = new PreviewAdapter();
        return adapter;
    }
}
