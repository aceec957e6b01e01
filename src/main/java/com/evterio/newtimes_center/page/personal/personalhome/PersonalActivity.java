/*
 * Builds the personal centre screen: the shared toolbar layout titled 个人中心, then an entry layout
 * inflated into the container with two tappable rows. One row opens my orders and the other opens
 * my organisations, each launched from the tapped view's context. No data is loaded here.
 */
package com.evterio.newtimes_center.page.personal.personalhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evterio.newtimes_center.page.personal.myorder.MyOrderActivity;
import com.evterio.newtimes_center.page.personal.myorganize.MyOrganizeActivity;
import com.evterio.newtimes_center.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;

/**
 * 个人中心 of the civilisation-practice centre: the user's orders and organisations.
 */
public class PersonalActivity extends BaseActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PersonalActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_times_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.title);
        title.setText("个人中心");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(this));
        // inflate with a parent attaches the entries to the container and returns that parent. The
        // findViewById calls below therefore search the container, which now holds both rows.
        View entries = getLayoutInflater().inflate(R.layout.new_times_personal_layout, findViewById(R.id.container));
        // Both rows are wired again on every onCreate, since the entries are inflated anew each
        // time the activity is created.
        entries.findViewById(R.id.tv_my_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderActivity.launch(v.getContext());
            }
        });
        entries.findViewById(R.id.tv_my_organize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrganizeActivity.launch(v.getContext());
            }
        });
    }
}
