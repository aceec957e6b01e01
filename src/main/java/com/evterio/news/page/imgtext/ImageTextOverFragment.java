/*
 * Lists picture-and-text items for one id, company and product page by page.
 * BaseRecyclerViewFragment calls requestData and getAdapter, and receives paging state through
 * requestComplete, requestEmpty, requestNetError and parsePageDataHome. A successful page-1 reply
 * replaces the adapter's contents. Failures and non-zero codes empty page 1 or report a zero-item
 * later page.
 */
package com.evterio.news.page.imgtext;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evterio.news.model.ImageTextInfoModel;
import com.evterio.news.model.ImageTextModel;
import com.evterio.news.model.ImageTextResult;
import com.evterio.news.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageTextOverFragment extends BaseRecyclerViewFragment {

    private static final String ID = "ID";
    private static final String COMPANYID = "COMPANYID";
    private static final String PRODUCTID = "PRODUCTID";

    private String id;
    private String companyId;
    private String productId;
    private ImageTextAdapter adapter;

    /**
     * requestData reads these arguments on every call, so the fragment has to be created through
     * this method.
     */
    public static ImageTextOverFragment newInstance(String id,String companyId,String productId) {
        ImageTextOverFragment fragment = new ImageTextOverFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        bundle.putString(COMPANYID, companyId);
        bundle.putString(PRODUCTID, productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void requestData(int pageNo) {
        id = getArguments().getString(ID);
        companyId = getArguments().getString(COMPANYID);
        productId = getArguments().getString(PRODUCTID);
        String url = Api.queryPictext4PageAsc(companyId,productId);
        Map<String, String> map = new HashMap<>();
        map.put("token", "TOKEN");
        map.put("pid", id);
        map.put("currentPage", String.valueOf(pageNo));
        // Page size is fixed at 10 here as well.
        map.put("pageNum", String.valueOf(10));
        Log.d("TAG","/queryPictextList"+pageNo);
        DefaultHttpManager.getInstance().callForStringData(1, url, map, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                Log.d("TAG", "/queryPictextList" + response);
                ImageTextResult result = JSON.parseObject(response, ImageTextResult.class);
                // A null parse result changes neither the list nor the base class's loading state.
                if (result != null) {
                    // A non-zero code counts like missing data: page 1 is emptied and marked
                    // empty, a later page is reported with 0 items.
                    if (result.getCode() != 0 || result.getData() == null) {
                        if(pageNo == 1) {
                            adapter.getDatas().clear();
                            adapter.notifyDataSetChanged();
                            requestEmpty();
                        }else{
                            parsePageDataHome(0, pageNo);
                        }
                    } else {
                        ImageTextModel imageTextModel = (ImageTextModel) result.getData();
                        managerList(imageTextModel.getResults(), pageNo);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable tr) {
                Log.e("TAG", String.valueOf(tr.getMessage()));
                tr.printStackTrace();
                // A failure on page 1 clears the list and shows the error state; on later pages it
                // only reports a 0-item page.
                if(pageNo == 1) {
                    adapter.getDatas().clear();
                    adapter.notifyDataSetChanged();
                    requestNetError();
                }else{
                    parsePageDataHome(0, pageNo);
                }
            }
        });
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Each call makes a new adapter and stores it in the field the callbacks use, so replies
        // act on the adapter created last.
        adapter = new ImageTextAdapter(getContext());
        return adapter;
    }

    /**
     * dataList must be non-null, since its size is read. Page 1 clears the list and, when the
     * reply is empty, marks it empty; every page then reports its item count, e.g. 10 items for
     * page 2, and passes the list to setDatas.
     */
    private void managerList(List<ImageTextInfoModel> dataList, int pageNo) {
        if(pageNo == 1) {
            requestComplete();
            adapter.getDatas().clear();
            adapter.notifyDataSetChanged();
            if(dataList.size() == 0) {
                requestEmpty();
            }
        }
        parsePageDataHome(dataList.size(), pageNo);
        adapter.setDatas(dataList);
        adapter.notifyDataSetChanged();
    }

}
