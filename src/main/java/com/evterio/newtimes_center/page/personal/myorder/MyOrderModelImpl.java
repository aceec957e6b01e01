/*
 * Sends the order list query as a JSON string POST to the demands query URL. The caller's callback
 * goes straight to the shared HTTP manager, so the presenter receives the raw response string.
 */
package com.evterio.newtimes_center.page.personal.myorder;

import com.evterio.base.mvp.model.BaseModel;
import com.evterio.newtimes_center.page.utils.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

public class MyOrderModelImpl extends BaseModel implements MyOrderContract.MyOrderModel{
    @Override
    public void queryOrderList(String params, DefaultHttpCallback<String> callback) {
        String url = Api.queryDemands();
        DefaultHttpManager.getInstance().postJsonStringForData(2,url,params,callback);
    }
}
