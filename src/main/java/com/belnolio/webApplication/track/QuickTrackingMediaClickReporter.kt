/*
 * Turns media objects from several response types into one flat property map and forwards it to
 * QuickTrackingEvents as a click, share-result or interaction-result event, together with a fixed
 * event name and page metadata. Each public method pairs one content type with one private props
 * builder and one of three QuickTrackingEvents calls: trackClick, trackShareResultFromClick or
 * trackInteractionResultFromClick. Share and interaction results reuse the click event name of
 * their page, for example short_clk. Every builder emits the same eight keys, so all events share
 * one key set. The object holds no state, so the methods can be called in any order.
 */
package com.belnolio.webApplication.track

import android.content.Context

import com.belnolio.webApplication.net.bean.LiveCommonResponse
import com.belnolio.webApplication.net.bean.QueryTvContentResponse
import com.belnolio.webApplication.net.bean.RecommendContentListResponse
import com.belnolio.webApplication.net.bean.ShortVideoResponse
import com.belnolio.webApplication.net.bean.TvBroadcastLiveResponse
import com.belnolio.webview.net.bean.MediaContentResponse
import com.belnolio.webview.net.bean.MediaRecommendResponse

/**
 * 媒体点击、分享结果与互动结果上报封装。
 */
object QuickTrackingMediaClickReporter {

    /**
     * 上报短视频点击。
     *
     * - page_id: short_pg
     */
    fun reportShortClick(
        context: Context,
        buttonName: String,
        content: RecommendContentListResponse?
    ) {
        // Content may be null: every content-derived field then becomes an empty string through
        // valueOf, and the event is still sent with only button_name filled. Page id, name and
        // title come from the SHORT_* group in QuickTrackingPageMeta.
        QuickTrackingEvents.trackClick(
            context,
            "short_clk",
            pageId = QuickTrackingPageMeta.SHORT_PG,
            pageName = QuickTrackingPageMeta.SHORT_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.SHORT_PAGE_TITLE,
            properties = shortVideoProps(buttonName, content)
        )
    }

    /**
     * 短视频分享结果。
     */
    fun reportShortShareResult(
        context: Context,
        shareChannelName: String,
        buttonName: String,
        content: RecommendContentListResponse?
    ) {
        // Sends the same event name, page metadata and property map that reportShortClick builds
        // for the same arguments. The share channel is passed separately as shareChannelName
        // rather than being put inside the map.
        QuickTrackingEvents.trackShareResultFromClick(
            context,
            "short_clk",
            pageId = QuickTrackingPageMeta.SHORT_PG,
            pageName = QuickTrackingPageMeta.SHORT_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.SHORT_PAGE_TITLE,
            properties = shortVideoProps(buttonName, content),
            shareChannelName = shareChannelName
        )
    }

    /**
     * 上报短视频点击。
     *
     * - page_id: short_pg
     */
    fun reportShortClickFromShortVideoResponse(
        context: Context,
        buttonName: String,
        content: ShortVideoResponse?
    ) {
        // Unlike reportShortClick, the ShortVideoResponse builder never fills special_topic_name,
        // even for a topic-type contentShowType. The same item can therefore report a different
        // special_topic_name depending on which response type the caller holds.
        QuickTrackingEvents.trackClick(
            context,
            "short_clk",
            pageId = QuickTrackingPageMeta.SHORT_PG,
            pageName = QuickTrackingPageMeta.SHORT_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.SHORT_PAGE_TITLE,
            properties = shortVideoPropsFromTab(buttonName, content)
        )
    }

    /**
     * 短视频分享结果。
     */
    fun reportShortShareResultFromShortVideoResponse(
        context: Context,
        shareChannelName: String,
        buttonName: String,
        content: ShortVideoResponse?
    ) {
        // Builds its map with shortVideoPropsFromTab, so special_topic_name is always empty here,
        // while the event name and page metadata match the other short-video share results.
        QuickTrackingEvents.trackShareResultFromClick(
            context,
            "short_clk",
            pageId = QuickTrackingPageMeta.SHORT_PG,
            pageName = QuickTrackingPageMeta.SHORT_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.SHORT_PAGE_TITLE,
            properties = shortVideoPropsFromTab(buttonName, content),
            shareChannelName = shareChannelName
        )
    }

