/*
 * Shows images in a ViewPager sized to the screen width at a 16:9 ratio. With two or more images,
 * it makes paging look endless by reporting Integer.MAX_VALUE pages and mapping each page position
 * onto an image with a modulo. setBannerData stores the URL array in the adapter, refreshes the
 * pages and starts a six-second timer whose runnable moves the pager one page forward and queues
 * itself again. Window attach and detach restart and cancel that timer, and page clicks report the
 * image index to the optional BannerListener.
 */
package com.evterio.news.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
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
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;

public class BannerView extends RelativeLayout {
    protected ImageView[] ivPoints;
    /**
     * Number of URLs from the last setBannerData; page positions are reduced modulo it, so it must
     * be nonzero once pages exist.
     */
    protected int size;
    private ViewPager mViewPager;
    private ViewGroup points;
    private BannerListener listener;
    private Context context;
    protected TextView bannerDesc;
    protected TextView indecatorText;
    private Handler mHandler;
    private MyPagerAdapter adapter;

    public BannerView(Context context) {
        this(context, null);
    }


    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(getContext(), R.layout.fehome_kit_banner_view, this);
        mViewPager = findViewById(R.id.viewpager);
        adapter = new MyPagerAdapter();
        mViewPager.setAdapter(adapter);
        bannerDesc = findViewById(R.id.bannerDesc);
        indecatorText = findViewById(R.id.indecatorText);
        points = findViewById(R.id.radiogroup);
        RelativeLayout.LayoutParams param;
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.width = DPUtils.getScreenWidth(context);
        // Integer arithmetic keeps a 16:9 ratio: a width of 1080 gives 9720 / 16 = 607.
        param.height = param.width * 9 / 16;
        mViewPager.setLayoutParams(param);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //每当页面切换时，调用该方法，position 参数的值为当前页面
                position = position % size;
                // Page positions can run up to Integer.MAX_VALUE, so the modulo before this call
                // turns them into image indexes: page 7 with 3 images is image 1.
                currentSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    /**
     * urls must be non-empty, because the current item is taken modulo size. One image gets the
     * "1/1" indicator and no timer, while two or more start the six-second cycle.
     */
    public void setBannerData(String[] urls) {
        size = urls.length;
        // The adapter keeps the caller's array itself rather than a copy.
        adapter.setImgUrls(urls);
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
        // points group without clearing it, so each call adds size more dots.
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
     * Removing before posting keeps at most one tick queued, so repeated calls restart the
     * six-second wait. The Handler is created on first use and binds to the calling thread's
     * Looper.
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
            // Steps forward from wherever the pager currently is, so a manual swipe shifts the
            // cycle. The page index only grows, and instantiateItem wraps it onto the images.
            int i = mViewPager.getCurrentItem() + 1;
            mViewPager.setCurrentItem(i);
            startTimer();

        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the cycle when the view returns to a window, but only when there is more than
        // one image to page through.
        if (size > 1) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the queued tick so the self-posting runnable stops while the view is off screen.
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

        private String[] imgUrls;

        public void setImgUrls(String[] imgUrls) {
            this.imgUrls = imgUrls;
        }

        @Override
        public int getCount() {
            // A null or empty array gives 0 pages and one URL gives exactly one page, so a single
            // image cannot be swiped. Two or more URLs report Integer.MAX_VALUE pages, so paging
            // effectively never reaches an end.
            return imgUrls != null ? (imgUrls.length <= 1 ? imgUrls.length : Integer.MAX_VALUE) : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /*** 这个方法用来实例化页卡** ***/
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Maps the page position onto the array; with 4 images, page 10 shows image 2.
            // getCount reports no pages for a null or empty array, so the length here is at least
            // one.
            final int posi = position % imgUrls.length;
            //创建一个ImageView, 并设置一些属性
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the wrapped image index rather than the page position, so the
                        // listener gets a value in 0..length-1.
                        listener.itemOnClick(posi);
                    }
                }
            });
            if (UrlUtils.isGif(imgUrls[posi])) {
                ImageBinder.bindGifFromNet(
                        imageView, imgUrls[posi],
                        R.drawable.default_img);
            } else {
                ImageBinder.bind(
                        imageView, imgUrls[posi],
                        R.drawable.default_img);
            }
            container.addView(imageView);
            return imageView;
        }

        /**
         * Returning POSITION_NONE makes the pager rebuild every live page on notifyDataSetChanged,
         * so a new URL array replaces images already on screen.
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
