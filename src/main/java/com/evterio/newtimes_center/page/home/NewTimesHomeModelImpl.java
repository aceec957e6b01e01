/*
 * Turns the contract's two model calls into HTTP requests on DefaultHttpManager. The config is
 * fetched as JSON from CommonApi.queryNewTimesConfig with request code 1 and no parameters. The
 * source-name body is posted as a JSON string to Api.queryToBUerId with request code 2.
 */
package com.evterio.newtimes_center.page.home;

import com.evterio.base.mvp.model.BaseModel;
import com.evterio.newtimes_center.page.utils.Api;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

import java.util.Map;

public class NewTimesHomeModelImpl extends BaseModel implements NewTimesHomeContract.NewTimesHomeModel {

    @Override
    public void queryNewTimesConfig(Map<String, String> paramMap, DefaultHttpCallback<String> callback) {
        String url = CommonApi.queryNewTimesConfig();

        DefaultHttpManager.getInstance().callForJsonData(1, url, null, callback);
    }

    @Override
    public void queryToSourceName(String body, DefaultHttpCallback<String> callback) {
        String url = Api.queryToBUerId();

        DefaultHttpManager.getInstance().postJsonStringForData(2, url, body, callback);
    }
}
