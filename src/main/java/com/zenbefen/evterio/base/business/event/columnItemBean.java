/*
 * Plain holder of three strings (an id, a name and a thumbnail URL), each with an unchecked getter
 * and setter, so any of them is null until set.
 */
package com.zenbefen.evterio.base.business.event;

/**
 * A programme column of a TV/radio channel.
 */
public class columnItemBean {

    private String columnId;
    private String name;
    private String thumbnailUrl;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
