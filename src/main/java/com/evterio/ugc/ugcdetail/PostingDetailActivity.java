/*
 * Shows one post's detail. launch packs the post as JSON text, with a type and a page type, into
 * extras; onCreate turns the JSON back into a UgcModel and hands all three to a new
 * PostingDetailFragment.
 */
package com.evterio.ugc.ugcdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.evterio.ugc.R;
import com.evterio.ugc.model.UgcModel;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;

/**
 * A post (tip-off) with its comments: hosts PostingDetailFragment for the post given as JSON.
 */
public class PostingDetailActivity extends BaseActivity {

    /**
     * Extra keys shared by launch and onCreate; both sides must use the same names.
     */
    private static final String POSTING = "POSTING";
    private static final String TYPE = "TYPE";
    private static final String PAGE_TYPE = "PAGE_TYPE";

    public static void launch(Context context, String postingJson, String type, String pageType) {
        Intent intent = new Intent(context, PostingDetailActivity.class);
        intent.putExtra(POSTING, postingJson);
        intent.putExtra(TYPE, type);
        intent.putExtra(PAGE_TYPE, pageType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_activity_commonugc_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            UgcModel posting = JSON.parseObject(getIntent().getStringExtra(POSTING), UgcModel.class);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, PostingDetailFragment.newInstance(posting, getIntent().getStringExtra(TYPE),
                            getIntent().getStringExtra(PAGE_TYPE)))
                    .commitAllowingStateLoss();
        }
    }
}
