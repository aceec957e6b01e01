/*
 * Base for configuring the phone-number auth page. It keeps the activity and PhoneNumberAuthHelper
 * it is given, and each subclass sets the page's layout and style on that helper in
 * configAuthPage.
 */
package com.belnolio.comon.login;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 一键登录授权页的配置方案：子类在 configAuthPage 里把授权页的布局与样式交给 mAuthHelper
 */
public abstract class BaseUIConfig {
    protected final Activity mActivity;
    protected final PhoneNumberAuthHelper mAuthHelper;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    /**
     * 配置授权页，在拉起授权页之前调用
     */
    public abstract void configAuthPage();
}
