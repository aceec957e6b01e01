// Stand-in for GSYVideoPlayer's SystemPlayerManager: the system MediaPlayer kernel, named only.
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager {
}
