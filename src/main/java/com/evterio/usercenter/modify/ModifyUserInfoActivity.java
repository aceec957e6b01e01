/*
 * Hosts the profile-editing screen: callers pass a field type and its current value as Intent
 * extras, and onCreate places a ModifyUserInfoFragment built from those extras into the content
 * container. launchForResult needs an Activity, so the caller can receive a result under its
 * request code. launch works from any Context and asks for no result.
 */
package com.evterio.usercenter.modify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;

public class ModifyUserInfoActivity extends BaseActivity {
    /**
     * Extra keys written by both launchers and read back in onCreate, so the two sides must use
     * the same constants.
     */
    public static final String TYPE = "type";
    public static final String PREVALUE = "PREVALUE";

    public static void launchForResult(Activity activity, String type, String preValue, int requestCode) {
        Intent intent = new Intent(activity, ModifyUserInfoActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(PREVALUE, preValue);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launch(Context context, String type, String preValue) {
        Intent intent = new Intent(context, ModifyUserInfoActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(PREVALUE, preValue);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feuc_activity_modify_layout);

        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content, ModifyUserInfoFragment.newInstance(getIntent().getStringExtra(TYPE),
                            getIntent().getStringExtra(PREVALUE)))
                    .commit();
        }
    }
}
