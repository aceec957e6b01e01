/*
 * Binds one article to a list row that holds two layouts in the same inflated view. setData keeps
 * only the images whose itype is "1". It then shows the text-only layout when none are left, the
 * title-with-one-picture layout when there are one or two, or the three-picture strip when there
 * are three or more. Each layout sets the title size from the current font size, greys the title
 * when ScanUtils already holds the docid, and shows the author for "official" content and the
 * source otherwise. The bound article stays in data so onClick can open it and then mark it as
 * read.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evterio.news.R;
import com.evterio.news.model.ArticlesListInfo;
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

public class ItemArticlesListView extends FrameLayout implements View.OnClickListener {

    //左文右图布局
    private LinearLayout leftTextRightPicLayout;
    //多图布局
    private LinearLayout somePicsLayout;

    //左文右图布局
    private TextView title;
    private TextView viewCount;
    private TextView creator;
    private TextView time;
    private ImageView icon_pic;
    private ImageView icon_video;
    private FrameLayout imageLayout;


    //多图布局
    private TextView title1;
    private LinearLayout imageLayout1;
    private TextView viewCount1;
    private TextView from;
    private TextView time1;
    private ImageView pic1;
    private ImageView pic2;
    private ImageView pic3;

    /**
     * Article from the last setData call; onClick reads it, so setData must run before the row can
     * be clicked.
     */
    private ArticlesListInfo data;

    public ItemArticlesListView(@NonNull Context context) {
        this(context, null);
    }

    public ItemArticlesListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // Full width, height from content, set before inflating so the row fills the list width.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflates the layout directly into this FrameLayout, which then holds both alternative
        // layouts.
        inflate(context, R.layout.fehome_commonlist_item_articleslistview, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        leftTextRightPicLayout = findViewById(R.id.leftTextRightPicLayout);
        somePicsLayout = findViewById(R.id.somePicsLayout);

        title = findViewById(R.id.title);
        viewCount = findViewById(R.id.viewCount);
        creator = findViewById(R.id.creator);
        time = findViewById(R.id.time);
        icon_pic = findViewById(R.id.icon_pic);
        icon_video = findViewById(R.id.icon_video);
        imageLayout = findViewById(R.id.imageLayout);

        title1 = findViewById(R.id.title1);
        imageLayout1 = findViewById(R.id.imageLayout1);
        viewCount1 = findViewById(R.id.viewCount1);
        from = findViewById(R.id.from);
        time1 = findViewById(R.id.time1);
        pic1 = findViewById(R.id.pic1);
        pic2 = findViewById(R.id.pic2);
        pic3 = findViewById(R.id.pic3);

        // The whole row is its own click target, handled in onClick.
        setOnClickListener(this);

        // Each picture gets a third of the screen width less 40dp, at a 114:71 aspect. Example: on
        // a 1080 px screen where dp2px(40) is 120, the width is (1080 - 120) / 3 = 320 and the
        // height is 320 * 71 / 114 = 199 after integer division.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pic1.getLayoutParams();
        layoutParams.width = (DPUtils.getScreenWidth(getContext()) - DPUtils.dp2px(40)) / 3;
        layoutParams.height = layoutParams.width * 71 / 114;
        pic1.setLayoutParams(layoutParams);
        // The same LayoutParams object is given to all three pictures, so they always share one
        // size.
        pic2.setLayoutParams(layoutParams);
        pic3.setLayoutParams(layoutParams);
    }

    /**
     * 从images节点中挑出缩略图
     */
    private List<ArticlesListInfo.ImagesBean> pickThumbnail(List<ArticlesListInfo.ImagesBean> list) {
        // A null or empty images list gives an empty list, never null, so setData can call isEmpty
        // safely.
        List<ArticlesListInfo.ImagesBean> newList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ArticlesListInfo.ImagesBean bean : list) {
                // Constant-first equals keeps a bean with a null itype from throwing; such beans
                // are dropped.
                if ("1".equals(bean.getItype())) {
                    newList.add(bean);
                }
            }
        }
        return newList;
    }

    public void setData(ArticlesListInfo articlesListInfo, int adapterPosition) {
        data = articlesListInfo;
        List<ArticlesListInfo.ImagesBean> thumbnailList = pickThumbnail(data.getImages());

        // The thumbnail count picks the layout: 0 goes to setNoImgUi, 1 or 2 to setNoThreeImgUi,
        // and 3 or more stay here for the three-picture strip.
        if (!thumbnailList.isEmpty()) {
            if (thumbnailList.size() < 3) {
                setNoThreeImgUi(articlesListInfo, adapterPosition, thumbnailList);
            } else {
                //多图布局
                leftTextRightPicLayout.setVisibility(View.GONE);
                somePicsLayout.setVisibility(View.VISIBLE);
                title1.setText(articlesListInfo.getTitle());
                int currentFontSize = RippleApi.getInstance().getCurrentFontSize();
                title1.setTextSize(currentFontSize);
                // The read state is written back into the model so it matches what the title
                // colour shows.
                boolean scan = ScanUtils.getInstance().isScan(articlesListInfo.getDocid());
                articlesListInfo.setScan(scan);
                if (scan) {
                    title1.setTextColor(getContext().getResources().getColor(R.color.click_gray_color));
                } else {
                    title1.setTextColor(getContext().getResources().getColor(R.color.news_title_color));
                }

                // Push time is preferred; creation time is used only when the push time is null or
                // empty.
                time1.setText(RelativeDateFormat.format(TextUtils.isEmpty(articlesListInfo.getPushtime()) ?
                        articlesListInfo.getCtime() : articlesListInfo.getPushtime()));
                // Concatenating with "" yields a String, so setText shows the count as text and
                // never treats it as a resource id.
                viewCount1.setText(articlesListInfo.getViewCount() + "");
                from.setText(articlesListInfo.getAuthor());
                // "official" content credits the author, anything else the source; this overwrites
                // the author set just above.
                if("official".equals(articlesListInfo.getContentType())){
                    from.setText(articlesListInfo.getAuthor());
                }else {
                    from.setText(articlesListInfo.getSource());
                }
                if (thumbnailList != null && thumbnailList.size() >= 3) {
                    imageLayout.setVisibility(VISIBLE);
                    //3图
                    if (UrlUtils.isGif(thumbnailList.get(0).getIurl())) {
                        ImageBinder.bindGifFromNet(pic1, thumbnailList.get(0).getIurl(), R.drawable.default_img);
                    } else {
                        ImageBinder.bindRoundImage(pic1, ImageSizeUtils.getLoadedImageSize(thumbnailList.get(0).getIurl(), 640), R.drawable.default_img, 3);
                    }
                    if (UrlUtils.isGif(thumbnailList.get(1).getIurl())) {
                        ImageBinder.bindGifFromNet(pic2, thumbnailList.get(1).getIurl(), R.drawable.default_img);
                    } else {
                        ImageBinder.bindRoundImage(pic2, ImageSizeUtils.getLoadedImageSize(thumbnailList.get(1).getIurl(), 640), R.drawable.default_img, 3);
                    }
                    if (UrlUtils.isGif(thumbnailList.get(2).getIurl())) {
                        ImageBinder.bindGifFromNet(pic3, thumbnailList.get(2).getIurl(), R.drawable.default_img);
                    } else {
                        ImageBinder.bindRoundImage(pic3, ImageSizeUtils.getLoadedImageSize(thumbnailList.get(2).getIurl(), 640), R.drawable.default_img, 3);
                    }
                } else if (thumbnailList != null && thumbnailList.size() == 2) {
                    if (UrlUtils.isGif(thumbnailList.get(0).getIurl())) {
                        ImageBinder.bindGifFromNet(pic1, thumbnailList.get(0).getIurl(), R.drawable.default_img);
                    } else {
                        ImageBinder.bindRoundImage(pic1, ImageSizeUtils.getLoadedImageSize(thumbnailList.get(0).getIurl(), 640), R.drawable.default_img, 3);
                    }
                    if (UrlUtils.isGif(thumbnailList.get(1).getIurl())) {
                        ImageBinder.bindGifFromNet(pic2, thumbnailList.get(1).getIurl(), R.drawable.default_img);
                    } else {
                        ImageBinder.bindRoundImage(pic2, ImageSizeUtils.getLoadedImageSize(thumbnailList.get(1).getIurl(), 640), R.drawable.default_img, 3);
                    }
                    if (UrlUtils.isGif(articlesListInfo.getThumbnail())) {
                        ImageBinder.bindGifFromNet(pic3, articlesListInfo.getThumbnail(), R.drawable.default_img);
                    } else {
                        ImageBinder.bindRoundImage(pic3, ImageSizeUtils.getLoadedImageSize(thumbnailList.get(0).getIurl(), 640), R.drawable.default_img, 3);
                    }
                } else if (thumbnailList != null && thumbnailList.size() == 1) {
                    if (UrlUtils.isGif(thumbnailList.get(0).getIurl())) {
                        ImageBinder.bindGifFromNet(pic1, thumbnailList.get(0).getIurl(), R.drawable.default_img);
                    } else {
                        ImageBinder.bindRoundImage(pic1, ImageSizeUtils.getLoadedImageSize(thumbnailList.get(0).getIurl(), 640), R.drawable.default_img, 3);
                    }
                    if (UrlUtils.isGif(articlesListInfo.getThumbnail())) {
                        ImageBinder.bindGifFromNet(pic2, articlesListInfo.getThumbnail(), R.drawable.default_img);
                    } else {
                        ImageBinder.bindRoundImage(pic2, ImageSizeUtils.getLoadedImageSize(thumbnailList.get(0).getIurl(), 640), R.drawable.default_img, 3);
                    }
                    if (UrlUtils.isGif(articlesListInfo.getThumbnail())) {
                        ImageBinder.bindGifFromNet(pic3, articlesListInfo.getThumbnail(), R.drawable.default_img);
                    } else {
                        ImageBinder.bindRoundImage(pic3, ImageSizeUtils.getLoadedImageSize(thumbnailList.get(0).getIurl(), 640), R.drawable.default_img, 3);
                    }
                } else {
                    if (UrlUtils.isGif(articlesListInfo.getThumbnail())) {
                        ImageBinder.bindGifFromNet(pic1, articlesListInfo.getThumbnail(), R.drawable.default_img);
                    } else {
                        ImageBinder.bindRoundImage(pic1, ImageSizeUtils.getLoadedImageSize(articlesListInfo.getThumbnail(), 640), R.drawable.default_img, 3);
                    }
                    if (UrlUtils.isGif(articlesListInfo.getThumbnail())) {
                        ImageBinder.bindGifFromNet(pic2, articlesListInfo.getThumbnail(), R.drawable.default_img);
                    } else {
                        ImageBinder.bindRoundImage(pic2, ImageSizeUtils.getLoadedImageSize(articlesListInfo.getThumbnail(), 640), R.drawable.default_img, 3);
                    }
                    if (UrlUtils.isGif(articlesListInfo.getThumbnail())) {
                        ImageBinder.bindGifFromNet(pic3, articlesListInfo.getThumbnail(), R.drawable.default_img);
                    } else {
                        ImageBinder.bindRoundImage(pic3, ImageSizeUtils.getLoadedImageSize(articlesListInfo.getThumbnail(), 640), R.drawable.default_img, 3);
                    }
                }
            }
        } else {
            //左文右图布局
            setNoImgUi(articlesListInfo, adapterPosition);
        }
    }

    /**
     * < 3张图时
     */
    private void setNoThreeImgUi(ArticlesListInfo articlesListInfo, int adapterPosition, List<ArticlesListInfo.ImagesBean> thumbnailList) {
        //左文右图布局
        leftTextRightPicLayout.setVisibility(View.VISIBLE);
        somePicsLayout.setVisibility(View.GONE);
        if (articlesListInfo != null) {
            int currentFontSize = RippleApi.getInstance().getCurrentFontSize();
            title.setTextSize(currentFontSize);
            // Titles under 20 characters are capped at 2 lines and longer or null titles at 3.
            // Example: a 15-character title gets 2 lines and a 25-character one gets 3.
            if (articlesListInfo.getTitle() != null && articlesListInfo.getTitle().length() < 20) {
                title.setMaxLines(2);
            } else {
                title.setMaxLines(3);
            }
            title.setText(articlesListInfo.getTitle());
            boolean scan = ScanUtils.getInstance().isScan(articlesListInfo.getDocid());
            articlesListInfo.setScan(scan);
            if (scan) {
                title.setTextColor(getContext().getResources().getColor(R.color.click_gray_color));
            } else {
                title.setTextColor(getContext().getResources().getColor(R.color.news_title_color));
            }

            // Only the first thumbnail is shown here; a null bean or an empty list gives "", which
            // hides the picture below.
            String iurl = thumbnailList.size() > 0 && thumbnailList.get(0) != null ? thumbnailList.get(0).getIurl() : "";
            if (TextUtils.isEmpty(iurl)) {
                imageLayout.setVisibility(GONE);
            } else {
                imageLayout.setVisibility(VISIBLE);
                if (UrlUtils.isGif(iurl)) {
                    ImageBinder.bindGifFromNet(icon_pic, iurl, R.drawable.default_img);
                } else {
                    // Unlike the strip, the URL is bound without ImageSizeUtils resizing and with
                    // a corner value of 4.
                    ImageBinder.bindRoundImage(icon_pic, iurl, R.drawable.default_img, 4);
                }
            }

            // Same credit rule as the strip: author for "official" content, source otherwise.
            if("official".equals(articlesListInfo.getContentType())){
                creator.setText(articlesListInfo.getAuthor());
            }else {
                creator.setText(articlesListInfo.getSource());
            }

            // Push time wins over creation time, as in the strip.
            time.setText(RelativeDateFormat.format(TextUtils.isEmpty(articlesListInfo.getPushtime()) ?
                    articlesListInfo.getCtime() : articlesListInfo.getPushtime()));
        }
    }

    /**
     * 左文右图布局
     */
    private void setNoImgUi(ArticlesListInfo articlesListInfo, int adapterPosition) {
        leftTextRightPicLayout.setVisibility(View.VISIBLE);
        somePicsLayout.setVisibility(View.GONE);
        if (articlesListInfo != null) {
            // The tag holds the adapter position of the last bind through this method; a reused
            // view bound for a different position has its image cleared so an old picture does not
            // remain.
            Object tag = icon_pic.getTag(R.id.news_image_tag);
            if (tag != null && (int) tag != adapterPosition) {
                ImageBinder.clear(icon_pic);
            }
            if (articlesListInfo.getTitle() != null && articlesListInfo.getTitle().length() < 20) {
                title.setMaxLines(2);
            } else {
                title.setMaxLines(3);
            }
            title.setText(articlesListInfo.getTitle());

            int currentFontSize = RippleApi.getInstance().getCurrentFontSize();
            title.setTextSize(currentFontSize);

            boolean scan = ScanUtils.getInstance().isScan(articlesListInfo.getDocid());
            articlesListInfo.setScan(scan);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftTextRightPicLayout.getLayoutParams();
            int height;
            // The row height follows the font size so the title lines fit: 13 gives 80dp, 15 gives
            // 85dp, 17 gives 90dp and any other size 95dp. Example: font size 15 sets the height
            // to dp2px(85).
            if (currentFontSize == 13) {
                height = DPUtils.dp2px(80);
            } else if (currentFontSize == 15) {
                height = DPUtils.dp2px(85);
            } else if (currentFontSize == 17) {
                height = DPUtils.dp2px(90);
            } else {
                height = DPUtils.dp2px(95);
            }
            layoutParams.height = height;
            leftTextRightPicLayout.setLayoutParams(layoutParams);
            if (scan) {
                title.setTextColor(getContext().getResources().getColor(R.color.click_gray_color));
            } else {
                title.setTextColor(getContext().getResources().getColor(R.color.news_title_color));
            }
            // The text-only layout never shows a picture, whatever the article holds.
            imageLayout.setVisibility(View.GONE);

            if("official".equals(articlesListInfo.getContentType())){
                creator.setText(articlesListInfo.getAuthor());
            }else {
                creator.setText(articlesListInfo.getSource());
            }

            time.setText(RelativeDateFormat.format(TextUtils.isEmpty(articlesListInfo.getPushtime()) ?
                    articlesListInfo.getCtime() : articlesListInfo.getPushtime()));
            // Recorded last, so the check at the top of the next bind compares against this
            // position.
            icon_pic.setTag(R.id.news_image_tag, adapterPosition);
        }
    }

    @Override
    public void onClick(View v) {
        // An article without a source link opens its detail page by docid; otherwise the link is
        // opened with title, thumbnail, source and ids packed into a SkipData.
        String srclink = data.getSrclink();
        if (TextUtils.isEmpty(srclink)) {
            JumpUtils.jumpDetailNew(getContext(),  data.getDocid());
        } else {
            SkipData skipData = new SkipData();
            skipData.srcLink = srclink;
            skipData.title = data.getTitle();
            skipData.imageUrl = data.getThumbnail();
            skipData.userName = data.getSource();
            skipData.userId = data.getUserid();
            skipData.companyId = data.getCompanyid();
            JumpUtils.jumpFormModel(getContext(), skipData,false);
        }

        // Both titles are greyed because only one layout is visible and either may be showing.
        // This updates the row at once without a rebind, and storing the docid in ScanUtils keeps
        // it grey on later binds.
        data.setScan(true);
        title.setTextColor(getContext().getResources().getColor(R.color.click_gray_color));
        title1.setTextColor(getContext().getResources().getColor(R.color.click_gray_color));
        ScanUtils.getInstance().addScan(data.getDocid());
    }

}
