/*
 * Extends BaseDoc with one list of NoticeText entries, each a title and a link string, read and
 * written through plain getters and setters.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;
import java.util.List;

/**
 * A scrolling notice module of plain texts.
 */
public class ScrollNoticeTextModel extends BaseDoc {

    /**
     * Null until set and kept by reference; the getter returns the stored list itself, so edits
     * made through it change this notice module.
     */
    private List<NoticeText> results;

    public List<NoticeText> getResults() {
        return results;
    }

    public void setResults(List<NoticeText> results) {
        this.results = results;
    }

    /** One notice: its text and the link it opens. */
    public static class NoticeText {
        private String title;
        private String srclink;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSrclink() {
            return srclink;
        }

        public void setSrclink(String srclink) {
            this.srclink = srclink;
        }
    }

}
