/*
 * Handles the app's interaction features: page-view recording, like ("support") status and
 * toggling, and comment-count lookups. Each one is an asynchronous HTTP call whose reply is parsed
 * as JSON with fastjson and passed to a callback from the caller. Like and unlike requests post to
 * a like endpoint first. When the reply has code 0, they chain into addOneCount, which posts a
 * counter update and, depending on the count code it is given, may report the new total.
 * checkSupport also chains, into querySupportCount, so the caller gets the liked flag and the
 * count together. Callbacks may be null in every method.
 */
package com.zenbefen.android.gstv.service.pv;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbefen.android.gstv.network.Api;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.interact.CommentsCountCallback;
import com.zenbefen.evterio.base.service.interact.IInteract;
import com.zenbefen.evterio.base.service.interact.PvCallback;
import com.zenbefen.evterio.base.service.interact.PvInfo;
import com.zenbefen.evterio.base.service.interact.SupportCallback;
import com.zenbefen.evterio.base.service.interact.SupportInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.ApplicationUtils;
import com.zenbefen.evterio.base.utils.SingleClickUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields, so each method depends only on its arguments and on singletons reached through
 * getInstance or IService.
 */
public class InteractImpl implements IInteract {

    /**
     * Records one page view for info and passes the server's data.num to callback.onSuccess. The
     * item name and the current user's nickname are URL-encoded as UTF-8. If encoding throws, an
     * empty string is sent in its place.
     */
    @Override
    public void addPv(PvInfo info, PvCallback callback) {
        String url = Api.addPv();
        Map<String, String> map = new HashMap<>();
        map.put("beCountId", info.id);
        try {
            map.put("beCountName", URLEncoder.encode(info.name, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            map.put("beCountName","");
        }

        // The fingerprint parameter is whatever ApplicationUtils.getImei returns for the
        // application context held by RippleApi.
        map.put("fingerprint", ApplicationUtils.getImei(RippleApi.getInstance().getContext()));
        map.put("type", info.type);
        map.put("token", "TOKEN");
        try {
            map.put("userName", URLEncoder.encode(IService.getService(IUserData.class).getNickName(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            map.put("userName","");
        }
        Log.e("====params",map.toString());
        // Only a reply that parses to an object with code 0 reaches onSuccess. A nonzero or
        // missing code, or a null parse result, ends here with neither onSuccess nor onError being
        // called.
        DefaultHttpManager.getInstance().callForStringData(1, url, map, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG","/addPv" + data);
                JSONObject object = JSON.parseObject(data);
                // When code is absent, getInteger returns null and equals returns false, so there
                // is no unboxing on the null value.
                if (object != null && Integer.valueOf(0).equals(object.getInteger("code"))) {
                    // Example: the reply {"code":0,"data":{"num":42}} leads to
                    // callback.onSuccess(42).
                    int count = object.getJSONObject("data").getInteger("num");
                    if (callback != null) {
                        callback.onSuccess(count);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable t) {
                // onError receives the throwable's message. A null throwable produces no callback
                // at all.
                if (callback != null && t != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Builds the same request as addPv, plus info.userId, and sends it to Api.addPvNew. The params
     * map is not logged here.
     */
    @Override
    public void addPvNew(PvInfo info, PvCallback callback) {
        String url = Api.addPvNew();
        Map<String, String> map = new HashMap<>();
        map.put("beCountId", info.id);
        map.put("userId",info.userId);
        try {
            map.put("beCountName", URLEncoder.encode(info.name, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            map.put("beCountName","");
        }

        map.put("fingerprint", ApplicationUtils.getImei(RippleApi.getInstance().getContext()));
        map.put("type", info.type);
        map.put("token", "TOKEN");
        try {
            map.put("userName", URLEncoder.encode(IService.getService(IUserData.class).getNickName(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            map.put("userName","");
        }
        // The reply is handled exactly as in addPv: onSuccess(data.num) runs only for code 0.
        DefaultHttpManager.getInstance().callForStringData(1, url, map, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG","/addPv" + data);
                JSONObject object = JSON.parseObject(data);
                if (object != null && Integer.valueOf(0).equals(object.getInteger("code"))) {
                    int count = object.getJSONObject("data").getInteger("num");
                    if (callback != null) {
                        callback.onSuccess(count);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable t) {
                if (callback != null && t != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Asks whether id is liked, then fetches the like count through querySupportCount, which makes
     * the one callback carrying both values. A transport error or an unparseable reply still
     * fetches the count, with checkFlag false. A nonzero code, or a data object without checkFlag,
     * ends the chain with no callback.
     */
    @Override
    public void checkSupport(final String id, final SupportCallback supportCallback) {
        String url = CommonApi.checkLike();
        JSONObject object = new JSONObject();
        object.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        // The JSON body carries the access token from OnAirConsts, the current time in
        // milliseconds and the liked item's id.
        object.put("timeStamp", System.currentTimeMillis());
        object.put("beLikeId", id);
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, object.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "--data:" + data);
                JSONObject reply = JSON.parseObject(data);
                if (reply != null) {
                    Integer code = reply.getInteger("code");
                    if (code != null && code == 0) {
                        JSONObject dataObj = reply.getJSONObject("data");
                        // The count query runs on this path only when the server includes
                        // checkFlag in data.
                        if (dataObj.containsKey("checkFlag")) {
                            boolean checkFlag = dataObj.getBooleanValue("checkFlag");
                            querySupportCount(checkFlag, id, supportCallback);
                        }
                    }
                } else {
                    // A reply that does not parse is treated as "not liked" rather than as an
                    // error.
                    querySupportCount(false, id, supportCallback);
                }
            }

            @Override
            public void onResponseError(Throwable t) {
                // A transport error is also treated as "not liked", so the caller still receives a
                // count.
                querySupportCount(false, id, supportCallback);
            }
        });
    }

    /**
     * Fetches the like count for id and reports it as supportStatus(id, checkFlag, num), passing
     * through the checkFlag it was given. An unparseable reply or a transport error reports a
     * count of 0. A nonzero code, or a data object lacking num, reports nothing.
     */
    private void querySupportCount(boolean checkFlag, String id, SupportCallback supportCallback) {
        //查询点赞数量
        String url = CommonApi.querySupportNum();
        Map<String, String> params = new HashMap<>();
        params.put("token", "Token");
        params.put("beCountId", id);

        DefaultHttpManager.getInstance().callForStringData(1, url, params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "--data:" + data);
                JSONObject object = JSON.parseObject(data);
                if (object != null) {
                    Integer code = object.getInteger("code");
                    if (code != null && code == 0) {
                        JSONObject dataObj = object.getJSONObject("data");
                        // Example: {"code":0,"data":{"num":7}} with checkFlag true gives
                        // supportStatus(id, true, 7).
                        if (dataObj.containsKey("num")) {
                            int num = dataObj.getInteger("num");
                            if (supportCallback != null) {
                                supportCallback.supportStatus(id, checkFlag, num);
                            }
                        }
                    }
                } else {
                    if (supportCallback != null) {
                        supportCallback.supportStatus(id, checkFlag, 0);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable t) {
                if (supportCallback != null) {
                    supportCallback.supportStatus(id, checkFlag, 0);
                }
            }
        });
    }

    /**
     * Posts a like for supportInfo. On code 0 it calls addOneCount with count 1, which sends num 1
     * and the sid and, when ACTION is 1, reports the server's new total through addSupportSuccess.
     * Every other outcome here calls failed(true). The cancel methods pass false instead.
     */
    @Override
    public void addSupport(final SupportInfo supportInfo, SupportCallback supportCallback) {
        String url = CommonApi.addLike();
        JSONObject object = new JSONObject();
        object.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        object.put("timeStamp", System.currentTimeMillis());
        object.put("beLikeId", supportInfo.id);
        try {
            // beLikeName is URL-encoded even though it travels inside a JSON body. If encoding
            // fails, an empty name is sent.
            object.put("beLikeName", URLEncoder.encode(supportInfo.name, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            object.put("beLikeName","");
        }
        object.put("beLikeType", supportInfo.type);

        Log.d("TAG", "old_url:" + url);

        DefaultHttpManager.getInstance().postJsonStringForData(2, url, object.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "--data:" + data);
                JSONObject object = JSON.parseObject(data);
                if (object != null) {
                    Integer code = object.getInteger("code");
                    if (code != null && code == 0) {
                        // No success callback is made here. Success is reported only by
                        // addOneCount, after the counter request finishes.
                        addOneCount(supportInfo, 1, supportCallback);
                    } else {
                        if (supportCallback != null) {
                            supportCallback.failed(true);
                        }
                    }
                } else {
                    if (supportCallback != null) {
                        supportCallback.failed(true);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable t) {
                if (supportCallback != null) {
                    supportCallback.failed(true);
                }
            }
        });
    }

    /**
     * Posts to a like endpoint whose URL is built from companyId and productId. On code 0 it
     * reports the new total itself, computed from the count the caller holds. The counter update
     * it starts sends num 0 and never calls back.
     */
    @Override
    public void addSupportNew(final SupportInfo supportInfo, final SupportCallback supportCallback) {
        // The request is sent only when canClick() returns true. Otherwise the method returns
        // without any callback.
        if (!SingleClickUtils.canClick()) {
            return;
        }
        String url = CommonApi.addLikeNew(supportInfo.companyId, supportInfo.productId);
        JSONObject object = new JSONObject();
        object.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        object.put("timeStamp", System.currentTimeMillis());
        object.put("beLikeId", supportInfo.id);
        try {
            object.put("beLikeName", URLEncoder.encode(supportInfo.name, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            object.put("beLikeName","");
        }
        object.put("beLikeType", supportInfo.type);

        Log.d("TAG", "new_url:" + url);

        DefaultHttpManager.getInstance().postJsonStringForData(2, url, object.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "--data:" + data);
                JSONObject object = JSON.parseObject(data);
                if (object != null) {
                    Integer code = object.getInteger("code");
                    if (code != null && code == 0) {//请求成功
                        // Count -2 makes addOneCount send num 0 and suppresses every callback
                        // there, so the line below is the only success report. The counter request
                        // is started before that callback runs.
                        addOneCount(supportInfo, -2, supportCallback);
                        if (supportCallback != null) {
                            // Example: countNum 10 gives addSupportSuccess(11), whatever total the
                            // server now holds.
                            supportCallback.addSupportSuccess(supportInfo.countNum + 1);
                        }
                    } else {
                        if (supportCallback != null) {
                            supportCallback.failed(true);
                        }
                    }
                } else {
                    if (supportCallback != null) {
                        supportCallback.failed(true);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable t) {
                if (supportCallback != null) {
                    supportCallback.failed(true);
                }
            }
        });
    }

    /**
     * Removes a like, mirroring addSupport. On code 0 it calls addOneCount with count -1, which
     * sends num -1 and, when ACTION is 1, reports the new total through cancelSupportSuccess.
     * Failures call failed(false). The body carries only the id, not the name or type.
     */
    @Override
    public void cancelSupport(final SupportInfo supportInfo, SupportCallback supportCallback) {
        String url = CommonApi.cancelLike();
        JSONObject object = new JSONObject();
        object.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        object.put("timeStamp", System.currentTimeMillis());
        object.put("beLikeId", supportInfo.id);

        Log.d("TAG", "old_url:" + url);

        DefaultHttpManager.getInstance().postJsonStringForData(2, url, object.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "--data:" + data);
                JSONObject object = JSON.parseObject(data);
                if (object != null) {
                    Integer code = object.getInteger("code");
                    if (code != null && code == 0) {//请求成功
                        // Success is reported from addOneCount's reply, not here.
                        addOneCount(supportInfo, -1, supportCallback);
                    } else {
                        if (supportCallback != null) {
                            supportCallback.failed(false);
                        }
                    }
                } else {
                    if (supportCallback != null) {
                        supportCallback.failed(false);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable t) {
                if (supportCallback != null) {
                    supportCallback.failed(false);
                }
            }
        });
    }

    /**
     * Mirrors addSupportNew for removing a like. Unlike cancelSupport, it also sends beLikeType
     * and reports success itself instead of waiting for the counter reply.
     */
    @Override
    public void cancelSupportNew(final SupportInfo supportInfo, final SupportCallback supportCallback) {
        // Same canClick gate as addSupportNew. When it returns false, the call is dropped
        // silently.
        if (!SingleClickUtils.canClick()) {
            return;
        }
        String url = CommonApi.cancelLikeNew(supportInfo.companyId, supportInfo.productId);
        JSONObject object = new JSONObject();
        object.put("accessToken", OnAirConsts.ACCESS_TOKEN);
        object.put("timeStamp", System.currentTimeMillis());
        object.put("beLikeId", supportInfo.id);
        object.put("beLikeType", supportInfo.type);

        Log.d("TAG", "new_url:" + url);

        DefaultHttpManager.getInstance().postJsonStringForData(2, url, object.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "--data:" + data);
                JSONObject object = JSON.parseObject(data);
                if (object != null) {
                    Integer code = object.getInteger("code");
                    if (code != null && code == 0) {//请求成功
                        // Count -3 sends num 0 and, like -2, suppresses every callback in
                        // addOneCount.
                        addOneCount(supportInfo, -3, supportCallback);
                        if (supportCallback != null) {
                            // Example: countNum 10 gives cancelSupportSuccess(9), taken from the
                            // local count and not from a server reply.
                            supportCallback.cancelSupportSuccess(supportInfo.countNum - 1);
                        }
                    } else {
                        if (supportCallback != null) {
                            supportCallback.failed(false);
                        }
                    }
                } else {
                    if (supportCallback != null) {
                        supportCallback.failed(false);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable t) {
                if (supportCallback != null) {
                    supportCallback.failed(false);
                }
            }
        });
    }


    /**
     * Posts a counter update for supportInfo, deriving the num field from count. Replies reach
     * supportCallback only when supportInfo.ACTION is 1. Only counts 1 and -1 can produce
     * callbacks: 1 gives addSupportSuccess or failed(true), and -1 gives cancelSupportSuccess or
     * failed(false). Counts -2 and -3 produce none in any branch. Other values are sent as num but
     * only reach failed(false) on error.
     */
    @Override
    public void addOneCount(final SupportInfo supportInfo, final int count, final SupportCallback supportCallback) {
        String url = CommonApi.addCount();
        Map params = new HashMap<>();
        try {
            // The nickname comes from the IUserData service and is URL-encoded. An encoding
            // failure sends an empty name.
            params.put("userName", URLEncoder.encode(IService.getService(IUserData.class).getNickName(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("userName","");
        }
        params.put("beCountId", supportInfo.id);
        try {
            params.put("beCountName", URLEncoder.encode(supportInfo.name, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("beCountName","");
        }
        params.put("type", supportInfo.type);
        params.put("token", "TOKEN");
        // counts below -1 (-2, -3) come from the new like/cancel endpoints and send no increment
        if (count < -1) {
            params.put("num", "0");
        } else {
            // Example: count 1 sends "1" and count -1 sends "-1". Concatenating with "" turns the
            // int into its decimal text.
            params.put("num", count + "");
        }
        params.put("countType", supportInfo.countType);
        // The sid is sent only for count 1, which is the path coming from addSupport.
        if (count == 1) {
            params.put("sid", supportInfo.sid);
        }
        Log.d("===addOneCountHttp", url);
        Log.d("===addOneCountParams", params.toString());
        DefaultHttpManager.getInstance().callForStringData(1, url, params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "--data_count:" + data);
                JSONObject object = JSON.parseObject(data);
                if (object != null) {
                    Integer code = object.getInteger("code");
                    if (code != null && code == 0) {
                        JSONObject dataObj = object.getJSONObject("data");
                        // data.num is the total the server reports. It is passed unchanged to the
                        // success callbacks below.
                        int num = dataObj.getInteger("num");
                        // With any ACTION other than 1, a successful reply is dropped without a
                        // callback.
                        if (supportInfo.ACTION == 1) {
                            if (count == -1) {//取消点赞
                                if (supportCallback != null) {
                                    supportCallback.cancelSupportSuccess(num);
                                }
                            } else if (count == 1) {//点赞
                                if (supportCallback != null) {
                                    supportCallback.addSupportSuccess(num);
                                }
                            }
                        }

                    } else if (supportInfo.ACTION == 1) {
                        // A nonzero code reports failure only for counts that are not -2 or -3.
                        // The flag is true only for count 1, so -1 reports failed(false).
                        if (supportCallback != null && count != -2 && count != -3) {
                            supportCallback.failed(count == 1);
                        }
                    }
                } else {
                    // An unparseable reply follows the same rule as a nonzero code.
                    if (supportInfo.ACTION == 1) {
                        if (supportCallback != null && count != -2 && count != -3) {
                            supportCallback.failed(count == 1);
                        }
                    }
                }
            }

            @Override
            public void onResponseError(Throwable t) {
                // A transport error reports failed only for count 1 or -1. The flag is true only
                // for count 1.
                if (supportInfo.ACTION == 1) {
                    if (supportCallback != null && count != -2 && count != -3) {
                        supportCallback.failed(count == 1);
                    }
                }
            }
        });

    }

    /**
     * Fetches the statistic count for info.id and info.countType. When a callback is given, it
     * always answers through allCommentsCount: data.num on code 0, otherwise 0, including for
     * unparseable replies and transport errors.
     */
    @Override
    public void queryCommentsCount(SupportInfo info, final CommentsCountCallback commentsCountCallback) {
        String url = CommonApi.queryStatisticNum();
        Map<String, String> params = new HashMap<>();
        params.put("beCountId", info.id);
        params.put("countType", info.countType);
        params.put("token", "TOKEN");
        DefaultHttpManager.getInstance().callForStringData(1, url, params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "--data:" + data);
                JSONObject object = JSON.parseObject(data);
                if (object != null) {
                    Integer code = object.getInteger("code");
                    if (code != null && code == 0) {
                        JSONObject dataObj = object.getJSONObject("data");
                        // Example: {"code":0,"data":{"num":5}} gives allCommentsCount(5), while
                        // {"code":3} goes to the else branch and gives 0.
                        int num = dataObj.getInteger("num");
                        if (commentsCountCallback != null) {
                            commentsCountCallback.allCommentsCount(num);
                        }
                    } else {
                        if (commentsCountCallback != null) {
                            commentsCountCallback.allCommentsCount(0);
                        }
                    }
                } else {
                    if (commentsCountCallback != null) {
                        commentsCountCallback.allCommentsCount(0);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable t) {
                if (commentsCountCallback != null) {
                    commentsCountCallback.allCommentsCount(0);
                }
            }
        });
    }


}
