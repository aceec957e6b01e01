/*
 * Carries what one publish task needs as a mutable bean: the text of a post or feedback in plain
 * and HTML form, the media kind and the files, the target place and module, and, for feedback, a
 * phone and a tag. Callers fill it through setters, and the task reads it back through getters. No
 * setter checks or converts its value, and no field is kept in step with another. The list of
 * local files is stored and returned as the same object, so the task sees any change a caller
 * makes to it after setSource.
 */
package com.zenbefen.evterio.base.model;

import java.util.List;

/**
 * What one publish task sends: the post (or feedback) text, its media and where it goes.
 */
public class PublishInfo {

    /** Kind of media attached to the post. */
    public enum PublishType {
        /**
         * These are the two media kinds; a type field that was never set reads as null, not as
         * either of them.
         */
        IMAGES, VIDEO
    }

    private String title;
    private String imgPath;
    private String content;
    /**
     * HTML form of the post, kept beside the plain content; setting one leaves the other
     * unchanged.
     */
    private String contentHtml;
    private String locationAddress;
    private String id;
    private String parentId;
    /**
     * Kept as an int apart from the type enum below; neither setter updates the other, so a caller
     * that sets one must set the other to match.
     */
    private int publishType;
    private String userId;
    private String commentType;
    private String companyId;
    private String moduleNamePinyin;
    /**
     * A flag held as a String rather than a boolean; any text passes unchecked.
     */
    private String isCache;
    private String src;
    private String pageType;
    /**
     * Null until set, so a caller that switches on it must handle null first, because a switch on
     * a null enum throws NullPointerException.
     */
    private PublishType type;
    private String videoLocalPath;
    private String imgUrl;
    private int imgSize;
    private List<String> source;
    private String feedbackPhone;
    private String feedbackTag;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImgPath() { return imgPath; }
    public void setImgPath(String imgPath) { this.imgPath = imgPath; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getContentHtml() { return contentHtml; }
    public void setContentHtml(String contentHtml) { this.contentHtml = contentHtml; }
    public String getLocationAddress() { return locationAddress; }
    public void setLocationAddress(String locationAddress) { this.locationAddress = locationAddress; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public int getPublishType() { return publishType; }
    public void setPublishType(int publishType) { this.publishType = publishType; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getCommentType() { return commentType; }
    public void setCommentType(String commentType) { this.commentType = commentType; }
    public String getCompanyId() { return companyId; }
    public void setCompanyId(String companyId) { this.companyId = companyId; }
    public String getModuleNamePinyin() { return moduleNamePinyin; }
    public void setModuleNamePinyin(String moduleNamePinyin) { this.moduleNamePinyin = moduleNamePinyin; }
    public String getIsCache() { return isCache; }
    public void setIsCache(String isCache) { this.isCache = isCache; }
    public String getSrc() { return src; }
    public void setSrc(String src) { this.src = src; }
    public String getPageType() { return pageType; }
    public void setPageType(String pageType) { this.pageType = pageType; }
    public PublishType getType() { return type; }
    public void setType(PublishType type) { this.type = type; }
    public String getVideoLocalPath() { return videoLocalPath; }
    public void setVideoLocalPath(String videoLocalPath) { this.videoLocalPath = videoLocalPath; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public int getImgSize() { return imgSize; }
    public void setImgSize(int imgSize) { this.imgSize = imgSize; }
    /** The local files to upload. */
    public List<String> getSource() { return source; }
    public void setSource(List<String> source) { this.source = source; }
    public String getFeedbackPhone() { return feedbackPhone; }
    public void setFeedbackPhone(String feedbackPhone) { this.feedbackPhone = feedbackPhone; }
    public String getFeedbackTag() { return feedbackTag; }
    public void setFeedbackTag(String feedbackTag) { this.feedbackTag = feedbackTag; }
}
