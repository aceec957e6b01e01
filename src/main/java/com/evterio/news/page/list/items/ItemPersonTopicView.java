/*
 * Shows a person topic card with head image, name and biography, and opens that topic when the
 * card is tapped. setTopicData copies the fields the tap needs from a TopicInfoModel into this
 * view, so the listener set in the constructor works from what the last non-null bind left. With
 * no outer url, the tap opens the person topic screen with those fields in a Bundle; otherwise it
 * hands the outer url to the generic jump.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.news.R;
import com.evterio.news.model.TopicInfoModel;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.ui.image.ImageBinder;

/**
 * 人物专题
 */
public class ItemPersonTopicView extends LinearLayout {
	private LinearLayout llItem;
	private ImageView ivHead;
	private TextView tvName;
	private TextView tvDesc;
	/**
	 * Last bound model, kept for the outer-url jump; the cached strings below are refreshed only
	 * when a non-null model arrives.
	 */
	private TopicInfoModel topicData;
	private String docId;
	private String personName;
	private String personHead;
	private String personBio;
	private String personDes;
	private String outerUrl;
	private String companyId;

	public ItemPersonTopicView(Context context) {
		this(context, null);
	}

	public ItemPersonTopicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		View.inflate(context, R.layout.fehome_commonlist_item_person_topic, this);
		setBackgroundColor(context.getResources().getColor(R.color.white));

		llItem = findViewById(R.id.item_ll_person);
		ivHead = findViewById(R.id.item_iv_person_head);
		tvName = findViewById(R.id.item_person_name);
		tvDesc = findViewById(R.id.item_person_desc);

		llItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty outer url, which is also the state before any bind, opens the person
				// topic screen; the bundle keys match those ItemNewBanner sends for person topics.
				if (TextUtils.isEmpty(outerUrl)) {
					Bundle bundle = new Bundle();
					bundle.putString("TOPIC_ID", docId);
					bundle.putString("TOPIC_USER_HEAD", personHead);
					bundle.putString("TOPIC_USER_NAME", personName);
					bundle.putString("TOPIC_USER_BIO", personBio);
					bundle.putString("TOPIC_USER_DES", personDes);
					bundle.putString("TOPIC_COMPANYID", companyId);
					Router.launchPersonTopicDetailsActivity(context, bundle, false);
				} else if (topicData != null) {
					SkipData data = new SkipData();
					data.srcLink = outerUrl;
					data.title = topicData.getName();
					data.imageUrl = topicData.getThumbnailUrl();
					data.userName = topicData.getUuserName();
					data.userId = topicData.getCuserId();
					data.companyId = topicData.getCompanyId();
					JumpUtils.jumpFormModel(getContext(), data, false);
				}

			}
		});

	}

	public void setTopicData(TopicInfoModel data) {
		this.topicData = data;
		if (data != null) {
			outerUrl = data.getOuterUrl();
			companyId = data.getCompanyId();
			docId = data.get_id();
			personName = data.getPersonName();
			personHead = data.getPersonHead();
			personBio = data.getPersonBiography();
			personDes = data.getPersonDescription();

			ImageBinder.bindRoundImage(ivHead, personHead, R.drawable.tx, 4);
			// Appending "" gives setText a String; a null name shows as the word null.
			tvName.setText(personName + "");
			// The description line is hidden when the biography is empty, though its text is still
			// set.
			tvDesc.setVisibility(TextUtils.isEmpty(personBio) ? View.GONE : View.VISIBLE);
			tvDesc.setText(personBio + "");

		}
	}
}
