package com.evterio.live.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

import java.util.List;

/**
 * Answer of the muted viewers query: {code, message, data: {results: the viewers}}.
 */
public class ForbiddenResult extends BaseBodyDataModel<ForbiddenResult.Page> {

    /** A page of muted viewers. */
    public static class Page {
        private List<ForbiddenInfo> results;

        public List<ForbiddenInfo> getResults() {
            return results;
        }

        public void setResults(List<ForbiddenInfo> results) {
            this.results = results;
        }
    }
}
