/*
 * Applies a DLNA play result to the control panel: success marks it connected, while failure
 * closes it and shows the DLNA error toast. DlnaConnect runs it on the main thread.
 */
package com.belnolio.webApplication.dlna

import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.R

internal class DlnaResultPanel(
    private val ok: Boolean,
    private val coordinator: DlnaCastCoordinator,
    private val fragment: DlnaSearchDialogFragment,
) {
    suspend operator fun invoke() {
        if (ok) {
            DlnaControlPanel.markConnected(coordinator)
        } else {
            DlnaControlPanel.dismiss()
            ToastUtil.error(fragment.getString(R.string.dlna_toast_failed))
        }
    }
}
