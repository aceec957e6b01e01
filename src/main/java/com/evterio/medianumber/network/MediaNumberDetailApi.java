/*
 * Posts JSON bodies for one media account and turns each reply into listener calls. post parses
 * the reply and routes code 0 to an Answer's ok; any other code, an unparsable reply or a network
 * error goes to failed. Detail and list requests carry ids(), while follow requests carry
 * follow(). The ids are read when each body is built, so setFansAndMediaId affects only later
 * requests. With no listener set, nothing is delivered.
 */
package com.evterio.medianumber.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.medianumber.model.MediaNumberDetailInfo;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.business.model.DynamicInfo;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

import java.util.List;

/**
 * A media account's profile: its details, its content page by page, and the user's follow of it
 * ({code, data} answers; code 0 is success).
 */
public class MediaNumberDetailApi {

    public interface DetailDataListener {
        void onDetailInfoImgSuccess(MediaNumberDetailInfo detailInfo);

        void onDetailInfoSuccess(MediaNumberDetailInfo detailInfo, boolean isRefresh);

        /**
         * isRefresh is the flag the caller gave queryDetail, handed back unchanged, as it is for
         * onDetailInfoSuccess.
         */
        void onDetailInfoFail(boolean isRefresh);

        /** A page of the account's content (null: none or failed). */
        void onListSuccess(int pageIndex, List<DynamicInfo> dataList);

        /** changed: the state comes from a follow or unfollow just made, not from a query. */
        void focusStatus(boolean changed, boolean isFocused);

        void focusFail();

        void cancelFocusFail();
    }

    private static final String PATH = "api/xy/app/v1/";

    /**
     * Not final, because setFansAndMediaId replaces both ids.
     */
    private String mediaNumId;
    private String fansId;
    private DetailDataListener listener;

    public MediaNumberDetailApi(String mediaNumId, String fansId) {
        this.mediaNumId = mediaNumId;
        this.fansId = fansId;
    }

    public void setDetailDataListener(DetailDataListener listener) {
        this.listener = listener;
    }

    /**
     * Sets both fields to one id. ids() then sends it as both _id and fansId, and follow() sends
     * it as attentionFansId.
     */
    public void setFansAndMediaId(String id) {
        this.mediaNumId = id;
        this.fansId = id;
    }

    public void queryDetail(final boolean isRefresh) {
        post(url("queryColorfulFansDetail"), ids(), new Answer() {
            @Override
            void ok(JSONObject result) {
                // A code-0 reply with no data object is treated as a failure, so the listener gets
                // onDetailInfoFail instead of a null info.
                MediaNumberDetailInfo info = result.getObject("data", MediaNumberDetailInfo.class);
                if (info == null) {
                    failed();
                } else if (listener != null) {
                    listener.onDetailInfoSuccess(info, isRefresh);
                }
            }

            @Override
            void failed() {
                if (listener != null) {
                    listener.onDetailInfoFail(isRefresh);
                }
            }
        });
    }

    public void queryList(final int page) {
        JSONObject body = ids();
        // For example, page 2 adds currentPage 2 and pageNum 10 to a fresh ids() body.
        body.put("currentPage", page);
        body.put("pageNum", 10);
        post(url("queryMediaNumContent"), body, new Answer() {
            @Override
            void ok(JSONObject result) {
                JSONObject data = result.getJSONObject("data");
                if (listener != null) {
                    // Missing data or a missing results array gives null; results present but
                    // empty gives an empty list.
                    listener.onListSuccess(page, data == null || data.getJSONArray("results") == null ? null
                            : data.getJSONArray("results").toJavaList(DynamicInfo.class));
                }
            }

            @Override
            void failed() {
                if (listener != null) {
                    listener.onListSuccess(page, null);
                }
            }
        });
    }

    public void queryFocus() {
        post(url("queryColorfulFansAttentionStatus"), follow(), new Answer() {
            @Override
            void ok(JSONObject result) {
                // A follow record means followed, none (null data) not followed.
                if (listener != null) {
                    listener.focusStatus(false, result.getJSONObject("data") != null);
                }
            }

            @Override
            void failed() {
            }
        });
    }

    public void addFocus() {
        post(CommonApi.attention(), follow(), new Answer() {
            @Override
            void ok(JSONObject result) {
                if (listener != null) {
                    // Any code-0 reply counts as followed, whatever its data. changed is true
                    // because the state comes from this call.
                    listener.focusStatus(true, true);
                }
            }

            @Override
            void failed() {
                if (listener != null) {
                    listener.focusFail();
                }
            }
        });
    }

    public void cancelFocus() {
        post(CommonApi.unsubscribe(), follow(), new Answer() {
            @Override
            void ok(JSONObject result) {
                // data 1: the follow was removed.
                if (listener == null) {
                    return;
                }
                // Code 0 with any other data, such as 0, is reported as cancelFocusFail, the same
                // as a network error.
                if (result.getIntValue("data") == 1) {
                    listener.focusStatus(true, false);
                } else {
                    listener.cancelFocusFail();
                }
            }

            @Override
            void failed() {
                if (listener != null) {
                    listener.cancelFocusFail();
                }
            }
        });
    }

    private static String url(String name) {
        // For example, url("queryMediaNumContent") is publicUrl() +
        // "api/xy/app/v1/queryMediaNumContent" + faBuAppCode().
        return OnAirConsts.publicUrl() + PATH + name + OnAirConsts.faBuAppCode();
    }

    private JSONObject ids() {
        // A new object is built for each request, so queryList's paging keys never carry over into
        // another request's body.
        JSONObject body = new JSONObject();
        body.put("_id", mediaNumId);
        body.put("fansId", fansId);
        body.put("companyId", OnAirConsts.COMPANY_ID);
        body.put("userId", IService.getService(IUserData.class).getUserId());
        return body;
    }

    /** The user (fansId) and the account followed (attentionFansId), as the follow calls take them. */
    private JSONObject follow() {
        JSONObject body = new JSONObject();
        body.put("fansId", IService.getService(IUserData.class).getUserId());
        body.put("companyId", OnAirConsts.COMPANY_ID);
        body.put("attentionFansId", fansId);
        return body;
    }

    /**
     * Narrows the HTTP callback to two outcomes, so each request gives only its success and
     * failure handling.
     */
    private abstract static class Answer {
        abstract void ok(JSONObject result);

        abstract void failed();
    }

    private static void post(String url, JSONObject body, final Answer answer) {
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, body.toJSONString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                JSONObject result = JSON.parseObject(response);
                // getIntValue reads a missing code as 0, so a parsed reply without a code goes to
                // ok.
                if (result != null && result.getIntValue("code") == 0) {
                    answer.ok(result);
                } else {
                    answer.failed();
                }
            }

            @Override
            public void onResponseError(Throwable ex) {
                answer.failed();
            }
        });
    }
}
