/*
 * Holds the codes used when logging statistics and a mutable record of one logged event, which
 * IChannelReport.start accepts. getDocType turns an int article-type code into its doc-type
 * string, and getShareChannel turns an IShare.Platform into a numeric channel string. Each returns
 * an empty string when no case matches. The instance fields are plain public strings that nothing
 * in this class sets or checks.
 */
package com.zenbefen.evterio.base.service.log;

import com.zenbefen.evterio.base.service.share.IShare;

public class StatisticsInfo {

    /**
     * Doc-type strings returned by getDocType, one for each article-type code below.
     */
    public static final String IMAGE_DOCTYPE = "image";

    public static final String VIDEO_DOCTYPE = "video";

    public static final String UGC_DOCTYPE = "ugc";

    public static final String ARTICLE_DOCTYPE = "article";

    public static final String HOTSELL_DOCTYPE = "commodity";

    public static final String SPECIAL_DOCTYPE = "special";

    public static final String LIVEROOM_DOCTYPE = "liveRoom";

    public static final String AUCHOR_DOCTYPE = "anchor";

    public static final String CONTENT_DOCTYPE = "content";

    /**
     * Doc type that getDocType returns for CHANNEL_TYPE (-6).
     */
    public static final String COLUMN= "column";
    /**
     * 0:暂时的情况，资讯
     */
    public static final int ARTICLE_TYPE_DYNAMIC = 0;
    /**
     * 1:文章
     */
    public static final int ARTICLE_TYPE_ARTICLE = 1;
    /**
     * 2:图集
     */
    public static final int ARTICLE_TYPE_PICS = 2;
    /**
     * 3:视频
     */
    public static final int ARTICLE_TYPE_VIDEO = 3;
    /**
     * -1:直播
     */
    public static final int ARTICLE_TYPE_LIVE = -1;
    /**
     * -2:ugc
     */
    public static final int ARTICLE_TYPE_UGC = -2;
    /**
     * -3:权威号
     */
    public static final int ARTICLE_TYPE_MASTER = -3;
    /**
     * -4:专题
     */
    public static final int ARTICLE_TYPE_SPECIAL = -4;

    /**
     * -5:商品
     */
    public static final int ARTICLE_TYPE_HOTSELL = -5;

    /**
     * -6:栏目
     */
    public static final int CHANNEL_TYPE = -6;

    /**
     * 来源
     */
    public static final String SOURCE_DAZZLE = "dazzle";

    public static final String SOURCE_NORMAL = "normal";

    public static final String SOURCE_UGC = "ugc";

    public static final String SOURCE_OFFICIAL = "official";


    /**
     * 收看源
     */
    public static final String LIVE_WATCH_SOURCE_ANDROID = "0";

    /**
     * Watch-source codes are digit strings, not ints, so compare them with equals.
     */
    public static final String LIVE_WATCH_SOURCE_IOS = "1";

    public static final String LIVE_WATCH_SOURCE_WECHAT = "2";

    public static final String LIVE_WATCH_SOURCE_WEIBO = "3";

    public static final String LIVE_WATCH_SOURCE_QQ = "4";

    public static final String LIVE_WATCH_SOURCE_QITA = "5";

    /**
     * Has the same value "0" as LIVE_WATCH_SOURCE_ANDROID, so a stored watch source cannot tell
     * the two apart.
     */
    public static final String LIVE_WATCH_SOURCE_APP = "0";



    /**
     * Switches on the code and returns the matching doc-type string. For example, 2 gives "image",
     * -5 gives "commodity" and -6 gives "column". Codes with no case, such as 4, fall through to
     * the empty string below.
     */
    public static String getDocType(int articleType) {
        switch (articleType) {
            case ARTICLE_TYPE_ARTICLE:
                return ARTICLE_DOCTYPE;
            case ARTICLE_TYPE_PICS:
                return IMAGE_DOCTYPE;
            case ARTICLE_TYPE_VIDEO:
                return VIDEO_DOCTYPE;
            case ARTICLE_TYPE_UGC:
                return UGC_DOCTYPE;
            case ARTICLE_TYPE_HOTSELL:
                return HOTSELL_DOCTYPE;
            case ARTICLE_TYPE_LIVE:
                return LIVEROOM_DOCTYPE;
            case ARTICLE_TYPE_MASTER:
                return AUCHOR_DOCTYPE;
            // Code 0 is the only one mapped to "content".
            case ARTICLE_TYPE_DYNAMIC:
                return CONTENT_DOCTYPE;
            case ARTICLE_TYPE_SPECIAL:
                return SPECIAL_DOCTYPE;
            case CHANNEL_TYPE:
                return COLUMN;
        }
        // Unmatched codes get an empty string, never null, so callers must test for "" rather than
        // null.
        return "";
    }

    /**
     * 渠道源
     * 1:QQ 2:微信好友 3:朋友圈 4:新浪 5:复制链接 6:删除 7:QQ空间
     */
    public static String getShareChannel(IShare.Platform platform){
        // Each platform maps to the digit in the list above; for example, WECHAT_CIRCLE gives "3".
        // NONE has no case and falls to the empty string, and a null platform makes the enum
        // switch throw NullPointerException.
        switch (platform) {
            case COPY:
                return "5";
            case SINA:
                return "4";
            case QQ:
                return "1";
            case QZONE:
                return "7";
            case WECHAT:
                return "2";
            case WECHAT_CIRCLE:
                return "3";
            case DELETE:
                return "6";

        }
        return "";
    }

    /**
     * Page-name strings; nothing in this class reads them.
     */
    public static final String PAGE_HOT_SELL = "commodityDetails";

    public static final String PAGE_ARTICLE_LIST = "articleList";

    public static final String PAGE_ARTICLE_DETAIL = "articleDetails";

    public static final String PAGE_VIDEO_DETAIL = "videoDetails";

    public static final String PAGE_SHORTVIDEO_DETAIL = "shortVideoDetial";

    public static final String PAGE_IMAGE_DETAIL = "imageDetails";

    public static final String PAGE_LIVE_DETAIL = "liveDetails";

    public static final String PAGE_CIRCLE_HOME = "circleHomePage";

    public static final String PAGE_CIRCLE_SHOW = "circleShowList";

    public static final String PAGE_COMMENTS_LIST = "commentsList";

    public static final String PAGE_OFFICIAL_HOME = "officialHomePage";

    public static final String PAGE_UGC_LIST = "ugcList";

    public static final String PAGE_UGC_DETAILS = "ugcDetails";

    public static final String PAGE_DYNAMIC_DETAILS = "dynamicDetails";

    public static final String PAGE_FOCUS_LIST = "focusList";

    public static final String ROOM_DETAIL = "roomDetail";

    public static final String PAGE_SPECIAL_LIST= "specialList";

    public static final String PAGE_NAV_LIST= "NavList";

    /**
     * From here on, public fields with no defaults; nothing in this class writes or checks them.
     */
    public String pageId;

    public String docId;
    //文章标题
    public String title;
    //评论评论内容
    public String name;

    public String docType;
    //文章 companyId
    public String docCompanyId;

    public String docUserId;

    public String beAttentionCompanyId;

    public String beAttentionFansId;

    public String bussinessType;

    public String userId;
    public String userName;

    public String type;

    //收看源
    public String watchSource;


    public String provice;

    public String city;

    public String district;

    public String shareChannel;

    public String source;

}
