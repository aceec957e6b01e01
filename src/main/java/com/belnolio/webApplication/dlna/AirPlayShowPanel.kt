/*
 * Opens the control panel under the receiver's display name and then closes the search dialog,
 * even if its state was already saved.
 */
package com.belnolio.webApplication.dlna

internal class AirPlayShowPanel(
    private val coordinator: DlnaCastCoordinator,
    private val device: CastDiscoveredDevice.AirPlayReceiver,
    private val fragment: DlnaSearchDialogFragment,
) {
    suspend operator fun invoke() {
        DlnaControlPanel.show(coordinator, device.displayName, true)
        fragment.dismissAllowingStateLoss()
    }
}
