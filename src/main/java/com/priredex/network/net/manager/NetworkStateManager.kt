/*
 * Holds one process-wide EventLiveData of NetState, created lazily under a lock. Observers
 * therefore get only the network changes posted after they subscribe.
 */
package com.priredex.network.net.manager

import com.priredex.network.net.callback.livedata.event.EventLiveData

/**
 * 网络状态变化的分发中心
 */
class NetworkStateManager private constructor() {

    val mNetworkStateCallback = EventLiveData<NetState>()

    companion object {
        val instance: NetworkStateManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkStateManager()
        }
    }
}
