/*
 * Passes the fragment's two requests to NewTimesHomeModelImpl and hands the results back to the
 * view. Request errors are dropped with no view call, so the page keeps its current state.
 */
package com.evterio.newtimes_center.page.home;

import com.alibaba.fastjson.JSON;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.zenbefen.android.gstv.model.ConfigResult;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;

import java.util.Map;

public class NewTimesHomePresenterImpl extends BasePresenter<NewTimesHomeModelImpl, NewTimesHomeContract.NewTimesHomeView> {

    public void queryNewTimesConfig(Map<String, String> paramMap) {
        getModel().queryNewTimesConfig(paramMap, new DefaultHttpCallback<String>() {
            @Override
            public void onResponseError(Throwable throwable) {

            }

            @Override
            public void handleResponse(String response) {
                // The view is called only when data is present and code is 0; for example, code 1
                // with data, or code 0 with no data, changes nothing on screen.
                ConfigResult info = JSON.parseObject(response, ConfigResult.class);
                if (info.getData() != null && info.getCode() == 0){
                    getView().queryNewTimesConfigSuccess(info.getData());
                }

            }
        });
    }

    public void queryToSourceName(String body) {
        getModel().queryToSourceName(body, new DefaultHttpCallback<String>() {
            @Override
            public void onResponseError(Throwable throwable) {

            }

            @Override
            public void handleResponse(String response) {
                // The raw reply string is passed on unparsed, and the fragment reads code and data
                // itself.
                getView().queryToSourceNameSuccess(response);

            }
        });
    }
}
