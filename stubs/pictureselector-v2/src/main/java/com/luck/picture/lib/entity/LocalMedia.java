// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): a picked file.
package com.luck.picture.lib.entity;

/** A picked picture or video: its path (a content URI here) and kind. */
public class LocalMedia {

    private final String path;
    private final int mimeType;

    public LocalMedia(String path, int mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    /** PictureMimeType.ofImage() or ofVideo(). */
    public int getMimeType() {
        return mimeType;
    }
}
