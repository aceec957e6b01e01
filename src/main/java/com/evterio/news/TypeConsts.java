/*
 * Shared string tags and int codes that name channel types, list layouts and content sources. Most
 * layout entries come in pairs of a display name and an int code, such as BANNER "轮播图" with
 * BANNER_TYPE 0. The int constants cover every value from 0 to 23 exactly once, so a new one can
 * take 24 without clashing.
 */
package com.evterio.news;

public class TypeConsts {

    public static  final  String  SECTION  = "SECTION";
    public static  final  String  NAVIGATION  = "NAVIGATION";

    /**
     * OUT_URL_TYPE, SITE_LINK_TYPE and CIRCLE_TYPE are compared by equals against
     * ChannelItem.getType() in HomePagerAdapter, so a tag must match the item's type exactly, case
     * included.
     */
    public static final String OUT_URL_TYPE          = "outerUrl";         //外链
    public static final String PAGE_TYPE             = "page";             //页面
    public static final String SITE_LINK_TYPE        = "sitelink";         //站点链接
    public static final String TV_TYPE               = "tv";               //电视
    public static final String RADIO_TYPE            = "radio";            //广播
    /**
     * A layout name rather than a type tag like its neighbours; its int code is
     * IMAGES_VERTICAL_BANNER, 20.
     */
    public static final String VERTICAL_BANNER_TYPE  = "竖版轮播";
    public static final String CIRCLE_TYPE           = "circle";

    /**
     * 默认的menuId
     */
    public static final String DEFAULT_MENUID        = "default";


    public static final String WATER_FALL            = "waterfallFlow";   // 瀑布流
    public static final int    WATER_FALL_TYPE       = 17;

    public static final String TEXT_TOP              = "top";  // 文章置顶类型
    public static final int    TEXT_TOP_TYPE         = 19;


    /**
     * A String despite the _TYPE suffix, unlike the int codes around it.
     */
    public static final String EMER_MORE_TYPE        = "更多";   // 默认的应急广播的更多
    public static final String EMER_BROAD            = "应急广播";   // 应急广播
    public static final int    EMER_BROAD_TYPE       = 14;

    public static final int    SPECIAL_LIST_TYPE     = 18;

    public static final String BANNER                = "轮播图";       // 轮播
    public static final int    BANNER_TYPE           = 0;

    public static final String CUSTOM_PIC            = "自定义图片";  //自定义图
    public static final int    CUSTOM_PIC_TYPE       = 1;

    public static final String SCROLL_NOTICE         = "滚动公告区"; // 滚动公告
    public static final int    SCROLL_NOTICE_TYPE    = 2;

    public static final String HORI_PICS             = "横版多图";      //横向多图
    public static final int    HORI_PICS_TYPE        = 3;

    public static final String BIG_PIC               = "大图列表";      // 大图
    public static final int    BIG_PIC_TYPE          = 4;

    public static final String LEFT_TEXT_RIGHT_PIC   = "左文右图"; // 左文右图
    public static final int    LEFT_TEXT_RIGHT_PIC_TYPE = 5;

    public static final String SHORT_VIDEO           = "小视频播放"; // 小视频
    public static final int    SHORT_VIDEO_TYPE      = 6;

    public static final String SOME_PICS             = "多图列表";
    public static final int    SOME_PICS_TYPE        = 7;

    public static final String SMALL_PICS            = "小图列表";
    public static final int    SMALL_PICS_TYPE       = 8;

    public static final String MEDIA_NUM             = "媒体号推荐";       // 媒体号推荐
    public static final int    MEDIA_NUM_TYPE        = 9;

    public static final String PICS_COLLECTION       = "图集";      // 图集列表
    public static final int    PICS_COLLECTION_TYPE  = 10;

    /**
     * NEW_PICS_COLLECTION (11) and IMAGES_NEW (16) carry the same comment but are separate codes
     * with different string names.
     */
    public static final String NEW_PICS_COLLECTION   = "新版图集";      // 新版图集列表
    public static final int    NEW_PICS_COLLECTION_TYPE  = 11;

    public static final String ARTICLE_LIST          = "文章列表";    // 文章列表
    public static final int    ARTICLE_LIST_TYPE     = 13;

    public static final String H5_LINK               = "H5外链";              // H5外链
    public static final int    H5_LINK_TYPE          = 15;

    public static final String IMAGES_NEW            = "imagesNew";              // 新版图集
    public static final int    IMAGES_NEW_TYPE       = 16;

    /**
     * Code 12 is declared here, after 16, so the int codes are not in declaration order.
     */
    public static final String NEW_SHORT_VIDEO       = "小视频播放新";      // 新版小视频播放
    public static final int    NEW_SHORT_VIDEO_TYPE  = 12;

    public static final int    IMAGES_VERTICAL_BANNER = 20;     //竖版轮播

    /**
     * Source codes are strings, so they must be compared with equals against string values, not
     * against the int codes.
     */
    public static final String SRC_TEXT              = "0";
    public static final String SRC_ARTICLE             = "1"; //文章
    public static final String SRC_LIVE             = "2"; //视听
    public static final String SRC_TOPIC             = "3"; //专题
    public static final String SRC_WORD_MARK             = "4";
    public static final String SRC_MEDIA_NUM             = "5"; //融媒号
    public static final String SRC_MEDIA_NUM_CONTENT = "6";//融媒号稿件
    public static final String SRC_BROADCAST          = "8"; //应急广播
    public static final String SRC_OUT_LINK =  "9";//外链


    public static final int    SPECIAL_LIST_COURSE_TYPE  = 21;


    public static final int    NEW_Live_VIDEO        = 22;                   //视频
    public static final String LIVE_IMAGE_TXT        = "看现场";
    public static final String NEW_Live_VIDEO_LIST    = "首页直播";
    /**
     * Matched against ChannelItem.getShoutVideoType() in HomePagerAdapter.destroyItem, where such
     * pages are always destroyed rather than hidden.
     */
    public static final String VIDEO_STEAM           = "videoSteam";
    public static final String LIVE_REVIEW           = "精彩回顾";     //精彩回顾
    public static final String LIVE_COMMENT          = "热门评论";     //热门评论
    public static final String LIVE_HOT_SELL         = "热卖";     //热卖
    public static final String LIVE_NOTICE           = "公告";     //公告

    /**
     * 23 is the highest int code in this class.
     */
    public static final int    VIDEO_STEAM_TYPE      = 23;
}
