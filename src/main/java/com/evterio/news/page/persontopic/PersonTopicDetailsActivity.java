/*
 * Hosts PersonTopicDetailsFragment: it reads the topic id, the user's head image, name, bio and
 * description, and the company id from the launching intent's extras, and passes them on to the
 * fragment.
 */
package com.evterio.news.page.persontopic;

import android.os.Bundle;

import com.evterio.news.R;
import com.zenbefen.evterio.base.ui.BaseActivity;

public class PersonTopicDetailsActivity extends BaseActivity {

    private static final String TOPIC_ID = "TOPIC_ID";
    private static final String TOPIC_USER_HEAD = "TOPIC_USER_HEAD";
    private static final String TOPIC_USER_NAME = "TOPIC_USER_NAME";
    private static final String TOPIC_USER_BIO = "TOPIC_USER_BIO";
    private static final String TOPIC_USER_DES= "TOPIC_USER_DES";
    private static final String TOPIC_COMPANYID = "TOPIC_COMPANYID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fehome_activity_topic_detail_layout);
        // getExtras must not be null, so the intent has to carry extras; a key that is absent just
        // yields a null string.
        String id = getIntent().getExtras().getString(TOPIC_ID);
        String head = getIntent().getExtras().getString(TOPIC_USER_HEAD);
        String name = getIntent().getExtras().getString(TOPIC_USER_NAME);
        String userBio = getIntent().getExtras().getString(TOPIC_USER_BIO);
        String userDes = getIntent().getExtras().getString(TOPIC_USER_DES);
        String companyId = getIntent().getExtras().getString(TOPIC_COMPANYID);
        // The fragment is added only on first creation. After the activity is recreated, the
        // fragment manager restores the existing one, and adding it again would stack a second
        // copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container,
                            PersonTopicDetailsFragment.newInstance(id, head, name, userBio, userDes, companyId))
                    .commitAllowingStateLoss();
        }
    }
}
