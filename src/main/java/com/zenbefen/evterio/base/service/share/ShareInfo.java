/*
 * Mutable payload for IShare.share: title, description, link, an image as a Bitmap or URL, and
 * flags that default to false except reportShow.
 */
package com.zenbefen.evterio.base.service.share;

import android.graphics.Bitmap;

public class ShareInfo {
    public String title;
    public String description;
    public String pathUrl;
    public Bitmap bitmap;
    public String imgUrl;

    public boolean isWebShare = false;
    public boolean copyShow = false;
    public boolean deleteShow = false;
    public boolean shareAction = false;
    public boolean shareTopic = false;
    public boolean reportShow = true;
    public String userId;
}
