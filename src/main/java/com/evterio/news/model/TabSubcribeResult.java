/*
 * Holds the answer to the channel query: an int code, a message and a DataBean whose pages list
 * holds ChannelItem entries; each value is stored and returned unchanged.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.ChannelItem;
import java.util.List;

/**
 * Answer of the channel (subscription) query: {code, message, data: {pages: the channels}}.
 */
public class TabSubcribeResult {

    private int code;
    private String message;
    /**
     * Null until set, so reading pages needs getData() checked first; code reads 0 when unset.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The channels of a menu. */
    public static class DataBean {
        private List<ChannelItem> pages;

        public List<ChannelItem> getPages() {
            return pages;
        }

        public void setPages(List<ChannelItem> pages) {
            this.pages = pages;
        }
    }

}
