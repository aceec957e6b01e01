/*
 * Wraps four backend queries for the screens in this package, each sent through DefaultHttpManager
 * with a listener supplied by the caller. Two methods POST a JSON body that holds paging values
 * and a conditionParam filter. The other two send no body and pass the caller's headers. Each
 * response string is parsed with fastjson into its own model. success() is called only when the
 * code is 0 and the results list is non-empty; every other outcome, including a transport failure,
 * ends in a bare error(). The class has no fields, so its methods share no state and need no call
 * order.
 */
package com.evterio.news.page.lianbo;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.evterio.news.model.YunnanContentModel;
import com.evterio.news.model.YunnanDataModel;
import com.evterio.news.model.YunnanLiveModel;
import com.evterio.news.model.YunnanModel;
import com.evterio.news.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

import java.util.List;
import java.util.Map;

public class YunnanConfig {


    /**
     * Asks for "special" entries sorted by ctime descending (the sort value -1). The body's
     * pageNum is fixed at 999, and the caller's pageNum is sent as currentPage. YunnanFragment
     * always passes 1.
     */
    public void queryModelsByYunnanConfig(int pageNum, TabListener tabListener) {
        String url = Api.getYunnanModelsConfig();
        JSONObject params = new JSONObject();
        params.put("pageNum", 999);
        params.put("currentPage", pageNum);
        JSONObject conditionJson = new JSONObject();
        conditionJson.put("type", "special");
        params.put("conditionParam", conditionJson);
        JSONObject sortjson = new JSONObject();
        sortjson.put("ctime",-1);
        params.put("sort",sortjson);
        // The response reaches handleResponse as a raw string, which is parsed here rather than by
        // the HTTP layer. A failure before any response arrives goes to onResponseError.
        DefaultHttpManager.getInstance().postJsonStringForData(true, 2, url, params.toJSONString(), new DefaultHttpCallback<String>() {
            @Override
            public void onResponseError(Throwable e) {
                tabListener.error();
            }

            @Override
            public void handleResponse(String data) {
                Log.e("TAG", "联播data:" + data);
                YunnanModel yunnanModel = JSONObject.parseObject(data, YunnanModel.class);
                // A code of 0 alone is not enough: a null or empty results list is also reported
                // as error(). A listener therefore never receives an empty list from this class.
                if (yunnanModel.getCode() == 0) {
                    if (yunnanModel.getData().getResults() != null && yunnanModel.getData().getResults().size() > 0 )
                    {
                        tabListener.success(yunnanModel.getData().getResults());
                    } else {
                        tabListener.error();
                    }
                } else {
                    tabListener.error();
                }
            }
        });
    }


    /**
     * companyId selects the URL, and wordType is sent as conditionParam.moduleId. The request
     * always asks for currentPage 1 with pageNum 999. YunnanSecondActivity passes the _id of the
     * tapped grid entry as wordType.
     */
    public void queryModelsData(String wordType, String companyId, TabYunnanListener listener) {
        String url = Api.getYunnanModelsData(companyId);
        JSONObject params = new JSONObject();
        params.put("pageNum", 999);
        params.put("currentPage", 1);
        JSONObject conditionJson = new JSONObject();
        conditionJson.put("moduleId", wordType);
        params.put("conditionParam", conditionJson);

        Log.e("TAG", "params.toJSONString()" + params.toJSONString());

        DefaultHttpManager.getInstance().postJsonStringForData(true, 2, url, params.toJSONString(), new DefaultHttpCallback<String>() {

            // A transport failure is reported to the listener as error().
            @Override
            public void onResponseError(Throwable e) {
                listener.error();
            }

            @Override
            public void handleResponse(String data) {
                Log.e("TAG", "data:" + data);
                // Uses the same rule as the other queries: success() runs only for code 0 with at
                // least one result.
                YunnanDataModel yunnanDataModel = JSONObject.parseObject(data, YunnanDataModel.class);
                if (yunnanDataModel.getCode() == 0) {
                    if (yunnanDataModel.getData().getResults() != null && yunnanDataModel.getData().getResults().size() > 0) {
                        listener.success(yunnanDataModel.getData().getResults());
                    } else {
                        listener.error();
                    }
                } else {
                    listener.error();
                }
            }
        });
    }

    /**
     * Builds no body. Paging and the "ztid" filter travel in the caller's headers, and ztId only
     * goes into the URL. YunnanSecondActivity passes a module's companyId as ztId.
     */
    public void queryReleaseContentByZtid(Map<String, String> headers, String ztId, TabYunnanContentListener listener) {
        String url = Api.getContentByZtId(ztId);
        Log.e("请求联播甘肃列表", "url" + url);
        DefaultHttpManager.getInstance().callForStringData(true, 1, url, headers, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.e("TAG", "联播甘肃列表data:" + data);
                YunnanContentModel yunnanContentModel = JSONObject.parseObject(data, YunnanContentModel.class);
                // Code 0 with a null or empty results list still goes to error(), just as a
                // nonzero code does.
                if (yunnanContentModel.getCode() == 0) {
                    if (yunnanContentModel.getData().getResults() != null && yunnanContentModel.getData().getResults().size() > 0) {
                        listener.success(yunnanContentModel.getData().getResults());
                    } else {
                       listener.error();
                    }

                } else {
                    listener.error();
                }
            }
            @Override
            public void onResponseError(Throwable throwable) {
                listener.error();
            }
        });
    }

    /**
     * Paging and "labelId" go in the caller's headers. On a transport failure the listener gets
     * error().
     */
    public void queryLiveData(Map<String, String> headers, String ztId, TabYunnanLiveListener liveListener) {
        // As in queryReleaseContentByZtid, the id only shapes the URL, and the response is
        // filtered by the code and results check below.
        String url = Api.getYunnanLiveData(ztId);
        DefaultHttpManager.getInstance().callForStringData(true, 1, url, headers, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.e("TAG", "联播甘肃流数据：" + data);
                YunnanLiveModel liveModel = JSONObject.parseObject(data, YunnanLiveModel.class);
                if (liveModel.getCode() == 0) {

                    if (liveModel.getData().getResults() != null && liveModel.getData().getResults().size() > 0) {
                        liveListener.success(liveModel.getData().getResults());
                    } else {
                        liveListener.error();
                    }


                } else {
                    liveListener.error();
                }
            }

            // A transport failure is reported to liveListener as error().
            @Override
            public void onResponseError(Throwable throwable) {
                liveListener.error();
            }
        });
    }

    /**
     * Each listener gets either a non-empty results list or error() with no cause. Any Throwable
     * from onResponseError is not passed on.
     */
    public interface TabListener {
        void success(List<YunnanModel.DataBean.ResultsBean> list);

        void error();
    }
    public interface TabYunnanListener {
        void success(List<YunnanDataModel.DataBean.ResultsBean> list);

        void error();
    }
    public interface TabYunnanContentListener {
        void success(List<YunnanContentModel.DataBean.ResultsBean> list);

        void error();
    }
    public interface TabYunnanLiveListener {
        void success(List<YunnanLiveModel.DataBean.ResultsBean> list);

        void error();
    }
}
