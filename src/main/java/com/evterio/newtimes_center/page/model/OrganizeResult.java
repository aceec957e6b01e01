package com.evterio.newtimes_center.page.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;
import java.util.List;

/**
 * Answer of the team query: {code, message, data: {results: the teams}}.
 */
public class OrganizeResult extends BaseBodyDataModel<OrganizeResult.Page> {


    /** A page of teams. */
    public static class Page {
        private List<OrganizeInfo> results;

        public List<OrganizeInfo> getResults() {
            return results;
        }

        public void setResults(List<OrganizeInfo> results) {
            this.results = results;
        }
    }

}
