// Stand-in for UMeng share (com.umeng.socialize.PlatformConfig): the platforms' app keys.
package com.umeng.socialize;

/** Keys of the share platforms; kept, not used (nothing is shared here). */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
