/*
 * Posts a JSON body to the trash-content endpoint and reduces the reply to one boolean for the
 * caller's callback. The result is true only when the reply is non-null and its code is 0. A null
 * reply, any other code, or an error from the HTTP layer gives false. A null callback is allowed,
 * and then the outcome is simply dropped.
 */
package com.evterio.usercenter.dynamicservice;

import android.util.Log;

import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.business.model.InfluenceNumResult;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.service.dynamic.IDynamic;

public class DynamicImpl implements IDynamic {

    @Override
    public void trashContent(String json, final DynamicCallback callback) {
        String url = Api.trashContent();
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + json);
        // The outcome reaches the caller only through onTrash, from one of the two handlers below,
        // so callers must not read anything from this method's return.
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, json, new DefaultHttpCallback<InfluenceNumResult>() {
            @Override
            public void handleResponse(InfluenceNumResult data) {
                Log.d("yzp", "---- data:" + data);
                if (data != null) {
                    int status = data.getCode();
                    // Code 0 is the only success value; a reply with code 1 or -1, for example,
                    // both end in onTrash(false).
                    if (status == 0) {
                        if (callback != null) {
                            callback.onTrash(true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onTrash(false);
                        }
                    }
                } else {

                    if (callback != null) {
                        callback.onTrash(false);
                    }

                }
            }

            @Override
            public void onResponseError(Throwable volleyError) {
                volleyError.printStackTrace();
                if (callback != null) {
                    callback.onTrash(false);
                }
            }
        });

    }

}
