/*
 * Holds an external URL for IMarket.skipActionMarket, plus Android package-name constants for four
 * shopping apps.
 */
package com.zenbefen.evterio.base.service.market;

public class MarketInfo {
    public final static String TAOBAO = "com.taobao.taobao";

    public final static String PDD   = "com.xunmeng.pinduoduo";

    public final static String TMALL = "com.tmall.wireless";

    public final static String JD = "com.jingdong.app.mall";

    public MarketInfo(){ }

    /**
     * 外部链接
     */
    public String url;
}
