package com.belnolio.webApplication.dlna

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Gives casting what it needs from its host: a fragment manager, a lifecycle owner, the player
 * view and a play URL that may be null.
 */
interface DlnaCastCoordinator {
    val dlnaFragmentManager: FragmentManager
    val dlnaLifecycleOwner: LifecycleOwner
    val dlnaPlayerView: StandardGSYVideoPlayer
    val dlnaPlayUrl: String?
}
