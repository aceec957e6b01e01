/*
 * Plain data holder for one top search result: five String fields with getters and setters that
 * store and return values unchanged, null when never set.
 */
package com.evterio.news.model;

/**
 * A top result of the search page.
 */
public class SearchTopNewsModel {

    /**
     * docId uses a capital I, so its accessors are getDocId and setDocId, while srclink stays all
     * lowercase.
     */
    private String docId;
    private String title;
    private String author;
    private String companyId;
    private String srclink;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getSrclink() {
        return srclink;
    }

    public void setSrclink(String srclink) {
        this.srclink = srclink;
    }
}
