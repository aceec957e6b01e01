/*
 * Plain holder of a post's ids, text, type, author name, like count and picture list, each with an
 * unchecked getter and setter.
 */
package com.zenbefen.evterio.base.business.model;

import java.util.List;

/**
 * A post of a master's page.
 */
public class PostModel {

    private String postId;
    private String circleId;
    private String companyId;
    private String content;
    /**
     * Free text; nothing here checks its value.
     */
    private String type;
    private String userName;
    /**
     * 0 until set and not kept in step with anything else here.
     */
    private int likeNum;
    /**
     * Holds plain strings, not the Image model, and getImages returns the stored list itself,
     * which is null until set.
     */
    private List<String> images;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
