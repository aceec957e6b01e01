package com.evterio.newtimes_center.page.model;

/**
 * A volunteer team the user belongs to or applied to.
 */
public class OrganizeInfo {

    private String team;
    private int status;

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
