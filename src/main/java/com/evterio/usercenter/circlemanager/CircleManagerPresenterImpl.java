/*
 * Posts the JSON query for the user's managed circles and turns the typed CircleManagerResult into
 * a call on the view. A null result, a non-zero code or missing data all become
 * queryManagerCirclesSuccess(null), which the fragment handles like an empty page. A transport
 * error becomes showError with an empty message.
 */
package com.evterio.usercenter.circlemanager;

import android.util.Log;

import com.evterio.base.mvp.model.BaseModel;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.usercenter.bean.CircleManagerResult;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

public class CircleManagerPresenterImpl extends BasePresenter<BaseModel, CircleManagerConstant.CircleManagerView> implements CircleManagerConstant.ICircleManagerPresenter {

    @Override
    public void getCirclesByFansId(String params) {
        String url = Api.getCirclesByFansId();
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + params);
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, params, new DefaultHttpCallback<CircleManagerResult>() {
            @Override
            public void handleResponse(CircleManagerResult circleManagerResult) {
                if (circleManagerResult != null) {
                    // Only code 0 with a data object passes the results list through, and that
                    // list may still be null or empty.
                    if (circleManagerResult.getCode() == 0 && circleManagerResult.getData() != null) {
                        getView().queryManagerCirclesSuccess(circleManagerResult.getData().getResults());
                    } else {
                        getView().queryManagerCirclesSuccess(null);
                    }
                } else {
                    getView().queryManagerCirclesSuccess(null);
                }
            }

            @Override
            public void onResponseError(Throwable exception) {
                getView().showError("");
            }
        });
    }
}
