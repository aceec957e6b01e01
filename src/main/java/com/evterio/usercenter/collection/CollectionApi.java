/*
 * Posts a paged JSON query for the current user's collected, followed or browsed items and reports
 * the parsed list through a single CollectionListener. The body carries the access token, a
 * timestamp, the user id, the type as beFollowedType, 10 as pageNum and the page number. The
 * browse type goes to Api.getbrowswlist and every other type goes to Api.queryCollectionList. When
 * a listener is set, both the response and the error callback end in one onResult call carrying
 * the page number the caller asked for.
 */
package com.evterio.usercenter.collection;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.usercenter.model.CollectionModel;
import com.evterio.usercenter.model.CollectionResult;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

import java.util.ArrayList;

public class CollectionApi {
    /**
     * These are the values for the type argument; they are sent as beFollowedType, and TYPE_BROWSE
     * also selects the endpoint.
     */
    public static String TYPE_NEWS = "collection";
    public static String TYPE_PEOPLE = "fans";
    public static String TYPE_BROWSE = "browse";

    /**
     * Only one listener is held, so setting a new one replaces the old; while it is null,
     * responses are dropped.
     */
    private CollectionListener listener;

    public void setListener(CollectionListener listener) {
        this.listener = listener;
    }

    /**
     * currentPage is final because the asynchronous callbacks read it and echo it back, which lets
     * the listener tell a first-page reload from an appended page.
     */
    public void queryCollectionList(final int currentPage, String type) {
        JSONObject object = new JSONObject();
        object.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        object.put("timeStamp", System.currentTimeMillis());
        object.put("fansId", IService.getService(IUserData.class).getUserId());
        object.put("beFollowedType", type);
        object.put("pageNum", 10);
        object.put("currentPage", currentPage);
        String url;
        if (TYPE_BROWSE.equals(type)) {
            url = Api.getbrowswlist();
        } else {
            url = Api.queryCollectionList();
        }
        Log.d("http", "url--- " + url);
        Log.d("http", "params--- " + object.toString());

        DefaultHttpManager.getInstance().postJsonStringForData(2, url, object.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                Log.d("TAG", "/queryCollectionList: " + response);
                CollectionResult result = JSON.parseObject(response, CollectionResult.class);
                // A null result or a non-zero code is reported the same way as a network error:
                // onResult with null data, which the fragment handles like an empty page.
                if (result != null && result.getCode() == 0) {
                    if (listener != null) {
                        listener.onResult(currentPage, result.getData());
                    }
                } else {
                    if (listener != null) {
                        listener.onResult(currentPage,null);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                // Network errors also deliver null data, so the listener cannot tell them apart
                // from an empty or rejected page.
                if (listener != null) {
                    listener.onResult(currentPage,null);
                }
            }
        });
    }


    public interface CollectionListener {
        void onResult(int currentPage, ArrayList<CollectionModel> collectionModelArrayList);
    }
}
