/*
 * Hosts the account log-off screen. The static launch helper starts the activity, and onCreate
 * inflates the shared container layout, colours and clears its title bar, and adds a
 * LogOffFragment only on first creation. The toolbar's navigation button finishes the activity.
 * getResources resets the configuration to defaults on every call before returning the resources.
 */
package com.evterio.usercenter.logoff;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;

public class LogOffActivity extends BaseActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, LogOffActivity.class);
        context.startActivity(intent);
    }

    private LogOffFragment logOffFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activitycommon_layout);
        initTitle();

        logOffFragment = new LogOffFragment();
        // Skipped when the activity is recreated, because the fragment manager restores the
        // fragment it added earlier; adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, logOffFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void initTitle() {
        RelativeLayout titleBar = findViewById(R.id.commonTitle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The background comes from MainColorUtils rather than the layout, so it follows whatever
        // main colour that helper reports for this activity.
        titleBar.setBackgroundColor(MainColorUtils.getMainColor(LogOffActivity.this));
        TextView learnTitle = findViewById(R.id.title);
        learnTitle.setText("");
        toolbar.setNavigationOnClickListener(view ->
                finish()
        );
    }

    @Override
    public Resources getResources() {
        Resources mResources = super.getResources();
        Configuration config = new Configuration();
        // setToDefaults puts fontScale back to 1, so text on this screen keeps its normal size
        // whatever the system font size setting is.
        config.setToDefaults();
        mResources.updateConfiguration(config, mResources.getDisplayMetrics());
        return mResources;
    }
}
