/*
 * Extends BaseDoc with a list of HotSellInfoModel results, stored by reference and null until set.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;

import java.util.List;

public class HotSellModel extends BaseDoc {
    private List<HotSellInfoModel> results;

    public List<HotSellInfoModel> getResults() {
        return results;
    }

    public void setResults(List<HotSellInfoModel> results) {
        this.results = results;
    }
}
