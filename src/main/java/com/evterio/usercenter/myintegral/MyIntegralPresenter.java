/*
 * Fetches the daily points tasks for the given parameters and hands the result to the view. A
 * reply with code 0 passes its data through, and that data may itself be null. A null reply, a
 * non-zero code or a transport error all deliver null, so the view keeps the values it already
 * shows.
 */
package com.evterio.usercenter.myintegral;

import com.evterio.base.mvp.model.BaseModel;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.usercenter.bean.IntegralResult;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

import java.util.Map;

public class MyIntegralPresenter extends BasePresenter<BaseModel, MyIntegralConstant.MyIntegralView> implements MyIntegralConstant.IMyIntegralPresenter {

    @Override
    public void queryDailyTask(Map<String, String> params) {
        String url = Api.queryDailyTask();
        DefaultHttpManager.getInstance().callForJsonData(1, url, params, new DefaultHttpCallback<IntegralResult>() {
            @Override
            public void handleResponse(IntegralResult response) {
                if (response != null && response.getCode() == 0) {
                    getView().queryDailyTaskDetailSuccess(response.getData());
                } else {
                    getView().queryDailyTaskDetailSuccess(null);
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                // The throwable is dropped, and the view cannot tell a network failure from an
                // empty result.
                getView().queryDailyTaskDetailSuccess(null);
            }
        });
    }
}
