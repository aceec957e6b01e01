/*
 * Plain holder of six strings: a title, a description and a URL for sharing, each paired with a
 * switch string of the same name plus Switch. No field is checked or derived here; each getter
 * returns what its setter last stored, null by default.
 */
package com.evterio.news.model.configmodel;

/**
 * How shared links look: title, description and URL, each used only when its switch is "0".
 */
public class ShareConfigModel {

    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    /**
     * The switches are strings, not booleans, so readers must compare their text; this class gives
     * them no meaning.
     */
    private String shareTitleSwitch;
    private String shareDescSwitch;
    private String shareUrlSwitch;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitleSwitch() {
        return shareTitleSwitch;
    }

    public void setShareTitleSwitch(String shareTitleSwitch) {
        this.shareTitleSwitch = shareTitleSwitch;
    }

    public String getShareDescSwitch() {
        return shareDescSwitch;
    }

    public void setShareDescSwitch(String shareDescSwitch) {
        this.shareDescSwitch = shareDescSwitch;
    }

    public String getShareUrlSwitch() {
        return shareUrlSwitch;
    }

    public void setShareUrlSwitch(String shareUrlSwitch) {
        this.shareUrlSwitch = shareUrlSwitch;
    }
}
