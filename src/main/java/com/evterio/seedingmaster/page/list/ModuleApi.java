/*
 * Posts a paged module-label query for a module name and hands the resulting label list to one
 * registered listener. queryAppModule4page builds the JSON body and DefaultHttpManager performs
 * the call. The response and error callbacks both funnel into handleSuccess, which forwards to
 * ModuleListener.onSuccess only if setListener was called before the reply arrives.
 */
package com.evterio.seedingmaster.page.list;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.seedingmaster.model.LabelListModel;
import com.evterio.seedingmaster.model.LabelListResult;
import com.evterio.seedingmaster.network.Api;
import com.zenbefen.evterio.base.business.model.LabelModel;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

import java.util.List;

/**
 * 为列表页查询该频道下详细模块列表api。
 */
public class ModuleApi {

    /**
     * Read when a reply arrives, not when the request is sent, so a listener set after
     * queryAppModule4page still gets that page; while null, results are dropped.
     */
    private ModuleListener listener; //模块查询接口回调接口。


    /**
     * Requests one page of 10 modules whose moduleName equals the given one, sorted by order
     * descending. Every outcome, failure included, goes through onSuccess.
     */
    public void queryAppModule4page(final int pageNo, String moduleName) {
        String url = Api.queryModuleLabel4Page();
        JSONObject params = new JSONObject();
        // pageNum is always the constant 10, while currentPage carries pageNo unchanged.
        params.put("pageNum", 10);
        params.put("currentPage", pageNo);
        JSONObject conditionParam = new JSONObject();
        conditionParam.put("moduleName", moduleName);
        params.put("conditionParam", conditionParam);
        JSONObject sort = new JSONObject();
        sort.put("order", -1);
        params.put("sort", sort);
        android.util.Log.d("http", "url: " + url);
        android.util.Log.d("http", "params: " + params.toString());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, params.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                android.util.Log.d("TAG", "queryAppModule4page: " + data);
                LabelListResult labelListResult = JSON.parseObject(data, LabelListResult.class);
                // A code of 0 is the only success case. An unparsable body (null result) or any
                // other code reports a null list, so the listener must read null as a failed page
                // rather than an empty one.
                if (labelListResult != null && labelListResult.getCode() == 0) {//http 请求成功。
                    LabelListModel labelListModel = labelListResult.getData();
                    handleSuccess(pageNo, labelListModel.getResults());
                } else {
                    handleSuccess(pageNo, null);
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                android.util.Log.e("TAG", String.valueOf(e.getMessage()));
                e.printStackTrace();
                // pageNo is captured as final so each callback reports the page it was requested
                // for, even when requests overlap.
                handleSuccess(pageNo, null);
            }
        });
    }


    private void handleSuccess(int pageNo, List<LabelModel> labelModels) {
        if (listener != null) {
            listener.onSuccess(pageNo, labelModels);
        }
    }


    public void setListener(ModuleListener listener) {
        this.listener = listener;
    }


    public interface ModuleListener {
        void onSuccess(int pageNo, List<LabelModel> labelModels);
    }
}
