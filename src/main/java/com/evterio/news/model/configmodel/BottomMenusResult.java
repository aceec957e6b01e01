/*
 * Envelope of the menu answer: an int code, a message and the list of BottomMenuInfo entries, set
 * and read through plain accessors.
 */
package com.evterio.news.model.configmodel;

import java.util.ArrayList;

/**
 * Answer of the menu query: {code, message, data: the bottom tabs}.
 */
public class BottomMenusResult {

    private int code;
    private String message;
    private ArrayList<BottomMenuInfo> data;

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

    /**
     * Returns the stored list itself, not a copy, so changes by the caller show in this object.
     */
    public ArrayList<BottomMenuInfo> getData() {
        return data;
    }

    public void setData(ArrayList<BottomMenuInfo> data) {
        this.data = data;
    }
}
