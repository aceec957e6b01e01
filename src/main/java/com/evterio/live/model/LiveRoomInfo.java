/*
 * Holds one live room as the server describes it, in plain fields with getters and setters and no
 * logic of its own. LiveRoomInfoResult carries one of these as its data, and
 * LiveRoomListResult.Page carries a list of them. Every field is independent, so a field the
 * server leaves out simply keeps its Java default: null for the strings and 0 for the two longs.
 */
package com.evterio.live.model;

/**
 * A live room: its kind (stream, web, picture-and-text), screen direction, state, counters, stream (the audience's and the anchor's push URL) and cover.
 */
public class LiveRoomInfo {

    /**
     * The room's id is a string, so it is compared with equals, not ==.
     */
    private String liveRoomId;
    private String roomName;
    /**
     * type, viewType and liveTemplate are kept as the server's strings; nothing here maps them to
     * constants or checks their values.
     */
    private String type;
    private String viewType;
    private String liveTemplate;
    /**
     * isOpen and liveStatus are strings too, not booleans or enums, so callers must compare the
     * exact text the server sends.
     */
    private String isOpen;
    private String liveStatus;
    /**
     * startTime is kept as text; no date is parsed here.
     */
    private String startTime;
    private String h5url;
    private String companyId;
    /**
     * cuserId and cuserName are stored side by side and are set independently, so nothing here
     * keeps them in step.
     */
    private String cuserId;
    private String cuserName;
    /**
     * liveDuration and totalVisits are longs, so they read 0 until set. A count such as 12000 can
     * go straight to NumFormatUtil.formatNum, which takes a long.
     */
    private long liveDuration;
    private long totalVisits;
    /**
     * playerUrl and streamUrl are separate fields: one room object can carry both the audience's
     * address and the anchor's push address.
     */
    private String playerUrl;
    private String cover;
    /**
     * Like the other strings, streamUrl is null when the server leaves it out.
     */
    private String streamUrl;

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getLiveTemplate() {
        return liveTemplate;
    }

    public void setLiveTemplate(String liveTemplate) {
        this.liveTemplate = liveTemplate;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCuserId() {
        return cuserId;
    }

    public void setCuserId(String cuserId) {
        this.cuserId = cuserId;
    }

    public String getCuserName() {
        return cuserName;
    }

    public void setCuserName(String cuserName) {
        this.cuserName = cuserName;
    }

    public long getLiveDuration() {
        return liveDuration;
    }

    public void setLiveDuration(long liveDuration) {
        this.liveDuration = liveDuration;
    }

    public long getTotalVisits() {
        return totalVisits;
    }

    public void setTotalVisits(long totalVisits) {
        this.totalVisits = totalVisits;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }

    public void setPlayerUrl(String playerUrl) {
        this.playerUrl = playerUrl;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}
