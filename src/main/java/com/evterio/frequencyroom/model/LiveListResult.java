package com.evterio.frequencyroom.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;
import java.util.List;

/**
 * Answer of the channel list query: {code, message, data: {results: the channels}}.
 */
public class LiveListResult extends BaseBodyDataModel<LiveListResult.Page> {


    /** A page of channels. */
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
