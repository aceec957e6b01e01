/*
 * One page of service orders: BaseDoc plus the results list, which is null until it is set or
 * filled from an answer.
 */
package com.evterio.newtimes_center.page.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;
import java.util.List;

/**
 * A page of service orders.
 */
public class DispatchOrderListModel extends BaseDoc {

    private List<DispatchOrderInfo> results;

    public List<DispatchOrderInfo> getResults() {
        return results;
    }

    public void setResults(List<DispatchOrderInfo> results) {
        this.results = results;
    }
}
