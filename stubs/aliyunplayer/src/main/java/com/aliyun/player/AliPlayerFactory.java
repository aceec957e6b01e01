// Stand-in for AliyunPlayer's com.aliyun.player.AliPlayerFactory (vendor repo only): hands out a new
// stand-in player.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }
}
