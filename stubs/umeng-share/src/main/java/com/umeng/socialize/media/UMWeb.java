// Stand-in for UMeng share (com.umeng.socialize.media.UMWeb): a shared link.
package com.umeng.socialize.media;

/** A link to share with its title, text and picture. */
public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
