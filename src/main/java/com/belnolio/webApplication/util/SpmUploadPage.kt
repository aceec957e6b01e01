package com.belnolio.webApplication.util

/**
 * SPM 页面标识。
 */
enum class SpmUploadPage(val value: String) {
    /**
     * value holds the page string; for LOGIN, WEB, MAIN and USER it differs from name.
     */
    LOGIN("LoginActivity"),
    WEB("WebViewFragment"),
    MAIN("MainFragment"),
    USER("UserFragment"),
    HomeVideo("HomeVideo"),
    LiveVideo("LiveVideo"),
    LivePlayerController("LivePlayerController"),
    ShortVideo("ShortVideo"),
    BuyShop("BuyShop");

    /** Callers build an SPM string as `SpmUploadPage.X + ".0.0"`: the page value with the suffix. */
    operator fun plus(suffix: String): String = value + suffix
}
