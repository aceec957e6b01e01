/*
 * Fetches circle lists over HTTP and hands them to the circle home view. listAllOrSearchCircle
 * sends the caller's parameter map unchanged, while mineCircleList builds a JSON body filtered by
 * the current user's id and posts it. Both parse the reply with fastjson into CircleListResult and
 * report through queryCircleSuccess.
 */
package com.evterio.seedingmaster.page.circlehome;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.base.mvp.model.BaseModel;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.seedingmaster.model.CircleListResult;
import com.evterio.seedingmaster.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

import java.util.Map;

public class CircleHomePresenterImpl extends BasePresenter<BaseModel, CircleHomeConstant.CircleHomeView> implements CircleHomeConstant.ICircleHomePresenter {

    @Override
    public void listAllOrSearchCircle(Map<String, String> paramMap) {
        String querySearchCircle = Api.queryAllCircle();
        // Request id 1 is passed to DefaultHttpManager together with the unchanged parameter map.
        DefaultHttpManager.getInstance().callForStringData(1, querySearchCircle, paramMap, new DefaultHttpCallback<String>() {

            @Override
            public void handleResponse(String responseString) {
                CircleListResult circleListResult = JSON.parseObject(responseString, CircleListResult.class);
                if (circleListResult != null) {
                    // Only a result with code 0 and non-null data delivers its results; an
                    // unparsable body, a nonzero code or missing data all report null, which the
                    // view treats like an empty list.
                    if (circleListResult.getCode() == 0 && circleListResult.getData() != null) {
                        getView().queryCircleSuccess(circleListResult.getData().getResults());
                    } else {
                        getView().queryCircleSuccess(null);
                    }
                } else {
                    getView().queryCircleSuccess(null);
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                // Transport failures go to showError with an empty message instead of
                // queryCircleSuccess, so the grid keeps whatever it showed before.
                getView().showError("");
            }
        });
    }

    @Override
    public void mineCircleList(Map<String, String> paramMap) {
        String mineFollowgUrl = Api.getCirclesByFansId();
        JSONObject params = new JSONObject();
        // Only currentPage and pageNum are taken from the map; any other keys are ignored.
        params.put("currentPage", paramMap.get("currentPage"));
        params.put("pageNum", paramMap.get("pageNum"));
        JSONObject conditionParams = new JSONObject();
        conditionParams.put("status", "1");
        // Reads the current user id from the user-data service at the moment the request body is
        // built.
        conditionParams.put("memberId", IService.getService(IUserData.class).getUserId());
        params.put("conditionParam", conditionParams);
        JSONObject sort_value = new JSONObject();
        // Sorts the results on joinTime with the value -1.
        sort_value.put("joinTime", -1);
        params.put("sort", sort_value);
        DefaultHttpManager.getInstance().postJsonStringForData(2, mineFollowgUrl, params.toString(), new DefaultHttpCallback<String>() {


            @Override
            public void handleResponse(String responseString) {
                CircleListResult circleListResult = JSON.parseObject(responseString, CircleListResult.class);
                if (circleListResult != null) {
                    if (circleListResult.getCode() == 0 && circleListResult.getData() != null) {
                        // Results land in the same queryCircleSuccess callback as the full list,
                        // so the view cannot tell which request produced them.
                        getView().queryCircleSuccess(circleListResult.getData().getResults());
                    } else {
                        getView().queryCircleSuccess(null);
                    }
                } else {
                    getView().queryCircleSuccess(null);
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                getView().showError("");
            }
        });
    }


}
