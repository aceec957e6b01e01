/*
 * Hosts three big-picture item views inflated from one layout and shows only one of them, chosen
 * by which setter is called. setTopicData picks between the person topic view and the news topic
 * view from the model's special type, while setLiveData shows the live view. The src and list
 * values are only stored here and are handed to the live view when setLiveData runs, so setSrc and
 * setType must be called before it to take effect.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evterio.news.R;
import com.evterio.news.model.LiveInfoModel;
import com.evterio.news.model.TopicInfoModel;

public class ItemBigPicView extends LinearLayout {
    private ItemLiveBigPicView liveBigPicView;
    private ItemTopicBigPicView topicBigPicView;
    private ItemPersonTopicView personTopicView;
    /**
     * Defaults to an empty string, so the live view receives "" rather than null if setType was
     * never called.
     */
    private String list = "";//类型
    private String src;

    public ItemBigPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        View.inflate(context, R.layout.fehome_commonlist_item_bigpic, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        topicBigPicView = findViewById(R.id.item_topic_view);
        liveBigPicView = findViewById(R.id.item_live_view);
        personTopicView = findViewById(R.id.item_person_topic_view);
    }

    public ItemBigPicView(Context vContext) {
        this(vContext, null);
    }
    public void setSrc(String src) {
        this.src = src;
    }
    public void setTopicData(TopicInfoModel vData, int position) {
        liveBigPicView.setVisibility(View.GONE);
        // Only the exact value "person" selects the person topic view; any other or null special
        // type falls through to the news topic view.
        if ("person".equals(vData.getSpecialType())) {//人物专题
            topicBigPicView.setVisibility(View.GONE);
            personTopicView.setVisibility(View.VISIBLE);
            personTopicView.setTopicData(vData);
        } else {//新闻专题
            topicBigPicView.setVisibility(View.VISIBLE);
            personTopicView.setVisibility(View.GONE);
            topicBigPicView.setTopicData(vData, position);
        }
    }

    public void setLiveData(LiveInfoModel vData, int position) {
        liveBigPicView.setVisibility(View.VISIBLE);
        topicBigPicView.setVisibility(View.GONE);
        personTopicView.setVisibility(View.GONE);
        liveBigPicView.setSrc(src);
        liveBigPicView.setType(list);
        liveBigPicView.setLiveData(vData, position);
    }

    public void setType(String list) {
        this.list = list;
    }
}
