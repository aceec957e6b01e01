/*
 * Fetches the region list and reports it through TabListener. requestTabs issues one request,
 * parses the reply as LocationModel, and calls exactly one of success or error for each response.
 */
package com.evterio.news.page.location;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.evterio.news.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.model.LocationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地区接口
 */
public class TvConfig {


    public void requestTabs(final TabListener tabListener) {
        String url = Api.queryRegion();
        Log.e("TAG", "url:" + url);
        HashMap<String, String> paramsTab = new HashMap<>();
        // The paging parameters are fixed to currentPage 1 with pageNum 999, and nothing here asks
        // for any further page.
        paramsTab.put("currentPage", "1");
        paramsTab.put("pageNum", "999");
        DefaultHttpManager.getInstance().callForStringData(1, url, paramsTab, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.e("TAG", "data:" + data);
                LocationModel locationModel =  JSONObject.parseObject(data, LocationModel.class);
                // A null parse result or any code other than 0 counts as failure and goes to
                // error().
                if(locationModel != null && locationModel.getCode() == 0){
                    if(locationModel.getData() != null && locationModel.getData().size()>0){
                        List<LocationModel.DataBean> channelElements = locationModel.getData();
                        tabListener.success(channelElements);
                    }else{
                        // A successful reply with null or empty data still reports success with an
                        // empty list, so a caller can tell an empty result from a failed request.
                        tabListener.success(new ArrayList<>());
                    }
                }else{
                    tabListener.error();
                }
            }

            @Override
            public void onResponseError(@androidx.annotation.Nullable Throwable e) {
                // Transport failures take the same error() route as a non-zero code, and the
                // Throwable is not passed on.
                tabListener.error();
            }
        });
    }

    public interface TabListener {
        void success(List<LocationModel.DataBean> points);

        void error();
    }


}
