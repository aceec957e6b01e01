/*
 * Posts the fans query JSON to the follow-by-fans endpoint and routes the reply back to the view.
 * A reply with code 0 and non-null data goes to queryFollowByFansIdSuccess. A null reply, a
 * non-zero code or null data sends null there instead, which the fragment treats as an empty page.
 * A transport error calls showError with an empty message.
 */
package com.evterio.usercenter.myfans;

import android.util.Log;

import com.evterio.base.mvp.model.BaseModel;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.usercenter.bean.MyFansResult;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

public class MyFansPresenterImpl extends BasePresenter<BaseModel, MyFansConstant.MyFansView> implements MyFansConstant.IMyFansViewPresenter {

    @Override
    public void queryFollowByFansId(String jsonObject) {
        String url = Api.queryFollowByFansId();
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + jsonObject);
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, jsonObject,
                new DefaultHttpCallback<MyFansResult>() {
                    @Override
                    public void handleResponse(MyFansResult response) {
                        if (response != null) {
                            if (response.getCode() == 0 && response.getData() != null){
                                getView().queryFollowByFansIdSuccess(response.getData());
                            }else{
                                getView().queryFollowByFansIdSuccess(null);
                            }
                        } else {
                            getView().queryFollowByFansIdSuccess(null);
                        }
                    }

                    @Override
                    public void onResponseError(Throwable e) {
                        // The throwable is dropped, so the view learns only that the request
                        // failed, with no detail.
                        getView().showError("");
                    }
                });
    }
}
