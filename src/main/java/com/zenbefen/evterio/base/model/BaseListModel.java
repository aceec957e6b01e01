/*
 * A plain holder that a JSON parser fills from a list answer. code and message hold what was
 * given, and getData returns the stored list itself, so changes to it show in the model.
 */
package com.zenbefen.evterio.base.model;

import java.util.ArrayList;

/**
 * Server answer whose data is a list: {code, message, data: [..]}.
 */
public class BaseListModel<T> {

    private int code;
    private String message;
    private ArrayList<T> data;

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

    public ArrayList<T> getData() {
        return data;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
    }
}
