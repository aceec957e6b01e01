package com.zenbefen.evterio.base.model;

/**
 * Server answer of the form {code, message, data}; the subclasses fix the type of data.
 */
public class BaseBodyDataModel<T> {

    private int code;
    private String message;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
