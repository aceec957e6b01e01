package com.evterio.live.model;

import com.zenbefen.evterio.base.model.BaseBodyDataModel;

import java.util.List;

/**
 * Answer of the live room list query: {code, message, data: {results: the rooms}}.
 */
public class LiveRoomListResult extends BaseBodyDataModel<LiveRoomListResult.Page> {

    /** A page of rooms. */
    public static class Page {
        private List<LiveRoomInfo> results;

        public List<LiveRoomInfo> getResults() {
            return results;
        }

        public void setResults(List<LiveRoomInfo> results) {
            this.results = results;
        }
    }
}
