/*
 * Loads one page of notes for a label id and refreshes their like counts before delivery.
 * queryPost4page posts the page query, and a non-empty successful reply goes to preparedIds, which
 * records the post ids in noteIds. checkLikeNum then asks for the counts of those ids, and
 * setLikeCount writes them into the matching posts. noteIds is shared between these steps and
 * replaced on each page. Every path ends in the listener's onSuccess or onError, which are skipped
 * if no listener is set.
 */
package com.evterio.seedingmaster.page.masterdetail;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.evterio.seedingmaster.model.LabelNoteListResult;
import com.evterio.seedingmaster.network.Api;
import com.zenbefen.evterio.base.business.model.ModuleModel;
import com.zenbefen.evterio.base.business.model.PostModel;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 某一个达人的笔记列表。
 */
public class MasterDetailApi {
    private String id;
    private MasterNoteListener listener;
    /**
     * Holds the ids of the most recently prepared page in the same order as that page's post list.
     * setLikeCount relies on this to pair index i with post i.
     */
    private List<String> noteIds;

    public MasterDetailApi(final String id) {
        this.id = id;
    }

    public void queryPost4page(final int pageNo) {
        String url = Api.queryPost4page();
        JSONObject params = new JSONObject();
        params.put("currentPage", pageNo);
        params.put("pageNum", 10);
        // The constructor id is sent as labelId, so one instance serves one label.
        params.put("labelId", id);
        JSONObject sort = new JSONObject();
        sort.put("isTop", -1);
        sort.put("ctime_Long", -1);
        params.put("sort", sort);
        JSONObject conditionParam = new JSONObject();
        conditionParam.put("isCache", "yes");
        conditionParam.put("status", 1);


        params.put("conditionParam", conditionParam);
        // The request body is serialized with quoted field names, separately from the
        // params.toString() logged below.
        String body = JSON.toJSONStringZ(params, SerializeConfig.getGlobalInstance(), SerializerFeature.QuoteFieldNames);
        android.util.Log.d("http", "url: " + url);
        android.util.Log.d("http", "params: " + params.toString());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, body, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                android.util.Log.d("TAG", "api/xy/app/v1/queryPostByModuleId: " + data);
                LabelNoteListResult postListResult = JSON.parseObject(data, LabelNoteListResult.class);
                // A reply with code 0 but no posts counts as an error, so the caller gets onError
                // rather than an empty onSuccess.
                if (postListResult != null && postListResult.getCode() == 0 && postListResult.getData() != null && postListResult.getData().size() > 0) {//http 请求成功。
                    List<PostModel> postList = postListResult.getData();
                    preparedIds(pageNo, postList);
                } else {
                    handleError(pageNo);
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                android.util.Log.e("TAG", String.valueOf(e.getMessage()));
                e.printStackTrace();
                handleError(pageNo);
            }
        });
    }


    private void handleError(int pageNo) {
        if (listener != null) {
            listener.onError(pageNo);
        }
    }


    private void preparedIds(final int pageNo, final List<PostModel> postModelList) {
        // Reusing and clearing the list keeps one list per instance and discards the previous
        // page's ids.
        if (noteIds == null) {
            noteIds = new ArrayList<>();
        } else {
            noteIds.clear();
        }
        if (postModelList != null && postModelList.size() > 0) {
            for (PostModel postModel : postModelList) {
                noteIds.add(postModel.getPostId());
            }
        }
        // With no ids there is nothing to count, so the posts go straight to the listener. When no
        // listener is set, it still continues to checkLikeNum.
        if (noteIds.size() == 0) {
            if (listener != null) {
                listener.onSuccess(pageNo, postModelList);
                return;
            }
        }
        checkLikeNum(pageNo, postModelList);
    }

    private String buildIds() {
        StringBuilder ids = new StringBuilder();
        if (noteIds != null && noteIds.size() > 0) {
            for (String id : noteIds) {
                ids.append(id);
                ids.append(",");
            }
        } else {
            ids.append(",");
        }
        // Each id is followed by a comma and the last character is cut, so ids a and b give a,b.
        // With no ids the lone comma is cut too, leaving no ids.
        return ids.toString().substring(0, ids.toString().length() - 1);
    }


    private void checkLikeNum(final int pageNo, final List<PostModel> postModelList) {
        String url = Api.querySupportNumBatch();
        Map<String, String> params = new HashMap<>();
        params.put("beCountIds", buildIds());
        params.put("token", "TOKEN");


        DefaultHttpManager.getInstance().callForStringData(1, url, params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                android.util.Log.d("TAG", "querySupportNumBatch data:" + data);
                JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject != null) {
                    // getInteger returns a boxed value, so the null check avoids unboxing a
                    // missing code.
                    Integer code = jsonObject.getInteger("code");
                    if (code != null && code == 0) {
                        JSONObject responseData = jsonObject.getJSONObject("data");
                        setLikeCount(pageNo, responseData, postModelList);
                    } else {
                        // A non-zero code still delivers the posts with the like counts they came
                        // with.
                        handleSuccess(pageNo, postModelList);
                    }
                } else {
                    android.util.Log.e("TAG", "query pv uv failed ");
                    // When the like-count query fails, the posts of this page are still delivered,
                    // with the like counts they came with.
                    handleSuccess(pageNo, postModelList);
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                android.util.Log.e("TAG", "querySupportNumBatch error:" + e.getMessage());
                handleSuccess(pageNo, postModelList);
            }
        });
    }

    private void setLikeCount(int pageNo, JSONObject data, List<PostModel> postModelList) {
        if (noteIds != null && noteIds.size() > 0) {
            for (int i = 0; i < noteIds.size(); i++) {
                // data maps a post id to its count, and ids absent from it keep their original
                // likeNum. For noteIds [a, b] and data {b: 5}, only post 1 gets 5.
                if (data.containsKey(noteIds.get(i))) {
                    int count = data.getInteger(noteIds.get(i));
                    PostModel postModel = postModelList.get(i);
                    postModel.setLikeNum(count);
                    postModelList.set(i, postModel);
                }
            }
        }
        handleSuccess(pageNo, postModelList);
    }

    private void handleSuccess(int pageNo, List<PostModel> postModels) {
        if (listener != null) {
            listener.onSuccess(pageNo, postModels);
        }
    }


    public void setListener(MasterNoteListener listener) {
        this.listener = listener;
    }


    public interface MasterNoteListener {
        void onSuccess(int pageNo, List<PostModel> postModels);

        void onError(int pageNo);

        void onDetail(ModuleModel moduleModel);
    }
}
