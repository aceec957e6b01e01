package com.zenbefen.android.gstv.model;

import java.util.List;

/**
 * The splash picture of the app config: shown when show is "1", for displayTime seconds.
 */
public class WelcomeModel {

    private String show;
    private String displayTime;
    private List<ImgsBean> imgs;

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    /** A splash picture and the page a tap opens. */
    public static class ImgsBean {
        private String imgUrl;
        private String link;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

}
