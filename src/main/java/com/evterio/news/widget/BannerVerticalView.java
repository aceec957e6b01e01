/*
 * Shows a finite row of images in a ViewPager that is 1.2 times as tall as the screen is wide,
 * with a tab strip bound to the same pager, and moves through the pages on a six-second timer.
 * setBannerData copies the URLs into the adapter, which rebuilds the tab titles, and then every
 * page is recreated; with more than one URL it starts the timer. The timer runnable steps the
 * shared counter current through the page indexes and queues itself again through startTimer,
 * while window attach and detach restart and cancel it. Page clicks go to the optional
 * BannerListener.
 */
package com.evterio.news.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evterio.news.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerVerticalView extends RelativeLayout {
    /**
     * Filled only by addPoints, one dot per image.
     */
    protected ImageView[] ivPoints;
    private ViewPager mViewPager;
    private ViewGroup points;
    private BannerListener listener;
    /**
     * Number of URLs from the last setBannerData; page changes and setBannerData take indexes
     * modulo it, so it must be nonzero once pages exist.
     */
    protected int size;
    /**
     * Page index the next timer tick will show; only the runnable reads and advances it, and
     * setBannerData does not reset it.
     */
    protected int current = 0;
    private Context context;
    protected TextView bannerDesc;
    protected TextView indecatorText;
    private Handler mHandler;
    private MyPagerAdapter adapter;
    private SlidingTabLayout mTabLayout;
    private int preTabIndex = 0;

    public BannerVerticalView(Context context) {
        this(context, null);
    }


    public BannerVerticalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates the layout into this view, so every findViewById below looks inside that layout
        // and must find its id there.
        inflate(getContext(), R.layout.fehome_kit_banner_view_vertical, this);
        adapter = new MyPagerAdapter();
        mViewPager = findViewById(R.id.viewpager);
        mViewPager.setAdapter(adapter);
        bannerDesc = findViewById(R.id.bannerDesc);
        this.mTabLayout = findViewById(com.evterio.live.R.id.tabLayout);
        indecatorText = findViewById(R.id.indecatorText);
        points = findViewById(R.id.radiogroup);
        RelativeLayout.LayoutParams param;
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Sizes the pager in pixels from the screen width, with a height of 1.2 times that width,
        // truncated: a width of 1080 gives a height of 1296.
        param.width = DPUtils.getScreenWidth(context);
        param.height = (int) (param.width * 1.2);
        mViewPager.setLayoutParams(param);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //每当页面切换时，调用该方法，position 参数的值为当前页面
                position = position % size;
                // The adapter count here equals size, so the modulo before this call leaves
                // position unchanged; it does need size to be nonzero.
                currentSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * urls must be non-empty, because the current item is taken modulo size. A single image sets
     * the indicator to "1/1" and starts no timer. Two or more images restart the six-second wait,
     * and the tick counter keeps its value from earlier runs.
     */
    public void setBannerData(String[] urls) {
        size = urls.length;
        // Copies the array into a list because the adapter takes a List; the adapter then copies
        // it again into its own list.
        List<String> list = new ArrayList();
        for (int i = 0; i < size; i++) {
            list.add(urls[i]);
        }
        adapter.setImgUrls(list);
        adapter.notifyDataSetChanged();
        currentSelect(mViewPager.getCurrentItem() % size);
        if (size <= 1) {
            indecatorText.setText("1/1");
        } else {
            startTimer();
        }
    }

    /**
     * 加点效果，
     */
    private void addPoints() {
        // Creates one 10dp dot per image, with only the first selected, and appends them to the
        // points group without removing earlier ones, so each call adds size more dots.
        ivPoints = new ImageView[size];
        for (int i = 0; i < ivPoints.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.drawable.select_image_view);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(DPUtils.dp2px(10), DPUtils.dp2px(10)));
            if (i == 0) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }

            ivPoints[i] = imageView;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = DPUtils.dp2px(10);
            params.rightMargin = DPUtils.dp2px(10);
            points.addView(imageView, params);
        }
    }

    public void currentSelect(int index) {
    }

    /**
     * Removing before posting keeps at most one tick queued, so repeated calls only restart the
     * six-second wait. The no-argument Handler binds to the Looper of the calling thread, so the
     * first call must come from a thread that has one, such as the main thread.
     */
    private void startTimer() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 6 * 1000);
    }

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // current climbs by one per tick while below the page count. With 3 images the ticks
            // show pages 0, 1 and 2; the next tick starts over at 0.
            if (adapter != null && current < adapter.getCount()) {

                mViewPager.setCurrentItem(current);
                Log.i("TAG", "下表" + current);
                current++;
            } else {
                current = 0;
                mViewPager.setCurrentItem(current);
                Log.i("TAG", "下表" + current);
                current++;
            }
            // Each tick queues the next one, so the cycle runs until the view is detached.
            startTimer();

        }
    };

    /**
     * Restarts the cycle when the view returns to a window, following setBannerData's rule that a
     * single image gets no timer.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (size > 1) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the queued tick so the runnable, which holds this view, stops posting itself while
        // the view is off screen.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        super.onDetachedFromWindow();
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public interface BannerListener {
        void itemOnClick(int index);
    }

    class MyPagerAdapter extends PagerAdapter {

        private List<String> imgUrls;

        public MyPagerAdapter() {
            imgUrls = new ArrayList<>();
        }

        /**
         * Copies the given list into the adapter's own list. It then builds one tab title per
         * image from the index plus one, a dash and the total: three URLs give "1-3", "2-3",
         * "3-3". The titles are bound to the pager before setBannerData calls
         * notifyDataSetChanged.
         */
        public void setImgUrls(List<String> imgUrls) {
            this.imgUrls.clear();
            this.imgUrls.addAll(imgUrls);
            String[] textStr = new String[imgUrls.size()];
            for (int i = 0; i < this.imgUrls.size(); i++) {
                textStr[i] = (i + 1) + "-" + this.imgUrls.size();
            }
            PagerAdapter adapter = mViewPager.getAdapter();
            int count = adapter.getCount();
            mTabLayout.setViewPager(mViewPager, textStr);
        }

        @Override
        public int getCount() {
            return this.imgUrls.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /*** 这个方法用来实例化页卡** ***/
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final int posi = position % imgUrls.size();
            //创建一个ImageView, 并设置一些属性
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The click reports the pager position, which in this adapter is also the image index
            // because the count equals the number of URLs.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemOnClick(position);
                    }
                }
            });
            // GIF URLs go through the animated binding and all others through the still-image
            // binding; both receive default_img as their drawable.
            if (UrlUtils.isGif(imgUrls.get(position))) {
                ImageBinder.bindGifFromNet(
                        imageView, imgUrls.get(position),
                        R.drawable.default_img);
            } else {
                ImageBinder.bind(
                        imageView, imgUrls.get(position),
                        R.drawable.default_img);
            }

            container.addView(imageView);
            return imageView;
        }

        /**
         * Returning POSITION_NONE makes the pager destroy and rebuild every page on
         * notifyDataSetChanged, so new URLs show even at positions that already had a page.
         */
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }
}
