/*
 * Carries the identifiers a request may send: the device id plus optional user, order, dsp,
 * template, video, destination, message and status values. Each is a String with a plain getter
 * and setter. Only deviceId is filled when an instance is created. Every other field starts as the
 * empty string, so a request built without setters reports empty values rather than null.
 */
package com.belnolio.comon.net;

import com.priredex.network.net.util.DeviceIdUtil;

public class BaseRequest {

    /**
     * Read from DeviceIdUtil once per instance, when the object is created. A later change in what
     * getDeviceId returns does not reach objects that already exist. setDeviceId replaces the
     * value.
     */
    private String deviceId = DeviceIdUtil.getDeviceId();
    /**
     * Empty-string defaults keep the getters from returning null until a setter is called. The
     * setters store whatever they are given, null included, with no check.
     */
    private String userId = "";
    private String dspId = "";
    private String orderId = "";
    private String templateId = "";
    private String uninterestedDspId = "";
    private String journeyTemplateId = "";
    private String videoId = "";
    private String videoName = "";
    private String ossUrl = "";
    private String destId = "";
    private String ticketTitle = "";
    private String subSceneId = "";

    /**
     * Kept as a String like the id fields, not as an int, and empty by default.
     */
    private String orderStatus = "";

    /**
     * The read flag is also a String, not a boolean, so empty means "not set" rather than false.
     */
    private String isRead = "";
    private String msgId = "";

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getUninterestedDspId() {
        return uninterestedDspId;
    }

    public void setUninterestedDspId(String uninterestedDspId) {
        this.uninterestedDspId = uninterestedDspId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getJourneyTemplateId() {
        return journeyTemplateId;
    }

    public void setJourneyTemplateId(String journeyTemplateId) {
        this.journeyTemplateId = journeyTemplateId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Overwrites the id captured from DeviceIdUtil at construction. Passing null makes getDeviceId
     * return null.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDspId() {
        return dspId;
    }

    public void setDspId(String dspId) {
        this.dspId = dspId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSubSceneId() {
        return subSceneId;
    }

    public void setSubSceneId(String subSceneId) {
        this.subSceneId = subSceneId;
    }

    public String getTicketTitle() {
        return ticketTitle;
    }

    public void setTicketTitle(String ticketTitle) {
        this.ticketTitle = ticketTitle;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
