package com.zenbefen.evterio.base.http.retrofit.defaultimp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenbefen.evterio.base.utils.ToastUtils;

/**
 * A DefaultHttpCallback for the server's JSON answer (code, message, data): code 0 is handed to
 * handleData; any other answer shows its message, and a failure shows 加载失败.
 */
public abstract class JsonDataCallback extends DefaultHttpCallback<String> {

    public abstract void handleData(JSONObject result);

    @Override
    public void handleResponse(String response) {
        JSONObject result;
        try {
            result = JSON.parseObject(response);
        } catch (JSONException e) {
            result = null;
        }
        if (result == null || result.getIntValue("code") != 0) {
            ToastUtils.show(result == null ? "加载失败" : result.getString("message"));
            return;
        }
        handleData(result);
    }

    @Override
    public void onResponseError(Throwable ex) {
        ToastUtils.show("加载失败");
    }
}
