/*
 * Runs one AirPlay cast attempt. It shows the control panel on the main thread, starts playback,
 * and then reports the result on the main thread. The fragment's connect guard is cleared at the
 * end.
 */
package com.belnolio.webApplication.dlna

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AirPlayConnect(
    private val device: CastDiscoveredDevice.AirPlayReceiver,
    private val url: String,
    private val fragment: DlnaSearchDialogFragment,
    private val coordinator: DlnaCastCoordinator,
) {
    suspend operator fun invoke() {
        try {
            withContext(Dispatchers.Main) {
                AirPlayShowPanel(coordinator, device, fragment).invoke()
            }
            // This call sits outside both Main blocks, so it runs on the caller's context.
            val ok = AirPlayManager.play(device.host, device.port, device.displayName, url)
            withContext(Dispatchers.Main) {
                AirPlayResultPanel(ok, coordinator, fragment).invoke()
            }
        } finally {
            // Release the connect guard whether playback started or failed.
            fragment.connectInFlight.set(false)
        }
    }
}
