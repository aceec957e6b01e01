/*
 * Builds the URL strings for the app's H5 content pages and for its comment, like, follow, browse,
 * statistics and config endpoints by plain string concatenation, with no network access. Hosts and
 * app-level query suffixes come from OnAirConsts. Each method picks a company and product pair,
 * often trying caller values first, then the COMPANDID/PRODUCTID pair stored in SpManager, then
 * the OnAirConsts COMPANY_ID/PRODUCT_ID constants. Most H5 builders end with an empty id parameter
 * such as &docid= or &_id=, so the caller appends the document id directly to the returned string.
 */
package com.zenbefen.evterio.base.business;

import android.text.TextUtils;

import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

public class CommonApi {

    /**
     * 文章详情
     *
     * @return
     */
    private static String contentDetail() {
        // Base of the article detail page. It ends in '?', so callers add their first parameter
        // with no separator. getH5Url and both getNewsDetailsH5Url forms build on it.
        return OnAirConsts.H5_HOST + "pages/details/details.html?";
    }

    /**
     * Gallery variant of the detail page, used only by getNewPicureH5Url.
     */
    private static String contentNewPictureDetail() {//新版头条的图集详情
        return OnAirConsts.H5_HOST + "pages/atlasShareDetails/details.html?";
    }

    /**
     * 政务文章详情
     *
     * @return
     */
    private static String mnContentDetail() {
        // Government-article variant, used by getH5MNUrl and by getNewsDetailsH5Url when isMn is
        // true.
        return OnAirConsts.H5_HOST + "pages/officialDetails/details.html?";
    }

    /**
     * 专栏详情
     */

    public static String broadcastDetail(String docid, String companyId) {
        // The productId looked up for companyId is used only when it and companyId are both
        // non-empty. Otherwise both values fall back to the constants together, so the two sources
        // are never mixed. Unlike most builders here, the document id is already placed in the
        // URL.
        String productId = OnAirConsts.getProductId(companyId);
        if (!TextUtils.isEmpty(companyId) && !TextUtils.isEmpty(productId)) {
            return OnAirConsts.H5_HOST + "pages/urgentDetail/share.html?" + "_id=" + docid + "&companyId=" + companyId + "&productId=" + productId;
        }
        return OnAirConsts.H5_HOST + "pages/urgentDetail/share.html?" + "_id=" + docid + "&companyId=" + OnAirConsts.COMPANY_ID + "&productId=" + OnAirConsts.PRODUCT_ID;
    }

    /**
     * The result already carries src after '?', so callers such as getH5TopicUrl add further
     * parameters starting with '&'.
     */
    public static String topicDetail(boolean isFromCloudApp) {
        //src字段 3标识来自于云平台，4标识来自于其他app
        return OnAirConsts.H5_HOST + "pages/special/special.html?src=" + (isFromCloudApp ? 3 : 4);
    }

    /**
     * Personal-topic counterpart of topicDetail, with the same src rule.
     */
    public static String personTopicDetail(boolean isFromCloudApp) {
        //src字段 3标识来自于云平台，4标识来自于其他app
        return OnAirConsts.H5_HOST + "pages/personTopics/person.html?src=" + (isFromCloudApp ? 3 : 4);
    }

    /**
     * Three-level fallback for the pair. Caller values are used only if both are non-empty, then
     * the stored COMPANDID/PRODUCTID values only if both are non-empty, then the constants. For
     * example, companyId "a" with an empty productId skips straight to the stored pair, so "a" is
     * dropped.
     */
    public static String getH5TopicUrl(boolean isFromCloudApp, String companyId, String productId) {
        if (!TextUtils.isEmpty(companyId) && !TextUtils.isEmpty(productId)) {
            return topicDetail(isFromCloudApp) + "&companyId=" + companyId + "&productId=" + productId + "&_id=";
        } else {
            String cId = SpManager.getInstance().get("COMPANDID", "");
            String pId = SpManager.getInstance().get("PRODUCTID", "");
            if (!TextUtils.isEmpty(cId) && !TextUtils.isEmpty(pId)) {
                return topicDetail(isFromCloudApp) + "&companyId=" + cId + "&productId=" + pId + "&_id=";
            } else {
                return topicDetail(isFromCloudApp) + "&companyId=" + OnAirConsts.COMPANY_ID + "&productId=" + OnAirConsts.PRODUCT_ID + "&_id=";
            }
        }
    }

