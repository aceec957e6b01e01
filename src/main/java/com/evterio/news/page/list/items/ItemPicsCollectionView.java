/*
 * Binds one picture-collection entry to a card with a large cover, title, time, author and image
 * counter, and opens the full gallery when the cover is tapped. setData stores the entry that the
 * tap listener later reads, and tags the cover with the list position so that a reused card drops
 * its previous image. A tap turns the entry's images into two parallel lists of urls and
 * descriptions for PicturesCollectionActivity.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.news.R;
import com.evterio.news.model.PicsCollectionInfo;
import com.evterio.news.page.piccollection.PicturesCollectionActivity;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;

import java.util.ArrayList;
import java.util.List;

public class ItemPicsCollectionView extends LinearLayout {
    private ImageView bigPicImage;
    private ImageView videoPlayImage;
    private TextView liveTime, title, picsCount;
    private TextView author;
    /**
     * Entry from the last setData call, possibly null; the cover tap reads it.
     */
    private PicsCollectionInfo info;

    public ItemPicsCollectionView(Context context) {
        this(context, null);

    }

    public ItemPicsCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View.inflate(context, R.layout.fehome_commonlist_item_picscollection, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));

        bigPicImage = findViewById(R.id.bigPicImage);
        videoPlayImage = findViewById(R.id.videoPlayImage);
        liveTime = findViewById(R.id.time);
        title = findViewById(R.id.title);
        picsCount = findViewById(R.id.picsCount);
        author = findViewById(R.id.author);

        bigPicImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens when no entry is bound or the entry has no images.
                List<PicsCollectionInfo.ImagesBean> images = info != null ? info.getImages() : null;
                if (images != null && images.size() > 0) {
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    ArrayList<String> describeList = new ArrayList<String>();
                    // Index i in imageUrls and in describeList belongs to the same image, so the
                    // gallery can pair them.
                    for (PicsCollectionInfo.ImagesBean data : images) {
                        imageUrls.add(data.getIurl());
                        describeList.add(data.getDescribe());
                    }
                    PicturesCollectionActivity.launch(v.getContext(), info.getDocid(), imageUrls, describeList,info.getCompanyid());
                }
            }
        });
    }

    /**
     * A null entry is stored, so taps do nothing, but the views keep the previous entry's content.
     */
    public void setData(PicsCollectionInfo info, int position) {
        this.info = info;
        if (info != null) {
            // The tag holds the position this cover was last bound for; a different position means
            // the card is being reused, so the old image is cleared before the new one loads. On
            // the first bind the tag is null and nothing is cleared.
            Object tag = bigPicImage.getTag(R.id.news_image_tag);
            if (tag != null && (int) tag != position) {
                ImageBinder.clear(bigPicImage);
            }
            //是否显示视频
            videoPlayImage.setVisibility(View.GONE);
            //时间：优先取发布时间
            liveTime.setText(RelativeDateFormat.format(TextUtils.isEmpty(info.getPushtime()) ? info.getUtime() : info.getPushtime()));
            //标题
            title.setText(info.getTitle());

            // The font size is read at every bind, so a changed size applies as cards are rebound.
            int currentFontSize = RippleApi.getInstance().getCurrentFontSize();
            title.setTextSize(currentFontSize);
            //图片
            ImageBinder.bind(bigPicImage, info.getThumbnail(), R.drawable.default_img);
            // The counter always starts at 1, for example 1/12 for twelve images.
            picsCount.setText("1" + "/" + info.getImageCount());


            // Official content credits its author; anything else credits its source.
            if ("official".equals(info.getContentType())) {
                author.setText(info.getAuthor());
            } else {
                author.setText(info.getSource());
            }

            // Set last, so the next setData compares against this position.
            bigPicImage.setTag(R.id.news_image_tag, position);
        }

    }
}
