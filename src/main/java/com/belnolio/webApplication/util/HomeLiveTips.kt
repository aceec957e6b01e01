/*
 * Turns a home-feed item's show type and live state into a label for the lower-left corner of its
 * cover, and applies that label to a TextView. tipString reads the text from string resources.
 * bindCoverTip calls it, then either hides and clears the view or shows the label with a drop
 * shadow.
 */
package com.belnolio.webApplication.util

import android.content.Context
import android.view.View
import android.widget.TextView
import com.belnolio.webApplication.R
import com.belnolio.webview.net.bean.HomeLongResponse

/**
 * 首页直播封面左下角标签文案。
 *
 * 映射规则：
 *  - contentShowType == LIVE 且 liveState 为空：不显示标签
 *  - contentShowType == LIVE_HIS：回放
 *  - contentShowType == LIVE 且 liveState：
 *      1 未开始 / 2 直播中 / 3 已结束 / 4 已取消 / 5 回放
 *  - 其它：不显示标签
 */
object HomeLiveTips {

    fun tipString(context: Context, content: HomeLongResponse.ContentDataResponse?): String? {
        if (content == null) return null
        // Trimming and case-insensitive matching mean " live_his " still matches, while a null
        // type becomes empty and falls through to the final else.
        val type = content.contentShowType?.trim().orEmpty()
        return when {
            type.equals("LIVE_HIS", ignoreCase = true) -> context.resources
                .getString(R.string.home_live_tip_replay)
            type.equals("LIVE", ignoreCase = true) -> {
                val state = content.liveState?.trim().orEmpty()
                // A null, empty or whitespace-only state gives no label, and so does any code
                // outside 1 to 5, such as "6".
                if (state.isEmpty()) {
                    null
                } else {
                    when (state) {
                        "1" -> context.resources.getString(R.string.home_live_tip_not_started)
                        "2" -> context.resources.getString(R.string.home_live_tip_living)
                        "3" -> context.resources.getString(R.string.home_live_tip_ended)
                        "4" -> context.resources.getString(R.string.home_live_tip_cancelled)
                        "5" -> context.resources.getString(R.string.home_live_tip_replay)
                        else -> null
                    }
                }
            }
            else -> null
        }
    }

    /**
     * @param tipView 封面左下角标签
     */
    fun bindCoverTip(tipView: TextView, content: HomeLongResponse.ContentDataResponse?) {
        val ctx = tipView.context
        val text = tipString(ctx, content)
        // Text, background and shadow are all reset when hiding, so a view that showed a label
        // before keeps none of it.
        if (text == null) {
            tipView.visibility = View.GONE
            tipView.text = ""
            tipView.background = null
            tipView.setShadowLayer(0f, 0f, 0f, 0)
        } else {
            tipView.visibility = View.VISIBLE
            tipView.text = text
            tipView.background = null
            // The shadow has radius 3 and is offset 1 pixel down, in black at half alpha (0x80),
            // so the text stays readable over the cover image.
            tipView.setShadowLayer(3f, 0f, 1f, 0x80000000.toInt())
        }
    }
}
