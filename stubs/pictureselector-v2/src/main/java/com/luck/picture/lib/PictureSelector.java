// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector): starts a pick and reads
// its answer.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** Entry of the picker. */
public final class PictureSelector {

    /** The media handed in to the pick opened last: its answer keeps them before the new picks. */
    static List<LocalMedia> handedIn = new ArrayList<>();

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** The media handed in, then the picked files of a picker answer. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(handedIn);
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(media(String.valueOf(clip.getItemAt(i).getUri())));
            }
        } else if (data.getData() != null) {
            result.add(media(data.getDataString()));
        }
        return result;
    }

    /** A picked file; a video's URI names it (content://.../video/...). */
    private static LocalMedia media(String uri) {
        return new LocalMedia(uri, uri.contains("video") ? PictureMimeType.ofVideo() : PictureMimeType.ofImage());
    }
}
