package com.belnolio.comon.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belnolio.comon.DelegateManager;

/**
 * Activity base of the Java screens (BaseDialogActivity): keeps the screen's DelegateManager,
 * and gives the translucent status bar and login hooks that subclasses override.
 */
public class BaseDelegateActivity extends AppCompatActivity {

    private final DelegateManager mDelegateManager = new DelegateManager(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public DelegateManager getDelegateManager() {
        return mDelegateManager;
    }

    /**
     * Whether the screen draws under a translucent status bar; none does by default.
     */
    protected boolean needTranslucentStatusBar() {
        return false;
    }

    /**
     * Called when a login finishes while this screen is shown; subclasses reload here.
     */
    protected void onLoginSuccess() {
    }
}
