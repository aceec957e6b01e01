package com.evterio.news.network;

import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;

import java.util.HashMap;
import java.util.Map;

/**
 * Comment calls of the news pages: the number of comments of a document, and the app's comment
 * and share config.
 */
public class CommentApi {

    public static void getCommentSizeTaskNew(String docId, DefaultHttpCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("docId", docId);
        String url = OnAirConsts.COMMENT_HOST + OnAirConsts.pathCommonParam() + "/v2/comment/queryCommentSize";
        DefaultHttpManager.getInstance().callForStringData(1, url, params, callback);
    }

    /** The config of the place the user chose (or the app's own). */
    public static void requestCommentConfig(DefaultHttpCallback<String> callback) {
        DefaultHttpManager.getInstance().callForStringData(1, CommonApi.queryAppConfig("", ""), null, callback);
    }
}
