// Stand-in for Aliyun number auth's com.mobile.auth.gatewayauth.AuthUIConfig (vendor AAR): the
// authorization page's look (texts, colours, offsets, images by resource name). With no carrier
// SIM here the page never shows, so the settings are accepted and not drawn.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

public class AuthUIConfig {

    /**
     * Each setter in this stub ignores its arguments and only returns the builder, while the SDK's
     * builder records every value for the authorization page.
     */
    public static class Builder {
        public Builder setAppPrivacyOne(String value0, String value1) {
            return this;
        }

        public Builder setAppPrivacyTwo(String value0, String value1) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean value0) {
            return this;
        }

        public Builder setLogBtnToastHidden(boolean value0) {
            return this;
        }

        public Builder setNavColor(int value0) {
            return this;
        }

        public Builder setStatusBarColor(int value0) {
            return this;
        }

        public Builder setNavReturnImgPath(String value0) {
            return this;
        }

        public Builder setWebViewStatusBarColor(int value0) {
            return this;
        }

        public Builder setWebNavColor(int value0) {
            return this;
        }

        public Builder setWebNavReturnImgPath(String value0) {
            return this;
        }

        public Builder setWebNavTextColor(int value0) {
            return this;
        }

        public Builder setLightColor(boolean value0) {
            return this;
        }

        public Builder setWebNavTextSizeDp(int value0) {
            return this;
        }

        public Builder setPageBackgroundPath(String value0) {
            return this;
        }

        public Builder setAuthPageActIn(String value0, String value1) {
            return this;
        }

        public Builder setAuthPageActOut(String value0, String value1) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String value0) {
            return this;
        }

        public Builder setVendorPrivacySuffix(String value0) {
            return this;
        }

        public Builder setPrivacyBefore(String value0) {
            return this;
        }

        public Builder setPrivacyEnd(String value0) {
            return this;
        }

        public Builder setProtocolGravity(int value0) {
            return this;
        }

        public Builder setPrivacyTextSizeDp(int value0) {
            return this;
        }

        public Builder setAppPrivacyColor(int value0, int value1) {
            return this;
        }

        public Builder setCheckedImgPath(String value0) {
            return this;
        }

        public Builder setLogoImgDrawable(Drawable value0) {
            return this;
        }

        public Builder setLogoOffsetY(int value0) {
            return this;
        }

        public Builder setNumFieldOffsetY(int value0) {
            return this;
        }

        public Builder setNumberSizeDp(int value0) {
            return this;
        }

        public Builder setNumberColor(int value0) {
            return this;
        }

        public Builder setSloganOffsetY(int value0) {
            return this;
        }

        public Builder setLogBtnBackgroundPath(String value0) {
            return this;
        }

        public Builder setLogBtnOffsetY(int value0) {
            return this;
        }

        public Builder setLogBtnText(String value0) {
            return this;
        }

        public Builder setLogBtnHeight(int value0) {
            return this;
        }

        public Builder setSwitchOffsetY(int value0) {
            return this;
        }

        public Builder setSwitchAccText(String value0) {
            return this;
        }

        public Builder setSwitchAccTextColor(int value0) {
            return this;
        }

        public Builder setSwitchAccTextSizeDp(int value0) {
            return this;
        }

        public Builder setScreenOrientation(int value0) {
            return this;
        }

        /**
         * The result here carries none of the values passed to the setters.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
