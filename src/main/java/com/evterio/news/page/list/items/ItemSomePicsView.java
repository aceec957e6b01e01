/*
 * Binds one article into a card with its title, byline, relative time, view count and a row of
 * three pictures, and opens the article when tapped. setData stores the article in the data field,
 * which onClick later reads, so a click depends on an earlier bind. Images are first filtered by
 * pickThumbnail to those of type "1", and any empty slots are then filled from the article's
 * thumbnail. ScanUtils holds the shared read state: setData reads it to colour the title and
 * onClick records it.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.news.R;
import com.evterio.news.model.ArticleInfo;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.ImageSizeUtils;
import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;
import com.zenbefen.evterio.base.utils.ScanUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 三张图
 *
 */
public class ItemSomePicsView extends LinearLayout  implements View.OnClickListener{

    private TextView title;
    private LinearLayout imageLayout;
    private ImageView pic1;
    private ImageView pic2;
    private ImageView pic3;
    private TextView time;
    private TextView viewCount;
    private TextView from;
    /**
     * Article from the last setData call; onClick reads it to pick the target and the docid to
     * record as read.
     */
    private ArticleInfo data;
    public ItemSomePicsView(Context context) {
        this(context, null);
    }

    public ItemSomePicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.fehome_commonlist_item_somepics, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        initView();
        setOnClickListener(this);
    }

    private void initView() {
        title = findViewById(R.id.title);
        imageLayout = findViewById(R.id.imageLayout);
        viewCount = findViewById(R.id.viewCount);
        from = findViewById(R.id.from);
        time = findViewById(R.id.time);
        pic1 = findViewById(R.id.pic1);
        pic2 = findViewById(R.id.pic2);
        pic3 = findViewById(R.id.pic3);

        // All three pictures share pic1's LayoutParams instance, so they get the same size. The
        // width is the screen width less DPUtils.dp2px(40), split three ways, and the height keeps
        // a 114 to 71 ratio. For example, a 1080 px screen with dp2px(40) returning 120 gives a
        // width of (1080 - 120) / 3 = 320 and, after integer division, a height of 320 * 71 / 114
        // = 199.
        LayoutParams layoutParams = (LayoutParams) pic1.getLayoutParams();
        layoutParams.width = (DPUtils.getScreenWidth(getContext()) - DPUtils.dp2px(40)) / 3;
        layoutParams.height = layoutParams.width * 71 / 114;
        pic1.setLayoutParams(layoutParams);
        pic2.setLayoutParams(layoutParams);
        pic3.setLayoutParams(layoutParams);
    }


    public void setData(ArticleInfo data) {
        this.data = data;
        title.setText(data.getTitle());
        // The font size is read from RippleApi on every bind, so a changed setting shows once the
        // card is rebound.
        int currentFontSize = RippleApi.getInstance().getCurrentFontSize();
        title.setTextSize(currentFontSize);
        // The read flag is written back onto the article so the model matches ScanUtils; read
        // titles are greyed.
        boolean isScan = ScanUtils.getInstance().isScan(data.getDocid());
        data.setScan(isScan);
        if (isScan) {
            title.setTextColor(getContext().getResources().getColor(R.color.click_gray_color));
        } else {
            title.setTextColor(getContext().getResources().getColor(R.color.news_title_color));
        }
        time.setText(RelativeDateFormat.format(data.getPushTime()));
        // Appending an empty string turns the count into text before setText.
        viewCount.setText(data.getViewCount() + "");
        // Official content credits the author; anything else credits the source.
        if ("official".equals(data.getContentType())) {
            from.setText(data.getAuthor());
        } else {
            from.setText(data.getSource());
        }

        List<ArticleInfo.Image> images = data.getImages();
        // From here on, images holds only type "1" entries and is never null, because
        // pickThumbnail returns an empty list rather than null.
        images = pickThumbnail(images);

        // The row is made visible first because an earlier bind of this reused view may have
        // hidden it.
        imageLayout.setVisibility(View.VISIBLE);
        // Three or more images fill every slot from the first three, and any extras are ignored.
        // Each slot binds a GIF URL as it is and any other URL through ImageSizeUtils with 640.
        if (images != null && images.size() >= 3) {

            if (UrlUtils.isGif(images.get(0).getIurl())) {
                ImageBinder.bindGifFromNet(pic1, images.get(0).getIurl(), R.drawable.default_img);
            } else {
                ImageBinder.bindRoundImage(pic1, ImageSizeUtils.getLoadedImageSize(images.get(0).getIurl(), 640),
                        R.drawable.default_img, 3);
            }
            if (UrlUtils.isGif(images.get(1).getIurl())) {
                ImageBinder.bindGifFromNet(pic2, images.get(1).getIurl(), R.drawable.default_img);
            } else {
                ImageBinder.bindRoundImage(pic2, ImageSizeUtils.getLoadedImageSize(images.get(1).getIurl(), 640),
                        R.drawable.default_img, 3);
            }
            if (UrlUtils.isGif(images.get(2).getIurl())) {
                ImageBinder.bindGifFromNet(pic3, images.get(2).getIurl(), R.drawable.default_img);
            } else {
                ImageBinder.bindRoundImage(pic3, ImageSizeUtils.getLoadedImageSize(images.get(2).getIurl(), 640),
                        R.drawable.default_img, 3);
            }
        } else if (images != null && images.size() == 2) {

            // Two images fill the first two slots, and the article thumbnail fills the third.
            if (UrlUtils.isGif(images.get(0).getIurl())) {
                ImageBinder.bindGifFromNet(pic1, images.get(0).getIurl(), R.drawable.default_img);
            } else {
                ImageBinder.bindRoundImage(pic1, ImageSizeUtils.getLoadedImageSize(images.get(0).getIurl(), 640),
                        R.drawable.default_img, 3);
            }

            if (UrlUtils.isGif(images.get(1).getIurl())) {
                ImageBinder.bindGifFromNet(pic2, images.get(1).getIurl(), R.drawable.default_img);
            } else {
                ImageBinder.bindRoundImage(pic2, ImageSizeUtils.getLoadedImageSize(images.get(1).getIurl(), 640),
                        R.drawable.default_img, 3);
            }

            if (UrlUtils.isGif(data.getThumbnail())) {
                ImageBinder.bindGifFromNet(pic3, data.getThumbnail(), R.drawable.default_img);
            } else {
                ImageBinder.bindRoundImage(pic3, ImageSizeUtils.getLoadedImageSize(data.getThumbnail(), 640),
                        R.drawable.default_img, 3);
            }

        } else if (images != null && images.size() == 1) {

            // One image fills the first slot, and the thumbnail is repeated in the second and
            // third.
            if (UrlUtils.isGif(images.get(0).getIurl())) {
                ImageBinder.bindGifFromNet(pic1, images.get(0).getIurl(), R.drawable.default_img);
            } else {
                ImageBinder.bindRoundImage(pic1, ImageSizeUtils.getLoadedImageSize(images.get(0).getIurl(), 640),
                        R.drawable.default_img, 3);
            }

            if (UrlUtils.isGif(data.getThumbnail())) {
                ImageBinder.bindGifFromNet(pic2, data.getThumbnail(), R.drawable.default_img);
            } else {
                ImageBinder.bindRoundImage(pic2, ImageSizeUtils.getLoadedImageSize(data.getThumbnail(), 640),
                        R.drawable.default_img, 3);
            }

            if (UrlUtils.isGif(data.getThumbnail())) {
                ImageBinder.bindGifFromNet(pic3, data.getThumbnail(), R.drawable.default_img);
            } else {
                ImageBinder.bindRoundImage(pic3, ImageSizeUtils.getLoadedImageSize(data.getThumbnail(), 640),
                        R.drawable.default_img, 3);
            }

        } else if (TextUtils.isEmpty(data.getThumbnail())){
            // With no type "1" images and no thumbnail, the whole picture row is hidden.
            imageLayout.setVisibility(View.GONE);
        } else {
            // With no type "1" images but a thumbnail, all three slots show that same thumbnail,
            // either as GIFs or as sized round images depending on its URL.
            imageLayout.setVisibility(View.VISIBLE);
            if (UrlUtils.isGif(data.getThumbnail())) {
                ImageBinder.bindGifFromNet(pic1, data.getThumbnail(), R.drawable.default_img);
                ImageBinder.bindGifFromNet(pic2, data.getThumbnail(), R.drawable.default_img);
                ImageBinder.bindGifFromNet(pic3, data.getThumbnail(), R.drawable.default_img);
            } else {
                ImageBinder.bindRoundImage(pic1, ImageSizeUtils.getLoadedImageSize(data.getThumbnail(), 640),
                        R.drawable.default_img, 3);
                ImageBinder.bindRoundImage(pic2, ImageSizeUtils.getLoadedImageSize(data.getThumbnail(), 640),
                        R.drawable.default_img, 3);
                ImageBinder.bindRoundImage(pic3, ImageSizeUtils.getLoadedImageSize(data.getThumbnail(), 640),
                        R.drawable.default_img, 3);
            }
        }
    }

    /**
     * Keeps, in their order, only the images whose itype is exactly the string "1". A null or
     * empty input yields a new empty list, so the caller can check its size without a null test.
     * For example, itypes "1", "2", "1" keep the first and third images.
     */
    private List<ArticleInfo.Image> pickThumbnail(List<ArticleInfo.Image> images) {
        List<ArticleInfo.Image> updateImages = new ArrayList<>();
        if (images != null && images.size() > 0) {
            for (ArticleInfo.Image image : images) {
                if ("1".equals(image.getItype())) {
                    updateImages.add(image);
                }
            }
        }
        return updateImages;
    }

    @Override
    public void onClick(View view) {
        // A null or empty source link opens the in-app detail page by docid. Otherwise the link
        // opens through SkipData, which carries the title, source, user id, thumbnail and company
        // id.
        String srclink = this.data.getSrclink();
        if (TextUtils.isEmpty(srclink)) {
            JumpUtils.jumpDetailNew(getContext(), this.data.getDocid());
        } else {
            SkipData skipData = new SkipData();
            skipData.srcLink = srclink;
            skipData.title = this.data.getTitle();
            skipData.userName = this.data.getSource();
            skipData.userId = this.data.getUserid();
            skipData.imageUrl = this.data.getThumbnail();
            skipData.companyId = this.data.getCompanyid();
            JumpUtils.jumpFormModel(getContext(), skipData, false);
        }

        // After navigating, the article is marked read in the model and its title is greyed at
        // once without a rebind. Its docid is also added to ScanUtils, so later binds of the same
        // article show it as read.
        data.setScan(true);
        title.setTextColor(getContext().getResources().getColor(R.color.click_gray_color));
        ScanUtils.getInstance().addScan(data.getDocid());
    }
}
