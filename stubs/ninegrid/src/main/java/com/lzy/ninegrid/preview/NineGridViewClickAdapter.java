// Stand-in for NineGridView (com.lzy.ninegrid.preview.NineGridViewClickAdapter): the grid's
// pictures; a tap opens them in ImagePreviewActivity.
package com.lzy.ninegrid.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.ninegrid.ImageInfo;

import java.io.Serializable;
import java.util.List;

/** The pictures of a NineGridView and what a tap on one does. */
public class NineGridViewClickAdapter {

    /** Told of every tap (before the preview opens). */
    public interface ClickListener {
        void onClick();
    }

    private final List<ImageInfo> imageInfo;
    private ClickListener clickListener;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onImageItemClick(Context context, int index) {
        if (clickListener != null) {
            clickListener.onClick();
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, (Serializable) imageInfo);
        bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, index);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
