/*
 * Sends each of a circle's requests as a POST whose JSON body holds the circle id and the current
 * user's id. post parses each reply and passes code 0 to the request's Answer.ok, which maps the
 * reply's data and hands it to the view. Any other reply, or a network error, goes to
 * Answer.failed. Only the posts request overrides failed, so the other requests stay silent when
 * they fail. The page field is the one piece of shared state: setPage must run before
 * getDynamicsOfCircleByOrder to ask for anything past the first page.
 */
package com.evterio.seedingmaster.page.circlehome.newhotdynamic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.base.mvp.model.BaseModel;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.seedingmaster.model.CircleListInfo;
import com.evterio.seedingmaster.model.DynamicResult;
import com.evterio.seedingmaster.model.MembersManagerResult;
import com.evterio.seedingmaster.model.SpeakStatusResult;
import com.evterio.seedingmaster.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

/**
 * A circle's calls for its page: details, the user's membership and voice, its members and its
 * posts (page by page, newest first); each answer goes to the view.
 */
public class CircleDynamicsPresenterImpl extends BasePresenter<BaseModel, CircleDynamicsConstant.CircleDynamicView>
        implements CircleDynamicsConstant.ICircleDymicPresenter {

    /**
     * Starts at 1 and is read only when the posts request is built. The presenter never advances
     * it, so the caller drives paging through setPage.
     */
    private int page = 1;

    /** The page the next getDynamicsOfCircleByOrder asks for. */
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void applyCircleMember(String circleId) {
        post(Api.applyCircleMember(), body(circleId), new Answer() {
            @Override
            void ok(JSONObject result) {
                // fastjson's getIntValue gives 0 when "data" is missing, so the view still gets a
                // number in that case.
                getView().queryApplyCircleMemberSuccess(result.getIntValue("data"));
            }
        });
    }

    @Override
    public void exitCircleMember(String circleId) {
        post(Api.exitCircleMember(), body(circleId), new Answer() {
            @Override
            void ok(JSONObject result) {
                getView().exitCircleMemberSuccess(result.getIntValue("data"));
            }
        });
    }

    @Override
    public void querySpeakStatus(String circleId) {
        post(Api.querySpeakStatus(), body(circleId), new Answer() {
            @Override
            void ok(JSONObject result) {
                // The whole reply is mapped, not just "data". When data is absent the view gets no
                // call at all.
                SpeakStatusResult status = JSON.toJavaObject(result, SpeakStatusResult.class);
                if (status.getData() != null) {
                    getView().querySpeakStatusSuccess(status.getData().isSpeak(), status.getData().isStick(), status.getData().getStatus());
                }
            }
        });
    }

    @Override
    public void getCircleDetails(String circleId) {
        post(Api.getCircleById(), body(circleId), new Answer() {
            @Override
            void ok(JSONObject result) {
                // getObject returns null when "data" is absent, and then nothing is reported.
                CircleListInfo info = result.getObject("data", CircleListInfo.class);
                if (info != null) {
                    getView().queryCircleDetailsSuccess(info);
                }
            }
        });
    }

    @Override
    public void getDynamicsOfCircleByOrder(String circleId) {
        JSONObject body = body(circleId);
        // Calling setPage(3) beforehand sends currentPage 3. pageNum is always 10.
        body.put("currentPage", page);
        body.put("pageNum", 10);
        post(Api.getDynamicsOfCircleByOrder(), body, new Answer() {
            @Override
            void ok(JSONObject result) {
                DynamicResult dynamics = JSON.toJavaObject(result, DynamicResult.class);
                // A reply without data passes null on, so the view must accept a null list.
                getView().queryDynamicsSuccess(dynamics.getData() == null ? null : dynamics.getData().getResults());
            }

            // Either a non-zero code or a network error shows the view's error with an empty
            // message.
            @Override
            void failed() {
                getView().showError("");
            }
        });
    }

    @Override
    public void listCircleMember(String circleId) {
        post(Api.listCircleMember(), body(circleId), new Answer() {
            @Override
            void ok(JSONObject result) {
                MembersManagerResult members = JSON.toJavaObject(result, MembersManagerResult.class);
                // As with posts, missing data reaches the view as null.
                getView().queryMastersSuccess(members.getData() == null ? null : members.getData().getResults());
            }
        });
    }

    private static JSONObject body(String circleId) {
        JSONObject body = new JSONObject();
        body.put("circleId", circleId);
        // The user id is read from the IUserData service each time a body is built, so it follows
        // whoever is logged in at call time.
        body.put("memberId", IService.getService(IUserData.class).getUserId());
        return body;
    }

    /**
     * ok is required, while failed defaults to doing nothing. Each request picks which outcomes
     * reach its view.
     */
    private abstract static class Answer {
        abstract void ok(JSONObject result);

        void failed() {
        }
    }

    /** Posts the body; code 0 goes to ok (while a view is attached), anything else to failed. */
    private void post(String url, JSONObject body, final Answer answer) {
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, body.toJSONString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                // The view is checked before parsing. A reply that arrives after detachView is
                // dropped and reaches neither ok nor failed.
                if (getView() == null) {
                    return;
                }
                JSONObject result = JSON.parseObject(response);
                // A reply that parses to null is treated like a non-zero code.
                if (result != null && result.getIntValue("code") == 0) {
                    answer.ok(result);
                } else {
                    answer.failed();
                }
            }

            @Override
            public void onResponseError(Throwable ex) {
                // Network errors are also dropped once the view has been detached.
                if (getView() != null) {
                    answer.failed();
                }
            }
        });
    }
}
