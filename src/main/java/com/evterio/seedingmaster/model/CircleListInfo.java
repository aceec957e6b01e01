/*
 * Holds one circle from the server's circle lists: its name, id, company id and cover picture,
 * each behind a plain getter and setter.
 */
package com.evterio.seedingmaster.model;

/**
 * A circle of the circle lists.
 */
public class CircleListInfo {

    private String circleName;
    private String _id;
    private String companyId;
    private String coverPhoto;

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * This is the value the circle's posts page hands to its host through onCompanyId.
     */
    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }
}
