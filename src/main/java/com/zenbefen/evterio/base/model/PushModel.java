/*
 * Holds the fields of one push message as a mutable bean: a status code, the kind of target, a
 * document id, a URL, an article kind, a title and a raw data string. Each is set and read through
 * a plain accessor with no checks.
 */
package com.zenbefen.evterio.base.model;

/**
 * Content of a push message: what kind of page it opens and which document.
 */
public class PushModel {

    /**
     * A code that is missing from the message reads as 0.
     */
    private int code;
    private String type;
    private String docid;
    private String url;
    private String articleType;
    private String title;
    /**
     * Extra payload, kept as one unparsed String.
     */
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
