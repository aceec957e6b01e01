package com.zenbefen.evterio.base.model;

/**
 * Server answer whose page sits under docs: {code, message, docs: {results, paging}}.
 */
public class BaseBodyDocModel<T> {

    private int code;
    private String message;
    private T docs;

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

    public T getDocs() {
        return docs;
    }

    public void setDocs(T docs) {
        this.docs = docs;
    }
}
