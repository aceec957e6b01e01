/*
 * Hosts a single BaseFragment inside a dialog-styled activity. getIntent names the fragment class
 * and two display flags in extras. onCreate reads the flags, inflates the layout and instantiates
 * the fragment by reflection. The activity then forwards back presses and login success to that
 * fragment.
 */
package com.belnolio.comon.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.belnolio.common.R;

public class BaseDialogActivity extends BaseDelegateActivity {
    private BaseFragment fragment;

    public static final String KEY_FRAGMENT = "key_fragment";

    public static final String KEY_NEED_TRANSLUCENT = "KEY_need_translucent";
    public static final String KEY_FullScreen = "KEY_FullScreen";
    private boolean needTranslucent;
    private boolean isFullScreen = false;
    /**
     * The fragment travels as a class name and is created by reflection. It therefore needs a
     * BaseFragment subclass with an accessible no-arg constructor. needTranslucent becomes the
     * translucent status bar flag.
     */
    public static final Intent getIntent(Context context, Class<? extends BaseFragment> fragmentClass, boolean needTranslucent, boolean isFullScreen) {
        Intent intent = new Intent(context, BaseDialogActivity.class);
        intent.putExtra(KEY_FRAGMENT, fragmentClass.getName());
        intent.putExtra(KEY_NEED_TRANSLUCENT, needTranslucent);
        intent.putExtra(KEY_FullScreen, isFullScreen);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The flags are read before super.onCreate so that needTranslucentStatusBar already
        // returns the intent's value if the base class consults it during creation.
        needTranslucent = getIntent().getBooleanExtra(KEY_NEED_TRANSLUCENT, false);
        isFullScreen = getIntent().getBooleanExtra(KEY_FullScreen, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity);
        // Full screen only zeroes the container's margins. The cast requires the container's
        // layout params to be LinearLayout params.
        if (isFullScreen) {
            FrameLayout container = findViewById(R.id.fragment_activity_container);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
        }
        String fragmentClassName = getIntent().getStringExtra(KEY_FRAGMENT);
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // After a configuration change the fragment manager restores the existing fragment.
            // Looking it up first avoids adding a second instance on top of it.
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_activity_container);
            if (fragment == null) {
                fragment = (BaseFragment) Class.forName(fragmentClassName).newInstance();
                // The new fragment receives every intent extra as its arguments, including the
                // class name and both flags.
                fragment.setArguments(getIntent().getExtras());
                transaction.add(R.id.fragment_activity_container, fragment);
            }
            transaction.commit();
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // The fragment sees the back press first; returning true consumes it and keeps the
        // activity open.
        if (fragment != null && fragment.onBackPress()) {
            return;
        }
        super.onBackPressed();

    }

    @Override
    protected boolean needTranslucentStatusBar() {
        return needTranslucent;
    }

    @Override
    protected void onLoginSuccess() {
        super.onLoginSuccess();
        fragment.refresh();
    }
}
