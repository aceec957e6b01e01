package com.zenbefen.android.gstv.model;

/**
 * The app logo: its picture, shown when show is "1".
 */
public class LogoBean {

    private String imgUrl;
    private String show;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
