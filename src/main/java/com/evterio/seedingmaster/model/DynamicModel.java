/*
 * Extends BaseDoc with an ArrayList of DynamicInfo results; the setter keeps the given list
 * reference, and the getter returns it unchanged, possibly null.
 */
package com.evterio.seedingmaster.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;
import com.zenbefen.evterio.base.business.model.DynamicInfo;

import java.util.ArrayList;

public class DynamicModel extends BaseDoc {
    private ArrayList<DynamicInfo> results;

    public ArrayList<DynamicInfo> getResults() {
        return results;
    }

    public void setResults(ArrayList<DynamicInfo> results) {
        this.results = results;
    }
}
