/*
 * Holds where a tap on a list item leads and what the target screen shows about it. Six fields are
 * public and are read or written directly. The person fields, the outer URL and _id are private
 * and go through accessors. No accessor checks or changes its value.
 */
package com.zenbefen.evterio.base.model;

/**
 * Where a tap on a list item leads: the link and what the target screen shows about it.
 */
public class SkipData {

    /**
     * Any code can set these public fields at any time, and nothing checks them.
     */
    public String srcLink;
    public String imageUrl;
    public String title;
    public String userId;
    public String userName;
    public String companyId;

    private String personName;
    private String personHead;
    private String personDescription;
    private String personBiography;
    private String outerUrl;
    private String _id;

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonHead() {
        return personHead;
    }

    public void setPersonHead(String personHead) {
        this.personHead = personHead;
    }

    public String getPersonDescription() {
        return personDescription;
    }

    public void setPersonDescription(String personDescription) {
        this.personDescription = personDescription;
    }

    public String getPersonBiography() {
        return personBiography;
    }

    public void setPersonBiography(String personBiography) {
        this.personBiography = personBiography;
    }

    public String getOuterUrl() {
        return outerUrl;
    }

    public void setOuterUrl(String outerUrl) {
        this.outerUrl = outerUrl;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
