/*
 * Wraps the network calls of the article detail page: loading the article by docId, loading a
 * media account's details, checking, adding and removing a follow, and loading the page's pv
 * config. Each call builds its request and reports back only through the one
 * CommonNewsDetailListener given to setListener, so with no listener set the results are dropped.
 * The follow calls go through updateFocusStatus, which informs the listener and, for add and
 * cancel, posts an AttentionEvent on EventBus carrying the id that addFocus or cancelFocus stored
 * in userId.
 */
package com.evterio.news.page.newsdetail;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbefen.android.gstv.model.ConfigResult;
import com.evterio.news.model.configmodel.DocDetailPageBean;
import com.evterio.news.network.Api;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.business.event.AttentionEvent;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用稿件详情api
 */
public class CommonNewsDetailApi {

    /**
     * Article id fixed at construction and sent as "docid" by queryContentByDocId.
     */
    private String docId;
    private CommonNewsDetailListener listener;
    /**
     * Id of the last account passed to addFocus or cancelFocus; updateFocusStatus copies it into
     * the AttentionEvent it posts.
     */
    private String userId = "";

    public CommonNewsDetailApi(String docId) {
        this.docId = docId;
    }

    /**
     * 通过id获取详情
     */
    public void queryContentByDocId() {
        String url = Api.queryContentByDocId();
        // The JSONObject is used only to build the request body string, and "isNew" is always
        // "yes".
        JSONObject param = new JSONObject();
        param.put("docid", docId);
        param.put("isNew", "yes");
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + param.toString());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, param.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                if (listener != null) {
                    // The raw response string is passed on unparsed, so the listener does its own
                    // parsing.
                    listener.onDetailInfoSuccess(data);
                }
            }

            @Override
            public void onResponseError(@androidx.annotation.Nullable Throwable e) {
                if (listener != null) {
                    // Failure reuses the success callback with null, so onDetailInfoSuccess has to
                    // treat null as the error case.
                    listener.onDetailInfoSuccess(null);
                }
            }
        });
    }

    public void setListener(CommonNewsDetailListener listener) {
        this.listener = listener;
    }

    /**
     * 获取自媒体号信息
     */
    public void queryMediaNumDetail(String id) {
        String url = Api.queryColorfulFansDetail();
        JSONObject param = new JSONObject();
        param.put("_id", id);
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + param.toString());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, param.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "/queryColorfulFansDetail: " + data);
                if (listener != null) {
                    listener.onMediaNumInfo(data);
                }
            }

            @Override
            public void onResponseError(@androidx.annotation.Nullable Throwable e) {
                Log.e("TAG", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
        });
    }

    /**
     * 查询是否关注媒体号
     */
    public void queryFocus(String fansId) {
        String url = Api.queryColorfulFansAttentionStatus();
        JSONObject param = new JSONObject();
        // Sends the current user as fansId and the queried account as attentionFansId, scoped to
        // OnAirConsts.COMPANY_ID; addFocus and cancelFocus build the same three fields.
        param.put("fansId", IService.getService(IUserData.class).getUserId());
        param.put("companyId", OnAirConsts.COMPANY_ID);
        param.put("attentionFansId", fansId);
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + param.toString());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, param.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "/queryColorfulFansAttentionStatus: " + data);
                JSONObject jsonObject = JSON.parseObject(data);
                // Comparing through Integer.valueOf(0).equals avoids unboxing a missing "code",
                // which getInteger returns as null; a missing or non-zero code leaves the listener
                // uncalled.
                if (jsonObject != null && Integer.valueOf(0).equals(jsonObject.getInteger("code"))) {
                    // A null "data" object means not followed and any object means followed;
                    // update is false here, so only the listener is told and no event is posted.
                    if (jsonObject.getJSONObject("data") == null) {
                        updateFocusStatus(false, false);
                    } else {
                        updateFocusStatus(false, true);
                    }
                }
            }

            @Override
            public void onResponseError(@androidx.annotation.Nullable Throwable e) {
                Log.e("TAG", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
        });
    }

    /**
     * 关注
     */
    public void addFocus(String fansId) {
        // Stored before the request so that updateFocusStatus can put this id into the
        // AttentionEvent when the reply arrives.
        userId = fansId;
        String url = CommonApi.attention();
        JSONObject param = new JSONObject();
        param.put("fansId", IService.getService(IUserData.class).getUserId());
        param.put("companyId", OnAirConsts.COMPANY_ID);
        param.put("attentionFansId", fansId);
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + param.toString());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, param.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "/queryColorfulFansAttentionStatus: " + data);
                JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject != null && Integer.valueOf(0).equals(jsonObject.getInteger("code"))) {
                    // Success reports update true and focus true, which posts an AttentionEvent
                    // with status "yes" before the toast is shown.
                    updateFocusStatus(true, true);
                    ToastUtils.show("关注成功");
                } else {
                    // A null parse result, a missing code or any non-zero code all end in
                    // focusFail.
                    if (listener != null) {
                        listener.focusFail();
                    }
                }
            }

            @Override
            public void onResponseError(@androidx.annotation.Nullable Throwable e) {
                Log.e("TAG", String.valueOf(e));
                if (e != null) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.focusFail();
                }
            }
        });
    }

    /**
     * 取消关注
     */
    public void cancelFocus(String fansId) {
        userId = fansId;
        String url = CommonApi.unsubscribe();
        JSONObject param = new JSONObject();
        param.put("fansId", IService.getService(IUserData.class).getUserId());
        param.put("companyId", OnAirConsts.COMPANY_ID);
        param.put("attentionFansId", fansId);
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + param.toString());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, param.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "/queryColorfulFansAttentionStatus: " + data);
                JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject != null && Integer.valueOf(0).equals(jsonObject.getInteger("code"))) {
                    // A cancel needs both code 0 and data equal to 1; for example a reply with
                    // code 0 and data 0 still counts as failure and calls cancelFocusFail.
                    if (Integer.valueOf(1).equals(jsonObject.getInteger("data"))) {
                        updateFocusStatus(true, false);
                        ToastUtils.show("取消成功");
                    } else if (listener != null) {
                        listener.cancelFocusFail();
                    }
                } else {
                    if (listener != null) {
                        listener.cancelFocusFail();
                    }

                }
            }

            @Override
            public void onResponseError(@androidx.annotation.Nullable Throwable e) {
                Log.e("TAG", String.valueOf(e));
                if (e != null) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.cancelFocusFail();
                }
            }
        });
    }

    /**
     * update separates a status check (false: listener only) from a completed follow change (true:
     * listener plus an AttentionEvent).
     */
    private void updateFocusStatus(boolean update, boolean focus) {
        if (listener != null) {
            listener.focusStatus(update, focus);
        }
        // For a change, focus becomes status "yes" or "no"; for example updateFocusStatus(true,
        // false) from cancelFocus posts status "no" with the cancelled account's id.
        if (update) {
            AttentionEvent attentionEvent = new AttentionEvent();
            if (focus) {
                attentionEvent.status = "yes";
            } else {
                attentionEvent.status = "no";
            }
            attentionEvent.userId = userId;
            EventBus.getDefault().post(attentionEvent);
        }
    }

    /**
     * 查询详情页pv配置
     */
    public void queryAppConfig(String appModuleName, String appModuleId) {
        String url = CommonApi.queryAppConfig(appModuleName, appModuleId);
        // No parameter map is passed; the module name and id are part of the URL that
        // CommonApi.queryAppConfig builds.
        DefaultHttpManager.getInstance().callForStringData(1, url, null, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "/queryConfig: " + data);
                ConfigResult configResult = JSON.parseObject(data, ConfigResult.class);
                // The listener is called only when code is 0 and both data and its docDetailPage
                // are present; any other reply, and any transport error below, is ignored without
                // notice.
                if(configResult != null && configResult.getData() != null && configResult.getCode() == 0){
                    if(configResult.getData().getDocDetailPage() != null){
                        DocDetailPageBean docDetailPageBean = configResult.getData().getDocDetailPage();
                        if(listener != null){
                            listener.showDetailPv(docDetailPageBean);
                        }
                    }
                }
            }

            @Override
            public void onResponseError(@androidx.annotation.Nullable Throwable e) {

            }
        });
    }

    /**
     * One listener receives every result of this class; focusStatus carries the update flag, so
     * the page can tell a status check from a completed change.
     */
    public interface CommonNewsDetailListener {
        void onDetailInfoSuccess(String result);

        void onMediaNumInfo(String result);

        void focusStatus(boolean update, boolean focus);

        void focusFail();

        void cancelFocusFail();

        void showDetailPv(DocDetailPageBean docDetailPageBean);

    }

}