    /**
     * 短视频分享结果（字段来源 [MediaContentResponse]）。
     */
    fun reportShortShareResultFromMediaContent(
        context: Context,
        shareChannelName: String,
        buttonName: String,
        content: MediaContentResponse?
    ) {
        // MediaContentResponse is read through the same field names the other short-video builders
        // use (title, contentShowType, userName, resourceId, dateStr). special_topic_name stays
        // empty, as on the ShortVideoResponse path.
        QuickTrackingEvents.trackShareResultFromClick(
            context,
            "short_clk",
            pageId = QuickTrackingPageMeta.SHORT_PG,
            pageName = QuickTrackingPageMeta.SHORT_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.SHORT_PAGE_TITLE,
            properties = shortVideoPropsFromMediaContent(buttonName, content),
            shareChannelName = shareChannelName
        )
    }

    /**
     * 上报剧集点击。
     *
     * - page_id: series_pg
     */
    fun reportSeriesClick(
        context: Context,
        buttonName: String,
        content: QueryTvContentResponse.ResourceInfo?
    ) {
        // Series events use series_clk and the SERIES_* metadata. article_type is the fixed string
        // SERIES rather than a field of the resource, so every series event carries the same type.
        QuickTrackingEvents.trackClick(
            context,
            "series_clk",
            pageId = QuickTrackingPageMeta.SERIES_PG,
            pageName = QuickTrackingPageMeta.SERIES_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.SERIES_PAGE_TITLE,
            properties = seriesProps(buttonName, content)
        )
    }

    /**
     * 剧集分享结果。
     */
    fun reportSeriesShareResult(
        context: Context,
        shareChannelName: String,
        buttonName: String,
        content: QueryTvContentResponse.ResourceInfo?
    ) {
        // The property map is identical to the one reportSeriesClick sends for the same buttonName
        // and content; only the event call and shareChannelName differ.
        QuickTrackingEvents.trackShareResultFromClick(
            context,
            "series_clk",
            pageId = QuickTrackingPageMeta.SERIES_PG,
            pageName = QuickTrackingPageMeta.SERIES_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.SERIES_PAGE_TITLE,
            properties = seriesProps(buttonName, content),
            shareChannelName = shareChannelName
        )
    }

    /**
     * 上报直播点击。
     *
     * - page_id: live_pg
     */
    fun reportLiveClick(
        context: Context,
        buttonName: String,
        content: LiveCommonResponse.Record?
    ) {
        // Reads a LiveCommonResponse.Record, whose name and liveId fill article_name and
        // article_id. article_type is always LIVE.
        QuickTrackingEvents.trackClick(
            context,
            "live_clk",
            pageId = QuickTrackingPageMeta.LIVE_PG,
            pageName = QuickTrackingPageMeta.LIVE_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.LIVE_PAGE_TITLE,
            properties = liveProps(buttonName, content)
        )
    }

    /**
     * 直播分享结果。
     */
    fun reportLiveShareResult(
        context: Context,
        shareChannelName: String,
        buttonName: String,
        content: LiveCommonResponse.Record?
    ) {
        // Share result for a live record, built from the same liveProps map as reportLiveClick.
        QuickTrackingEvents.trackShareResultFromClick(
            context,
            "live_clk",
            pageId = QuickTrackingPageMeta.LIVE_PG,
            pageName = QuickTrackingPageMeta.LIVE_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.LIVE_PAGE_TITLE,
            properties = liveProps(buttonName, content),
            shareChannelName = shareChannelName
        )
    }

    /**
     * 上报电视直播点击。
     *
     * - page_id: tv_live_pg
     */
    fun reportTvLiveClick(
        context: Context,
        buttonName: String,
        channel: TvBroadcastLiveResponse?
    ) {
        // TV live and radio take the same TvBroadcastLiveResponse type. Their events differ only
        // in event name, page metadata group and article_type (TV_LIVE here, RADIO_LIVE for
        // radio). Neither has a share-result method in this object.
        QuickTrackingEvents.trackClick(
            context,
            "tv_live_clk",
            pageId = QuickTrackingPageMeta.TV_LIVE_PG,
            pageName = QuickTrackingPageMeta.TV_LIVE_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.TV_LIVE_PAGE_TITLE,
            properties = tvLiveProps(buttonName, channel)
        )
    }

    /**
     * 上报广播点击。
     *
     * - page_id: radio_pg
     */
    fun reportRadioClick(
        context: Context,
        buttonName: String,
        station: TvBroadcastLiveResponse?
    ) {
        // Uses radio_clk with the RADIO_* metadata; passing a channel meant for reportTvLiveClick
        // gives the same fields under the radio labels.
        QuickTrackingEvents.trackClick(
            context,
            "radio_clk",
            pageId = QuickTrackingPageMeta.RADIO_PG,
            pageName = QuickTrackingPageMeta.RADIO_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.RADIO_PAGE_TITLE,
            properties = radioProps(buttonName, station)
        )
    }

