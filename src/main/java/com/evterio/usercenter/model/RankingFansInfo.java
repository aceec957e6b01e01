/*
 * Data holder for one ranking entry: avatar, name and score, with a getter and setter each and no
 * logic.
 */
package com.evterio.usercenter.model;

/**
 * A user of the points ranking.
 */
public class RankingFansInfo {

    private String thumbnail;
    private String name;
    /**
     * The score is kept as a string and is not parsed here, so any numeric use needs a conversion.
     */
    private String integralScore;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntegralScore() {
        return integralScore;
    }

    public void setIntegralScore(String integralScore) {
        this.integralScore = integralScore;
    }
}
