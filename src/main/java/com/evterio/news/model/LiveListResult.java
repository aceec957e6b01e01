package com.evterio.news.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;
import java.util.List;

/**
 * Answer of the live list query: {code, message, data: {results: the live rooms}}.
 */
public class LiveListResult extends BaseBodyDataModel<LiveListResult.Page> {


    /** A page of live rooms. */
    public static class Page {
        private List<LiveInfoModel> results;

        public List<LiveInfoModel> getResults() {
            return results;
        }

        public void setResults(List<LiveInfoModel> results) {
            this.results = results;
        }
    }

}
