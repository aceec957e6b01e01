/*
 * Hosts the registration or password-recovery fragment, passing the launch type string from the
 * intent into the fragment's arguments.
 */
package com.evterio.usercenter.regist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;

public class RegistActivity extends BaseActivity {


    private static final String TYPE = "type";

    /**
     * The type string travels as an intent extra and reaches the fragment unchanged.
     */
    public static void launch(Context context, String type) {
        Intent intent = new Intent(context, RegistActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feuc_activity_regist_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        // On recreation the fragment manager restores the existing fragment, so adding only on a
        // fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, RegistFragment.newInstance(getIntent().getStringExtra(TYPE))).commit();
        }
    }
}
