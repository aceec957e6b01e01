/*
 * Builds JSON request bodies for three comment-list queries and posts them through
 * DefaultHttpManager, passing the caller's callback on unchanged. Each body carries
 * OnAirConsts.ACCESS_TOKEN and the current time in milliseconds. Each one is logged under the tag
 * "http" before it is sent. Results arrive only through the callback; the methods themselves
 * return nothing.
 */
package com.zenbefen.evterio.base.business.apiutils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;

public class QueryCommentsUtils {

    /**
     * Wraps sid inside a conditionParam object and asks for a sort on ctime with value -1, while
     * queryComments sends sid at the top level with no sort.
     */
    public static void queryCommentsByApp(String sid, int currentPage, int pageSize,
                                          DefaultHttpCallback httpCallback) {

        String url = CommonApi.queryCommentsByApp();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        jsonObject.put("timeStamp", System.currentTimeMillis());
        jsonObject.put("userType", "fans");
        // The page size goes out under the key pageNum, while currentPage carries the page index.
        jsonObject.put("pageNum", pageSize);
        jsonObject.put("currentPage", currentPage);

        JSONObject conditionParam = new JSONObject();
        conditionParam.put("sid", sid);
        jsonObject.put("conditionParam", conditionParam);
        JSONObject sort = new JSONObject();
        sort.put("ctime", -1);
        jsonObject.put("sort", sort);
        Log.d("http", "params: " + jsonObject.toString());
        // The leading 2 is passed through unchanged in all three methods; its meaning is decided
        // inside DefaultHttpManager.
        DefaultHttpManager.getInstance().postJsonStringForData(2, url,
                jsonObject.toString(), httpCallback);
    }


    public static void queryComments(String sid, int currentPage, int pageSize,
                                     final DefaultHttpCallback httpCallback) {

        String url = CommonApi.queryComments();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        jsonObject.put("timeStamp", System.currentTimeMillis());
        jsonObject.put("pageNum", pageSize);
        jsonObject.put("sid", sid);
        jsonObject.put("currentPage", currentPage);

        Log.d("http", "params: " + jsonObject.toString());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url,
                jsonObject.toString(), httpCallback);
    }


    /**
     * 查看树形评论
     *
     * @param sid
     * @param pid
     * @param scid
     * @param isFirst          是否是第一次加载
     * @param currentPage      当前页码
     * @param commentTimeStamp 查看更多参数   (更多评论)
     * @param httpCallback
     */
    public static void queryTreeComments(String sid, String pid, String scid, boolean isFirst,
                                         int currentPage, String commentTimeStamp,
                                         final DefaultHttpCallback httpCallback) {

        String url = CommonApi.queryTreeComments();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        jsonObject.put("timeStamp", System.currentTimeMillis());
        // Page size is fixed at 10 here, since this method takes no pageSize parameter.
        jsonObject.put("pageNum", 10);
        jsonObject.put("sid", sid);
        jsonObject.put("pid", pid);

        // The timestamp is sent only past the first page and only when non-empty. For example,
        // currentPage 1 with a stamp sends none, currentPage 2 with a stamp sends it, and
        // currentPage 2 with null or "" sends none.
        if (!TextUtils.isEmpty(commentTimeStamp) && currentPage != 1) {
            jsonObject.put("commentTimeStamp", commentTimeStamp);
        }

        jsonObject.put("currentPage", currentPage);
        Log.d("http", "params: " + jsonObject.toString());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url,
                jsonObject.toString(), httpCallback);

    }

}
