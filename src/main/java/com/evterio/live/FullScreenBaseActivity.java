package com.evterio.live;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.evterio.base.mvp.baseui.BaseActivity;
import com.evterio.base.mvp.persenter.BasePresenter;

/**
 * A live room's screen over the whole display: no status bar, and the screen stays on.
 */
public abstract class FullScreenBaseActivity<P extends BasePresenter> extends BaseActivity<P> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }
}
