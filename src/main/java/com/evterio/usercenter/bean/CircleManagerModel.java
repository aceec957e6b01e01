/*
 * One page of circles; results stays null until it is set or filled from a parsed answer.
 */
package com.evterio.usercenter.bean;

import com.zenbefen.evterio.base.business.model.BaseDoc;
import java.util.List;

/**
 * A page of circles.
 */
public class CircleManagerModel extends BaseDoc {

    private List<CircleModel> results;

    public List<CircleModel> getResults() {
        return results;
    }

    public void setResults(List<CircleModel> results) {
        this.results = results;
    }
}
