/*
 * String tags for content kinds (video, news, live) and for the browse-history and collection
 * lists.
 */
package com.zenbefen.evterio.base.business;

public class CollectConsts {
    public static final String VIDEO = "VIDEO";//标识视频
    public static final String NEWS = "CLOUDTYPE";//标识新闻咨询
    public static final String LIVE = "LIVETYPE";//标识直播
    public static final String BROWSE = "browse";//浏览历史
    public static final String COLLECTION = "collection";//我的收藏
}
