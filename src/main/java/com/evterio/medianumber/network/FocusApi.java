/*
 * Loads the followed channel for the signed-in user in two chained POSTs.
 * queryAttentionBloggerList fetches the followed accounts and, only if there are some, hands a
 * strip item to query, which fetches posts and puts the strip first. getContentByUserId fetches
 * posts alone. Every branch, success or error, ends in deliver, which passes the page and the list
 * to the one listener. The user id is read from IUserData each time a request body is built.
 */
package com.evterio.medianumber.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbefen.evterio.base.business.model.DynamicInfo;
import com.zenbefen.evterio.base.business.model.MediaNumFocusInfo;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The "关注" channel: page 1 is the strip of the accounts the user follows (an item of article
 * type -1 holding them) and the first page of their posts; later pages are more posts ({code,
 * data}). A failed page is reported as empty.
 */
public class FocusApi {

    /** A page of posts came (null or empty: none). */
    public interface MediaNumberFocusListener {
        void onSuccess(int page, List<DynamicInfo> returnList);
    }

    private MediaNumberFocusListener listener;

    public void setMediaNumberFocusListener(MediaNumberFocusListener listener) {
        this.listener = listener;
    }

    public void queryAttentionBloggerList(final int page) {
        JSONObject body = new JSONObject();
        body.put("currentPage", page);
        body.put("pageNum", 10);
        JSONObject condition = new JSONObject();
        condition.put("fansId", IService.getService(IUserData.class).getUserId());
        body.put("conditionParam", condition);
        post(OnAirConsts.publicUrl() + "api/xy/toc/v1/queryAttentionBloggerList" + OnAirConsts.faBuAppCode(), body, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                JSONObject result = JSON.parseObject(response);
                // getIntValue reads a missing code as 0, so such an answer counts as success. A
                // parse failure or a non-zero code gives null data, and then, like an empty
                // results array, null is delivered and no posts query is made. For example, code
                // 500 means deliver(page, null) at once.
                JSONObject data = result == null || result.getIntValue("code") != 0 ? null : result.getJSONObject("data");
                List<MediaNumFocusInfo> bloggers = data == null || data.getJSONArray("results") == null ? null
                        : data.getJSONArray("results").toJavaList(MediaNumFocusInfo.class);
                if (bloggers == null || bloggers.isEmpty()) {
                    deliver(page, null);
                    return;
                }
                // The strip is a DynamicInfo of article type -1 whose results are the followed
                // accounts; query puts it at the head of the posts list.
                final DynamicInfo strip = new DynamicInfo();
                strip.setArticleType(-1);
                strip.setResults(bloggers);
                query(page, strip);
            }

            @Override
            public void onResponseError(Throwable ex) {
                deliver(page, null);
            }
        });
    }

    public void getContentByUserId(int page) {
        query(page, null);
    }

    /** A page of the followed accounts' posts, after the strip when there is one. */
    private void query(final int page, final DynamicInfo strip) {
        JSONObject body = new JSONObject();
        body.put("userId", IService.getService(IUserData.class).getUserId());
        body.put("currentPage", page);
        body.put("pageNum", 10);
        post(OnAirConsts.publicUrl() + "api/xy/app/v1/getContentByUserId" + OnAirConsts.faBuAppCode(), body, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                JSONObject result = JSON.parseObject(response);
                // A failed or empty answer gives a new ArrayList, so the strip can still be
                // inserted at index 0 below.
                List<DynamicInfo> list = result != null && result.getIntValue("code") == 0 && result.getJSONArray("data") != null
                        ? result.getJSONArray("data").toJavaList(DynamicInfo.class) : new ArrayList<DynamicInfo>();
                if (strip != null) {
                    // For example, 10 posts plus the strip deliver 11 items, with the strip at
                    // index 0.
                    list.add(0, strip);
                }
                deliver(page, list);
            }

            @Override
            public void onResponseError(Throwable ex) {
                // On a network error the strip alone is delivered, copied out of the immutable
                // singletonList into an ArrayList; without a strip the listener gets null.
                deliver(page, strip == null ? null : new ArrayList<>(Collections.singletonList(strip)));
            }
        });
    }

    private void deliver(int page, List<DynamicInfo> list) {
        // With no listener set, the answer is dropped.
        if (listener != null) {
            listener.onSuccess(page, list);
        }
    }

    private static void post(String url, JSONObject body, DefaultHttpCallback<String> callback) {
        // Both requests go through this one POST path, which sends the body as a JSON string.
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, body.toJSONString(), callback);
    }
}
