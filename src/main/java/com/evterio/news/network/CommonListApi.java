/*
 * Loads a channel's feed page by page. It first fetches the channel's module configurations for
 * its page id, then requests module data in batches of five. Each module's JSON is parsed by its
 * type into Model rows and reported through GetDataListener, followed by an advertising request
 * for the same batch. Paging state lives in shared fields: startModel/endModel track which configs
 * were requested, each ListConfigModel carries its next page number (updated by updateConfig), and
 * hasMore gates further pages. requestData(1) must come first, because it resets the counters and
 * loads the listConfigs that later pages depend on; parsers also fill queryPvUvIds, which
 * setViewCount matches by position against models.
 */
package com.evterio.news.network;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evterio.news.TypeConsts;
import com.evterio.news.model.ArticleInfo;
import com.evterio.news.model.ArticleListResult;
import com.evterio.news.model.ArticlesListInfo;
import com.evterio.news.model.BannerResult;
import com.evterio.news.model.BigPicsLiveResult;
import com.evterio.news.model.BigPicsTopicResult;
import com.evterio.news.model.BoardInfo;
import com.evterio.news.model.BoardResult;
import com.evterio.news.model.CustomAdvModel;
import com.evterio.news.model.CustomAdvResult;
import com.evterio.news.model.CustomPicResult;
import com.evterio.news.model.H5LinkInfo;
import com.evterio.news.model.H5LinkResult;
import com.evterio.news.model.HoriPicsLiveResult;
import com.evterio.news.model.HoriPicsTopicResult;
import com.evterio.news.model.LeftTextRightPicResult;
import com.evterio.news.model.ListConfigModel;
import com.evterio.news.model.LiveInfoModel;
import com.evterio.news.model.MediaNumInfo;
import com.evterio.news.model.MediaNumResult;
import com.evterio.news.model.Model;
import com.evterio.news.model.NewBannerInfo;
import com.evterio.news.model.NewBannerResult;
import com.evterio.news.model.PicsCollectionInfo;
import com.evterio.news.model.PicsCollectionResult;
import com.evterio.news.model.ScrollNoticeArticleResult;
import com.evterio.news.model.ScrollNoticeTextResult;
import com.evterio.news.model.ShortVideoResult;
import com.evterio.news.model.SmallPicsLiveResult;
import com.evterio.news.model.SmallPicsTopicResult;
import com.evterio.news.model.SomePicsResult;
import com.evterio.news.model.TopicInfoModel;
import com.evterio.news.utils.JsonUtils;
import com.zenbefen.evterio.base.business.model.BaseDoc;
import com.zenbefen.evterio.base.business.model.ChannelItem;
import com.zenbefen.evterio.base.business.model.ShortVideoInfoModel;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.utils.Logger;
import com.zenbefen.evterio.base.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds per-channel paging state, so one instance serves one ChannelItem, and each response's
 * callbacks change the fields the next requestData reads.
 */
public class CommonListApi {

    private static final String TAG = "CommonListApi";
    /**
     * Receives every result; each callback site checks it for null, so with no listener set,
     * responses are still parsed and then dropped.
     */
    private GetDataListener listener;
    /**
     * Module configurations from the last applied config response, in display order; each entry's
     * pNo is the next page to request for that module, and its position is rewritten to its list
     * index on every parse.
     */
    private List<ListConfigModel> listConfigs;

    /**
     * Page size sent for each module, as the third part of the id_pNo_size entries in the modules
     * parameter.
     */
    private String pageCount = "10"; //暂定，分页数据量
    private ChannelItem channelItem;
    /**
     * Raw text of the last config response that was applied; an identical response skips reparsing
     * and keeps the existing listConfigs together with their stored page numbers.
     */
    private String preConfigString = "";
    /**
     * Decides whether requestData may fetch for pNo above 1; set to true on a refresh and
     * otherwise by updateConfig from the paging data of the last module parsed.
     */
    private boolean hasMore = true;

    /**
     * Ids gathered while parsing, used for the view-count lookup; setViewCount pairs entry i with
     * models entry i.
     */
    private List<String> queryPvUvIds;
    /**
     * Starts true in the constructor; together with pNo 1, it makes queryDatas restart each
     * requested module at page 1.
     */
    private boolean isFirstTab = false;//是否是首次进入该栏目

    /**
     * Module names whose config has already been attached to a left-text-right-picture row;
     * cleared on page 1, so each such module gets at most one attached row per refresh.
     */
    private List<String> modelNames;
    /**
     * Supplied by setPageOneData; read only when the last module is a waterfall that cannot page
     * further, to work out how many pages can be replayed.
     */
    private List<Model> pageOneData;//第一页缓存数据
    /**
     * True when page 1 received exactly one config and it is a waterfall; it makes
     * checkLastConfigCanLoad allow paging the last module whatever its type.
     */
    private boolean isWaterList = false;
    /**
     * Set when a new config list is applied, so the next queryDatas restarts the batch counters at
     * 0.
     */
    private boolean isCache = false;
    /**
     * Number of configs sent in one data request and one advertising request.
     */
    private static final int QUERYMODEL_COUNT_ONCE = 5;//一个小模块一次请求多少个model
    /**
     * startModel is the first config index of the next data batch, and endModel is the end of the
     * last batch sent; requestData compares endModel with listConfigs.size() to tell whether
     * configs remain.
     */
    int startModel = 0;
    /**
     * Advertising counterparts of startModel and endModel, advanced in searchAdv, which runs only
     * after a data response succeeds.
     */
    int advstartModel = 0;
    int endModel = 0;
    int advendModel = 0;
    /**
     * Rows built by the latest parse, replaced by parserListData each time; the listener receives
     * this same list, and setViewCount updates it in place.
     */
    private ArrayList<Model> models;
    /**
     * Rows per screen of waterfall content, used to turn the cached waterfall row count into a
     * page count.
     */
    public static final int WaterFullSize = 5;//瀑布流满屏数量

    /**
     * Each instance belongs to one channel; isFirstTab starts true, so refreshes reset each
     * requested module to page 1 before its data is requested.
     */
    public CommonListApi(ChannelItem channelItem) {
        this.channelItem = channelItem;
        channelItem.getPosition();
        isFirstTab = true;
    }

    /**
     * Result callbacks; the pNo passed back is the page number the caller asked for, so a refresh
     * (1) can be told apart from a later page.
     */
    public interface GetDataListener {

        /**
         * Delivers the rows of a parsed data response; also sent with the current models field
         * when the config list comes back empty.
         */
        void loadSucceeded(int pNo, ArrayList<Model> models);

        /**
         * Sent for a failed request and also whenever no further data can be loaded for the
         * requested page.
         */
        void loadFailed(int pNo);

        /**
         * Used only on the waterfall replay path, where the cached page-one rows are handed back
         * instead of newly fetched data.
         */
        void loadWaterFallSucceeded(int pNo, List<Model> model);

        /**
         * Advertising slots for the batch just loaded; only ever sent with a non-empty list.
         */
        void loadAdvSucceeded(List<CustomAdvModel> customAdvModels);

        void loadAdvFailed();

    }

    /**
     * Replaces any earlier listener; callbacks of requests already in flight go to the listener
     * set at the time they complete.
     */
    public void setListener(CommonListApi.GetDataListener listener) {
        this.listener = listener;
    }

