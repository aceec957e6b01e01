package com.evterio.ugc.thirdlibrary;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.NineGridView;

/**
 * Sets up the nine-picture grids of the posts: init() (run by the Application) lets them load
 * their pictures with Glide.
 */
public class NineGridVidew implements NineGridView.ImageLoader {

    private static final NineGridVidew INSTANCE = new NineGridVidew();

    public static NineGridVidew getInstance() {
        return INSTANCE;
    }

    public void init() {
        NineGridView.setImageLoader(this);
    }

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
