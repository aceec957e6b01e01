/*
 * Sends a follow or unfollow request for one account on behalf of the current user and reports the
 * outcome to an optional listener. addFocus and cancelFocus share send, which posts a JSON body of
 * fansId, companyId and userId to the attention or unsubscribe URL. A code of 0 in the answer
 * calls focusStatus; any other code, a null parse result or a transport error calls the failure
 * method that matches the request.
 */
package com.evterio.news.network;

import com.alibaba.fastjson.JSONObject;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

/**
 * Follows or unfollows one media account for the user; the listener hears the new state.
 */
public class MediaNumberApi {

    /** The answer: the follow state after a call, or which call failed. */
    public interface DataListener {
        /**
         * In this class followFlag is always true; isFollow is true after addFocus and false after
         * cancelFocus.
         */
        void focusStatus(boolean followFlag, boolean isFollow);

        void focusFail();

        void cancelFocusFail();
    }

    private final String id;
    private final String companyId;
    private DataListener dataListener;

    public MediaNumberApi(String id, String companyId) {
        this.id = id;
        this.companyId = companyId;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void addFocus() {
        send(CommonApi.attention(), true);
    }

    public void cancelFocus() {
        send(CommonApi.unsubscribe(), false);
    }

    private void send(String url, final boolean follow) {
        JSONObject body = new JSONObject();
        body.put("fansId", id);
        body.put("companyId", companyId);
        // The user id is read from the user-data service at send time, not when the object is
        // built.
        body.put("userId", IService.getService(IUserData.class).getUserId());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, body.toJSONString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                JSONObject result = JSONObject.parseObject(response);
                // fastjson's getIntValue returns 0 when "code" is absent, so an answer with no
                // code also counts as success.
                if (result != null && result.getIntValue("code") == 0) {
                    // The listener field is read when the answer arrives, so a listener set after
                    // the call but before the answer still hears it.
                    if (dataListener != null) {
                        dataListener.focusStatus(true, follow);
                    }
                } else {
                    failed();
                }
            }

            @Override
            public void onResponseError(Throwable ex) {
                failed();
            }

            private void failed() {
                if (dataListener != null) {
                    if (follow) {
                        dataListener.focusFail();
                    } else {
                        dataListener.cancelFocusFail();
                    }
                }
            }
        });
    }
}
