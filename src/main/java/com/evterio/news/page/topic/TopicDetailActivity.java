/*
 * Opens a topic detail screen: launch puts the topic fields into Intent extras, onCreate reads
 * them back and places a TopicDetailFragment built from them in the container, and back presses
 * and destruction go through the JZ video player first.
 */
package com.evterio.news.page.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jzvd.JZVideoPlayer;

import com.evterio.news.R;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;

public class TopicDetailActivity extends BaseActivity {

    /**
     * launch and onCreate share these extra keys; a value written under one key and read under
     * another arrives as null, or as the default for IS_TOPIC.
     */
    private static final String TOPIC_ID = "TOPIC_ID";
    private static final String TOPIC_USER_NAME = "TOPIC_USER_NAME";
    private static final String TOPIC_USER_ID = "TOPIC_USER_ID";
    private static final String TOPIC_COMPANY_ID = "TOPIC_COMPANY_ID";
    private static final String TOPIC_TITLE = "TOPIC_TITLE";
    private static final String TOPIC_DESC = "TOPIC_DESC";
    private static final String IS_TOPIC = "IS_TOPIC";
    private static final String TOPIC_IMAGE = "TOPIC_IMAGE";
    public static void launch(Context context, String topicId, String topicUserName, String topicUserId, String topicCompanyId,
                              String topicTitle, String topicDesc,String topicImage, boolean isTopic) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(TOPIC_ID, topicId);
        intent.putExtra(TOPIC_USER_NAME, topicUserName);
        intent.putExtra(TOPIC_USER_ID, topicUserId);
        intent.putExtra(TOPIC_COMPANY_ID, topicCompanyId);
        intent.putExtra(TOPIC_TITLE, topicTitle);
        intent.putExtra(TOPIC_DESC, topicDesc);
        intent.putExtra(TOPIC_IMAGE, topicImage);
        intent.putExtra(IS_TOPIC, isTopic);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fehome_activity_topic_detail_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        String topicId = getIntent().getStringExtra(TOPIC_ID);
        String topicUserName = getIntent().getStringExtra(TOPIC_USER_NAME);
        String topicUserId = getIntent().getStringExtra(TOPIC_USER_ID);
        String topicCompanyId = getIntent().getStringExtra(TOPIC_COMPANY_ID);
        String topicTitle = getIntent().getStringExtra(TOPIC_TITLE);
        String topicDesc = getIntent().getStringExtra(TOPIC_DESC);
        String topicImage = getIntent().getStringExtra(TOPIC_IMAGE);
        // If the IS_TOPIC extra is missing, it defaults to true.
        boolean isTopic = getIntent().getBooleanExtra(IS_TOPIC, true);

        // When the activity is recreated, the fragment manager restores the existing fragment, so
        // adding it only on a fresh start keeps a single instance in the container.
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, TopicDetailFragment.newInstance(topicId, topicUserName, topicUserId, topicCompanyId,
                            topicTitle, topicDesc, topicImage,isTopic))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player uses up the back press, for example to leave full screen, the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // This runs before super.onBackPressed, which finishes the activity.
        JumpUtils.isStartHomeActivity(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player so no video keeps playing after the screen is destroyed.
        JZVideoPlayer.releaseAllVideos();
    }

}
