/*
 * Maps a page-type label to a fixed key string through a static table filled once when the class
 * loads. getWordType returns null for any label that is not one of the three constants.
 */
package com.zenbefen.evterio.base.business;

import com.zenbefen.evterio.base.onair.OnAirConsts;

import java.util.HashMap;
import java.util.Map;

public class WordKeyTypeManger {

    /**
     * Both this label and the key it maps to switch on OnAirConsts.COMPANY_RELEASE, so lookups
     * should pass this constant rather than a literal label.
     */
    public final static String PAGE_BAOLIAO_TYPE = OnAirConsts.COMPANY_RELEASE ? "报料" : "APP爆料";
    public final static String PAGE_315_TYPE = "天天315";
    public final static String PAGE_ERSHOU_TYPE = "二手";

    private static Map<String, String> pageTypes = new HashMap<>();

    public static String PAGE_SOUCEID = "oFQgF8";
    public static String PAGE_SOUCENAME = "文明随拍";

    static {
        pageTypes.put(PAGE_BAOLIAO_TYPE, OnAirConsts.COMPANY_RELEASE ? "UXijmx" : "oFQgF8");
        pageTypes.put(PAGE_315_TYPE, "4tw2bV");
        pageTypes.put(PAGE_ERSHOU_TYPE, "JhSBaW");

    }

    public static String getWordType(String pageType) {
        return pageTypes.get(pageType);
    }

}
