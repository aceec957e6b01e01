// Stand-in for NineGridView (com.lzy.ninegrid.NineGridView): a grid of up to nine pictures,
// three to a row. The app hands in how pictures load (setImageLoader).
package com.lzy.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.List;

/** Shows the adapter's pictures; a tap goes to the adapter. */
public class NineGridView extends GridLayout {

    /** Loads one picture into a cell. */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);
    }

    private static ImageLoader imageLoader;

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static void displayImage(Context context, ImageView imageView, String url) {
        if (imageLoader != null) {
            imageLoader.onDisplayImage(context, imageView, url);
        }
    }

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setAdapter(final NineGridViewClickAdapter adapter) {
        removeAllViews();
        List<ImageInfo> infos = adapter.getImageInfo();
        for (int i = 0; i < infos.size() && i < 9; i++) {
            ImageView cell = new ImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageItemClick(getContext(), index);
                }
            });
            addView(cell);
            displayImage(getContext(), cell, infos.get(i).getThumbnailUrl());
        }
    }
}
