/*
 * Shows the service order screen: a toolbar titled 需求点单 in the main colour above a container that
 * receives an OnlineOrderFragment. launch puts no extras in the intent, so the screen needs no
 * input.
 */
package com.evterio.newtimes_center.page.needsorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evterio.newtimes_center.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;

/**
 * 需求点单: hosts the service order form (OnlineOrderFragment).
 */
public class NeedsOrderActivity extends BaseActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, NeedsOrderActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_times_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.title);
        title.setText("需求点单");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(this));
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself. Adding it again would stack a second order form in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new OnlineOrderFragment()).commitAllowingStateLoss();
        }
    }
}
