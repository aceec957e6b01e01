/*
 * Fetches the ranking for the view and reports every outcome through the single callback
 * `queryTopIntegralFansSuccess`. A reply with code 0 passes its data list on. Any other code, a
 * null result or a network error passes null, and the view then keeps what it already shows.
 */
package com.evterio.usercenter.myintegral.subpage.rankinglist;

import com.evterio.base.mvp.model.BaseModel;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.usercenter.model.RankingFansResult;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

import java.util.Map;

public class RankingListPresenter extends BasePresenter<BaseModel, RankingListConstant.RankingListView> implements RankingListConstant.IRankingListPresenter {

    @Override
    public void queryTopIntegralFans(Map<String, String> param) {
        String url = Api.queryTopIntegralFans();
        // The parameter map from the activity, which holds only `userName`, is sent as the request
        // data, and the reply is parsed as a `RankingFansResult`.
        DefaultHttpManager.getInstance().callForJsonData(1, url, param, new DefaultHttpCallback<RankingFansResult>() {
            @Override
            public void handleResponse(RankingFansResult rankingFansResult) {
                // Code 0 alone counts as success. Even then, `getData()` may still be null, and
                // the view treats that the same as a failure.
                if (rankingFansResult != null && rankingFansResult.getCode() == 0) {
                    getView().queryTopIntegralFansSuccess(rankingFansResult.getData());
                } else {
                    getView().queryTopIntegralFansSuccess(null);
                }
            }

            @Override
            public void onResponseError(Throwable exception) {
                // A network error reaches the view the same way as a bad code, so the view cannot
                // tell the two apart.
                getView().queryTopIntegralFansSuccess(null);
            }
        });
    }
}
