/*
 * One notice record made of its own id, the id of the live room it belongs to, and its text
 * content; each is a string that stays null until set.
 */
package com.evterio.news.model;

public class NoticeInfo {

    private String _id;
    private String liveRoomId;
    private String content;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
