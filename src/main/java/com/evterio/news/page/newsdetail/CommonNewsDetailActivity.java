/*
 * Hosts the article detail screen for the id in the "DOC_ID" extra and picks which detail fragment
 * goes into R.id.container. When the stored "USER_AGREEMENT_KEY" flag is false (it defaults to
 * true), CommonNewsSysDetailFragment is added; otherwise CommonNewsDetailFragment is.
 */
package com.evterio.news.page.newsdetail;

import android.os.Bundle;

import com.evterio.news.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.ui.BaseActivity;

/**
 * 稿件详情页容器
 */
public class CommonNewsDetailActivity extends BaseActivity {

    private CommonNewsDetailFragment commonNewsDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_commonnews_detail_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        String docId = getIntent().getStringExtra("DOC_ID");
        commonNewsDetailFragment = CommonNewsDetailFragment.newInstance(docId);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the one already added, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            if (!SpManager.getInstance().get("USER_AGREEMENT_KEY", true)) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, CommonNewsSysDetailFragment.newInstance(docId)).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().add(R.id.container, commonNewsDetailFragment).commitAllowingStateLoss();
            }
        }
    }
}
