package com.evterio.news.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads one member of a JSON text without throwing: null when the text or the member is not
 * there or not of the asked kind.
 */
public class JsonUtils {

    public static JSONArray safeParserJSONArrary(String json, String key) {
        try {
            JSONObject object = JSON.parseObject(json);
            return object == null ? null : object.getJSONArray(key);
        } catch (JSONException | ClassCastException e) {
            return null;
        }
    }

    public static JSONObject safeParserJSONObject(String json, String key) {
        try {
            JSONObject object = JSON.parseObject(json);
            return object == null ? null : object.getJSONObject(key);
        } catch (JSONException | ClassCastException e) {
            return null;
        }
    }
}
