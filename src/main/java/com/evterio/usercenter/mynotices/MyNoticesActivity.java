/*
 * Hosts `MyNoticesFragment` inside the common container layout, under a title bar coloured with
 * the app's main colour, with a back arrow that closes the screen. The static `launch` method
 * starts this screen from a given `Context`.
 */
package com.evterio.usercenter.mynotices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;

public class MyNoticesActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyNoticesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activitycommon_layout);
        initTitle();
        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores the existing fragment, and adding another here would stack a second copy in the
        // container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, new MyNoticesFragment())
                    .commitAllowingStateLoss();
        }
    }

    private void initTitle() {
        RelativeLayout titleLayout = findViewById(R.id.commonTitle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title background takes the main colour from `MainColorUtils`, so it follows whatever
        // colour that utility returns for this context.
        titleLayout.setBackgroundColor(MainColorUtils.getMainColor(this));
        TextView titleView = findViewById(R.id.title);
        titleView.setText("消息通知");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyNoticesActivity.this.finish();
            }
        });
        StatusBarUtil.immersive(MyNoticesActivity.this);
    }
}
