/*
 * Turns on the view's loading state, queries the goods library URL with an empty parameter map,
 * then turns loading off and hands the view the goods list, or null on any failure.
 */
package com.evterio.live.mvp;

import com.alibaba.fastjson.JSON;
import com.evterio.base.mvp.model.BaseModel;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.live.model.GoodsResult;
import com.evterio.live.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

import java.util.HashMap;

/**
 * Loads the anchor's goods library.
 */
public class MyGoodsPresenter extends BasePresenter<BaseModel, MyGoodsConst.MyGoodsView> {

    public void getMyCommoditys() {
        // getView() is called here without a null check, so this method must only run while a view
        // is attached.
        getView().showLoading();
        DefaultHttpManager.getInstance().callForStringData(1, Api.queryMyCommoditys(), new HashMap<>(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                // The response is parsed before the view check, but the result is used only if the
                // view is still attached.
                GoodsResult result = JSON.parseObject(response, GoodsResult.class);
                // If the view has detached, loading is not dismissed and nothing is reported.
                if (getView() == null) {
                    return;
                }
                getView().dismissLoading();
                // A non-zero code gives null, the same as no answer at all; a code of 0 passes the
                // data through, and that data may itself be null or empty.
                getView().getMyCommoditysSuccess(result != null && result.getCode() == 0 ? result.getData() : null);
            }

            @Override
            public void onResponseError(Throwable throwable) {
                if (getView() == null) {
                    return;
                }
                // Loading is dismissed before the result is reported, on both the success path and
                // the error path.
                getView().dismissLoading();
                getView().getMyCommoditysSuccess(null);
            }
        });
    }
}
