/*
 * Plain bean of one circle: id, cover photo, ctime, inviteUser, name and sum, each with a getter
 * and a setter.
 */
package com.evterio.usercenter.bean;

/**
 * A circle as the user's lists show it.
 */
public class CircleModel {

    private String circleId;
    private String coverPhoto;
    private String ctime;
    private String inviteUser;
    private String circleName;
    /**
     * An int, so it reads 0 when never set, while the String fields read null.
     */
    private int sum;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getInviteUser() {
        return inviteUser;
    }

    public void setInviteUser(String inviteUser) {
        this.inviteUser = inviteUser;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
