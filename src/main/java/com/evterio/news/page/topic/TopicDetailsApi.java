/*
 * Wraps one HTTP request that fetches a topic's details by id and passes the parsed data to a
 * listener.
 */
package com.evterio.news.page.topic;

import com.alibaba.fastjson.JSON;
import com.evterio.news.model.TopicDetailsModel;
import com.evterio.news.model.TopicInfoModel;
import com.evterio.news.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 专题详情接口
 */
public class TopicDetailsApi {

    private String pId;

    public TopicDetailsApi(String pId) {
        this.pId = pId;
    }

    /**
     * 按 isTopic 请求专题内容或 WordMark 内容
     */
    public void queryTopicContent(boolean isTopic, final TopicContentListener listener) {
        // isTopic picks the address; both addresses get the same single id parameter.
        String realUrl = isTopic ? Api.getTopicContent() : Api.getWordMarkContent();
        Map<String, String> parms = new HashMap<>(1);
        parms.put("id", pId);
        DefaultHttpManager.getInstance().callForStringData(1, realUrl, parms, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                // The response text is parsed with fastjson into the wrapper model, and only its
                // data part is passed on.
                TopicDetailsModel topicDetailsModel = JSON.parseObject(response, TopicDetailsModel.class);
                if (listener != null) {
                    listener.getTopicDetails(topicDetailsModel.getData());
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                // Errors are reported as null, so listeners treat null as a failed load.
                if (listener != null) {
                    listener.getTopicDetails(null);
                }
            }
        });
    }

    /**
     * Called once per request, with the data, or with null on error.
     */
    public interface TopicContentListener {
        void getTopicDetails(TopicInfoModel topicDetailsModel);
    }

}
