package com.zenbefen.android.gstv.model;

/**
 * The comment switch of the app: state "1" turns comments off.
 */
public class CommentBean {

    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
