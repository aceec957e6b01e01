/*
 * Plain bean for one special or column, with getter and setter pairs and no logic.
 */
package com.evterio.frequencyroom.model;

/**
 * A special (topic) or column of a channel; select marks the one shown.
 */
public class TopicInfoModel {

    private String _id;
    private String name;
    private String thumbnailUrl;
    /**
     * Starts false, and nothing here keeps it on a single entry; whoever marks one item clears the
     * others.
     */
    private boolean select;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
