package com.evterio.newtimes_center.page.model;

/**
 * An entry of the civilisation-practice centre's home grid: its label and icon.
 */
public class TagBean {

    private final String tvTag;
    private final int icon;

    public TagBean(String tvTag, int icon) {
        this.tvTag = tvTag;
        this.icon = icon;
    }

    public String getTvTag() {
        return tvTag;
    }

    public int getIcon() {
        return icon;
    }
}
