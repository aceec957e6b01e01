package com.belnolio.comon.base;

import com.belnolio.comon.ext.LoadingDialogExtKt;

/**
 * A BaseDelegateActivity with the loading dialog that BaseFragment shows and hides through it.
 */
public class BaseActivity extends BaseDelegateActivity {

    public void showLoading() {
        LoadingDialogExtKt.showLoadingExt(this, "请求网络中...");
    }

    public void dismissLoading() {
        LoadingDialogExtKt.dismissLoadingExt(this);
    }
}
