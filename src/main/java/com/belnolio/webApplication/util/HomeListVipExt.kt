/*
 * Shows the badge only when vipOnly is 1; null or any other value hides it.
 */
package com.belnolio.webApplication.util

import android.view.View
import android.widget.TextView

/**
 * VIP 专享小标：仅 vipOnly == 1 显示。
 */
fun TextView.applyVipOnlyBadge(vipOnly: Int?) {
    visibility = if (vipOnly == 1) View.VISIBLE else View.GONE
}
