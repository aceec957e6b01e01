/*
 * Wraps Glide requests in static helpers that load a URL, bitmap or drawable resource into an
 * ImageView, choosing GIF, animated WebP or bitmap decoding for each call. Most helpers call
 * ensureInit, which lazily builds the shared RequestOptions, but only the bitmap and URL loads
 * merge those options into their request. Each helper returns early without starting a request
 * when its source is null, empty or a zero resource id. The one exception is the three-argument
 * URL load, which falls back to the ic_load drawable. loadGifAnimOnce reports the start and end of
 * playback through AnimationCallback.
 */
package com.belnolio.comon.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.integration.webp.decoder.WebpFrameCacheStrategy;
import com.bumptech.glide.integration.webp.decoder.WebpFrameLoader;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.belnolio.common.R;
import com.xuexiang.xui.widget.imageview.preview.loader.ISimpleTarget;

import java.util.Locale;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtil {
    /**
     * Shared options merged into the URL and bitmap requests; null until init or ensureInit runs,
     * and static, so one instance serves every caller.
     */
    private static RequestOptions mRequestOptions;

    /**
     * Builds the shared options on first use, so callers need not call init beforehand; the check
     * is not synchronized.
     */
    private static void ensureInit() {
        if(mRequestOptions == null) {
            init();
        }
    }
    /**
     * Replaces the shared options with a fresh instance that caches both the source data and the
     * decoded resources on disk.
     */
    public static void init() {

        mRequestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Loads url blurred, with no fade, and shows ic_load on error; a null or empty url leaves the
     * view unchanged, and the shared options are not touched here.
     */
    public static void loadBlur(@NonNull Activity context, @Nullable String url, int radius, @NonNull ImageView imageView) {
        if(url != null && !url.isEmpty())
            Glide.with(context)
                    .load(url)
                    .dontAnimate()
                    .error(R.drawable.ic_load)
                    .transform(new BlurTransformation(14, 3))
                    .into(imageView);
    }
    /**
     * A null or empty url shows the ic_load drawable center-cropped instead of leaving the
     * previous image in place.
     */
    public static void load(@NonNull Context context, @Nullable String url, @NonNull ImageView imageView) {
        ensureInit();
        if(url != null && !url.isEmpty())
            load(context, url, imageView, (ISimpleTarget) null);
        else
            Glide.with(context).asBitmap().load(R.drawable.ic_load).dontAnimate().centerCrop().into(imageView);
    }
    /**
     * Guards against a null bitmap even though the parameter is marked non-null.
     */
    public static void load(@NonNull Context context, @NonNull Bitmap bitmap, @NonNull ImageView imageView) {
        ensureInit();
        if(bitmap == null)
            return;
        // override(Target.SIZE_ORIGINAL) keeps the bitmap's own pixel size instead of scaling to
        // the view; the shared options are merged last.
        Glide.with(context).asBitmap()
                .error(R.drawable.ic_load)
                .placeholder(R.drawable.ic_load)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL)
                .apply(mRequestOptions).load(bitmap).into(imageView);
    }
    public static void load(@NonNull Context context, int id, @NonNull ImageView imageView) {
        ensureInit();
        // Zero is never a valid resource id, so it is treated as no image.
        if(id == 0)
            return;
        Glide.with(context).asDrawable().load(id).into(imageView);
    }
    public static void loadGif(@NonNull Context context, int gifId, @NonNull ImageView imageView) {
        ensureInit();
        if(gifId == 0)
            return;
        Glide.with(context).asGif().load(gifId).into(imageView);
    }
    /**
     * Loads through the generated GlideApp API so animated WebP frames can be transformed, and
     * shows errorId while the request is pending.
     */
    public static void loadGif(@NonNull Context context, int gifId, @NonNull ImageView imageView, int errorId) {
        ensureInit();
        if(gifId == 0)
            return;
        // optionalTransform applies CenterInside to each frame only when the result is a
        // WebpDrawable; other resource types load untransformed.
        GlideApp.with(context)
                .load(gifId)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterInside()))
                .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                 .placeholder(errorId)
                .into(imageView);
    }
    /**
     * Same WebP pipeline as above, with no placeholder.
     */
    public static void loadWebp(@NonNull Context context, int webpId, @NonNull ImageView imageView) {
        ensureInit();
        if(webpId == 0)
            return;
        GlideApp.with(context)
                .load(webpId)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterInside()))
                .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                .into(imageView);
    }
    /**
     * Same WebP pipeline, with errorId shown as the placeholder while loading.
     */
    public static void loadWebp(@NonNull Context context, int webpId, @NonNull ImageView imageView, int errorId) {
        ensureInit();
        if(webpId == 0)
            return;
        GlideApp.with(context)
                .load(webpId)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterInside()))
                .set(WebpFrameLoader.FRAME_CACHE_STRATEGY, WebpFrameCacheStrategy.AUTO)
                .placeholder(errorId)
                .into(imageView);
    }

    /**
     * Chooses the decoder from the url's ending: a .gif suffix gives an animated GifDrawable, and
     * anything else gives a static bitmap; ic_load serves as both placeholder and error image.
     */
    public static void load(@NonNull Context context, @Nullable String url, @NonNull ImageView imageView, ISimpleTarget simpleTarget) {
        ensureInit();
        if(url != null && !url.isEmpty()) {
            // Locale.ROOT keeps upper-casing stable in locales with special case rules; "a.Gif"
            // becomes "A.GIF" and matches, while "a.gif?v=2" does not and loads as a bitmap.
            if(url.toUpperCase(Locale.ROOT).endsWith(".GIF")) {
                Glide.with(context).asGif().load(url).error(R.drawable.ic_load).placeholder(R.drawable.ic_load).centerCrop().apply(mRequestOptions).into(imageView);
            } else {
                Glide.with(context).asBitmap().load(url).error(R.drawable.ic_load).placeholder(R.drawable.ic_load).dontAnimate().centerCrop().apply(mRequestOptions).into(imageView);
            }
        }
    }

    /**
     * Hands listener to Glide so the caller sees failures and the ready bitmap; under Glide's
     * listener contract, returning true from it stops Glide from setting the view.
     */
    public static void load(@NonNull Context context, @Nullable String url, @NonNull ImageView imageView, RequestListener<Bitmap> listener) {
        ensureInit();
        if(url != null && !url.isEmpty()) {
            // The later diskCacheStrategy(RESOURCE) overrides the ALL strategy from the shared
            // options, so only the decoded bitmap is cached on disk for this request.
            Glide.with(context).asBitmap().apply(mRequestOptions).error(R.drawable.share_image_loading).placeholder(R.drawable.share_image_loading).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(listener).into(imageView);
        }
    }
    /**
     * Receives notice when the one-shot GIF from loadGifAnimOnce starts and finishes playing.
     */
    public interface AnimationCallback {
        void onAnimationStart();
        void onAnimationEnd();
    }
    /**
     * Plays a GIF resource a single time and forwards its start and end to callback, which may be
     * null.
     */
    public static void loadGifAnimOnce(
            @NonNull Context context,
            @DrawableRes int src,
            @DrawableRes int holderId,
            @NonNull ImageView imageView,
            AnimationCallback callback
    ) {
        if(src == 0)
            return;
        // A zero holder falls back to the XUI default image, so a placeholder is always shown
        // while decoding.
        if(holderId == 0)
            holderId = com.xuexiang.xui.R.drawable.xui_ic_default_img;
        Glide.with(context)
                .asGif()
                .load(src)
                .placeholder(holderId)
                .addListener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself; callback is not
                        // notified of a failed load.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Set here, before the view target receives and starts the drawable, so
                        // the GIF stops after one loop.
                        resource.setLoopCount(1);
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationStart(Drawable drawable) {
                                super.onAnimationStart(drawable);
                                if(callback != null)
                                    callback.onAnimationStart();
                            }

                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                // Removing itself keeps a reused drawable from calling this
                                // callback again on later plays.
                                resource.unregisterAnimationCallback(this);
                                if(callback != null)
                                    callback.onAnimationEnd();
                            }
                        });
                        // False lets Glide still put the drawable into imageView.
                        return false;
                    }
                })
                .into(imageView);
    }
}
