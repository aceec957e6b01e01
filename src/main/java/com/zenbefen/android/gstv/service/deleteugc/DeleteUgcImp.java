/*
 * Sends one trash request for a post id and turns the reply into a single true or false for the
 * caller. Only on success does it also set the shared DynamicDeleteUtils delete flag.
 */
package com.zenbefen.android.gstv.service.deleteugc;

import com.alibaba.fastjson.JSONObject;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.business.DynamicDeleteUtils;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

/**
 * Deletes one of the user's posts (moves it to the trash on the server); the list that opened
 * it drops its row (DynamicDeleteUtils).
 */
public class DeleteUgcImp implements com.zenbefen.evterio.base.service.deleteugc.IDeleteUgc {

    @Override
    public void deleteUgc(String momentID, final DeleteUgcCallback callback) {
        JSONObject params = new JSONObject();
        params.put("id", momentID);
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.trashContent(), params.toJSONString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                JSONObject result = JSONObject.parseObject(response);
                // A reply counts as deleted only if it parses and its code reads as 0. fastjson's
                // getIntValue also gives 0 when the code field is absent, so such a reply counts
                // as deleted too.
                boolean deleted = result != null && result.getIntValue("code") == 0;
                if (deleted) {
                    // The flag is set before the callback runs, so a callback that checks
                    // DynamicDeleteUtils already sees it.
                    DynamicDeleteUtils.getInstance().setDelete(true);
                }
                if (callback != null) {
                    callback.onDelete(deleted);
                }
            }

            @Override
            public void onResponseError(Throwable ex) {
                // A request error reports false, so the caller hears a failure rather than
                // nothing; a null callback is skipped on both paths.
                if (callback != null) {
                    callback.onDelete(false);
                }
            }
        });
    }
}
