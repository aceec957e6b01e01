/*
 * Runs a reserve action only once notifications are enabled. When they are off, it asks for
 * POST_NOTIFICATIONS through PermissionX and runs the action only if the request succeeds.
 */
package com.belnolio.webApplication.util

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import com.permissionx.guolindev.PermissionX

/**
 * 预约 / 取消预约前：仅通知未开时用 PermissionX 申请。
 */
object HomeLiveReservePermissions {

    fun isNotificationGranted(context: Context): Boolean {
        // Before API 26 no check is made, and notifications count as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true
        }
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This reads the app-level notification switch, not only the runtime permission.
        return nm.areNotificationsEnabled()
    }

    /**
     * 先解决通知权限，再执行 [block]。
     */
    fun runWithNotificationForBook(fragment: Fragment, block: () -> Unit) {
        // A fragment that is not attached has no context, so the block is silently skipped.
        val ctx = fragment.context ?: return
        if (isNotificationGranted(ctx)) {
            block()
            return
        }
        // The explanation and settings dialogs share one message and one pair of buttons. The
        // block runs only when everything requested is granted, so a denial drops the action
        // without notice.
        PermissionX.init(fragment)
            .permissions(Manifest.permission.POST_NOTIFICATIONS)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "您需要同意以下权限才能正常使用",
                    "同意",
                    "拒绝",
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要同意以下权限才能正常使用",
                    "同意",
                    "拒绝",
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    block()
                }
            }
    }
}
