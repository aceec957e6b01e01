/*
 * Shared integer codes for article kinds, the news-detail jump and detail kinds, plus module names
 * that are compared as strings.
 */
package com.zenbefen.evterio.base.business;

public class BusinessConst {
    public static final int ARTICLE_TYPE_ARTICLE = 1;//文章，即资讯;
    public static final int ARTICLE_TYPE_PICCOLL = 2;//图集
    public static final int ARTICLE_TYPE_SHORTVIDEO = 3;//小视频
    public static final int ARTICLE_TYPE_DYNAMIC = 0;//动态文章，是指区县动态等一些页面跳转
    public static final int JUMP_NEWS_DETAIL_TYPE = 1;

    /**
     * These codes reuse 1 to 3 from the article-type group, and JUMP_NEWS_DETAIL_TYPE also equals
     * ARTICLE_TYPE_ARTICLE, so only the call site tells the groups apart.
     */
    public static final int TYPE_MASTER_DETAIL = 1;
    public static final int TYPE_BRANCH = 2;
    public static final int TYPE_GOVERMENT = 3;

    public static final String MODULE_ZHENGFENG = "政风行风";
    public static final String MODULE_BIANMIN_SERVICES = "便民服务";
    public static final String MODULE_SEEDING_MASTER = "主播圈";
    public static final String MODULE_DANGJIAN = "党建专区";

}
