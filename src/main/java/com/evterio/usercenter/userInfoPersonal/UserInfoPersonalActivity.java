/*
 * Hosts UserInfoPersonalFragment in R.id.content under a status bar tinted with the main color,
 * and passes every activity result on to that fragment.
 */
package com.evterio.usercenter.userInfoPersonal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;

public class UserInfoPersonalActivity extends BaseActivity {

    private UserInfoPersonalFragment userInfoPersonalFragment;

    /**
     * Starts the screen with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, UserInfoPersonalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feuc_activity_userinfo_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        // A new fragment is created on every call, but it is added only on a first start; after
        // recreation the field is pointed at the fragment the manager restored, so results reach
        // the attached instance.
        userInfoPersonalFragment = UserInfoPersonalFragment.newInstance();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, userInfoPersonalFragment).commit();
        } else if (getSupportFragmentManager().findFragmentById(R.id.content) instanceof UserInfoPersonalFragment) {
            userInfoPersonalFragment = (UserInfoPersonalFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image picker results arrive here because the picker is opened from the activity, and
        // onResult handles them along with the edit request codes.
        userInfoPersonalFragment.onResult(requestCode, resultCode, data);
    }
}
