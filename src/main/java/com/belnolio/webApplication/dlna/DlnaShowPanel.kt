/*
 * Opens the control panel under the device's friendly name and then closes the search dialog, even
 * after its state was saved.
 */
package com.belnolio.webApplication.dlna

internal class DlnaShowPanel(
    private val coordinator: DlnaCastCoordinator,
    private val device: DlnaDevice,
    private val fragment: DlnaSearchDialogFragment,
) {
    suspend operator fun invoke() {
        DlnaControlPanel.show(coordinator, device.friendlyName, true)
        fragment.dismissAllowingStateLoss()
    }
}
