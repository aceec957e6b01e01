/*
 * Hosts the personal center screen. launch starts it, and onCreate reuses the shared container
 * layout with its common title bar hidden. On API 21 and above, it switches the status bar to dark
 * mode through StatusBarUtil. It adds MineFragment.newInstance() only when there is no saved
 * state. showStatusBarPlaceView is overridden to return false.
 */
package com.evterio.usercenter.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.ui.BaseActivity;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;

/**
 * 个人中心
 */
public class MineActivity extends BaseActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, MineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activitycommon_layout);
        findViewById(R.id.commonTitle).setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.darkMode(this);
        }
        // On recreation, the fragment manager restores the earlier MineFragment, so adding a new
        // one here would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, MineFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected boolean showStatusBarPlaceView() {
        return false;
    }
}
