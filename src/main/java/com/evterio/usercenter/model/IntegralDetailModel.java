/*
 * Document model built on BaseDoc that carries a list of IntegralDetailInfo entries in its results
 * field.
 */
package com.evterio.usercenter.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;

import java.util.List;

public class IntegralDetailModel extends BaseDoc {

    /**
     * Stays null until setResults is called, and the getter hands back the stored list unchanged.
     */
    private List<IntegralDetailInfo> results;

    public List<IntegralDetailInfo> getResults() {
        return results;
    }

    public void setResults(List<IntegralDetailInfo> results) {
        this.results = results;
    }
}
