package com.zenbefen.android.gstv.service.deleteugc;

import com.alibaba.fastjson.JSONObject;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

/**
 * Deletes one of the user's posts (moves it to the trash on the server).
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
                if (callback != null) {
                    callback.onDelete(result != null && result.getIntValue("code") == 0);
                }
            }

            @Override
            public void onResponseError(Throwable ex) {
                if (callback != null) {
                    callback.onDelete(false);
                }
            }
        });
    }
}
