/*
 * Extends BaseDoc with MediaNumFocusInfo results, an item type from the shared base business
 * package; the list is kept by reference and null until set.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;
import com.zenbefen.evterio.base.business.model.MediaNumFocusInfo;

import java.util.List;

public class MediaNumFocusModel extends BaseDoc {
    private List<MediaNumFocusInfo> results;

    public List<MediaNumFocusInfo> getResults() {
        return results;
    }

    public void setResults(List<MediaNumFocusInfo> results) {
        this.results = results;
    }
}
