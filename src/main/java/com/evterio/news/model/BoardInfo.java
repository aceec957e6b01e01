/*
 * Plain bean for a notice entry: an id, a company id, a headline, a description, a level
 * description and a broadcast date. All are strings with plain getters and setters and no logic,
 * and unset ones stay null.
 */
package com.evterio.news.model;

/**
 * An entry of a notice board.
 */
public class BoardInfo {

    /**
     * The underscore is kept in get_id and set_id, so the bean property is named _id.
     */
    private String _id;
    private String companyId;
    private String headline;
    private String eventDescription;
    private String eventLevelDes;
    /**
     * Holds the date already as text, so nothing here parses or formats it; the spelling is part
     * of the property name.
     */
    private String broadcastDateFormated;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public String getEventLevelDes() {
        return eventLevelDes;
    }

    public void setEventLevelDes(String eventLevelDes) {
        this.eventLevelDes = eventLevelDes;
    }

    public String getBroadcastDateFormated() {
        return broadcastDateFormated;
    }

    public void setBroadcastDateFormated(String broadcastDateFormated) {
        this.broadcastDateFormated = broadcastDateFormated;
    }
}
