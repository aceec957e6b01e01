/*
 * Fetches one page of points records for the income or consumption list and hands the rows to the
 * view. The fragment's JSON paging body is posted to the detail endpoint, with the user's nickname
 * appended as a query parameter. Every outcome, success or not, ends in
 * queryIntegralDetailSuccess, so the fragment can always hide its loader.
 */
package com.evterio.usercenter.myintegral.subpage.integraldetails.income;

import android.net.Uri;
import android.util.Log;

import com.evterio.base.mvp.model.BaseModel;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.usercenter.model.IntegralDetailResult;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

public class IntegralIncomePresenter extends BasePresenter<BaseModel, IntegralIncomeConstant.IntegralIncomeView> implements IntegralIncomeConstant.IIntegralIncomePresenter {
    @Override
    public void queryIntegralDetail(String params) {
        // The nickname is encoded with Uri.encode so that spaces and Chinese characters survive in
        // the query string. Joining with "&" requires the base URL to already contain a query.
        String url = Api.queryIntegralDetail() + "&userName=" + Uri.encode(IService.getService(IUserData.class).getNickName());
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + params);
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, params, new DefaultHttpCallback<IntegralDetailResult>() {
            @Override
            public void handleResponse(IntegralDetailResult result) {
                // Only code 0 with non-null data yields rows. Other codes, a null result and
                // network errors all pass null, which the fragment treats as an empty page.
                if(result != null && result.getCode() == 0 && result.getData() != null) {
                    getView().queryIntegralDetailSuccess(result.getData().getResults());
                } else {
                    getView().queryIntegralDetailSuccess(null);
                }

            }

            @Override
            public void onResponseError(Throwable throwable) {
                getView().queryIntegralDetailSuccess(null);
            }
        });
    }
}
