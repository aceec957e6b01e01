/*
 * Plain holder of three label strings and three int counters, each with an unchecked getter and
 * setter; the ints default to 0 and the strings to null until set.
 */
package com.zenbefen.evterio.base.business.model;

/**
 * A label (master category) with its followers and views.
 */
public class LabelModel {

    private String labelId;
    private String labelName;
    private String labelUrl;
    /**
     * Set by callers and not tied to any list in this class.
     */
    private int position;
    /**
     * befollowNum and pv are separate counters, and nothing here keeps them in step.
     */
    private int befollowNum;
    private int pv;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getBefollowNum() {
        return befollowNum;
    }

    public void setBefollowNum(int befollowNum) {
        this.befollowNum = befollowNum;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }
}
