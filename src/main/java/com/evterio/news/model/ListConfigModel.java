/*
 * Plain holder for one module of a channel page: String type, id, source and name plus three int
 * fields, each with a getter and setter that apply no checks.
 */
package com.evterio.news.model;

/**
 * A module of a channel page and its content.
 */
public class ListConfigModel {

    private String type;
    private String _id;
    /**
     * pNo and position are ints, so an unset value reads 0 rather than null, and a caller cannot
     * tell 0 from a value that was never set.
     */
    private int pNo;
    private int position;
    private String src;
    private String moduleName;
    private int buttonMark;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * The accessors for pNo are named getpNo and setpNo, keeping the field's lowercase first
     * letter after get and set.
     */
    public int getpNo() {
        return pNo;
    }

    public void setpNo(int pNo) {
        this.pNo = pNo;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getButtonMark() {
        return buttonMark;
    }

    public void setButtonMark(int buttonMark) {
        this.buttonMark = buttonMark;
    }
}
