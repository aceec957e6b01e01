/*
 * Extends BaseDoc with a results list of LabelModel entries; the setter stores the given reference
 * as is, and the getter returns it.
 */
package com.evterio.seedingmaster.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;
import com.zenbefen.evterio.base.business.model.LabelModel;

import java.util.List;

public class LabelListModel extends BaseDoc {
    private List<LabelModel> results;

    public List<LabelModel> getResults() {
        return results;
    }

    public void setResults(List<LabelModel> results) {
        this.results = results;
    }
}
