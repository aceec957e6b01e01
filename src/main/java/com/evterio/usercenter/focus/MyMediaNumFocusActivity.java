/*
 * Hosts the followed-accounts screen. onCreate inflates the layout, tints the toolbar and status
 * bar with the main color, and on a fresh start clears the shared focus-change flag and adds a
 * MediaNumFocusFragment into R.id.content. launch opens the screen from any Context.
 */
package com.evterio.usercenter.focus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evterio.usercenter.R;
import com.evterio.usercenter.focus.subfragment.MediaNumFocusFragment;
import com.zenbefen.evterio.base.business.FocusStateChageUtil;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;

public class MyMediaNumFocusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feuc_activity_mymedianum_focus_layout);
        initTitle();
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        // On recreation the fragment manager restores the earlier fragment itself, so adding here
        // only when there is no saved state keeps a second copy from stacking up.
        if (savedInstanceState == null) {
            // A flag left over from an earlier visit would make the fragment's onResume patch a
            // row it has not loaded yet, so it is cleared before the fragment exists.
            FocusStateChageUtil.getInstance().setFocusStateChange(false);
            MediaNumFocusFragment fragment = new MediaNumFocusFragment();
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commitAllowingStateLoss();
        }

    }

    private void initTitle() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(this));
        TextView title = findViewById(R.id.title);
        title.setText("我的关注");
        // The toolbar navigation icon only finishes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyMediaNumFocusActivity.class);
        context.startActivity(intent);
    }

}
