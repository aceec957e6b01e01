/*
 * Full-screen picture viewer. launch copies the URL list and the start index into the intent.
 * onCreate builds a ViewPager whose adapter makes one ImageView per URL, loaded with Glide, and
 * jumps to the start index. Tapping any picture finishes the screen. The pager creates and removes
 * pages as the user swipes, so only the pages near the current one exist as views.
 */
package com.evterio.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a page, one per swipe, starting at the one tapped; a tap closes it.
 */
public class ImagesPreviewActivity extends AppCompatActivity {

    private static final String IMAGES = "IMAGES";
    private static final String INDEX = "INDEX";

    public static void launch(Activity activity, List<String> images, int index) {
        Intent intent = new Intent(activity, ImagesPreviewActivity.class);
        // putStringArrayListExtra needs an ArrayList, hence the copy; a null list throws here.
        intent.putStringArrayListExtra(IMAGES, new ArrayList<>(images));
        intent.putExtra(INDEX, index);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> images = getIntent().getStringArrayListExtra(IMAGES);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing extra gives zero pages instead of a crash.
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull android.view.View view, @NonNull Object object) {
                // instantiateItem returns the view itself as the page key, so an identity check is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(ImagesPreviewActivity.this);
                image.setOnClickListener(v -> finish());
                Glide.with(ImagesPreviewActivity.this).load(images.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The key is the ImageView itself, so removing it drops the page's view.
                container.removeView((android.view.View) object);
            }
        });
        // The pager clamps an out-of-range index; for example, 7 with 3 images shows the third
        // picture.
        pager.setCurrentItem(getIntent().getIntExtra(INDEX, 0));
        setContentView(pager);
    }
}