    /**
     * 短视频互动结果。
     */
    fun reportShortInteractionResult(
        context: Context,
        buttonName: String,
        content: RecommendContentListResponse?,
        interactionResult: String
    ) {
        // Sends the click event name and the click property map through
        // trackInteractionResultFromClick, with interactionResult as its own argument. Its value
        // is passed on without being checked against any set here.
        QuickTrackingEvents.trackInteractionResultFromClick(
            context,
            "short_clk",
            pageId = QuickTrackingPageMeta.SHORT_PG,
            pageName = QuickTrackingPageMeta.SHORT_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.SHORT_PAGE_TITLE,
            properties = shortVideoProps(buttonName, content),
            interactionResult = interactionResult
        )
    }

    /**
     * 短视频互动结果（字段来源 [ShortVideoResponse]）。
     */
    fun reportShortInteractionResultFromShortVideoResponse(
        context: Context,
        buttonName: String,
        content: ShortVideoResponse?,
        interactionResult: String
    ) {
        // Same as reportShortInteractionResult, except that the ShortVideoResponse builder leaves
        // special_topic_name empty.
        QuickTrackingEvents.trackInteractionResultFromClick(
            context,
            "short_clk",
            pageId = QuickTrackingPageMeta.SHORT_PG,
            pageName = QuickTrackingPageMeta.SHORT_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.SHORT_PAGE_TITLE,
            properties = shortVideoPropsFromTab(buttonName, content),
            interactionResult = interactionResult
        )
    }

    /**
     * 短视频点击（字段来源 [MediaContentResponse]），page_id: short_pg。
     */
    fun reportShortClickFromMediaContent(
        context: Context,
        buttonName: String,
        content: MediaContentResponse?
    ) {
        // Click variant for MediaContentResponse. Together with the share-result and
        // interaction-result methods for this source, it covers all three event kinds.
        QuickTrackingEvents.trackClick(
            context,
            "short_clk",
            pageId = QuickTrackingPageMeta.SHORT_PG,
            pageName = QuickTrackingPageMeta.SHORT_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.SHORT_PAGE_TITLE,
            properties = shortVideoPropsFromMediaContent(buttonName, content)
        )
    }

    /**
     * 短视频互动结果（字段来源 [MediaContentResponse]）。
     */
    fun reportShortInteractionResultFromMediaContent(
        context: Context,
        buttonName: String,
        content: MediaContentResponse?,
        interactionResult: String
    ) {
        // Interaction result for a MediaContentResponse item, using the same props builder as
        // reportShortClickFromMediaContent.
        QuickTrackingEvents.trackInteractionResultFromClick(
            context,
            "short_clk",
            pageId = QuickTrackingPageMeta.SHORT_PG,
            pageName = QuickTrackingPageMeta.SHORT_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.SHORT_PAGE_TITLE,
            properties = shortVideoPropsFromMediaContent(buttonName, content),
            interactionResult = interactionResult
        )
    }

    /**
     * 推荐条目点击（字段来源 [MediaRecommendResponse]），page_id: short_pg。
     */
    fun reportShortClickFromRecommend(
        context: Context,
        buttonName: String,
        item: MediaRecommendResponse?
    ) {
        // A recommendation item describes a media user rather than a piece of content. nickname
        // fills both article_name and article_author, mediaUserId becomes article_id, and
        // article_type is always MEDIA_USER. The event is still filed under short_clk and
        // short_pg.
        QuickTrackingEvents.trackClick(
            context,
            "short_clk",
            pageId = QuickTrackingPageMeta.SHORT_PG,
            pageName = QuickTrackingPageMeta.SHORT_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.SHORT_PAGE_TITLE,
            properties = shortVideoPropsFromRecommend(buttonName, item)
        )
    }

    /**
     * 推荐条目互动结果（字段来源 [MediaRecommendResponse]）。
     */
    fun reportShortInteractionResultFromRecommend(
        context: Context,
        buttonName: String,
        item: MediaRecommendResponse?,
        interactionResult: String
    ) {
        // current_create_date is always an empty string here, because the recommendation builder
        // never calls QuickTrackingCreateDate.
        QuickTrackingEvents.trackInteractionResultFromClick(
            context,
            "short_clk",
            pageId = QuickTrackingPageMeta.SHORT_PG,
            pageName = QuickTrackingPageMeta.SHORT_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.SHORT_PAGE_TITLE,
            properties = shortVideoPropsFromRecommend(buttonName, item),
            interactionResult = interactionResult
        )
    }

