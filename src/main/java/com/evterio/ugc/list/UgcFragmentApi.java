/*
 * Requests one page of posts, either for a page type (initData) or for the signed-in user
 * (queryMyUgc), and reports it to the listener with the page number it asked for. Both build a
 * form map and share request(), which parses the answer as NotesResult.
 */
package com.evterio.ugc.list;

import com.alibaba.fastjson.JSON;
import com.evterio.ugc.model.NotesResult;
import com.evterio.ugc.model.UgcModel;
import com.evterio.ugc.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the pages of a tip-off list: the posts of a page type, or the user's own ("myugc").
 */
public class UgcFragmentApi {

    /** A page came (its posts), or failed. */
    public interface onServiceDataListener {
        void onSuccess(int pageNum, List<UgcModel> messageList);

        void onFailed(int pageNum, String msg);
    }

    private final String pageType;
    /**
     * Read when each answer arrives, so it can be set or changed after a request is sent; while it
     * is null, answers are dropped.
     */
    private onServiceDataListener listener;

    public UgcFragmentApi(String pageType) {
        this.pageType = pageType;
    }

    public void setListener(onServiceDataListener listener) {
        this.listener = listener;
    }

    public void initData(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("pageType", pageType);
        params.put("pageNo", String.valueOf(page));
        request(Api.queryUgcList(), params, page);
    }

    public void queryMyUgc(int page) {
        Map<String, String> params = new HashMap<>();
        // The user id comes from the user-data service at call time.
        params.put("userId", IService.getService(IUserData.class).getUserId());
        params.put("pageNo", String.valueOf(page));
        request(Api.queryMyUgc(), params, page);
    }

    private void request(String url, Map<String, String> params, final int page) {
        DefaultHttpManager.getInstance().callForStringData(1, url, params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                NotesResult result = JSON.parseObject(response, NotesResult.class);
                if (listener == null) {
                    return;
                }
                // Code 0 counts as success; a null data block gives onSuccess a null list, so
                // listeners must handle null as well as empty.
                if (result != null && result.getCode() == 0) {
                    listener.onSuccess(page, result.getData() == null ? null : result.getData().getResults());
                } else {
                    // A body that parses to null reports an empty message.
                    listener.onFailed(page, result == null ? "" : result.getMessage());
                }
            }

            @Override
            public void onResponseError(Throwable ex) {
                if (listener != null) {
                    // String.valueOf turns a null exception message into the text "null".
                    listener.onFailed(page, String.valueOf(ex.getMessage()));
                }
            }
        });
    }
}
