/*
 * Binds a topic entry of a waterfall list into a thumbnail-and-title card and routes a thumbnail
 * tap to one of three destinations. setData stores src and the topic model, sizes the image and
 * title to a column width, and loads the thumbnail. The click listener set in the constructor
 * reads those fields, so taps do nothing until a bind with src "3" and a non-null topic. A topic
 * with an outer URL goes through the jump utility. Otherwise a "person" special type opens the
 * person topic screen through Router, and any other type opens TopicDetailActivity.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.news.R;
import com.evterio.news.model.Model;
import com.evterio.news.model.TopicInfoModel;
import com.evterio.news.page.topic.TopicDetailActivity;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;

public class WaterFallTopicViewHolder extends FrameLayout {
    private ImageView ivThumb;
    private TextView tvTitle;
    private String src;
    private TopicInfoModel topicInfoModel;
    private Context context;

    public WaterFallTopicViewHolder(Context context) {
        this(context, null);
    }

    public WaterFallTopicViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View.inflate(context, R.layout.sm_item_waterfall_view_layout, this);
        ivThumb = findViewById(R.id.iv_item_water_fall);
        tvTitle = findViewById(R.id.tv_item_water_fall);
        setListener();
    }

    private void setListener() {
        ivThumb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if("3".equals(src)) {
                   if(topicInfoModel!=null){
                       String specialType = topicInfoModel.getSpecialType();
                       // A non-empty outer URL takes precedence over specialType, so even a
                       // "person" topic with a URL goes to the link jump.
                       if(TextUtils.isEmpty(topicInfoModel.getOuterUrl())){
                           if("person".equals(specialType)){
                               String companyId = topicInfoModel.getCompanyId();
                               String _id = topicInfoModel.get_id();
                               String name = topicInfoModel.getPersonName();
                               String personHead = topicInfoModel.getPersonHead();
                               String personBiography = topicInfoModel.getPersonBiography();
                               String personDescription = topicInfoModel.getPersonDescription();
                               // The person fields are handed to
                               // Router.launchPersonTopicDetailsActivity in this bundle under
                               // these keys.
                               Bundle data = new Bundle();
                               data.putString("TOPIC_ID", _id);
                               data.putString("TOPIC_USER_HEAD", personHead);
                               data.putString("TOPIC_USER_NAME", name);
                               data.putString("TOPIC_USER_BIO", personBiography);
                               data.putString("TOPIC_USER_DES", personDescription);
                               data.putString("TOPIC_COMPANYID", companyId);
                               Router.launchPersonTopicDetailsActivity(v.getContext(), data, false);

                           }else{
                               // The final argument is always true here, because this branch is
                               // only reached when src is "3".
                               TopicDetailActivity.launch(v.getContext(), topicInfoModel.get_id(), topicInfoModel.getUserName(), topicInfoModel.getCuserId(), topicInfoModel.getCompanyId(), topicInfoModel.getName(), topicInfoModel.getRemark(), topicInfoModel.getThumbnailUrl(), "3".equals(src));
                           }

                       }else{
                           // The external jump carries the topic's link, name and thumbnail plus
                           // its user and company ids.
                           SkipData skipData = new SkipData();
                           skipData.srcLink = topicInfoModel.getOuterUrl();
                           skipData.title = topicInfoModel.getName();
                           skipData.imageUrl = topicInfoModel.getThumbnailUrl();
                           skipData.userName = topicInfoModel.getUuserName();
                           skipData.userId = topicInfoModel.getCuserId();
                           skipData.companyId = topicInfoModel.getCompanyId();
                           JumpUtils.jumpFormModel(getContext(), skipData, false);
                       }
                   }
                }
            }
        });
    }

    public void setData(Model data, int position) {
        src = data.getSrc();

        if ("3".equals(src)) {
            topicInfoModel = data.getTopicInfoModel();
            // A null topic stops the bind here, so the views keep their previous content and taps
            // do nothing.
            if (topicInfoModel == null) return;

            float videoWidth = topicInfoModel.getThumbnailWidth();
            float videoHeight = topicInfoModel.getThumbnailHeight();
            // For example, a 1080px screen at density 3 gives dp2px(40)=120, so the width is
            // (1080-120)/2=480. A 600x800 thumbnail then gets a height of 480*800/600=640. A zero
            // width or height leaves the card a 480x480 square.
            int itemWidth = (DPUtils.getScreenWidth(context) - DPUtils.dp2px(40)) / 2;
            float itemHeight = itemWidth;
            if (videoWidth != 0 && videoHeight != 0) {
                itemHeight = itemWidth * videoHeight / videoWidth;
            }
            // The cast requires the image's layout params in the inflated layout to be FrameLayout
            // params.
            FrameLayout.LayoutParams ivLayoutParams = (LayoutParams) ivThumb.getLayoutParams();
            ivLayoutParams.width = itemWidth;
            ivLayoutParams.height = (int) itemHeight;
            ivThumb.setLayoutParams(ivLayoutParams);


            // The title gets the same width as the image, so its text wraps inside the card.
            FrameLayout.LayoutParams tvLayoutParams = (LayoutParams) tvTitle.getLayoutParams();
            tvLayoutParams.width = itemWidth;
            tvTitle.setLayoutParams(tvLayoutParams);

            // The tag holds the position last bound. Clearing on a mismatch stops a recycled view
            // from showing another row's image while the new one loads, and an untagged view has
            // never been bound.
            Object tagObj = ivThumb.getTag(R.id.news_image_tag);
            if (tagObj != null) {
                int tagPosition = (int) tagObj;
                if (tagPosition != position) {
                    ImageBinder.clear(ivThumb);
                }
            }
            // GIF thumbnails use the GIF loader without rounding, and other images get rounded
            // corners with value 5.
            if (UrlUtils.isGif(topicInfoModel.getThumbnailUrl())) {
                ImageBinder.bindGifFromNet(ivThumb, topicInfoModel.getThumbnailUrl(), R.drawable.default_img);
            } else {
                ImageBinder.bindRoundImage(ivThumb, topicInfoModel.getThumbnailUrl(), R.drawable.default_img, 5);
            }
            tvTitle.setText(topicInfoModel.getName());

            // The position is recorded only after a full bind, so the next setData can tell
            // whether this view is being recycled.
            ivThumb.setTag(R.id.news_image_tag, position);

        }
    }
}
