/*
 * Plain bean for one channel entry, with a getter and setter per field and no logic, so bean-based
 * JSON mapping can fill it through its setters.
 */
package com.evterio.frequencyroom.model;

import com.zenbefen.evterio.base.business.event.columnItemBean;
import java.util.List;

/**
 * A TV or radio channel: its streams, picture and programme columns; play marks the one playing.
 */
public class LiveInfoModel {

    /**
     * The getter and setter keep the underscore (get_id/set_id), so the bean property is named
     * _id.
     */
    private String _id;
    private String name;
    private String videoUrl;
    private String radioUrl;
    private String thumbUrl;
    /**
     * Nothing here keeps play true on only one entry of a list; a caller that marks one channel
     * must clear the others itself.
     */
    private boolean play;
    /**
     * Left null unless set, for example when the reply carries no columns.
     */
    private List<columnItemBean> columnList;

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

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getRadioUrl() {
        return radioUrl;
    }

    public void setRadioUrl(String radioUrl) {
        this.radioUrl = radioUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public List<columnItemBean> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<columnItemBean> columnList) {
        this.columnList = columnList;
    }
}
