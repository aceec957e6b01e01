/*
 * Implements IComment's delete by posting the caller's JSON string to the delete-comment endpoint
 * and reducing the reply to a boolean. The callback gets true only when the response parses as a
 * JSON object whose code is 0. A non-zero code, a missing code, unparseable text and network
 * errors all give false.
 */
package com.evterio.usercenter.commentservice;

import android.util.Log;

import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.service.IComment;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentImpl implements IComment {
    @Override
    public void deleteComment(String params, final CommentDeleteCallback callback) {
        String url = Api.deleteComment();
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + params);
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 0) {
                        if (callback != null) {
                            callback.onDelete(true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onDelete(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is reported as a failed delete, so the caller still gets a
                    // callback.
                    if (callback != null) {
                        callback.onDelete(false);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                e.printStackTrace();
                // Log.e rejects a null message, so guard against exceptions without one
                Log.e("yzp", String.valueOf(e.getMessage()));
                if (callback != null) {
                    callback.onDelete(false);
                }
            }

        });
    }
}