    /**
     * Same fallback as getH5TopicUrl, applied to the personal-topic page.
     */
    public static String getH5PersonTopicUrl(boolean isFromCloudApp, String companyId, String productId) {
        if (!TextUtils.isEmpty(companyId) && !TextUtils.isEmpty(productId)) {
            return personTopicDetail(isFromCloudApp) + "&companyId=" + companyId + "&productId=" + productId + "&_id=";
        } else {
            String cId = SpManager.getInstance().get("COMPANDID", "");
            String pId = SpManager.getInstance().get("PRODUCTID", "");
            if (!TextUtils.isEmpty(cId) && !TextUtils.isEmpty(pId)) {
                return personTopicDetail(isFromCloudApp) + "&companyId=" + cId + "&productId=" + pId + "&_id=";
            } else {
                return personTopicDetail(isFromCloudApp) + "&companyId=" + OnAirConsts.COMPANY_ID + "&productId=" + OnAirConsts.PRODUCT_ID + "&_id=";
            }
        }
    }


    /**
     * 评论-查询评论列表
     *
     * @return
     */
    public static String queryComments() {
        // COMMENT_HOST endpoints carry the common parameters in the path via pathCommonParam.
        // publicUrl endpoints append them as a query suffix via faBuAppCode.
        return OnAirConsts.COMMENT_HOST + OnAirConsts.pathCommonParam() + "/v2/comment/queryCommentByJsonEfficient";
    }

    /**
     * Tree form of the comment query, on the v1 path rather than v2.
     */
    public static String queryTreeComments() {
        return OnAirConsts.COMMENT_HOST + OnAirConsts.pathCommonParam() + "/v1/comment/queryTreeComment";
    }

    /**
     * （智库、投诉建议）--查询评论、赞、踩列表
     *
     * @return
     */
    public static String queryCommentsByApp() {
        return OnAirConsts.publicUrl() + "api/xy/app/v1/queryCommentsByApp" + OnAirConsts.faBuAppCode();
    }

    /**
     * 评论-新增评论
     *
     * @return
     */
    public static String addComment(String companyId, String artId) {
        // The query part comes from OnAirConsts.createComment with the given company and article
        // ids. createComment() below hits the same path with the generic faBuAppCode suffix
        // instead.
        return OnAirConsts.publicUrl() + "api/xy/toc/v1/createComment" + OnAirConsts.createComment(companyId, artId);
    }

    public static String createComment() {
        return OnAirConsts.publicUrl() + "api/xy/toc/v1/createComment" + OnAirConsts.faBuAppCode();
    }

    /**
     * H5 URL
     *
     * @return
     */
    public static String getH5Url(String companyId) {
        // An empty or null companyId becomes COMPANY_ID before the product lookup, so the lookup
        // and the URL use the same company id.
        if (TextUtils.isEmpty(companyId)) {
            companyId = OnAirConsts.COMPANY_ID;
        }
        String productId = OnAirConsts.getProductId(companyId);
        return contentDetail() + "companyId=" + companyId + "&productId=" + productId + "&docid=";
    }

    /**
     * Same company rule as getH5Url, applied to the gallery page.
     */
    public static String getNewPicureH5Url(String companyId) {
        if (TextUtils.isEmpty(companyId)) {
            companyId = OnAirConsts.COMPANY_ID;
        }
        String productId = OnAirConsts.getProductId(companyId);
        return contentNewPictureDetail() + "companyId=" + companyId + "&productId=" + productId + "&docid=";
    }

    /**
     * H5  直播 URL
     *
     * @return
     */
    public static String getH5LiveUrl(String companyId, String productId) {
        // If either id is empty, both fall back to the constants. Unlike the topic builders, the
        // stored SpManager pair is not consulted.
        if (!TextUtils.isEmpty(companyId) && !TextUtils.isEmpty(productId)) {
            return OnAirConsts.H5_HOST + "pages/liveDetails/detail.html?companyId=" + companyId + "&productId=" + productId + "&_id=";
        } else {
            return OnAirConsts.H5_HOST + "pages/liveDetails/detail.html?companyId=" + OnAirConsts.COMPANY_ID + "&productId=" + OnAirConsts.PRODUCT_ID + "&_id=";
        }
    }

