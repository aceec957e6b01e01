/*
 * Follows the author of the current short video. attention posts the given JSON text to
 * CommonApi.attention. Code 0 calls attentionSuccess, any other reply toasts the server's "msg",
 * and a network error shows an error with an empty message. Replies that arrive after the view is
 * detached are dropped.
 */
package com.evterio.shortvideo.detail;

import com.alibaba.fastjson.JSONObject;
import com.evterio.base.mvp.model.BaseModel;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

/**
 * Follows the author of the current short video.
 */
public class ShortVideoDetailPresenter extends BasePresenter<BaseModel, ShortVideoDetailConst.ShortVideoDetailView> {

    /**
     * params is sent as the request body exactly as given, so it must already be JSON text.
     */
    public void attention(String params) {
        DefaultHttpManager.getInstance().postJsonStringForData(2, CommonApi.attention(), params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                JSONObject result = JSONObject.parseObject(response);
                if (getView() == null) {
                    return;
                }
                if (result != null && result.getIntValue("code") == 0) {
                    getView().attentionSuccess();
                } else {
                    // The server's "msg" is used, or an empty message when the reply did not
                    // parse.
                    getView().showToast(result != null ? result.getString("msg") : "");
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                if (getView() != null) {
                    getView().showError("");
                }
            }
        });
    }
}
