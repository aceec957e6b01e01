/*
 * Builds and sends a "home_clk" click event for home-page content. The item overload takes the
 * article id and type from the item's content data, falling back to the item's jump fields, then
 * hands off to the field-level overload. That overload turns blank values into empty strings and
 * derives the topic and channel values. It then passes a fixed page and button set, plus a
 * property map, to QuickTrackingEvents.trackClick.
 */
package com.belnolio.webApplication.track

import android.content.Context
import com.belnolio.webApplication.activity.home.HomeActivity
import com.belnolio.webview.net.bean.HomeLongResponse

/**
 * 首页内容点击（home_clk）埋点上报。
 */
object QuickTrackingHomeClickReporter {
    private const val EVENT_HOME_CLICK = "home_clk"

    fun report(context: Context, item: HomeLongResponse.Item) {
        val content = item.contentDataResponse
        // A trimmed, non-blank contentShowType wins; for example a content type of "  " falls back
        // to jumpTypeValue, and if that is also blank the type becomes "".
        val contentShowType = content?.contentShowType?.nonEmpty()
            ?: item.jumpTypeValue?.nonEmpty()
            ?: ""
        val articleId = content?.resourceId?.nonEmpty()
            ?: item.jumpValue?.nonEmpty()
            ?: ""
        report(
            context = context,
            articleId = articleId,
            articleName = content?.title,
            articleType = contentShowType,
            articleAuthor = content?.userName,
            createDate = content?.dateStr,
        )
    }

    fun report(
        context: Context,
        articleId: String?,
        articleName: String?,
        articleType: String?,
        articleAuthor: String? = null,
        createDate: String? = null,
    ) {
        val type = articleType.nonEmpty() ?: ""
        val specialTopicName = articleName.nonEmpty() ?: ""
        // Only these three subject types copy the article name into special_topic_name; any other
        // type sends "" there.
        val subjectTypes = type == "SERIES_SUBJECT" || type == "SUBJECT" || type == "CHARACTER_SUBJECT"
        // The channel name comes only from a HomeActivity context; any other context, or a blank
        // name, yields "首页".
        val channelName = (context as? HomeActivity)?.quickTrackingChannelName()?.trim().orEmpty()
            .ifEmpty { "首页" }
        QuickTrackingEvents.trackClick(
            context,
            EVENT_HOME_CLICK,
            "home_pg",
            "首页",
            "首页",
            mapOf(
                "button_name" to "内容点击",
                "article_name" to specialTopicName,
                "article_type" to type,
                "article_author" to (articleAuthor ?: ""),
                "article_id" to articleId.nonEmpty().orEmpty(),
                "originality" to "是",
                "current_create_date" to QuickTrackingCreateDate.forTrackProperty(createDate),
                "special_topic_name" to if (subjectTypes) specialTopicName else "",
                "current_channel_name" to channelName,
            ),
        )
    }

    /**
     * Returns null for null or whitespace-only strings and the trimmed value otherwise, so callers
     * can chain it with ?: fallbacks.
     */
    private fun String?.nonEmpty(): String? = this?.trim()?.takeIf { it.isNotEmpty() }
}