    /**
     * H5 政务 URL
     *
     * @return
     */
    public static String getH5MNUrl(String companyId) {
        // Same company rule as getH5Url, applied to the government detail page.
        if (TextUtils.isEmpty(companyId)) {
            companyId = OnAirConsts.COMPANY_ID;
        }
        String productId = OnAirConsts.getProductId(companyId);
        return mnContentDetail() + "companyId=" + companyId + "&productId=" + productId + "&docid=";
    }


    public static String getNewsDetailsH5Url(String companyId, String productId, boolean isMn) {
        // isMn switches the base to the government detail page. All three branches below share
        // that base.
        String h5Url = CommonApi.contentDetail();
        if (isMn)
            h5Url = CommonApi.mnContentDetail();
        // Only productId is tested here. When it is non-empty, companyId is used exactly as
        // passed, so an empty or null companyId appears in the URL as an empty value or as "null"
        // through string concatenation.
        if (!TextUtils.isEmpty(productId)) {
            return h5Url + "companyId=" + companyId + "&productId=" + productId + "&docid=";
        } else {
            String cid = SpManager.getInstance().get("COMPANDID", "");
            String pid = SpManager.getInstance().get("PRODUCTID", "");
            if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(pid)) {
                return h5Url + "companyId=" + cid + "&productId=" + pid + "&docid=";
            } else {
                return h5Url + "companyId=" + OnAirConsts.COMPANY_ID + "&productId=" + OnAirConsts.PRODUCT_ID + "&docid=";
            }
        }
    }

    public static String getSmallVideoDetailsH5Url(String companyId) {
        //小视频详情页url，接口返回中没有详情字段
        String url = OnAirConsts.H5_HOST + "pages/samllVideoDetail/details.html?";
        // productId comes from the lookup for companyId, not from the caller. When that lookup is
        // empty, companyId is dropped as well and the stored pair or the constants are used.
        String productId = OnAirConsts.getProductId(companyId);
        if (!TextUtils.isEmpty(productId)) {
            return url + "companyId=" + companyId + "&productId=" + productId + "&docid=";
        } else {
            String cid = SpManager.getInstance().get("COMPANDID", "");
            String pid = SpManager.getInstance().get("PRODUCTID", "");
            if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(pid)) {
                return url + "companyId=" + cid + "&productId=" + pid + "&docid=";
            } else {
                return url + "companyId=" + OnAirConsts.COMPANY_ID + "&productId=" + OnAirConsts.PRODUCT_ID + "&docid=";
            }
        }
    }

    public static String getNewsDetailsH5Url() {
        // No-argument form. It uses the stored pair when both parts are non-empty, otherwise the
        // constants, and always the standard article page.
        String cid = SpManager.getInstance().get("COMPANDID", "");
        String pid = SpManager.getInstance().get("PRODUCTID", "");
        if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(pid)) {
            return CommonApi.contentDetail() + "companyId=" + cid + "&productId=" + pid + "&docid=";
        } else {
            return CommonApi.contentDetail() + "companyId=" + OnAirConsts.COMPANY_ID + "&productId=" + OnAirConsts.PRODUCT_ID + "&docid=";
        }

    }

    public static String getPostH5Url() {
        String cid = SpManager.getInstance().get("COMPANDID", "");
        String pid = SpManager.getInstance().get("PRODUCTID", "");
        if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(pid)) {
            // Post page; the caller appends the post id after postId=.
            return OnAirConsts.H5_HOST + "pages/postDetails/details.html?companyId=" + cid + "&productId=" + pid + "&postId=";
        } else {
            return OnAirConsts.H5_HOST + "pages/postDetails/details.html?companyId=" + OnAirConsts.COMPANY_ID + "&productId=" + OnAirConsts.PRODUCT_ID + "&postId=";
        }
    }

    public static String getWorkMarkH5Url() {
        // This builder and the next three always use the OnAirConsts constants and ignore any
        // stored or caller company and product.
        return OnAirConsts.H5_HOST + "pages/workmark/workmark.html?companyId=" + OnAirConsts.COMPANY_ID + "&productId=" + OnAirConsts.PRODUCT_ID + "&_id=";
    }

    public static String getSingleDetailH5Url() {
        return OnAirConsts.H5_HOST + "pages/singleDetails/details.html?companyId=" + OnAirConsts.COMPANY_ID + "&productId=" + OnAirConsts.PRODUCT_ID + "&docid=";
    }

    public static String getSingleMNDetailH5Url() {
        return OnAirConsts.H5_HOST + "pages/singleOfficialDetails/details.html?companyId=" + OnAirConsts.COMPANY_ID + "&productId=" + OnAirConsts.PRODUCT_ID + "&docid=";
    }

    public static String getDynamicDetailH5Url() {
        return OnAirConsts.H5_HOST + "pages/dynamicDetails/details.html?companyId=" + OnAirConsts.COMPANY_ID + "&productId=" + OnAirConsts.PRODUCT_ID + "&docid=";
    }

    /**
     * 获取是否被关注
     *
     * @return
     */
    public static String isFocus() {
        // checkFollow, cancelFollowByApp and createFollowByApp are v1 app paths. attention and
        // unsubscribe below use the v2 fans paths.
        return OnAirConsts.publicUrl() + "api/xy/app/v1/checkFollow" + OnAirConsts.faBuAppCode();
    }

    /**
     * 取消关注
     *
     * @return
     */
    public static String cancelFocus() {
        return OnAirConsts.publicUrl() + "api/xy/app/v1/cancelFollowByApp" + OnAirConsts.faBuAppCode();
    }

    /**
     * 添加关注
     *
     * @return
     */
    public static String addFocus() {
        return OnAirConsts.publicUrl() + "api/xy/app/v1/createFollowByApp" + OnAirConsts.faBuAppCode();
    }

    /**
     * 新的添加关注接口
     * @return
     */
    public static String attention(){
        return OnAirConsts.publicUrl() + "api/xy/fans/v2/attention" + OnAirConsts.faBuAppCode();
    }

    /**
     * 新的取消关注接口
     * @return
     */
    public static String unsubscribe(){
        return OnAirConsts.publicUrl() + "api/xy/fans/v2/unsubscribe" + OnAirConsts.faBuAppCode();
    }


    /**
     * 浏览记录
     *
     * @return
     */
    public static String addBrowse() {
        return OnAirConsts.publicUrl() + "api/xy/toc/v1/createContentView" + OnAirConsts.faBuAppCode();
    }

    /**
     * 查询点赞
     *
     * @return
     */
    public static String checkLike() {
        return OnAirConsts.COMMENT_HOST + OnAirConsts.pathCommonParam() + "/v2/pushUp/checkPushUp";
    }

    /**
     * 点赞
     *
     * @return
     */
    public static String addLike() {
        return OnAirConsts.COMMENT_HOST + OnAirConsts.pathCommonParam() + "/v2/pushUp/createPushUp";
    }

    /**
     * 点赞
     */
    public static String addLikeNew(String companyId, String productId) {
        // Without a productId, the generic faBuAppCode suffix is used and companyId is ignored.
        // With one, the query is built here, and companyId is not checked for emptiness. The user
        // id is fetched from the IUserData service each time the URL is built, so it reflects the
        // user at that moment.
        if (TextUtils.isEmpty(productId)) {
            return OnAirConsts.publicUrl() + "api/xy/toc/v1/createLikeByApp" + OnAirConsts.faBuAppCode();
        }

        return OnAirConsts.publicUrl() + "api/xy/toc/v1/createLikeByApp" + "?appCode=" + OnAirConsts.FABU_CODE + "&companyId=" + companyId
                + "&userId=" + IService.getService(IUserData.class).getUserId()
                + "&productId=" + productId + "&serviceCode=" + OnAirConsts.SERVICE_CODE;
    }

    /**
     * 取消点赞
     *
     * @return
     */
    public static String cancelLike() {
        return OnAirConsts.COMMENT_HOST + OnAirConsts.pathCommonParam() + "/v2/pushUp/deletePushUp";
    }

    /**
     * 取消点赞
     */
    public static String cancelLikeNew(String companyId, String productId) {
        // Same two forms as addLikeNew, applied to the v2 cancel path.
        if (TextUtils.isEmpty(productId)) {
            return OnAirConsts.publicUrl() + "api/xy/app/v2/cancelLikeByApp" + OnAirConsts.faBuAppCode();
        }

        return OnAirConsts.publicUrl() + "api/xy/app/v2/cancelLikeByApp" + "?appCode=" + OnAirConsts.FABU_CODE + "&companyId=" + companyId
                + "&userId=" + IService.getService(IUserData.class).getUserId()
                + "&productId=" + productId + "&serviceCode=" + OnAirConsts.SERVICE_CODE;
    }


    /**
     * 点赞
     *
     * @return
     */
    public static String addCount() {
        // Statistics paths sit on COMMENT_HOST but use the faBuAppCode query suffix rather than
        // pathCommonParam.
        return OnAirConsts.COMMENT_HOST + "api/statistic/v1/addCount" + OnAirConsts.faBuAppCode();
    }

    /**
     * 评论数
     *
     * @return
     */
    public static String queryStatisticNum() {
        return OnAirConsts.COMMENT_HOST + "api/statistic/v1/queryStatisticNum" + OnAirConsts.faBuAppCode();
    }

    /**
     * 点赞数
     *
     * @return
     */
    public static String querySupportNum() {
        return OnAirConsts.COMMENT_HOST + "api/statistic/v1/querySupportNum" + OnAirConsts.faBuAppCode();
    }

    /**
     * 浏览量（一次查询多个）
     *
     * @return
     */
    public static String queryPvUvNumBatch() {
        return OnAirConsts.publicUrl() + "api/xy/toc/v1/queryPvUvNumBatch" + OnAirConsts.faBuAppCode();
    }

    /**
     * 查询粉丝数
     *
     * @return
     */
    public static String queryFansById() {
        return OnAirConsts.publicUrl() + "api/xy/fans/v2/queryFansById" + OnAirConsts.faBuAppCode();
    }

    /**
     * 查询App配置信息 新老接口参数不同，这里传公司和产品的时候则用新接口
     *
     * @param companyId
     * @param productId
     * @return
     */
    public static String queryAppConfig(String companyId, String productId) {
        // If either argument is empty, both are replaced by the stored pair, so a single value
        // from the caller is discarded. For example, ("c1", "") with stored "c2"/"p2" gives
        // companyId=c2&productId=p2. The explicit query with the user id is built only when the
        // resulting pair is complete; otherwise the generic suffix is used.
        if (TextUtils.isEmpty(companyId) || TextUtils.isEmpty(productId)) {
            companyId = SpManager.getInstance().get("COMPANDID", "");
            productId = SpManager.getInstance().get("PRODUCTID", "");
        }
        if (!TextUtils.isEmpty(companyId) && !TextUtils.isEmpty(productId)) {
            return OnAirConsts.publicUrl() + "api/xy/toc/v1/queryConfig" + "?appCode=" + OnAirConsts.FABU_CODE + "&companyId=" + companyId
                    + "&userId=" + IService.getService(IUserData.class).getUserId()
                    + "&productId=" + productId + "&serviceCode=" + OnAirConsts.SERVICE_CODE;
        } else {
            return OnAirConsts.publicUrl() + "api/xy/toc/v1/queryConfig" + OnAirConsts.faBuAppCode();
        }
    }

    /**
     * 查询中央厨房公司编码产品编码
     * @return
     */
    public static String queryNewTimesConfig() {
        // Reads its own stored pair and always builds the explicit query. If those values are
        // missing, they default to "" and the URL carries companyId=&productId=.
        String companyId = SpManager.getInstance().get("NEW_TIMES_CENTER_COMPANYID", "");
        String productId = SpManager.getInstance().get("NEW_TIMES_CENTER_PRODUCTID", "");
        return OnAirConsts.publicUrl() + "api/xy/toc/v1/queryConfig" + "?appCode=" + OnAirConsts.FABU_CODE + "&companyId=" + companyId
                + "&userId=" + IService.getService(IUserData.class).getUserId()
                + "&productId=" + productId + "&serviceCode=" + OnAirConsts.SERVICE_CODE;
    }

    /**
     * 查询隐藏页面
     *
     * @return
     */
    public static String queryHidePage() {
        String companyId = SpManager.getInstance().get("COMPANDID", "");
        String productId = SpManager.getInstance().get("PRODUCTID", "");
        // The stored pair goes to the two-argument faBuAppCode only when both parts are non-empty;
        // otherwise the no-argument form is used.
        if (!TextUtils.isEmpty(companyId) && !TextUtils.isEmpty(productId)) {
            return OnAirConsts.publicUrl() + "api/xy/toc/v1/queryHidePage" + OnAirConsts.faBuAppCode(companyId, productId);
        }
        return OnAirConsts.publicUrl() + "api/xy/toc/v1/queryHidePage" + OnAirConsts.faBuAppCode();
    }
}
