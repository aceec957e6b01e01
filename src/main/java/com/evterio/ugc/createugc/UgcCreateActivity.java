/*
 * Opens the UGC editor screen. It picks which UgcCreateFragment to build from the intent extras,
 * keeps the one the fragment manager restores after recreation, and hands picker results from this
 * activity on to that fragment.
 */
package com.evterio.ugc.createugc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evterio.ugc.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;

/**
 * Hosts UgcCreateFragment: a tip-off (WORD_TYPE, PAGE_TYPE) or a post in a circle ("type",
 * "id", "isCache", "CIRCLE_COMPANYID").
 */
public class UgcCreateActivity extends BaseActivity {

    private UgcCreateFragment fragment;

    /**
     * Only WORD_TYPE is put, so PAGE_TYPE reads null in onCreate for launches made here.
     */
    public static void launch(Context context, String wordType) {
        Intent intent = new Intent(context, UgcCreateActivity.class);
        intent.putExtra("WORD_TYPE", wordType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_activity_commonugc_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        // An intent without extras gets an empty Bundle, so every lookup below returns null or 0
        // instead of failing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String wordType = extras.getString("WORD_TYPE");
        // After recreation the manager has already re-added the fragment; reusing it keeps a
        // second copy from stacking in the container.
        if (savedInstanceState != null) {
            fragment = (UgcCreateFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        if (fragment == null) {
            // A non-null WORD_TYPE picks the tip-off form; otherwise the circle form is built,
            // where a missing "type" reads 0.
            fragment = wordType != null
                    ? UgcCreateFragment.newInstance(wordType, extras.getString("PAGE_TYPE"))
                    : UgcCreateFragment.newInstance("", extras.getString("id"), "", "", extras.getInt("type"), "", "",
                    extras.getString("isCache"), "", extras.getString("CIRCLE_COMPANYID"));
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
        }
    }

    /** The picker is started from this activity: its pick goes on to the fragment. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onResult(requestCode, resultCode, data);
    }
}