    /**
     * 剧集互动结果。page_id: series_pg
     */
    fun reportSeriesInteractionResult(
        context: Context,
        buttonName: String,
        content: QueryTvContentResponse.ResourceInfo?,
        interactionResult: String
    ) {
        // Interaction result on series_pg, built from seriesProps, so article_type is SERIES.
        QuickTrackingEvents.trackInteractionResultFromClick(
            context,
            "series_clk",
            pageId = QuickTrackingPageMeta.SERIES_PG,
            pageName = QuickTrackingPageMeta.SERIES_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.SERIES_PAGE_TITLE,
            properties = seriesProps(buttonName, content),
            interactionResult = interactionResult
        )
    }

    /**
     * 直播互动结果。page_id: live_pg
     */
    fun reportLiveInteractionResult(
        context: Context,
        buttonName: String,
        content: LiveCommonResponse.Record?,
        interactionResult: String
    ) {
        // Interaction result on live_pg, built from liveProps, so article_type is LIVE.
        QuickTrackingEvents.trackInteractionResultFromClick(
            context,
            "live_clk",
            pageId = QuickTrackingPageMeta.LIVE_PG,
            pageName = QuickTrackingPageMeta.LIVE_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.LIVE_PAGE_TITLE,
            properties = liveProps(buttonName, content),
            interactionResult = interactionResult
        )
    }

    /**
     * 电视直播互动结果。page_id: tv_live_pg
     */
    fun reportTvLiveInteractionResult(
        context: Context,
        buttonName: String,
        channel: TvBroadcastLiveResponse?,
        interactionResult: String
    ) {
        // Interaction result on tv_live_pg; article_author is always empty because tvLiveProps
        // sets it to a literal empty string.
        QuickTrackingEvents.trackInteractionResultFromClick(
            context,
            "tv_live_clk",
            pageId = QuickTrackingPageMeta.TV_LIVE_PG,
            pageName = QuickTrackingPageMeta.TV_LIVE_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.TV_LIVE_PAGE_TITLE,
            properties = tvLiveProps(buttonName, channel),
            interactionResult = interactionResult
        )
    }

    /**
     * 广播互动结果。page_id: radio_pg
     */
    fun reportRadioInteractionResult(
        context: Context,
        buttonName: String,
        station: TvBroadcastLiveResponse?,
        interactionResult: String
    ) {
        // Interaction result on radio_pg, built from radioProps with article_type RADIO_LIVE.
        QuickTrackingEvents.trackInteractionResultFromClick(
            context,
            "radio_clk",
            pageId = QuickTrackingPageMeta.RADIO_PG,
            pageName = QuickTrackingPageMeta.RADIO_PAGE_NAME,
            pageTitle = QuickTrackingPageMeta.RADIO_PAGE_TITLE,
            properties = radioProps(buttonName, station),
            interactionResult = interactionResult
        )
    }

    /**
     * 短视频点击属性（short_clk）。
     *
     * 约定：
     * - article_type：contentShowType 原始值；
     * - special_topic_name：专题类型时取标题，否则为空。
     */
    private fun shortVideoProps(
        buttonName: String,
        content: RecommendContentListResponse?
    ): Map<String, Any?> = mapOf(
        "button_name" to buttonName,
        "article_name" to valueOf(content?.title),
        "article_type" to valueOf(content?.contentShowType),
        "article_author" to valueOf(content?.userName),
        "article_id" to valueOf(content?.resourceId),
        "originality" to originalityZh(true),
        "current_create_date" to
            QuickTrackingCreateDate.forTrackProperty(content?.dateStr),
        "special_topic_name" to if (isSpecialTopicType(content?.contentShowType)) valueOf(content?.title) else ""
    )

    /**
     * 短视频字段：来源为 [ShortVideoResponse]。
     */
    private fun shortVideoPropsFromTab(
        buttonName: String,
        content: ShortVideoResponse?
    ): Map<String, Any?> = mapOf(
        "button_name" to buttonName,
        "article_name" to valueOf(content?.title),
        "article_type" to valueOf(content?.contentShowType),
        "article_author" to valueOf(content?.userName),
        "article_id" to valueOf(content?.resourceId),
        "originality" to originalityZh(true),
        "current_create_date" to
            QuickTrackingCreateDate.forTrackProperty(content?.dateStr),
        "special_topic_name" to ""
    )

