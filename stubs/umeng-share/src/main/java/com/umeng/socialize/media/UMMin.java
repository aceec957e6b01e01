// Stand-in for UMeng share (com.umeng.socialize.media.UMMin): a shared WeChat mini-program page.
package com.umeng.socialize.media;

/** A mini-program page (its web fallback url, path and program id) with title and picture. */
public class UMMin {

    private final String url;
    private String title;
    private String path;
    private String userName;
    private UMImage thumb;

    public UMMin(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
