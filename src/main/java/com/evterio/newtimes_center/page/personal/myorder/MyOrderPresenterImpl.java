/*
 * Runs the order list query through the model and turns the raw JSON response into calls on the
 * view. The view gets the parsed results list, null when any level of the response is missing, or
 * showError when the request itself fails.
 */
package com.evterio.newtimes_center.page.personal.myorder;

import com.alibaba.fastjson.JSONObject;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.newtimes_center.page.model.DispatchOrderListResult;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;

public class MyOrderPresenterImpl extends BasePresenter<MyOrderModelImpl, MyOrderContract.MyOrderView>{
    public void queryMyOrderList(String params){
        getModel().queryOrderList(params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String result) {
                DispatchOrderListResult orderListResult = JSONObject.parseObject(result, DispatchOrderListResult.class);
                // Each level is checked before it is read, so a missing body, data object or
                // results list reaches the view as null. The fragment shows that as an empty page,
                // not an error.
                if (null != orderListResult && orderListResult.getData() != null
                        && orderListResult.getData().getResults() != null) {
                    getView().queryOrderListSuccess(orderListResult.getData().getResults());
                } else {
                    getView().queryOrderListSuccess(null);
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                getView().showError("");
            }
        });
    }

}
