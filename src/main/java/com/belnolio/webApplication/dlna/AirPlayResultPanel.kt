/*
 * Applies an AirPlay play result to the control panel: success marks the panel connected, while
 * failure closes it and shows an error toast. AirPlayConnect runs it on the main thread.
 */
package com.belnolio.webApplication.dlna

import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.R

internal class AirPlayResultPanel(
    private val ok: Boolean,
    private val coordinator: DlnaCastCoordinator,
    private val fragment: DlnaSearchDialogFragment,
) {
    suspend operator fun invoke() {
        if (ok) {
            DlnaControlPanel.markConnected(coordinator)
        } else {
            DlnaControlPanel.dismiss()
            ToastUtil.error(fragment.getString(R.string.dlna_toast_airplay_failed))
        }
    }
}
