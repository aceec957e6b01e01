package com.evterio.news.page.piccollection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zenbefen.evterio.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture gallery (an article of pictures): one picture per swipe with its text and its place
 * in the gallery. The extras are the ones the gallery cards put in their bundle (Router).
 */
public class PicturesCollectionActivity extends BaseActivity {

    private static final String DOC_ID = "DOC_ID";
    private static final String URLS = "images";
    private static final String DESCRIBES = "descs";
    private static final String COMPANY_ID = "companyId";

    public static void launch(Context context, String docId, List<String> urls, List<String> describes, String companyId) {
        Intent intent = new Intent(context, PicturesCollectionActivity.class);
        intent.putExtra(DOC_ID, docId);
        intent.putStringArrayListExtra(URLS, new ArrayList<>(urls));
        intent.putStringArrayListExtra(DESCRIBES, new ArrayList<>(describes));
        intent.putExtra(COMPANY_ID, companyId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> urls = getIntent().getStringArrayListExtra(URLS);
        final List<String> describes = getIntent().getStringArrayListExtra(DESCRIBES);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final TextView text = new TextView(this);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull android.view.View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(PicturesCollectionActivity.this);
                Glide.with(PicturesCollectionActivity.this).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((android.view.View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showText(text, urls, describes, position);
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(text);
        setContentView(root);
        showText(text, urls, describes, 0);
    }

    private static void showText(TextView text, List<String> urls, List<String> describes, int position) {
        String describe = describes != null && position < describes.size() ? describes.get(position) : "";
        text.setText((position + 1) + "/" + (urls == null ? 0 : urls.size()) + "  " + describe);
    }
}