    /**
     * 短视频字段：来源为 [MediaContentResponse]。
     */
    private fun shortVideoPropsFromMediaContent(
        buttonName: String,
        content: MediaContentResponse?
    ): Map<String, Any?> = mapOf(
        "button_name" to buttonName,
        "article_name" to valueOf(content?.title),
        "article_type" to valueOf(content?.contentShowType),
        "article_author" to valueOf(content?.userName),
        "article_id" to valueOf(content?.resourceId),
        "originality" to originalityZh(true),
        "current_create_date" to
            QuickTrackingCreateDate.forTrackProperty(content?.dateStr),
        "special_topic_name" to ""
    )

    /**
     * 短视频字段：来源为 [MediaRecommendResponse]。
     */
    private fun shortVideoPropsFromRecommend(
        buttonName: String,
        item: MediaRecommendResponse?
    ): Map<String, Any?> = mapOf(
        "button_name" to buttonName,
        "article_name" to valueOf(item?.nickname),
        "article_type" to "MEDIA_USER",
        "article_author" to valueOf(item?.nickname),
        "article_id" to valueOf(item?.mediaUserId),
        "originality" to originalityZh(true),
        "current_create_date" to "",
        "special_topic_name" to ""
    )

    /**
     * Reads the resource's date field for current_create_date, while the short-video builders read
     * dateStr. For example, a resource with title "A" and resourceId 7 yields article_name "A" and
     * article_id "7"; a null resource yields empty strings for both.
     */
    private fun seriesProps(
        buttonName: String,
        content: QueryTvContentResponse.ResourceInfo?
    ): Map<String, Any?> = mapOf(
        "button_name" to buttonName,
        "article_name" to valueOf(content?.title),
        "article_type" to "SERIES",
        "article_author" to valueOf(content?.userName),
        "article_id" to valueOf(content?.resourceId),
        "originality" to originalityZh(true),
        "current_create_date" to
            QuickTrackingCreateDate.forTrackProperty(content?.date),
        "special_topic_name" to ""
    )

    /**
     * Takes current_create_date from createTime and the id from liveId. valueOf turns a non-string
     * id into its toString form.
     */
    private fun liveProps(
        buttonName: String,
        content: LiveCommonResponse.Record?
    ): Map<String, Any?> = mapOf(
        "button_name" to buttonName,
        "article_name" to valueOf(content?.name),
        "article_type" to "LIVE",
        "article_author" to valueOf(content?.userName),
        "article_id" to valueOf(content?.liveId),
        "originality" to originalityZh(true),
        "current_create_date" to
            QuickTrackingCreateDate.forTrackProperty(content?.createTime),
        "special_topic_name" to ""
    )

    /**
     * article_author is always an empty string. The date comes from gmtCreate through
     * QuickTrackingCreateDate.forTrackProperty, so what a missing date produces depends on that
     * method.
     */
    private fun tvLiveProps(
        buttonName: String,
        channel: TvBroadcastLiveResponse?
    ): Map<String, Any?> = mapOf(
        "button_name" to buttonName,
        "article_name" to valueOf(channel?.liveTitle),
        "article_type" to "TV_LIVE",
        "article_author" to "",
        "article_id" to valueOf(channel?.id),
        "originality" to originalityZh(true),
        "current_create_date" to
            QuickTrackingCreateDate.forTrackProperty(channel?.gmtCreate),
        "special_topic_name" to ""
    )

    /**
     * Identical to tvLiveProps apart from article_type, so a change to one usually needs the same
     * change in the other to keep TV and radio events aligned.
     */
    private fun radioProps(
        buttonName: String,
        station: TvBroadcastLiveResponse?
    ): Map<String, Any?> = mapOf(
        "button_name" to buttonName,
        "article_name" to valueOf(station?.liveTitle),
        "article_type" to "RADIO_LIVE",
        "article_author" to "",
        "article_id" to valueOf(station?.id),
        "originality" to originalityZh(true),
        "current_create_date" to
            QuickTrackingCreateDate.forTrackProperty(station?.gmtCreate),
        "special_topic_name" to ""
    )

    /**
     * Matches the three values exactly and case-sensitively. null or any other value, such as
     * lowercase subject, returns false, and shortVideoProps then writes an empty
     * special_topic_name.
     */
    private fun isSpecialTopicType(type: String?): Boolean =
        type == "SUBJECT" || type == "CHARACTER_SUBJECT" || type == "SERIES_SUBJECT"

    /**
     * 空值缺省为空字符串。
     */
    private fun valueOf(value: Any?): String = value?.toString().orEmpty()

    /**
     * 原创标记值本地化：true -> “是”，false -> “否”。
     */
    private fun originalityZh(isOriginal: Boolean): String = if (isOriginal) "是" else "否"
}
