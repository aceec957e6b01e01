package com.evterio.usercenter.bean;

/**
 * A feedback tag: its label, the kind sent with the feedback, and whether it is picked.
 */
public class TagInfoModel {

    private String name;
    private boolean select;
    private String type;

    public TagInfoModel(String name, boolean select, String type) {
        this.name = name;
        this.select = select;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getType() {
        return type;
    }
}
