/*
 * Shows a list of image URLs as ViewPager pages, each a DragPhotoView that Glide fills. GIF URLs
 * load as animated GIFs. Other images load as drawables and switch to center-crop when taller than
 * the real screen. A tap or a drag-out ends the host activity with RESULT_OK and the page index.
 * getItemPosition always answers POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package com.belnolio.webApplication.fragment.feedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.luck.picture.lib.utils.DensityUtil;

import java.util.List;
import java.util.Locale;

public class PhotoViewAdapter extends PagerAdapter {
    /**
     * May be null, which gives zero pages; instantiateItem reads it unchecked, relying on
     * getCount.
     */
    private List<String> mImageUrls;
    /**
     * Serves as Glide's lifecycle owner, the view context and the activity that finish closes.
     */
    private AppCompatActivity mAppCompatActivity;

    public PhotoViewAdapter(List<String> imageUrls, AppCompatActivity appCompatActivity) {
        this.mImageUrls = imageUrls;
        this.mAppCompatActivity = appCompatActivity;
    }

    @Override
    public int getCount() {
        return mImageUrls != null ? mImageUrls.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        String imgUrl = mImageUrls.get(position);
        final DragPhotoView photoView = new DragPhotoView(mAppCompatActivity);
        // The test ignores case and matches anywhere in the URL, query included, so
        // "a.jpg?f=x.gif" takes this path and loads "a.jpg".
        if (!TextUtils.isEmpty(imgUrl) && (imgUrl.toLowerCase(Locale.ROOT).contains(".gif"))){
            // Drop the query string before loading the GIF
            String [] strArray = imgUrl.split("\\?");
            // DATA keeps only the original downloaded bytes on disk, and dontTransform skips
            // resizing transformations.
            Glide.with(mAppCompatActivity).asGif()
                    .load(strArray[0])
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontTransform()
                    .into(photoView);
        }else{
            Glide.with(mAppCompatActivity).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontTransform()
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            // Compares intrinsic pixel height with full screen height. For
                            // example, a 4000px-tall image on a 2400px screen fills the view
                            // cropped instead of shrinking whole.
                            if (resource.getIntrinsicHeight() > DensityUtil.getRealScreenHeight(mAppCompatActivity)) {
                                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                            // Returning false lets Glide still set the drawable on photoView
                            // itself.
                            return false;
                        }
                    })
                    .into(photoView);
        }
        // PagerAdapter requires the page to be attached to the container before it is returned as
        // the key.
        container.addView(photoView);
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // A tap reports this page's position, as the drag-exit does.
                finish(position);
            }
        });
        photoView.setOnExitListener((view, x, y, width, height) -> finish(position));
        return photoView;
    }

    /**
     * setResult has to come before finish for the index to reach the caller under "photo_index".
     */
    private void finish(int position) {
        Intent intent = new Intent();
        intent.putExtra("photo_index", position);
        mAppCompatActivity.setResult(Activity.RESULT_OK, intent);
        mAppCompatActivity.finish();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the DragPhotoView that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
