/*
 * Shows one cast control panel inside the overlay anchor that the coordinator supplies, with the
 * device name, a connecting or connected status, and buttons to change device or end casting. show
 * first clears any earlier panel, then inflates into the anchor and keeps the anchor and root view
 * in the two fields. markConnected updates the status only while those fields hold a shown panel,
 * and dismiss empties and hides the anchor and clears both fields.
 */
package com.belnolio.webApplication.dlna

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.R
import kotlinx.coroutines.launch

/** 投屏控制面板，显示在覆盖层锚点中（不使用弹窗） */
object DlnaControlPanel {

    /**
     * Null when no panel is attached; markConnected relies on this to do nothing after dismiss.
     */
    private var rootView: View? = null
    private var anchor: FrameLayout? = null

    fun show(coordinator: DlnaCastCoordinator, deviceName: String, connecting: Boolean) {
        // Clears the earlier panel's views and anchor so only one panel is ever attached.
        dismiss()
        // With no anchor the method returns here, leaving both fields null after the dismiss
        // above.
        val host = coordinator.dlnaOverlayAnchor() ?: return
        anchor = host
        host.visibility = View.VISIBLE
        host.removeAllViews()

        val root = LayoutInflater.from(host.context)
            .inflate(R.layout.overlay_dlna_control, host, true)
        rootView = root

        root.findViewById<TextView>(R.id.tv_dlna_control_device).text = deviceName
        val statusTv = root.findViewById<TextView>(R.id.tv_dlna_control_status)
        statusTv.text = if (connecting) {
            host.context.getString(R.string.dlna_connecting)
        } else {
            host.context.getString(R.string.dlna_connected_ok)
        }
        statusTv.setTextColor(if (connecting) 0x99EBEBF5.toInt() else 0xFF34C759.toInt())

        root.findViewById<TextView>(R.id.btn_dlna_change_device).setOnClickListener {
            // Runs in the lifecycle owner's scope, so the coroutine is cancelled if that owner is
            // destroyed first.
            coordinator.dlnaLifecycleOwner.lifecycleScope.launch {
                DlnaManager.stopCurrent()
                AirPlayManager.stopCurrent()
                dismiss()
                DlnaSearchDialogFragment.show(coordinator.dlnaFragmentManager)
            }
        }

        root.findViewById<TextView>(R.id.btn_dlna_end).setOnClickListener {
            coordinator.dlnaLifecycleOwner.lifecycleScope.launch {
                // Both stops are called before the check, so AirPlay is stopped even when the DLNA
                // stop fails.
                val dlnaOk = DlnaManager.stopCurrent()
                val airOk = AirPlayManager.stopCurrent()
                // On any failure the panel stays up so the user can press end again.
                if (dlnaOk && airOk) {
                    dismiss()
                    ToastUtil.success("已结束投屏")
                } else {
                    ToastUtil.warning(root.context.getString(R.string.dlna_toast_stop_failed))
                }
            }
        }
    }

    fun markConnected(coordinator: DlnaCastCoordinator) {
        // Does nothing when no panel is shown.
        val root = rootView ?: return
        val tv = root.findViewById<TextView>(R.id.tv_dlna_control_status)
        tv.text = root.context.getString(R.string.dlna_connected_ok)
        tv.setTextColor(0xFF34C759.toInt())
    }

    fun dismiss() {
        // Clearing the fields first means a repeated call finds null and only resets state.
        rootView = null
        anchor?.removeAllViews()
        anchor?.visibility = View.GONE
        anchor = null
    }
}
