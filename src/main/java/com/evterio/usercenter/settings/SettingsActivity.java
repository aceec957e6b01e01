/*
 * Hosts SettingFragment in the shared common layout with the common title bar hidden.
 */
package com.evterio.usercenter.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.ui.BaseActivity;

/**
 * 系统设置: hosts SettingFragment.
 */
public class SettingsActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activitycommon_layout);
        findViewById(R.id.commonTitle).setVisibility(View.GONE);
        // The fragment is added only on a fresh start, which avoids a duplicate after re-creation.
        // commitAllowingStateLoss lets the commit go through even if the state was already saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new SettingFragment())
                    .commitAllowingStateLoss();
        }
    }
}