    //栏目包含的小模块配置信息（名称，类型，ID等，侦测是否已更新）
    public void requestData(final int pNo) {
        // Page 1 restarts everything: both batch counters go back to 0, hasMore is re-enabled, and
        // the config list is fetched again before any data.
        if (pNo == 1) {
            endModel = 0;
            startModel = 0;
            hasMore = true;
            queryModelsConfig(pNo);
        } else {
            // Later pages proceed only while the previous response left hasMore true.
            if (hasMore) {
                boolean isAll;
                // Configs not yet requested remain, so the next batch of up to five is sent; with
                // 12 configs, endModel goes 5, 10, 12 across pages 1 to 3, and page 4 falls
                // through to the last-module branch.
                if (listConfigs != null && endModel < listConfigs.size()) {
                    queryDatas(pNo, listConfigs);
                    isAll = false;
                } else {
                    isAll = true;
                }
                if (isAll) {
                    List<ListConfigModel> configModels = new ArrayList<>();
                    if (listConfigs != null && listConfigs.size() > 0) {
                        // Every config has been requested, so further paging can only continue the
                        // last module in the list.
                        ListConfigModel configModel = listConfigs.get(listConfigs.size() - 1);
                        boolean isWaterFall = false;
                        // A cached first row with more than 10 sub-rows is taken as a waterfall
                        // whose content is already fully loaded.
                        if (pageOneData != null && pageOneData.size() > 0) {
                            if (pageOneData.get(0).getSubModels() != null && pageOneData.get(0).getSubModels().size() > 10) {
                                isWaterFall = true;
                            }
                        }
                        // If the last module's type supports paging, only it is re-requested; the
                        // one-element list makes queryDatas use index 0 and leaves the batch
                        // counters alone unless listConfigs itself has a single entry.
                        if (checkLastConfigCanLoad(configModel)) {
                            configModels.add(configModel);
                            queryDatas(pNo, configModels);
                        } else {
                            // Non-pageable waterfall: the page count is the cached row count
                            // divided by WaterFullSize, rounded up; 23 rows give 23 % 5 = 3, so 23
                            // / 5 + 1 = 5 pages, meaning pNo 1 to 5 replay pageOneData and pNo 6
                            // fails.
                            if (isWaterFall && configModel.getType().equals("waterfallFlow")) {
                                int totalPagerNum = pageOneData.get(0).getSubModels().size();
                                int mod = totalPagerNum % WaterFullSize;//余数
                                int pageSize;
                                if (mod == 0) {
                                    pageSize = totalPagerNum / WaterFullSize;
                                } else {
                                    pageSize = totalPagerNum / WaterFullSize + 1;
                                }
                                if (listener != null) {
                                    if (pNo <= pageSize) {
                                        listener.loadWaterFallSucceeded(pNo, pageOneData);
                                    } else {
                                        listener.loadFailed(pNo);
                                    }
                                }
                            } else {
                                // The last module can neither page nor be replayed, so the request
                                // ends as a failure.
                                if (listener != null) {
                                    listener.loadFailed(pNo);
                                }
                            }
                        }

                    } else {
                        // No configs have been loaded, so there is nothing to page.
                        if (listener != null) {
                            listener.loadFailed(pNo);
                        }
                    }
                }
            } else {
                // hasMore is reset to true by a refresh and otherwise set by updateConfig.
                if (listener != null) {
                    listener.loadFailed(pNo);
                }
            }
        }
    }

    /**
     * 判断最后一个模块是否可以继续分页加载
     *
     * @param configModel
     * @return
     */
    private boolean checkLastConfigCanLoad(ListConfigModel configModel) {
        // Null means there is nothing to page. A menu channel named 专题 never pages its last
        // module, whatever its type and even when isWaterList is set.
        if (configModel == null) {
            return false;
        }
        String lastModel = configModel.getType();
        if (channelItem.isMenu() && "专题".equals(channelItem.getName())) {
            return false;
        }
        // Paging is allowed for the listed list-style module types, or for any type when the page
        // consists of a single waterfall config.
        return "大图列表".equals(lastModel) ||
                "左文右图".equals(lastModel) ||
                "小视频播放".equals(lastModel) ||
                "图集".equals(lastModel) ||
                "新版图集".equals(lastModel) ||
                "文章列表".equals(lastModel) ||
                "小视频播放新".equals(lastModel) ||
                "应急广播".equals(lastModel) ||
                "top".equals(lastModel) || isWaterList;
    }


