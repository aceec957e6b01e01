/*
 * Shows a custom picture row with an optional advertising strip below it, and each opens its own
 * link on click. setCustomPic binds the picture as GIF or static and, when the model has an ad
 * thumbnail, caches the ad id, image and link in fields that the strip's click listener reads
 * later. A picture click uses the stored model's image link, while a strip click also reports the
 * ad id to the log service. The strip starts hidden and is shown only by setCustomAdv.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evterio.news.R;
import com.evterio.news.model.CustomPicModel;
import com.evterio.news.utils.JumpUtils;
import com.evterio.news.widget.ResizableImageView;
import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.UrlUtils;

public class ItemCustomPicView extends FrameLayout implements View.OnClickListener {
    private ResizableImageView customPic;
    private RelativeLayout rl_adv_content;
    private ResizableImageView riv_customPic_adv;
    private CustomPicModel model;
    /**
     * Copied from the model in setCustomPic together with advUrl and advlink; kept until a later
     * bound model has a thumbnail.
     */
    private String putid;//广告ID 上报数据
    private String advUrl;
    private String advlink;

    public ItemCustomPicView(final Context context) {
        this(context, null);
    }

    public ItemCustomPicView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        View.inflate(context, R.layout.fehome_commonlist_item_custompic, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        customPic = findViewById(R.id.customPic);
        rl_adv_content = findViewById(R.id.rl_adv_content);
        rl_adv_content.setVisibility(GONE);
        riv_customPic_adv = findViewById(R.id.riv_customPic_adv);
        customPic.setOnClickListener(this);
        rl_adv_content.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Without an ad id the strip click neither jumps nor logs.
                if (!TextUtils.isEmpty(putid)) {
                    SkipData skipData = new SkipData();
                    skipData.srcLink = advlink;
                    skipData.imageUrl = advUrl;
                    JumpUtils.jumpFormModel(getContext(), skipData, false);
                    IService.getService(ILog.class).addAdvLog(putid);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (model != null) {
            String link = model.getImgLink();
            // The jump happens only when the picture has a non-empty link.
            if (!TextUtils.isEmpty(link)) {
                SkipData skipData = new SkipData();
                skipData.srcLink = link;
                skipData.imageUrl = model.getImgUrl();
                JumpUtils.jumpFormModel(getContext(), skipData, false);
            }
        }
    }

    public void setCustomPic(CustomPicModel vModel, int position) {
        model = vModel;
        if (model != null) {
            Object tag = customPic.getTag(R.id.news_image_tag);
            // The tag holds the position this view was last bound for. When a recycled view is
            // reused at another position, the old image is cleared first so it does not show while
            // the new one loads. For example, tag 3 with position 7 clears; tag 7 with position 7
            // keeps the image.
            if (tag != null && (int) tag != position) {
                ImageBinder.clear(customPic);
            }

            boolean isgif = UrlUtils.isGif(model.getImgUrl());
            if (isgif) {
                ImageBinder.bindGifFromNet(customPic, model.getImgUrl(), R.drawable.default_img);
            } else {
                ImageBinder.bind(customPic, model.getImgUrl(), R.drawable.default_img);
            }

            // Recorded after binding so the next call can compare positions.
            customPic.setTag(R.id.news_image_tag, position);

            //广告条
            if (!TextUtils.isEmpty(model.getAdvThumbnail())) {
                putid = model.getPutId();
                advUrl = model.getAdvThumbnail();
                advlink = model.getAdvLink();
                setCustomAdv(model.getAdvThumbnail());
            } else {
                rl_adv_content.setVisibility(GONE);
            }

        }

    }

    public void setCustomAdv(String advThumbnail) {
        // Does nothing until a model has been set, so the strip stays hidden.
        if (model != null) {
            rl_adv_content.setVisibility(VISIBLE);
            ImageBinder.bind(riv_customPic_adv, advThumbnail, R.drawable.default_img);
        }
    }

}
