/*
 * Hosts LoginFragment in the shared common layout with its title bar hidden, so the fragment draws
 * the whole screen.
 */
package com.evterio.usercenter.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evterio.usercenter.R;
import com.evterio.usercenter.login.fragment.LoginFragment;
import com.zenbefen.evterio.base.ui.BaseActivity;

/**
 * 登录: hosts LoginFragment. The int of launch is the request code the opener waits on.
 */
public class LoginActivity extends BaseActivity {

    public static void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activitycommon_layout);
        findViewById(R.id.commonTitle).setVisibility(View.GONE);
        // The fragment is added only when there is no saved state. After a rotation the fragment
        // manager restores the first LoginFragment itself, so adding again would stack a second
        // one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, LoginFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }
}
