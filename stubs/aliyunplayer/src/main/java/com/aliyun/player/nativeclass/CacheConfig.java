// Stand-in for AliyunPlayer's com.aliyun.player.nativeclass.CacheConfig (vendor repo only): the
// cache switch the app sets.
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
}
