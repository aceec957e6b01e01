/*
 * Plain holder of a sub-topic's id and name plus a total flag, each with a getter and setter.
 */
package com.evterio.news.model;

/**
 * A sub-topic of a topic ("total" stands for all of them).
 */
public class SubSpecialBean {

    private String subId;
    private String subName;
    /**
     * False unless set; nothing here clears subId or subName when it is true.
     */
    private boolean total;

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public boolean isTotal() {
        return total;
    }

    public void setTotal(boolean total) {
        this.total = total;
    }
}
