/*
 * Stops news audio that belongs to a different article. Playback stops and the notification is
 * cancelled only when the play service exists, a track is loaded, its type is NEWS, and its id
 * differs from the given id. Non-news tracks and an idle service are left alone.
 */
package com.zenbefen.evterio.base.business;

import android.text.TextUtils;

import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.musicplay.Music;
import com.zenbefen.evterio.base.musicplay.Notifier;
import com.zenbefen.evterio.base.musicplay.PlayService;

public class AudioPlayUtils {

    /**
     *音频播放，如果正在播放的新闻音频不是该新闻则停止播放
     */
    public static void audioPlayContinueOrStop(String id) {
        PlayService playService = RippleApi.getInstance().getPlayService();
        if (playService != null) {
            Music music = playService.getPlayingMusic();
            if (music != null) {
                if (music.getType() == Music.Type.NEWS) {
                    // An empty or null id never matches, so any news that is playing is stopped.
                    if (!TextUtils.isEmpty(id) && id.equals(music.getId())) {
                        //当前正在播放的id就是该新闻，继续播放
                    } else {
                        //当前播放的不是该新闻，停止播放
                        RippleApi.getInstance().getPlayService().stop();
                        Notifier.cancel();
                    }
                }
            }
        }
    }
}
