/*
 * Posts the caller's JSON string as the request body to the demands query endpoint and hands the
 * raw response string to the callback. Parsing it into orders is left to the presenter.
 */
package com.evterio.newtimes_center.page.needsorder.model;

import com.evterio.base.mvp.model.BaseModel;
import com.evterio.newtimes_center.page.needsorder.contract.DispatchResultContract;
import com.evterio.newtimes_center.page.utils.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

public class DispatchResultModelImpl extends BaseModel implements DispatchResultContract.DispatchResultModel {
    @Override
    public void queryActivitysList(String data, DefaultHttpCallback<String> callback) {
        String url = Api.queryDemands();
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, data, callback);
    }

}
