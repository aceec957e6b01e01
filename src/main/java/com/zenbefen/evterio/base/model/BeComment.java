/*
 * A plain mutable holder for the four identifiers of the comment being answered. It does no
 * checks, and every field stays null until its setter is called.
 */
package com.zenbefen.evterio.base.model;

/**
 * The comment that a reply answers: its id, author name, parent id and second-level comment id.
 */
public class BeComment {

    private String beCommentedId;
    private String beCommentedName;
    private String pid;
    private String scid;

    public String getBeCommentedId() {
        return beCommentedId;
    }

    public void setBeCommentedId(String beCommentedId) {
        this.beCommentedId = beCommentedId;
    }

    public String getBeCommentedName() {
        return beCommentedName;
    }

    public void setBeCommentedName(String beCommentedName) {
        this.beCommentedName = beCommentedName;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getScid() {
        return scid;
    }

    public void setScid(String scid) {
        this.scid = scid;
    }
}
