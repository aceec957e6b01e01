/*
 * Document model built on BaseDoc that carries a list of MediaNumFocusInfo entries as its results.
 */
package com.evterio.usercenter.model;

import com.zenbefen.evterio.base.business.model.MediaNumFocusInfo;
import com.zenbefen.evterio.base.business.model.BaseDoc;

import java.util.List;

public class MediaNumFocusModel extends BaseDoc {
    /**
     * Package-private, so code in the same package can read or replace the list without going
     * through the accessors.
     */
    List<MediaNumFocusInfo> results;

    public List<MediaNumFocusInfo> getResults() {
        return results;
    }

    public void setResults(List<MediaNumFocusInfo> results) {
        this.results = results;
    }
}
