/*
 * Single-slot relay that sends home reserve and cancel taps to the handler registered last.
 */
package com.belnolio.webApplication.util

/**
 * 首页「预约 / 取消预约」请求入口。
 * 页面容器在 [register] 里绑定处理逻辑。
 */
object HomeLiveBookCoordinator {
    private var action: ((resourceId: String, currentlyReserved: Boolean) -> Unit)? = null

    fun register(handler: (resourceId: String, currentlyReserved: Boolean) -> Unit) {
        action = handler
    }

    fun unregister(handler: (resourceId: String, currentlyReserved: Boolean) -> Unit) {
        // Identity check: a handler that has already been replaced cannot clear the one that
        // replaced it.
        if (action === handler) {
            action = null
        }
    }

    fun submit(liveId: String, currentlyReserved: Boolean) {
        if (liveId.isBlank()) {
            return
        }
        // With no handler registered, the request is dropped.
        action?.invoke(liveId, currentlyReserved)
    }
}
