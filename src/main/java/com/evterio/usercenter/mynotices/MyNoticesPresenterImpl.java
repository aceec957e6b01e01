/*
 * Sends both requests as POSTed JSON strings built by the fragment, and turns each reply into one
 * view callback. For the circle list, code 0 with data delivers the results; any other reply
 * delivers null; a network error calls `showError` instead. For the join request, code 0 calls
 * `setManagerSuccess`, a non-zero code passes the body to `setManagerFailed`, and an empty reply
 * or error passes null.
 */
package com.evterio.usercenter.mynotices;

import android.util.Log;

import com.evterio.base.mvp.model.BaseModel;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.usercenter.bean.CircleManagerResult;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.model.BaseBodyDataModel;

public class MyNoticesPresenterImpl extends BasePresenter<BaseModel, MyNoticesConstant.MyNoticesView> implements MyNoticesConstant.IMyNoticesPresenter {

    @Override
    public void getCirclesByFansId(String param) {
        String url = Api.getCirclesByFansId();
        // The URL and the full JSON body, including the member id, are written to the debug log
        // under the tag `http`.
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + param);
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, param, new DefaultHttpCallback<CircleManagerResult>() {
            @Override
            public void handleResponse(CircleManagerResult circleModelResult) {
                if (circleModelResult != null) {
                    // Success here needs both code 0 and a non-null data object. Otherwise null is
                    // passed, which the fragment treats as an empty page: the no-data view on page
                    // 1, and the end of load-more on later pages.
                    if (circleModelResult.getCode() == 0 && circleModelResult.getData() != null) {
                        getView().queryManagerCirclesSuccess(circleModelResult.getData().getResults());
                    } else {
                        getView().queryManagerCirclesSuccess(null);
                    }
                } else {
                    getView().queryManagerCirclesSuccess(null);
                }
            }

            @Override
            public void onResponseError(Throwable exception) {
                // The message passed is empty, and the fragment chooses between the error view and
                // a toast based on the current page.
                getView().showError("");
            }
        });
    }

    @Override
    public void bindMember2Circle(String param) {
        String url = Api.bindMember2Circle();
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + param);
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, param, new DefaultHttpCallback<BaseBodyDataModel>() {
            @Override
            public void handleResponse(BaseBodyDataModel dataModel) {
                if (dataModel != null) {
                    // A non-zero code passes the reply itself so the fragment can show the
                    // server's message and reload. Null is passed only when there was no body or
                    // the request failed.
                    if (dataModel.getCode() == 0) {
                        getView().setManagerSuccess();
                    } else {
                        getView().setManagerFailed(dataModel);
                    }
                } else {
                    getView().setManagerFailed(null);
                }
            }

            @Override
            public void onResponseError(Throwable exception) {
                getView().setManagerFailed(null);
            }
        });
    }
}
