/*
 * Screen built in code: one centred text view with the app name and, below it, "V" plus the
 * version name.
 */
package com.evterio.usercenter.aboutUs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.ui.BaseActivity;
import com.zenbefen.evterio.base.utils.ApplicationUtils;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * Needs only an Activity to start from, since launch uses an explicit intent and passes no
     * extras.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(getString(R.string.app_name) + "\nV" + ApplicationUtils.getVersionName(this));
        setContentView(text);
    }
}
