/*
 * Shows the user info screen by placing a UserInfoFragment in the content container and passing
 * activity results on to that fragment's onResult.
 */
package com.evterio.usercenter.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;

public class UserInfoActivity extends BaseActivity {

    private UserInfoFragment userInfoFragment;

    public static void launch(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feuc_activity_userinfo_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up by container id instead of being created again. Adding a new one there would stack a
        // second copy.
        userInfoFragment = savedInstanceState == null ? UserInfoFragment.newInstance()
                : (UserInfoFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content, userInfoFragment)
                    .commit();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment reference is set in onCreate, so results are always forwarded to the
        // instance currently in the container.
        userInfoFragment.onResult(requestCode,resultCode, data);
    }
}
