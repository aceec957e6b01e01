// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel): the picker's
// options. There is no picker UI here: forResult opens the system's document picker for the
// media kind; the options that need the library's own screens (crop, compress, size) are kept
// and not applied. The media handed in (selectionMedia) stay in the answer with the new picks.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** One picker request being set up. */
public class PictureSelectionModel {

    private final Activity activity;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode;
    private List<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        this.selected = selected == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selected);
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel videoMinSecond(int seconds) {
        return this;
    }

    /** Opens the picker; the answer comes to onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        PictureSelector.handedIn = selected;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == PictureMimeType.ofImage() ? "image/*" : mimeType == PictureMimeType.ofVideo() ? "video/*" : "*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode != PictureConfig.SINGLE && maxSelectNum > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
