/*
 * Posts the organization list parameters as a JSON string to the teams-by-user URL through the
 * shared HTTP manager. Parsing the raw response is left to the presenter's callback.
 */
package com.evterio.newtimes_center.page.personal.myorganize;

import com.evterio.base.mvp.model.BaseModel;
import com.evterio.newtimes_center.page.utils.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

public class MyOrganizeModelImpl extends BaseModel implements MyOrganizeContract.MyOrganizeModel{
    @Override
    public void queryMyOrganizeList(String params, DefaultHttpCallback<String> callback) {
        String url = Api.queryTeamsByUserId();
        DefaultHttpManager.getInstance().postJsonStringForData(2,url,params,callback);
    }
}
