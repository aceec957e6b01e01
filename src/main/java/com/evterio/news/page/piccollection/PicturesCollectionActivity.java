/*
 * Shows a swipeable pager of pictures above a caption of the form "position/total  description".
 * The URL and description lists are built in onCreate and shared by the pager adapter, the page
 * listener and load. When no "images" extra is present, load posts the doc id, appends the fetched
 * pictures to those same lists and tells the adapter to refresh.
 */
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

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evterio.news.model.PicsCollectionInfo;
import com.evterio.news.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture gallery (an article of pictures): one picture per swipe with its text and its place
 * in the gallery. The extras are the ones the gallery cards put in their bundle (Router); a push
 * hands in DOC_ID only, and the pictures come from the article's content detail.
 */
public class PicturesCollectionActivity extends BaseActivity {

    private static final String DOC_ID = "DOC_ID";
    private static final String URLS = "images";
    private static final String DESCRIBES = "descs";
    private static final String COMPANY_ID = "companyId";

    /**
     * Both lists are copied into new ArrayLists, so neither may be null.
     */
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
        final List<String> handedIn = getIntent().getStringArrayListExtra(URLS);
        // A missing "images" extra selects fetch mode: both lists start as fresh, empty ArrayLists
        // that load fills later.
        final List<String> urls = handedIn == null ? new ArrayList<String>() : handedIn;
        // When URLs are handed in, the descriptions come from their own extra and may be null;
        // showText treats a null list as empty text.
        final List<String> describes = handedIn == null ? new ArrayList<String>() : getIntent().getStringArrayListExtra(DESCRIBES);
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
                // Glide.with(activity) ties the image request to this activity's lifecycle.
                Glide.with(PicturesCollectionActivity.this).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Drops the page view when the pager lets go of a page outside the range it keeps.
                container.removeView((android.view.View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showText(text, urls, describes, position);
            }
        });
        // Zero height with weight 1 gives the pager all the height left after the caption.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(text);
        setContentView(root);
        // The listener does not fire for the first page, so the caption is set here; with no
        // pictures yet it reads "1/0  ".
        showText(text, urls, describes, 0);
        if (handedIn == null) {
            load(getIntent().getStringExtra(DOC_ID), urls, describes, pager, text);
        }
    }

    private void load(String docId, final List<String> urls, final List<String> describes, final ViewPager pager, final TextView text) {
        JSONObject body = new JSONObject();
        body.put("docid", docId);
        body.put("isNew", "yes");
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.queryContentByDocId(), body.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                JSONObject result = JSONObject.parseObject(response);
                // A null parse result or a non-zero code leaves info null, so nothing is added and
                // the pager stays empty; transport errors are ignored in the same way.
                PicsCollectionInfo info = result == null || result.getIntValue("code") != 0 ? null : result.getObject("data", PicsCollectionInfo.class);
                if (info != null && info.getImages() != null) {
                    for (PicsCollectionInfo.ImagesBean image : info.getImages()) {
                        // URL and description are appended in the same step, which keeps index i
                        // of both lists on the same picture.
                        urls.add(image.getIurl());
                        describes.add(image.getDescribe());
                    }
                    // getCount reads the shared list, so the adapter must be told that it grew;
                    // ViewPager throws when its count changes without this call.
                    pager.getAdapter().notifyDataSetChanged();
                    // The total in the caption has changed, so it is redrawn for the page now
                    // shown.
                    showText(text, urls, describes, pager.getCurrentItem());
                }
            }

            @Override
            public void onResponseError(Throwable ex) {
            }
        });
    }

    private static void showText(TextView text, List<String> urls, List<String> describes, int position) {
        // A position past the end of the description list gives empty text: with 3 URLs and 2
        // descriptions, position 2 shows "3/3  ".
        String describe = describes != null && position < describes.size() ? describes.get(position) : "";
        text.setText((position + 1) + "/" + (urls == null ? 0 : urls.size()) + "  " + describe);
    }
}
