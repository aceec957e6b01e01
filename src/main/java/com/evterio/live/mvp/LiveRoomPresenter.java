/*
 * Posts the given parameters as a JSON body to the startLive URL and reduces the answer to one
 * boolean for the attached view. The result is true only when the body parses and its code is 0.
 */
package com.evterio.live.mvp;

import com.alibaba.fastjson.JSON;
import com.evterio.base.mvp.model.BaseModel;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.live.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.model.BaseBodyDataModel;

import java.util.Map;

/**
 * Asks the server to start the room's live and reports whether it did.
 */
public class LiveRoomPresenter extends BasePresenter<BaseModel, LiveRoomConst.LiveRoomView> {

    public void startLive(Map<String, String> param) {
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.startLive(), JSON.toJSONString(param), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                // Only the code is read, so the data part is parsed untyped. A null result counts
                // as failure.
                BaseBodyDataModel<?> result = JSON.parseObject(response, BaseBodyDataModel.class);
                // The view may have detached before the answer arrives; in that case the answer is
                // dropped.
                if (getView() != null) {
                    getView().startLiveSuccess(result != null && result.getCode() == 0);
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
                // A network or server error reports false, just as a refused start does, so the
                // view cannot tell the two apart.
                if (getView() != null) {
                    getView().startLiveSuccess(false);
                }
            }
        });
    }
}
