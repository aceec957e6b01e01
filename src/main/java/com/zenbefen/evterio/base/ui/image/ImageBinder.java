/*
 * Every bind method first checks with canLoad that the view's screen is alive, then starts a Glide
 * load into the view. Most take their placeholder and error picture from placeholder, which
 * prefers the server picture that saveUrlToDrawable keeps in a static field over the given
 * resource. Loads started before that picture arrives keep the resource.
 */
package com.zenbefen.evterio.base.ui.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.utils.DPUtils;

/**
 * Loads pictures into image views (Glide). The placeholder is the given resource, or the
 * server's base picture once saveUrlToDrawable has loaded it.
 */
public class ImageBinder {

    /** The server's placeholder picture (config "baseMap"), once loaded. */
    private static Drawable baseDrawable;

    /**
     * A null view or a missing context gives false; for an Activity context a finishing or
     * destroyed screen gives false, since Glide refuses to load for a destroyed Activity; any
     * other non-null context passes.
     */
    private static boolean canLoad(ImageView view) {
        Context context = view == null ? null : view.getContext();
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /**
     * Example: with no server picture and placeholderRes 0 the options carry neither placeholder
     * nor error picture; once the server picture is loaded, placeholderRes is ignored and that
     * picture serves as both.
     */
    private static RequestOptions placeholder(int placeholderRes) {
        RequestOptions options = new RequestOptions();
        if (baseDrawable != null) {
            return options.placeholder(baseDrawable).error(baseDrawable);
        }
        if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes).error(placeholderRes);
        }
        return options;
    }

    public static void bind(ImageView view, String url, int placeholderRes) {
        if (canLoad(view)) {
            Glide.with(view).load(url).apply(placeholder(placeholderRes)).into(view);
        }
    }

    /**
     * Unlike the other methods, ignores the server picture and uses the given placeholder and
     * error resources as they are.
     */
    public static void bindImage(ImageView view, String url, int placeholderRes, int errorRes) {
        if (canLoad(view)) {
            Glide.with(view).load(url).placeholder(placeholderRes).error(errorRes).into(view);
        }
    }

    public static void bindGifFromNet(ImageView view, String url, int placeholderRes) {
        if (canLoad(view)) {
            Glide.with(view).asGif().load(url).apply(placeholder(placeholderRes)).into(view);
        }
    }

    public static void bindLocalGif(ImageView view, int gifRes, int placeholderRes) {
        if (canLoad(view)) {
            Glide.with(view).asGif().load(gifRes).apply(placeholder(placeholderRes)).into(view);
        }
    }

    /**
     * Only the loaded picture is cut into a circle; Glide shows the placeholder unchanged.
     */
    public static void bindCircleImage(ImageView view, String url, int placeholderRes) {
        if (canLoad(view)) {
            Glide.with(view).load(url).apply(placeholder(placeholderRes).transform(new CircleCrop())).into(view);
        }
    }

    /** Rounded corners of radiusDp. */
    public static void bindRoundImage(ImageView view, String url, int placeholderRes, int radiusDp) {
        if (canLoad(view)) {
            // CenterCrop runs first so the picture fills the view before its corners are rounded;
            // radiusDp is passed through DPUtils.dp2px before RoundedCorners gets it.
            Glide.with(view).load(url)
                    .apply(placeholder(placeholderRes).transform(new CenterCrop(), new RoundedCorners(DPUtils.dp2px(radiusDp))))
                    .into(view);
        }
    }

    /** A tab icon: no placeholder, so the tab keeps its look until the icon is there. */
    public static void bindTabMenu(ImageView view, String url, int placeholderRes) {
        if (canLoad(view)) {
            // placeholderRes is not used: the view's current drawable is the placeholder, and with
            // no error picture set Glide falls back to that placeholder if the load fails.
            Glide.with(view).load(url).apply(new RequestOptions().placeholder(view.getDrawable())).into(view);
        }
    }

    /** The first frame of a video as its cover. */
    public static void bindThumbFromVideo(ImageView view, String videoUrl, int placeholderRes) {
        if (canLoad(view)) {
            // frame(0) asks Glide's video decoder for the frame at time zero, given in
            // microseconds.
            Glide.with(view).load(videoUrl).apply(placeholder(placeholderRes).frame(0)).into(view);
        }
    }

    public static void loadCoverImage(ImageView view, String url, int placeholderRes, boolean centerCrop) {
        if (canLoad(view)) {
            RequestBuilder<Drawable> builder = Glide.with(view).load(url).apply(placeholder(placeholderRes));
            (centerCrop ? builder.centerCrop() : builder).into(view);
        }
    }

    /** The picture blurred (a background), by loading it very small and stretching it. */
    public static void loadImageBlurTransformation(ImageView view, String url, int placeholderRes) {
        if (canLoad(view)) {
            // Decoding at 24 by 24 pixels and letting the view scale it up gives the blurred look;
            // centerCrop keeps the picture's proportions within that square.
            Glide.with(view).load(url).apply(placeholder(placeholderRes).override(24, 24).centerCrop()).into(view);
        }
    }

    public static void clear(ImageView view) {
        if (canLoad(view)) {
            Glide.with(view).clear(view);
        }
    }

    /** Loads the server's placeholder picture and uses it from then on. */
    public static void saveUrlToDrawable(String url) {
        Context context = RippleApi.getInstance().getContext();
        // Without a context nothing is loaded and placeholder keeps using the given resources.
        if (context == null) {
            return;
        }
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Set asynchronously; from here on placeholder returns this picture for every
                // later load, and onLoadCleared leaves it in place.
                baseDrawable = resource;
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
