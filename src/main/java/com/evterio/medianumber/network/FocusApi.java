package com.evterio.medianumber.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbefen.evterio.base.business.model.DynamicInfo;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

import java.util.List;

/**
 * The "关注" channel: the accounts the user follows, and the posts of the accounts followed, page
 * by page ({code, data: [posts]}). A failed page is reported as empty.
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

    public void queryAttentionBloggerList(int page) {
        query("queryAttentionBloggerList", page);
    }

    public void getContentByUserId(int page) {
        query("getContentByUserId", page);
    }

    private void query(String name, final int page) {
        String url = OnAirConsts.publicUrl() + "api/xy/app/v1/" + name + OnAirConsts.faBuAppCode();
        JSONObject body = new JSONObject();
        body.put("userId", IService.getService(IUserData.class).getUserId());
        body.put("currentPage", page);
        body.put("pageNum", 10);
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, body.toJSONString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                JSONObject result = JSON.parseObject(response);
                List<DynamicInfo> list = result != null && result.getIntValue("code") == 0 && result.getJSONArray("data") != null
                        ? result.getJSONArray("data").toJavaList(DynamicInfo.class) : null;
                if (listener != null) {
                    listener.onSuccess(page, list);
                }
            }

            @Override
            public void onResponseError(Throwable ex) {
                if (listener != null) {
                    listener.onSuccess(page, null);
                }
            }
        });
    }
}