    private void queryModelsConfig(final int pNo) {
        // Without a channel there is no page id to ask for, so the load fails at once with no
        // request.
        if (channelItem == null) {
            if (listener != null) {
                listener.loadFailed(pNo);
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        String pageId = "";
        // Page id rule: a menu item uses its page id, a non-menu item of type page uses its own
        // id, and an id still empty falls back to getPageId; queryDatas and searchAdv repeat this
        // same rule.
        if (channelItem.isMenu()) {
            pageId = channelItem.getPageId();
        } else {
            if ("page".equals(channelItem.getType())) {
                pageId = channelItem.get_id();
            }
        }
        if (TextUtils.isEmpty(pageId)) {
            pageId = channelItem.getPageId();
        }
        // Menu and non-menu channels use different config endpoints, chosen by Api.
        String url = Api.getModelsConfig(channelItem.isMenu());
        params.put("pageId", pageId);
        Log.e("http_commonapi:", url);
        DefaultHttpManager.getInstance().callForStringData(pNo == 1, 1, url,
                params, new DefaultHttpCallback<String>
                        () {
                    @Override
                    public void handleResponse(String response) {
                        Log.d(TAG, "request list config success : " + response);
                        // An empty or unchanged response keeps the current listConfigs, with the
                        // page numbers updateConfig stored in them, and goes straight to the data
                        // request; isCache stays false, so the counters already zeroed by
                        // requestData are used. If no configs were ever loaded, queryDatas sends
                        // an empty modules value.
                        if (TextUtils.isEmpty(response) || response.equals(preConfigString)) {
                            queryDatas(pNo, listConfigs);
                            return;
                        }
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        // Only code 0 counts as success; any other code, or a null parse result,
                        // ends in loadFailed and leaves listConfigs unchanged.
                        if (jsonObject != null && Integer.valueOf(0).equals(jsonObject.getInteger("code"))) {
                            JSONArray docs = JsonUtils.safeParserJSONArrary(response, "data");
                            // The new list replaces the old one entirely, with each config's pNo
                            // as the JSON gives it; on a refresh, queryDatas then forces page 1
                            // for each requested module.
                            listConfigs = JSON.parseArray(docs.toJSONString(), ListConfigModel.class);
                            if (listConfigs.size() > 0) {
                                // A waterfall-only page is recognised only on page 1 with exactly
                                // one config; every other non-empty response clears the flag.
                                if (pNo == 1 && listConfigs.size() == 1 && "waterfallFlow".equals(listConfigs.get(0).getType())) {
                                    isWaterList = true;
                                } else {
                                    isWaterList = false;
                                }
                                // Makes the next queryDatas restart batching at index 0 for the
                                // new list.
                                isCache = true;
                                queryDatas(pNo, listConfigs);
                                // Stored after the data request is sent, so a later identical
                                // response is treated as unchanged.
                                preConfigString = response;
                            } else {
                                // Empty config list: success is reported with the models field as
                                // it stands from the previous parse, which is null before any
                                // parse has run.
                                if (listener != null) {
                                    listener.loadSucceeded(pNo, models);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.loadFailed(pNo);
                            }
                        }

                    }

                    @Override
                    public void onResponseError(Throwable exception) {
                        // A failed config request changes no state, so the previously loaded
                        // listConfigs remain in place.
                        Log.d(TAG, "request list config failed : " + exception.getMessage());
                        exception.printStackTrace();
                        if (listener != null) {
                            listener.loadFailed(pNo);
                        }

                    }
                });
    }

    //小模型依次对应请求接口（有直播、视频、文章等）
    private void queryDatas(final int pNo, final List<ListConfigModel> models) {
        // A newly applied config list restarts batching; the flag is consumed here, so later pages
        // keep advancing from where this batch ends.
        if (isCache) {
            endModel = 0;
            startModel = 0;
            isCache = false;
        }
        String moduleId = "";
        StringBuilder sb = new StringBuilder();
        if (models != null && models.size() > 0) {
            int start;
            int end;
            // A one-element list is either the last module alone, sent by requestData, or a page
            // with a single config; both cases request index 0 only.
            if (models.size() == 1) {//是专题或者瀑布流页面
                start = models.size() - 1;
                end = models.size();
                // When the whole page has one config, endModel reaches 1, so requestData sees
                // every config as requested and goes to the last-module branch.
                if (listConfigs.size() == 1) {
                    endModel = end;
                }
            } else {
                // A batch of up to QUERYMODEL_COUNT_ONCE configs starting at startModel; both
                // counters move to the batch end before the response arrives, so a failed request
                // still counts as sent.
                start = startModel;//加载开始
                end = start + QUERYMODEL_COUNT_ONCE;
                if (end > models.size()) {//加载结束
                    end = models.size();
                }
                endModel = end;//记录结束位置
                startModel = end;//下次请求开始
            }
            Logger.e("queryDatas", "start==" + start + "；end==" + end);
            // Each module becomes id_pNo_pageCount, and the entries are comma-joined; ids m1 at
            // page 1 and m2 at page 3 give m1_1_10,m2_3_10.
            for (int i = start; i < end; i++) {
                ListConfigModel model = models.get(i);
                sb.append(model.get_id());
                sb.append("_");
                // On a refresh with isFirstTab set, each module is reset to page 1 before its pNo
                // is read into the entry.
                if (pNo == 1 && isFirstTab) {//刷新时处理
                    model.setpNo(1);
                }
                sb.append(model.getpNo() + "");
                sb.append("_");
                sb.append(pageCount);
                sb.append(",");
            }
            // Empty when the batch range holds no configs, for example when startModel is already
            // at or past the list size.
            if (TextUtils.isEmpty(sb)) {
                if (listener != null) {
                    listener.loadFailed(pNo);
                }
                return;
            }
            // Drops the trailing comma.
            moduleId = sb.toString().substring(0, sb.length() - 1);
        }

        // With a null or empty config list, moduleId stays empty and the request is still sent.
        Map<String, String> params = new HashMap<>();
        params.put("modules", moduleId);

        String pageId = "";
        if (channelItem.isMenu()) {
            pageId = channelItem.getPageId();
        } else {
            if ("page".equals(channelItem.getType())) {
                pageId = channelItem.get_id();
            }
        }
        if (TextUtils.isEmpty(pageId)) {
            pageId = channelItem.getPageId();
        }
        params.put("pageId", pageId);
        String url = Api.getDatas(channelItem.isMenu());
        DefaultHttpManager.getInstance().callForStringData(pNo == 1, 1, url, params,
                new DefaultHttpCallback<String>() {
                    @Override
                    public void handleResponse(String response) {
                        Logger.d("TAG", "queryDatas------：" + response);
                        JSONObject resultModel = JSONObject.parseObject(response);
                        // On success the whole data object is parsed first, which reports
                        // loadSucceeded, and only then is the advertising request made.
                        if (resultModel != null && Integer.valueOf(0).equals(resultModel.getInteger("code"))) {
                            parserListData(pNo, resultModel.getJSONObject("data"));
                            // models here is the config list passed in, not the models field, so
                            // the advertising request covers the same configs as the data request.
                            searchAdv(pNo, models);
                        } else {
                            if (listener != null) {
                                listener.loadFailed(pNo);
                            }
                        }
                    }

                    @Override
                    public void onResponseError(Throwable exception) {
                        exception.printStackTrace();
                        if (listener != null) {
                            listener.loadFailed(pNo);
                        }

                    }
                });
    }

    //解析json数据（随业务变化调整）
    private void parserListData(int pNo, JSONObject data) {
        // Page 1 forgets which modules already carry an attached config, so the first row of each
        // such module gets it again.
        if (pNo == 1) {
            if (modelNames != null) {
                modelNames.clear();
            }
        }

        // Fresh rows and a fresh id list for each response; setViewCount relies on both being
        // rebuilt together.
        models = new ArrayList<>();
        //DES:统计PV,UV
        queryPvUvIds = new ArrayList<>();
        // All configs are walked, not just the requested batch; routeParserType skips any whose id
        // is absent from data, so only modules in this response produce rows, in config order.
        if (listConfigs != null && listConfigs.size() > 0) {
            for (int i = 0; i < listConfigs.size(); i++) {
                ListConfigModel model = listConfigs.get(i);
                // Position is the config's index, which updateConfig later uses to write the
                // config back.
                model.setPosition(i);
                routeParserType(pNo, models, model, data, i);
            }
        }
        // Rows reach the listener before any advertising request is made.
        if (listener != null) {
            listener.loadSucceeded(pNo, models);
        }
    }

    /**
     * 查询广告
     *
     * @param pNo
     * @param models
     */
    private void searchAdv(final int pNo, List<ListConfigModel> models) {
        // A refresh restarts the advertising batch at the first config.
        if (pNo == 1) {
            advendModel = 0;
            advstartModel = 0;
        }
        // No channel means no page id, and the method returns without any advertising callback.
        if (channelItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        String pageId = "";
        if (channelItem.isMenu()) {
            pageId = channelItem.getPageId();
        } else {
            if ("page".equals(channelItem.getType())) {
                pageId = channelItem.get_id();
            }
        }
        if (TextUtils.isEmpty(pageId)) {
            pageId = channelItem.getPageId();
        }

        String url = Api.getModelsAdv();
        StringBuilder sb = new StringBuilder();
        // Same batching rules as queryDatas, applied to advstartModel and advendModel.
        if (models != null && models.size() > 0) {
            int start;
            int end;
            if (models.size() == 1) {//是专题或者瀑布流页面
                start = models.size() - 1;
                end = models.size();
                if (listConfigs.size() == 1) {//瀑布流模块则配置条目为1，
                    advendModel = end;
                }
            } else {
                start = advstartModel;//加载开始
                end = start + QUERYMODEL_COUNT_ONCE;
                if (end > models.size()) {//加载结束
                    end = models.size();
                }
                advendModel = end;//记录结束位置
                advstartModel = end;//下次请求开始
            }
            // Each slot is pageId_configId; page p1 with configs a and b gives p1_a,p1_b once the
            // trailing comma is dropped.
            for (int i = start; i < end; i++) {
                sb.append(pageId + "_" + models.get(i).get_id());
                sb.append(",");
            }
        }
        // No configs to place advertising for, reported as an advertising failure.
        if (TextUtils.isEmpty(sb)) {
            if (listener != null) {
                listener.loadAdvFailed();
            }
            return;
        }
        String putPlace = sb.substring(0, sb.length() - 1);
        params.put("putPlaceRouterId", putPlace);

        DefaultHttpManager.getInstance().callForStringData(false, 1, url, params, new DefaultHttpCallback<String>
                () {
            @Override
            public void handleResponse(String response) {
                CustomAdvResult tCustomAdvResult = JSON.parseObject(response, CustomAdvResult.class);
                // Success needs a parsed result, code 0 and a non-empty data list; every other
                // outcome, including a request error, calls loadAdvFailed once.
                if (tCustomAdvResult != null && tCustomAdvResult.getData() != null) {
                    if (tCustomAdvResult.getCode() == 0) {
                        List<CustomAdvModel> customAdvModels;
                        customAdvModels = (tCustomAdvResult.getData());
                        if (customAdvModels != null && customAdvModels.size() > 0) {
                            if (listener != null) {
                                listener.loadAdvSucceeded(customAdvModels);
                            }
                        } else {
                            if (listener != null) {
                                listener.loadAdvFailed();
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.loadAdvFailed();
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.loadAdvFailed();
                    }
                }
            }

            @Override
            public void onResponseError(Throwable exception) {
                Log.i(TAG, "onResponseError: " + exception.toString());
                if (listener != null) {
                    listener.loadAdvFailed();
                }
            }
        });

    }


    /**
     * 获取资讯浏览量
     */
    private void queryViewCount(final int pNo) {
        // Asks for batch view counts of the ids gathered during the last parse, then reports the
        // models list.
        String url = Api.queryPvUvNumBatch();
        Map<String, String> params = new HashMap<>();
        params.put("token", "TOKEN");
        String ids = buildIds();
        Log.e("TAG", "ids ---- " + ids);


        params.put("beCountIds", ids);
        // With no ids, the rows are reported at once without a request.
        if (TextUtils.isEmpty(ids)) {
            if (listener != null) {
                listener.loadSucceeded(pNo, models);
            }
            return;
        }
        DefaultHttpManager.getInstance().callForStringData(pNo == 1, 1, url, params,
                new DefaultHttpCallback<String>() {
                    @Override
                    public void handleResponse(String response) {
                        Log.d("TAG", "pv uv: " + response);
                        JSONObject result = JSON.parseObject(response);
                        if (result != null) {
                            // A non-zero code skips the counts but still reports the rows, so a
                            // count failure does not withhold data that was already parsed.
                            if (Integer.valueOf(0).equals(result.getInteger("code"))) {
                                JSONObject json = result.getJSONObject("data");
                                setViewCount(json);
                            }
                            if (listener != null) {
                                listener.loadSucceeded(pNo, models);
                            }
                        } else {
                            Log.e("TAG", "query pv uv failed ");
                            if (listener != null) {
                                listener.loadSucceeded(pNo, models);
                            }
                        }
                    }

                    @Override
                    public void onResponseError(Throwable exception) {
                        Log.e("TAG", "query pv uv error:" + exception.getMessage());
                        exception.printStackTrace();
                        // On a request error, loadFailed is sent only when the device has no
                        // network; otherwise no callback follows.
                        if (listener != null && !NetUtils.isNetworkAvailable()) {
                            listener.loadFailed(pNo);
                        }
                    }
                });
    }

    /**
     * 获取PV/UV查询的ids字符串（逗号分隔）
     *
     * @return
     */
    private String buildIds() {
        // Joins the ids with commas and cuts the last character; [a, b] builds a,b, and an empty
        // list builds a lone comma that the trimming turns into an empty string.
        StringBuilder sb = new StringBuilder();
        if (queryPvUvIds != null && queryPvUvIds.size() > 0) {
            for (String id : queryPvUvIds) {
                sb.append(id);
                sb.append(",");
            }
        } else {
            sb.append(",");
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    //对接口进行分类
    private void routeParserType(int pNo, ArrayList<Model> models, ListConfigModel model,
                                 JSONObject data, int i) {
        // Looks up this config's own JSON object by id; a module missing from the response adds
        // nothing and keeps its page number.
        String modelId = listConfigs.get(i).get_id();
        JSONObject modelData = JsonUtils.safeParserJSONObject(data.toString(), modelId);
        if (modelData == null) {
            return;
        }
        // The type strings compared below are all different, so at most one parser runs per
        // config, and an unknown type adds no row.
        String type = model.getType();
        if ("轮播图".equals(type)) {
            parserBanner(pNo, model, models, modelData);
        }
        if ("自定义图片".equals(type)) {
            parserCustomPic(pNo, model, models, modelData);
        }
        if ("滚动公告区".equals(type)) {
            parserScrollNotice(pNo, model, models, modelData);
        }
        if ("横版多图".equals(type)) {
            parserHoriPics(pNo, model, models, modelData);
        }
        if ("大图列表".equals(type)) {
            parserBigPic(pNo, model, models, modelData);
        }
        // 更多 modules are parsed as left-text-right-picture rows.
        if ("左文右图".equals(type)||"更多".equals(model.getType())) {
            parserLeftTextRightPic(pNo, model, models, modelData);
        }
        if ("小视频播放".equals(type)||"小视频播放新".equals(type)) {
            parserShortVideo(pNo, model, models, modelData);
        }
        if ("首页直播".equals(type)) {
            homeListLive(pNo, model, models, modelData);
        }
        if ("多图列表".equals(model.getType())) {
            parserSomePics(pNo, model, models, modelData);
        }
        if ("小图列表".equals(type)) {
            parseSmallPics(pNo, model, models, modelData);
        }
        if ("媒体号推荐".equals(type)) {
            parseMediaNumber(pNo, model, models, modelData);
        }
        // Both picture-collection types share one parser and one row type.
        if ("图集".equals(type)||"新版图集".equals(model.getType())) {
            parsePicsCollection(pNo, model, models, modelData);
        }
        if ("文章列表".equals(type)) {
            parseArticleList(pNo, model, models, modelData);
        }
        if ("应急广播".equals(model.getType())) {
            parseEmerBroad(pNo, model, models, modelData);
        }
        if ("H5外链".equals(model.getType())) {
            parserH5Link(pNo, model, models, modelData);
        }
        if ("imagesNew".equals(model.getType())) {
            parserBannerNew(pNo, model, models, modelData);
        }
        if ("竖版轮播".equals(model.getType())) {
            parserBannerVertical(pNo, model, models, modelData);
        }
        if ("waterfallFlow".equals(model.getType())) {
            parserWaterFall(pNo, model, models, modelData);
        }
        if ("videoSteam".equals(model.getType())) {
            parserVideoStream(pNo, model, models, modelData);
        }

        if ("top".equals(type)) {
            parserTopType(pNo, model, models, modelData);
        }


    }

    /**
     * Wraps every result into a single WATER_FALL_TYPE row with one sub-row per item; src 3 reads
     * topic results, and any other src reads short-video results.
     */
    private void parserWaterFall(int pno, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        String src = model.getSrc();
        if ("3".equals(src)) {
            BigPicsTopicResult waterFallResult = JSON.parseObject(data.toString(), BigPicsTopicResult.class);
            if (waterFallResult != null && waterFallResult.getDocs() != null) {
                List<TopicInfoModel> topicInfoModels = waterFallResult.getDocs().getResults();
                if (topicInfoModels != null && topicInfoModels.size() > 0) {
                    Model blockModel = new Model();
                    blockModel.setSrc(src);
                    blockModel.setType(TypeConsts.WATER_FALL_TYPE);
                    List<Model> subModels = new ArrayList<>();
                    for (int i = 0; i < topicInfoModels.size(); i++) {
                        Model subModel = new Model();
                        subModel.setSrc(src);
                        subModel.setTopicInfoModel(topicInfoModels.get(i));
                        subModels.add(subModel);
                    }
                    blockModel.setModuleName(model.getModuleName());
                    blockModel.setSubModels(subModels);
                    // No id is added to queryPvUvIds for this row.
                    models.add(blockModel);
                }
                // Paging is updated whenever docs exist, even with no results, so an empty page
                // still advances or resets the module's pNo.
                updateConfig(pno, model, waterFallResult.getDocs());
            }
        } else {
            ShortVideoResult waterFallResult = JSON.parseObject(data.toString(), ShortVideoResult.class);
            if (waterFallResult != null && waterFallResult.getDocs() != null) {
                if (waterFallResult != null && waterFallResult.getDocs() != null) {
                    List<ShortVideoInfoModel> shortVideoInfoModels = waterFallResult.getDocs().getResults();
                    if (shortVideoInfoModels != null && shortVideoInfoModels.size() > 0) {
                        Model blockModel = new Model();
                        blockModel.setSrc(src);
                        blockModel.setType(TypeConsts.WATER_FALL_TYPE);
                        List<Model> subModels = new ArrayList<>();
                        for (int i = 0; i < shortVideoInfoModels.size(); i++) {
                            Model subModel = new Model();
                            subModel.setSrc(src);
                            subModel.setShortVideoInfoModel(shortVideoInfoModels.get(i));
                            subModels.add(subModel);
                        }
                        blockModel.setModuleName(model.getModuleName());
                        blockModel.setSubModels(subModels);
                        models.add(blockModel);
                    }
                    updateConfig(pno, model, waterFallResult.getDocs());
                }
            }
        }
    }

    /**
     * Same parsing as parserWaterFall, producing a VIDEO_STEAM_TYPE row instead.
     */
    private void parserVideoStream(int pno, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        String src = model.getSrc();
        if ("3".equals(src)) {
            BigPicsTopicResult waterFallResult = JSON.parseObject(data.toString(), BigPicsTopicResult.class);
            if (waterFallResult != null && waterFallResult.getDocs() != null) {
                List<TopicInfoModel> topicInfoModels = waterFallResult.getDocs().getResults();
                if (topicInfoModels != null && topicInfoModels.size() > 0) {
                    Model blockModel = new Model();
                    blockModel.setSrc(src);
                    blockModel.setType(TypeConsts.VIDEO_STEAM_TYPE);
                    List<Model> subModels = new ArrayList<>();
                    for (int i = 0; i < topicInfoModels.size(); i++) {
                        Model subModel = new Model();
                        subModel.setSrc(src);
                        subModel.setTopicInfoModel(topicInfoModels.get(i));
                        subModels.add(subModel);
                    }
                    blockModel.setModuleName(model.getModuleName());
                    blockModel.setSubModels(subModels);
                    models.add(blockModel);
                }
                updateConfig(pno, model, waterFallResult.getDocs());
            }
        } else {
            ShortVideoResult waterFallResult = JSON.parseObject(data.toString(), ShortVideoResult.class);
            if (waterFallResult != null && waterFallResult.getDocs() != null) {
                if (waterFallResult != null && waterFallResult.getDocs() != null) {
                    List<ShortVideoInfoModel> shortVideoInfoModels = waterFallResult.getDocs().getResults();
                    if (shortVideoInfoModels != null && shortVideoInfoModels.size() > 0) {
                        Model blockModel = new Model();
                        blockModel.setSrc(src);
                        blockModel.setType(TypeConsts.VIDEO_STEAM_TYPE);
                        List<Model> subModels = new ArrayList<>();
                        for (int i = 0; i < shortVideoInfoModels.size(); i++) {
                            Model subModel = new Model();
                            subModel.setSrc(src);
                            subModel.setShortVideoInfoModel(shortVideoInfoModels.get(i));
                            subModels.add(subModel);
                        }
                        blockModel.setModuleName(model.getModuleName());
                        blockModel.setSubModels(subModels);
                        models.add(blockModel);
                    }
                    updateConfig(pno, model, waterFallResult.getDocs());
                }
            }
        }
    }

    /**
     * One IMAGES_NEW_TYPE row holds all banners and the module id; there is no paging update, so
     * the module's pNo stays as sent.
     */
    private void parserBannerNew(int pNo, ListConfigModel listConfigModel, ArrayList<Model> models, JSONObject data) {
        NewBannerResult bannerResult = JSON.parseObject(data.toString(), NewBannerResult.class);
        if (bannerResult != null && bannerResult.getDocs() != null) {
            List<NewBannerInfo> bannerInfos = bannerResult.getDocs().getResults();
            if (bannerInfos != null && bannerInfos.size() > 0) {
                Model m = new Model();
                m.setType(TypeConsts.IMAGES_NEW_TYPE);
                m.setNewBannerInfos(bannerInfos);
                m.setModuleId(listConfigModel.get_id());
                // The id is built from a fixed prefix and the current time rather than from the
                // response, and keeps one queryPvUvIds entry for this row.
                queryPvUvIds.add("11" + System.currentTimeMillis());
                models.add(m);
            }

        }
    }

    /**
     * Same as parserBannerNew, but the row is typed IMAGES_VERTICAL_BANNER.
     */
    private void parserBannerVertical(int pNo, ListConfigModel listConfigModel, ArrayList<Model> models, JSONObject data) {
        NewBannerResult bannerResult = JSON.parseObject(data.toString(), NewBannerResult.class);
        if (bannerResult != null && bannerResult.getDocs() != null) {
            List<NewBannerInfo> bannerInfos = bannerResult.getDocs().getResults();
            if (bannerInfos != null && bannerInfos.size() > 0) {
                Model m = new Model();
                m.setType(TypeConsts.IMAGES_VERTICAL_BANNER);
                m.setNewBannerInfos(bannerInfos);
                m.setModuleId(listConfigModel.get_id());
                queryPvUvIds.add("11" + System.currentTimeMillis());
                models.add(m);
            }

        }
    }

    /**
     * Groups all links into one H5_LINK_TYPE row, each sub-row carrying the config's src; there is
     * no paging update.
     */
    private void parserH5Link(int pno, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        H5LinkResult h5LinkResult = JSON.parseObject(data.toString(), H5LinkResult.class);
        if (h5LinkResult != null && h5LinkResult.getDocs() != null) {
            List<H5LinkInfo> h5LinkInfoModels = h5LinkResult.getDocs().getResults();
            if (h5LinkInfoModels != null && h5LinkInfoModels.size() > 0) {
                Model blockModel = new Model();
                blockModel.setType(TypeConsts.H5_LINK_TYPE);
                List<Model> subModels = new ArrayList<>();
                for (int i = 0; i < h5LinkInfoModels.size(); i++) {
                    Model subModel = new Model();
                    subModel.setSrc(model.getSrc());
                    subModel.setH5LinkInfo(h5LinkInfoModels.get(i));
                    subModels.add(subModel);
                }
                blockModel.setModuleName(model.getModuleName());
                blockModel.setSubModels(subModels);
                models.add(blockModel);
                // One time-based id entry for the block row.
                queryPvUvIds.add("10" + System.currentTimeMillis());
            }
        }
    }

    /**
     * One EMER_BROAD_TYPE row per broadcast with no queryPvUvIds entries, then a paging update; a
     * non-null but empty result list still updates paging.
     */
    private void parseEmerBroad(int pno, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        BoardResult boardResult = JSON.parseObject(data.toString(), BoardResult.class);
        if (boardResult != null && boardResult.getDocs() != null) {
            if (boardResult.getDocs().getResults() != null) {
                List<BoardInfo> boardInfoModels = boardResult.getDocs().getResults();
                for (int i = 0; i < boardInfoModels.size(); i++) {
                    Model m = new Model();
                    m.setSrc(model.getSrc());
                    m.setType(TypeConsts.EMER_BROAD_TYPE);
                    m.setBoardModel(boardInfoModels.get(i));
                    models.add(m);
                }

                updateConfig(pno, model, boardResult.getDocs());
            }
        }
    }

    /**
     * Same as parseEmerBroad, but the rows are tagged with type 21 instead of EMER_BROAD_TYPE.
     */
    private void parseEmerMore(int pno, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        BoardResult boardResult = JSON.parseObject(data.toString(), BoardResult.class);
        if (boardResult != null && boardResult.getDocs() != null) {
            if (boardResult.getDocs().getResults() != null) {
                List<BoardInfo> boardInfoModels = boardResult.getDocs().getResults();
                for (int i = 0; i < boardInfoModels.size(); i++) {
                    Model m = new Model();
                    m.setSrc(model.getSrc());
                    m.setType(21);
                    m.setBoardModel(boardInfoModels.get(i));
                    models.add(m);
                }

                updateConfig(pno, model, boardResult.getDocs());
            }
        }
    }

    /**
     * One ARTICLE_LIST_TYPE row per article, each adding its docid for view counts, then a paging
     * update.
     */
    private void parseArticleList(int pno, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        ArticleListResult articleListResult = JSON.parseObject(data.toString(), ArticleListResult.class);
        if (articleListResult != null && articleListResult.getDocs() != null) {
            List<ArticlesListInfo> articlesListInfos = articleListResult.getDocs().getResults();
            if (articlesListInfos != null && articlesListInfos.size() > 0) {
                for (ArticlesListInfo articlesListInfo : articlesListInfos) {
                    Model m = new Model();
                    m.setType(TypeConsts.ARTICLE_LIST_TYPE);
                    m.setArticlesListInfo(articlesListInfo);
                    models.add(m);
                    queryPvUvIds.add(articlesListInfo.getDocid());
                }
                updateConfig(pno, model, articleListResult.getDocs());
            }
        }
    }

    /**
     * One PICS_COLLECTION_TYPE row per collection, each adding its docid, then a paging update.
     */
    private void parsePicsCollection(int pno, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        PicsCollectionResult picsCollectionResult = JSON.parseObject(data.toString(), PicsCollectionResult.class);
        if (picsCollectionResult != null && picsCollectionResult.getDocs() != null) {
            List<PicsCollectionInfo> picsCollectionInfoModels = picsCollectionResult.getDocs().getResults();
            if (picsCollectionInfoModels != null && picsCollectionInfoModels.size() > 0) {
                for (PicsCollectionInfo picsCollectionInfo : picsCollectionInfoModels) {
                    Model m = new Model();
                    m.setType(TypeConsts.PICS_COLLECTION_TYPE);
                    m.setPicsCollectionInfo(picsCollectionInfo);
                    models.add(m);
                    queryPvUvIds.add(picsCollectionInfo.getDocid());
                }
                updateConfig(pno, model, picsCollectionResult.getDocs());
            }
        }
    }

    /**
     * src 3 or 4 reads topic results, and any other src reads live results; either way, all items
     * become sub-rows of one SMALL_PICS_TYPE row, with no paging update.
     */
    private void parseSmallPics(int pno, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        String src = model.getSrc();
        if ("3".equals(src) || "4".equals(src)) {
            SmallPicsTopicResult topicResult = JSON.parseObject(data.toString(), SmallPicsTopicResult.class);
            if (topicResult != null && topicResult.getDocs() != null) {
                List<TopicInfoModel> topicInfoModels = topicResult.getDocs().getResults();
                if (topicInfoModels != null && topicInfoModels.size() > 0) {
                    Model blockModel = new Model();
                    blockModel.setType(TypeConsts.SMALL_PICS_TYPE);
                    List<Model> subModels = new ArrayList<>();
                    for (int i = 0; i < topicInfoModels.size(); i++) {
                        Model subModel = new Model();
                        subModel.setSrc(model.getSrc());
                        subModel.setTopicInfoModel(topicInfoModels.get(i));
                        subModels.add(subModel);
                    }
                    blockModel.setSubModels(subModels);
                    models.add(blockModel);
                    queryPvUvIds.add("8" + System.currentTimeMillis());
                }
            }
        } else {
            SmallPicsLiveResult smallPicsLiveResult = JSON.parseObject(data.toString(), SmallPicsLiveResult.class);
            if (smallPicsLiveResult != null && smallPicsLiveResult.getDocs() != null) {
                List<LiveInfoModel> liveInfoModels = smallPicsLiveResult.getDocs().getResults();
                if (liveInfoModels != null && liveInfoModels.size() > 0) {
                    Model blockModel = new Model();
                    blockModel.setType(TypeConsts.SMALL_PICS_TYPE);
                    List<Model> subModels = new ArrayList<>();
                    for (int i = 0; i < liveInfoModels.size(); i++) {
                        Model subModel = new Model();
                        subModel.setSrc(model.getSrc());
                        subModel.setLiveInfoModel(liveInfoModels.get(i));
                        subModels.add(subModel);
                    }
                    blockModel.setSubModels(subModels);
                    models.add(blockModel);
                    queryPvUvIds.add("7" + System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * One SOME_PICS_TYPE row per article, with src forced to 1 whatever the config says, so
     * setViewCount writes their counts into the article.
     */
    private void parserSomePics(int pNo, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        SomePicsResult somePicsResult = JSON.parseObject(data.toString(), SomePicsResult.class);
        if (somePicsResult != null && somePicsResult.getDocs() != null) {
            List<ArticleInfo> articleList = somePicsResult.getDocs().getResults();
            if (articleList != null && articleList.size() > 0) {

                for (int i = 0; i < articleList.size(); i++) {
                    Model m = new Model();
                    m.setType(TypeConsts.SOME_PICS_TYPE);
                    m.setSrc("1");
                    m.setArticleModel(articleList.get(i));
                    models.add(m);
                    queryPvUvIds.add(articleList.get(i).getDocid());
                }
                updateConfig(pNo, model, somePicsResult.getDocs());
            }
        }
    }

    /**
     * Moves a module to its next page using the server's paging data and sets hasMore; it runs
     * after each module's rows are added, so in a multi-module response the last module parsed
     * decides hasMore.
     */
    private void updateConfig(int pno, ListConfigModel configModel, BaseDoc baseDoc) {
        //更新配置表对应栏目和全局的页数
        int currentPage = baseDoc.getCurrentPage();
        int totalRecord = baseDoc.getTotalRecord();
        int pageSize = baseDoc.getPageNum();

        int newPno;
        // Defaults to one page when the page size is 0 or less.
        int totalPage = 1;
        if (pageSize > 0) {
            totalPage = getTotalPage(totalRecord, pageSize);
        }

        // Only the last config in listConfigs can turn hasMore off.
        int index = listConfigs.indexOf(configModel);
        // Worked example: 25 records at 10 per page make 3 pages; currentPage 2 sets pNo 3 with
        // hasMore true, while currentPage 3 wraps pNo back to 1, and hasMore becomes false only if
        // this is the last config.
        if (currentPage >= totalPage) {
            newPno = 1;
            //当前配置model已经是最后一个 加载完了小模块的所有数据
            if (index == listConfigs.size() - 1) {
                hasMore = false;
            } else {//但还有下一个模块
                hasMore = true;
            }
        } else {// 当前页码小于总页数，这个模块还有更多数据
            newPno = ++currentPage;
            hasMore = true;
        }
        // Written back at the index parserListData stored, so the next queryDatas sends the new
        // page number.
        configModel.setpNo(newPno);
        listConfigs.set(configModel.getPosition(), configModel);
    }

    /**
     * 获取总页数
     *
     * @param totalRecord 总记录数
     * @param pageCount   每页记录数
     */
    private int getTotalPage(int totalRecord, int pageCount) {
        // Ceiling division, except that fewer records than one page, zero included, still count as
        // one page; 20/10 gives 2, 21/10 gives 3 and 5/10 gives 1. The caller only calls this with
        // a positive page size.
        int totalPage = 1;

        if (totalRecord >= pageCount) {
            if (totalRecord % pageCount == 0) {
                totalPage = totalRecord / pageCount;
            } else {
                totalPage = totalRecord / pageCount + 1;
            }
        }
        return totalPage;
    }


    /**
     * One row per video; type 小视频播放 maps to SHORT_VIDEO_TYPE and any other routed type to
     * NEW_SHORT_VIDEO_TYPE, set on both the row and the video, then a paging update.
     */
    private void parserShortVideo(int pNo, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        ShortVideoResult shortVideoResult = JSON.parseObject(data.toString(), ShortVideoResult.class);
        if (shortVideoResult != null && shortVideoResult.getDocs() != null) {
            String src = model.getSrc();
            List<ShortVideoInfoModel> shortVideoInfoModels = shortVideoResult.getDocs().getResults();
            if (shortVideoInfoModels != null && shortVideoInfoModels.size() > 0) {
                for (int i = 0; i < shortVideoInfoModels.size(); i++) {
                    Model m = new Model();
                    m.setSrc(src);
                    ShortVideoInfoModel shortVideoInfoModel = shortVideoInfoModels.get(i);
                    if ("小视频播放".equals(model.getType())) {
                        m.setType(TypeConsts.SHORT_VIDEO_TYPE);
                        shortVideoInfoModel.setType(TypeConsts.SHORT_VIDEO_TYPE);
                    } else {
                        m.setType(TypeConsts.NEW_SHORT_VIDEO_TYPE);
                        shortVideoInfoModel.setType(TypeConsts.NEW_SHORT_VIDEO_TYPE);
                    }
                    m.setShortVideoInfoModel(shortVideoInfoModel);
                    models.add(m);
                    queryPvUvIds.add(shortVideoInfoModels.get(i).getDocid());
                }
                updateConfig(pNo, model, shortVideoResult.getDocs());
            }
        }
    }

    /**
     * One LEFT_TEXT_RIGHT_PIC_TYPE row per article, each adding its docid for view counts, then a
     * paging update.
     */
    private void parserLeftTextRightPic(int pNo, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        LeftTextRightPicResult leftTextRightPicResult = JSON.parseObject(data.toString(), LeftTextRightPicResult.class);
        String src = model.getSrc();
        if (leftTextRightPicResult != null && leftTextRightPicResult.getDocs() != null) {
            List<ArticleInfo> articleList = leftTextRightPicResult.getDocs().getResults();
            if (articleList != null && articleList.size() > 0) {
                for (int i = 0; i < articleList.size(); i++) {
                    Model m = new Model();
                    m.setSrc(src);
                    m.setType(TypeConsts.LEFT_TEXT_RIGHT_PIC_TYPE);
                    //更多
                    if (model.getButtonMark() == 1) {
                        // For a module with buttonMark 1, only the first row of the first
                        // occurrence of its name since the last refresh gets the config attached;
                        // a module with three articles marks its first article only, and its
                        // page-2 rows get none.
                        if (modelNames == null) {
                            modelNames = new ArrayList<>();
                        }
                        boolean isCanAdd = true;
                        for (int j = 0; j < modelNames.size(); j++) {
                            if (modelNames.get(j).equals(model.getModuleName())) {
                                isCanAdd = false;
                            }
                        }
                        if (isCanAdd) {
                            modelNames.add(model.getModuleName());
                            m.setListConfigModel(model);
                        }
                    }
                    ArticleInfo articleInfo = articleList.get(i);
                    // src is copied onto the article itself as well as onto the row.
                    articleInfo.setSrc(src);
                    m.setArticleModel(articleInfo);
                    models.add(m);
                    queryPvUvIds.add(articleList.get(i).getDocid());
                }
                updateConfig(pNo, model, leftTextRightPicResult.getDocs());
            }
        }
    }

    /**
     * Parsed like left-text-right-picture data, but every row is TEXT_TOP_TYPE and no config is
     * attached.
     */
    private void parserTopType(int pno, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        LeftTextRightPicResult leftTextRightPicResult = JSON.parseObject(data.toString(), LeftTextRightPicResult.class);

        String src = model.getSrc();
        if (leftTextRightPicResult != null && leftTextRightPicResult.getDocs() != null) {
            List<ArticleInfo> articleList = leftTextRightPicResult.getDocs().getResults();
            if (articleList != null && articleList.size() > 0) {
                for (int i = 0; i < articleList.size(); i++) {
                    Model m = new Model();
                    m.setSrc(src);
                    m.setType(TypeConsts.TEXT_TOP_TYPE);
                    ArticleInfo articleInfo = articleList.get(i);
                    articleInfo.setSrc(src);
                    m.setArticleModel(articleInfo);
                    models.add(m);
                    queryPvUvIds.add(articleList.get(i).getDocid());
                }
                updateConfig(pno, model, leftTextRightPicResult.getDocs());
            }
        }
    }

    private void parserBigPic(int pNo, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        String src = model.getSrc();
        if ("3".equals(src)) {
            BigPicsTopicResult topicResult = JSON.parseObject(data.toString(), BigPicsTopicResult.class);
            if (topicResult != null && topicResult.getDocs() != null) {
                List<TopicInfoModel> topicInfoModels = topicResult.getDocs().getResults();
                if (topicInfoModels != null && topicInfoModels.size() > 0) {
                    //首次，专题为一个区块，点击更多查看全部专题时，读取的专题数据为多条，并且分页，故需要做区分
                    if (channelItem.isMenu() && "专题".equals(channelItem.getName())) {//专题首次进入，一个区块展示
                        Model blockModel = new Model();
                        blockModel.setType(TypeConsts.BIG_PIC_TYPE);
                        List<Model> subModels = new ArrayList<>();
                        for (int i = 0; i < topicInfoModels.size(); i++) {
                            Model subModel = new Model();
                            subModel.setSrc(src);
                            subModel.setTopicInfoModel(topicInfoModels.get(i));
                            subModels.add(subModel);
                        }
                        blockModel.setModuleName(model.getModuleName());
                        blockModel.setSubModels(subModels);
                        models.add(blockModel);
                    } else {
                        // Elsewhere, each topic is its own row and contributes its _id for view
                        // counts; the block row above adds no id.
                        for (int i = 0; i < topicInfoModels.size(); i++) {
                            Model m = new Model();
                            m.setType(TypeConsts.BIG_PIC_TYPE);

                            m.setTopicInfoModel(topicInfoModels.get(i));
                            m.setSrc(src);
                            models.add(m);
                            queryPvUvIds.add(topicInfoModels.get(i).get_id());
                        }
                    }
                    updateConfig(pNo, model, topicResult.getDocs());
                }
            }
        } else {
            // Live results use the same split, but the single-block form here also requires pNo 1,
            // so later pages of the 专题 channel get one row per live item.
            BigPicsLiveResult liveResult = JSON.parseObject(data.toString(), BigPicsLiveResult.class);
            if (liveResult != null && liveResult.getDocs() != null) {
                List<LiveInfoModel> liveInfoModels = liveResult.getDocs().getResults();
                if (liveInfoModels != null && liveInfoModels.size() > 0) {
                    //首次，专题为一个区块，点击更多查看全部专题时，读取的专题数据为多条，并且分页，故需要做区分
                    if (channelItem.isMenu() && "专题".equals(channelItem.getName()) && pNo == 1) {//专题首次进入，一个区块展示
                        Model blockModel = new Model();
                        blockModel.setType(TypeConsts.BIG_PIC_TYPE);
                        List<Model> subModels = new ArrayList<>();
                        for (int i = 0; i < liveInfoModels.size(); i++) {
                            Model subModel = new Model();
                            subModel.setSrc(src);
                            subModel.setLiveInfoModel(liveInfoModels.get(i));
                            subModels.add(subModel);
                        }
                        blockModel.setModuleName(model.getModuleName());
                        blockModel.setSubModels(subModels);
                        models.add(blockModel);
                    } else {
                        for (int i = 0; i < liveInfoModels.size(); i++) {
                            Model m = new Model();
                            m.setType(TypeConsts.BIG_PIC_TYPE);
                            m.setLiveInfoModel(liveInfoModels.get(i));
                            m.setSrc(src);
                            models.add(m);
                            queryPvUvIds.add(liveInfoModels.get(i).get_id());
                        }
                    }
                    updateConfig(pNo, model, liveResult.getDocs());
                }
            }
        }
    }

    /**
     * All media entries become sub-rows of one MEDIA_NUM_TYPE row with one time-based id, and
     * there is no paging update.
     */
    private void parseMediaNumber(int pNo, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        String src = model.getSrc();
        MediaNumResult mediaNumResult = JSON.parseObject(data.toString(), MediaNumResult.class);
        if (mediaNumResult != null && mediaNumResult.getDocs() != null) {
            List<MediaNumInfo> mediaNumInfos = mediaNumResult.getDocs().getResults();
            if (mediaNumInfos != null && mediaNumInfos.size() > 0) {
                Model blockModel = new Model();
                blockModel.setType(TypeConsts.MEDIA_NUM_TYPE);
                List<Model> subModels = new ArrayList<>();
                for (int i = 0; i < mediaNumInfos.size(); i++) {
                    Model subModel = new Model();
                    subModel.setSrc(src);
                    subModel.setMediaNumInfo(mediaNumInfos.get(i));
                    subModels.add(subModel);
                }
                blockModel.setModuleName(model.getModuleName());
                blockModel.setSubModels(subModels);
                models.add(blockModel);
                queryPvUvIds.add("9" + System.currentTimeMillis());
            }
        }

    }

    /**
     * Keeps the whole docs object in one HORI_PICS_TYPE row, as a topic model for src 3 or a live
     * model otherwise, then updates paging; the row is added only when results are non-empty.
     */
    private void parserHoriPics(int pNo, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        String src = model.getSrc();
        Model m = new Model();
        m.setSrc(src);
        if ("3".equals(src)) {
            HoriPicsTopicResult picsTopicResult = JSON.parseObject(data.toString(), HoriPicsTopicResult.class);
            if (picsTopicResult != null && picsTopicResult.getDocs() != null) {
                if (picsTopicResult.getDocs().getResults() != null && picsTopicResult.getDocs().getResults().size() > 0) {
                    m.setType(TypeConsts.HORI_PICS_TYPE);
                    m.setTopicModel(picsTopicResult.getDocs());
                    models.add(m);
                    updateConfig(pNo, model, picsTopicResult.getDocs());
                    queryPvUvIds.add("6" + System.currentTimeMillis());
                }
            }
        } else {
            HoriPicsLiveResult picsLiveResult = JSON.parseObject(data.toString(), HoriPicsLiveResult.class);
            if (picsLiveResult != null && picsLiveResult.getDocs() != null) {
                if (picsLiveResult.getDocs().getResults() != null && picsLiveResult.getDocs().getResults().size() > 0) {
                    m.setType(TypeConsts.HORI_PICS_TYPE);
                    m.setLiveModel(picsLiveResult.getDocs());
                    models.add(m);
                    updateConfig(pNo, model, picsLiveResult.getDocs());
                    queryPvUvIds.add("5" + System.currentTimeMillis());
                }
            }

        }
    }

    /**
     * Like the live branch of parserHoriPics, but typed NEW_Live_VIDEO and used for every src.
     */
    private void homeListLive(int pNo, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        String src = model.getSrc();
        Model m = new Model();
        m.setSrc(src);
        HoriPicsLiveResult picsLiveResult = JSON.parseObject(data.toString(), HoriPicsLiveResult.class);
        if (picsLiveResult != null && picsLiveResult.getDocs() != null) {
            if (picsLiveResult.getDocs().getResults() != null && picsLiveResult.getDocs().getResults().size() > 0) {
                m.setType(TypeConsts.NEW_Live_VIDEO);
                m.setLiveModel(picsLiveResult.getDocs());
                models.add(m);
                updateConfig(pNo, model, picsLiveResult.getDocs());
                queryPvUvIds.add("5" + System.currentTimeMillis());
            }
        }

    }

    /**
     * src 1 or 8 reads article notices and needs a non-empty result list; any other src reads text
     * notices and adds the row whenever docs exist. There is no paging update.
     */
    private void parserScrollNotice(int pNo, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        String src = model.getSrc();
        Model m = new Model();
        m.setSrc(src);
        if ("1".equals(src) || "8".equals(src)) {
            ScrollNoticeArticleResult articleResult = JSON.parseObject(data.toString(), ScrollNoticeArticleResult.class);
            if (articleResult != null && articleResult.getDocs() != null) {
                if (articleResult.getDocs().getResults() != null && articleResult.getDocs().getResults().size() > 0) {
                    m.setType(TypeConsts.SCROLL_NOTICE_TYPE);
                    m.setScrollNoticeArticleModel(articleResult.getDocs());
                    models.add(m);
                    queryPvUvIds.add("4" + System.currentTimeMillis());
                }
            }
        } else {
            ScrollNoticeTextResult textResult = JSON.parseObject(data.toString(), ScrollNoticeTextResult.class);
            if (textResult != null && textResult.getDocs() != null) {
                m.setType(TypeConsts.SCROLL_NOTICE_TYPE);
                m.setScrollNoticeTextModel(textResult.getDocs());
                models.add(m);
                queryPvUvIds.add("3" + System.currentTimeMillis());
            }

        }
    }

    /**
     * Adds one CUSTOM_PIC_TYPE row whenever docs exist, with no check on their contents and no
     * paging update.
     */
    private void parserCustomPic(int pNo, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        CustomPicResult customPicResult = JSON.parseObject(data.toString(), CustomPicResult.class);
        if (customPicResult != null && customPicResult.getDocs() != null) {
            Model m = new Model();
            m.setSrc(model.getSrc());
            m.setType(TypeConsts.CUSTOM_PIC_TYPE);
            m.setCustomPicModel(customPicResult.getDocs());
            m.setModuleId(model.get_id());
            m.setSrc(model.getSrc());
            models.add(m);
            queryPvUvIds.add("2" + System.currentTimeMillis());
        }


    }

    /**
     * One BANNER_TYPE row holding all banner articles; setViewCount does not set counts inside it.
     */
    private void parserBanner(int pNo, ListConfigModel model, ArrayList<Model> models, JSONObject data) {
        BannerResult bannerResult = JSON.parseObject(data.toString(), BannerResult.class);
        if (bannerResult != null && bannerResult.getDocs() != null) {
            List<ArticleInfo> articlelist = bannerResult.getDocs().getResults();
            if (articlelist != null && articlelist.size() > 0) {
                Model m = new Model();
                m.setSrc(model.getSrc());
                m.setType(TypeConsts.BANNER_TYPE);
                m.setBanners(bannerResult.getDocs());
                models.add(m);
                queryPvUvIds.add("1" + System.currentTimeMillis());
            }

        }
    }

    /**
     * 更新列表各模块浏览量
     *
     * @param data
     */
    public void setViewCount(JSONObject data) {
        // Relies on queryPvUvIds entry i belonging to models entry i, which holds while each added
        // row contributed exactly one id; only ids present in pvResults are applied.
        if (queryPvUvIds != null && queryPvUvIds.size() > 0) {
            JSONObject pv = data.getJSONObject("pvResults");
            // No counts were returned, so nothing changes.
            if (pv.isEmpty()) {
                return;
            }
            for (int i = 0; i < queryPvUvIds.size(); i++) {
                if (pv.containsKey(queryPvUvIds.get(i))) {
                    int pvValue = pv.getInteger(queryPvUvIds.get(i));
                    Model model = models.get(i);
                    String src = model.getSrc();
                    // For src 1, the count goes into the short video for video and waterfall rows,
                    // nowhere inside for banner and scroll-notice rows, and into the article for
                    // any other row.
                    if ("1".equals(src)) {
                        if (model.getType() == TypeConsts.SHORT_VIDEO_TYPE || model.getType() == TypeConsts.NEW_SHORT_VIDEO_TYPE || model.getType() == TypeConsts.WATER_FALL_TYPE) {//小视频//瀑布流小视频、专题
                            ShortVideoInfoModel shortVideoInfoModel = model.getShortVideoInfoModel();
                            if (shortVideoInfoModel != null) {
                                shortVideoInfoModel.setViewCount(pvValue);
                                model.setShortVideoInfoModel(shortVideoInfoModel);
                            }
                        } else if (model.getType() == TypeConsts.BANNER_TYPE || model.getType() == TypeConsts.SCROLL_NOTICE_TYPE) {
                            //轮播图、滚动公告不单独设置浏览量
                        } else {
                            ArticleInfo articleModel = model.getArticleModel();
                            articleModel.setViewCount(pvValue);
                            model.setArticleModel(articleModel);
                        }
                    } else if ("2".equals(src) && model.getType() == TypeConsts.BIG_PIC_TYPE) {
                        LiveInfoModel liveInfoModel = model.getLiveInfoModel();
                        if (liveInfoModel != null) {
                            liveInfoModel.setViewCount(pvValue);
                            model.setLiveInfoModel(liveInfoModel);
                        }
                    } else if ("3".equals(src) && model.getType() == TypeConsts.BIG_PIC_TYPE) {
                        TopicInfoModel topicInfomodel = model.getTopicInfoModel();
                        if (topicInfomodel != null) {
                            topicInfomodel.setViewCount(pvValue);
                            model.setTopicInfoModel(topicInfomodel);
                        }
                    }
                    // Every matched row also gets the count on the row itself, whichever branch
                    // ran.
                    model.setViewCount(pvValue);
                    models.set(i, model);
                }
            }
        }
    }


    /**
     * Caches the page-one rows for the waterfall replay in requestData; the given list itself is
     * stored, not a copy.
     */
    public void setPageOneData(List<Model> pageOneData) {
        this.pageOneData = pageOneData;

    }
}
