package com.evterio.newtimes_center.page.recruit.ui;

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
 * 活动招募 of the civilisation-practice centre (opened from its home grid).
 */
public class RecruitPersonsActivity extends BaseActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, RecruitPersonsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_times_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.title);
        title.setText("活动招募");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(this));
    }
}
