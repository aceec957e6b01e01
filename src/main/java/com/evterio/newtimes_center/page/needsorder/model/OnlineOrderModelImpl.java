/*
 * Makes the two network calls of the order form. The service type fetch passes its params through
 * callForJsonData. Submission posts the prepared JSON string to the insert endpoint. Both hand the
 * raw response string to the callback for the presenter to parse.
 */
package com.evterio.newtimes_center.page.needsorder.model;

import com.evterio.base.mvp.model.BaseModel;
import com.evterio.newtimes_center.page.needsorder.contract.OnlineOrderContract;
import com.evterio.newtimes_center.page.utils.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

import java.util.Map;

public class OnlineOrderModelImpl extends BaseModel implements OnlineOrderContract.OnlineOrderModel {


    @Override
    public void getSortList(Map<String, String> params, DefaultHttpCallback<String> callback) {
        String url = Api.getSortList();
        // The params come from the fragment, for example type=service. They are sent as given,
        // with no defaults added here.
        DefaultHttpManager.getInstance().callForJsonData(1, url, params, callback);
    }

    @Override
    public void querySubmitOrder(String data, DefaultHttpCallback<String> callback) {
        String url = Api.insertDemands();
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, data, callback);
    }
}
