/*
 * Sends the video detail page's requests and turns each answer into a call on the page's view.
 * Most requests use a JsonCall, which parses the answer and then runs onData, but only while the
 * view still exists and the code is 0; a network error reports a failure instead. Likes go through
 * the IInteract service, and each like, cancel or status check uses likeCallback, so a successful
 * change ends in a fresh status query. Following and unfollowing change the fan count on the page
 * by one instead of asking the server for it.
 */
package com.evterio.news.page.videodetail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.evterio.base.mvp.model.BaseModel;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.news.model.StatisticsModel;
import com.evterio.news.network.Api;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.business.model.ContentDetailResult;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.interact.IInteract;
import com.zenbefen.evterio.base.service.interact.SupportCallback;
import com.zenbefen.evterio.base.service.interact.SupportInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The video detail page's requests: the content, its like, collection, play count and comment
 * switch, and following its author. Answers arrive while the page may be gone, so each one
 * checks the view first.
 */
public class VideoDetailPresenterImpl extends BasePresenter<BaseModel, VideoDetailConstant.VideoDetailView>
        implements VideoDetailConstant.IVideoDetailPresenter {

    /** A POST whose answer is a {code, data} object; code 0 goes to onData. */
    private abstract class JsonCall extends DefaultHttpCallback<String> {
        /**
         * Runs only after handleResponse has found a live view and code 0, so implementations call
         * getView() with no null check of their own.
         */
        abstract void onData(JSONObject result);

        @Override
        public void handleResponse(String response) {
            JSONObject result;
            // Text that is not JSON becomes null and is dropped the same way as a non-zero code:
            // the page hears nothing, not even a failure.
            try {
                result = JSONObject.parseObject(response);
            } catch (JSONException e) {
                result = null;
            }
            if (getView() != null && result != null && result.getIntValue("code") == 0) {
                onData(result);
            }
        }

        /**
         * Only transport failures reach the page as requestFailed, and checkBanned overrides even
         * this.
         */
        @Override
        public void onResponseError(Throwable e) {
            if (getView() != null) {
                getView().requestFailed("网络请求失败");
            }
        }
    }

    /**
     * Every POST of this presenter except queryContentByDocId goes through here with the same
     * first argument.
     */
    private void post(String url, String params, JsonCall call) {
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, params, call);
    }

    @Override
    public void queryConfig() {
        // A GET with no parameters; the whole answer is turned back into JSON text and handed to
        // queryCommentCheckStatus.
        DefaultHttpManager.getInstance().callForStringData(1, CommonApi.queryAppConfig("", ""), null, new JsonCall() {
            @Override
            void onData(JSONObject result) {
                getView().queryCommentCheckStatus(result.toJSONString());
            }
        });
    }

    @Override
    public void queryContentByDocId(String params) {
        // Not a JsonCall: the answer maps to ContentDetailResult, and a non-zero code is reported
        // with the server's own message.
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.queryContentByDocId(), params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                ContentDetailResult result = JSONObject.parseObject(response, ContentDetailResult.class);
                if (getView() == null) {
                    return;
                }
                if (result != null && result.getCode() == 0) {
                    getView().queryDetailSuccess(result.getData());
                } else {
                    // A null result reports an empty message.
                    getView().requestFailed(result != null ? result.getMessage() : "");
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                if (getView() != null) {
                    getView().requestFailed("网络请求失败");
                }
            }
        });
    }

    @Override
    public void addCollect(String params, String type) {
        // Collecting uses the addFocus endpoint; on success the icon turns on and the collect
        // animation plays.
        post(CommonApi.addFocus(), params, new JsonCall() {
            @Override
            void onData(JSONObject result) {
                getView().updateCollPicStatus(true);
                getView().showSuccessCollectAnim();
            }
        });
    }

    @Override
    public void cancelCollect(String params) {
        post(CommonApi.cancelFocus(), params, new JsonCall() {
            @Override
            void onData(JSONObject result) {
                getView().updateCollPicStatus(false);
            }
        });
    }

    @Override
    public void queryCollectStatus(String params) {
        post(CommonApi.isFocus(), params, new JsonCall() {
            @Override
            void onData(JSONObject result) {
                // A missing data object or a missing checkFlag counts as not collected.
                JSONObject data = result.getJSONObject("data");
                getView().updateCollPicStatus(data != null && data.getBooleanValue("checkFlag"));
            }
        });
    }

    @Override
    public void addLike(SupportInfo supportInfo) {
        // Only adding a like asks for the animation.
        IService.getService(IInteract.class).addSupportNew(supportInfo, likeCallback(supportInfo.id, true));
    }

    @Override
    public void cancelLike(SupportInfo supportInfo) {
        IService.getService(IInteract.class).cancelSupportNew(supportInfo, likeCallback(supportInfo.id, false));
    }

    @Override
    public void queryLikeStatus(String docId) {
        // Also serves as the refresh after each successful change; animate is false, so a status
        // check never animates.
        IService.getService(IInteract.class).checkSupport(docId, likeCallback(docId, false));
    }

    /** After a like or its cancel the status is asked again, which gives the new count. */
    private SupportCallback likeCallback(final String docId, final boolean animate) {
        return new SupportCallback() {
            @Override
            public void addSupportSuccess(int responseCode) {
                // animate is true only in the callback made by addLike, so the animation plays on
                // a new like but not on cancels or refreshes.
                if (getView() != null && animate) {
                    getView().showSuccessLikeAnim();
                }
                // The success callback gets only a response code, so the new state and count come
                // from a fresh status check, which arrives in supportStatus.
                queryLikeStatus(docId);
            }

            @Override
            public void cancelSupportSuccess(int responseCode) {
                queryLikeStatus(docId);
            }

            @Override
            public void supportStatus(String id, boolean isSupport, int count) {
                if (getView() != null) {
                    getView().updateLikepicStatus(isSupport, count);
                }
            }

            @Override
            public void failed(boolean isCancel) {
                if (getView() != null) {
                    // isCancel picks the message for a failed cancel or a failed like.
                    getView().requestFailed(isCancel ? "取消点赞失败" : "点赞失败");
                }
            }
        };
    }

    @Override
    public void queryPvUv(String docId) {
        // Passed to callForStringData as a map; beCountId carries the document's id.
        Map<String, String> params = new HashMap<>();
        params.put("beCountId", docId);
        params.put("token", "TOKEN");
        DefaultHttpManager.getInstance().callForStringData(1, Api.queryPvUv(), params, new JsonCall() {
            @Override
            void onData(JSONObject result) {
                JSONObject data = result.getJSONObject("data");
                // With no data object the page is told 0.
                getView().addPvSuccess(data != null ? data.getIntValue("pv") : 0);
            }
        });
    }

    @Override
    public void queryContentNum(String params) {
        post(CommonApi.queryStatisticNum(), params, new JsonCall() {
            @Override
            void onData(JSONObject result) {
                // fastjson converts the data member to StatisticsModel before the page gets it.
                getView().queryVedioStatisticsSuccess(result.getObject("data", StatisticsModel.class));
            }
        });
    }

    @Override
    public void checkBanned(String params) {
        post(Api.queryArticleIsNoComment(), params, new JsonCall() {
            @Override
            void onData(JSONObject result) {
                // Any entry names a document whose comments are closed.
                JSONArray closed = result.getJSONArray("data");
                // Editing stays open when data is absent or empty: [] gives true, and one entry
                // gives false.
                getView().updateCommentEdit(closed == null || closed.isEmpty());
            }

            // A network failure leaves commenting open instead of reporting an error.
            @Override
            public void onResponseError(Throwable e) {
                if (getView() != null) {
                    getView().updateCommentEdit(true);
                }
            }
        });
    }

    @Override
    public void attention(String params) {
        post(CommonApi.attention(), params, new JsonCall() {
            @Override
            void onData(JSONObject result) {
                getView().updateFocusStatus(true);
                // The fan count moves by one on the page without asking the server; unsubscribe
                // moves it back.
                getView().updateFansCount(1);
            }
        });
    }

    @Override
    public void unsubscribe(String params) {
        post(CommonApi.unsubscribe(), params, new JsonCall() {
            @Override
            void onData(JSONObject result) {
                getView().updateFocusStatus(false);
                getView().updateFansCount(-1);
            }
        });
    }
}
