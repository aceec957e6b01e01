/*
 * Runs one DLNA cast attempt. It shows the control panel on the main thread, asks DlnaManager to
 * play the URL, and then reports the result on the main thread. The connect guard is cleared at
 * the end.
 */
package com.belnolio.webApplication.dlna

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DlnaConnect(
    private val device: DlnaDevice,
    private val url: String,
    private val fragment: DlnaSearchDialogFragment,
    private val coordinator: DlnaCastCoordinator,
) {
    suspend operator fun invoke() {
        try {
            withContext(Dispatchers.Main) {
                DlnaShowPanel(coordinator, device, fragment).invoke()
            }
            // Sits between the two Main blocks, so it runs on the caller's context.
            val ok = DlnaManager.play(device, url)
            withContext(Dispatchers.Main) {
                DlnaResultPanel(ok, coordinator, fragment).invoke()
            }
        } finally {
            // Release the connect guard whether playback started or failed.
            fragment.connectInFlight.set(false)
        }
    }
}
