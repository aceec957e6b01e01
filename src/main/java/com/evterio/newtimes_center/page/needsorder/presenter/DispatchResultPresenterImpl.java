/*
 * Asks the model for the order list and forwards the result to the view. The view gets the parsed
 * results on success, null when the response lacks them, and showError with an empty message on a
 * network failure.
 */
package com.evterio.newtimes_center.page.needsorder.presenter;

import com.alibaba.fastjson.JSONObject;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.newtimes_center.page.model.DispatchOrderListResult;
import com.evterio.newtimes_center.page.needsorder.contract.DispatchResultContract;
import com.evterio.newtimes_center.page.needsorder.model.DispatchResultModelImpl;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;

public class DispatchResultPresenterImpl extends BasePresenter<DispatchResultModelImpl, DispatchResultContract.DispatchResultView> {



    public void queryActivitysList(String data){
        getModel().queryActivitysList(data, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                DispatchOrderListResult oderInfoResult = JSONObject.parseObject(data, DispatchOrderListResult.class);
                // Each level is checked, so a body that parses to null, or has no data or no
                // results, reaches the view as null instead of throwing a NullPointerException.
                // The view must therefore accept a null list.
                if(oderInfoResult!=null&&oderInfoResult.getData()!=null &&oderInfoResult.getData().getResults()!=null)
                    getView().queryOrderListSuccess(oderInfoResult.getData().getResults());
                else{
                    getView().queryOrderListSuccess(null);
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
                getView().showError("");
            }
        });
    }

}
