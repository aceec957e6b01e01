/*
 * Routes a tapped content entry to the screen that shows it: a web page hosted through
 * WebViewFragment, a native activity (series, live, short video, media center) or a toast. The
 * string overload switches on a content type and resource id. The item overload first reports the
 * click and honours the item's jump flag. It then either follows the item's jump type and value,
 * when the item has no content data, or switches on the content data's show type using the same
 * cases as the string overload. Every native launch adds NEW_TASK and CLEAR_TOP, so a non-activity
 * context can start it. No state is kept between calls.
 */
package com.belnolio.webApplication.util

import android.content.Context
import android.content.Intent
import com.belnolio.comon.Constants
import com.belnolio.comon.live.LiveContentShowType
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.fragment.live.LiveDetailsActivity
import com.belnolio.webApplication.fragment.main.MediaActivity
import com.belnolio.webApplication.fragment.main.ShortVideoActivity
import com.belnolio.webApplication.fragment.main.TvDetailsActivity
import com.belnolio.webApplication.track.QuickTrackingHomeClickReporter
import com.belnolio.webview.net.bean.HomeLongResponse
import com.belnolio.webview.ui.WebViewFragment

/**
 * 统一的导航工具类
 * 根据 HomeLongResponse.Item 的 contentShowType 进行页面导航
 */
object NavigationUtil {

    /** 直播状态 "5" 表示回放。 */
    fun isLiveReplayState(liveState: String?): Boolean =
        liveState?.trim() == "5"

    /**
     * 根据 contentShowType 处理导航逻辑
     *
     * @param context 上下文
     * @param contentShowType 内容展示类型
     * @param resourceId 资源ID
     * @param liveState 直播状态，可选，用于 LIVE 类型
     */
    fun navigateByContentType(
        context: Context,
        contentShowType: String,
        resourceId: String,
        liveState: String? = null
    ) {
        // Matching is exact and case-sensitive; any type not listed falls to the empty else branch
        // and opens nothing, with no error or log.
        when (contentShowType) {
            "SUBJECT" ,"CHARACTER_SUBJECT"->{
                // 单个专题：跳转到 HOME_SUBJECT 页面
                val url = "${Constants.HOME_SUBJECT}?resourceId=$resourceId"
                // SUBJECT and CHARACTER_SUBJECT load the same page URL; the resource id is sent
                // both in the query and as an argument, and the incoming show type is passed on
                // unchanged, so the two types differ only in that argument.
                WebViewFragment.startWebFragmentInActivity(
                    context, 
                    url, 
                    needControlJump = false,
                    resourceId = resourceId,
                    contentShowType = contentShowType
                )
            }

            "OUT_LINK" -> {
                // 外部跳转：跳转到 HOME_EXTERNAL_LINK
                val url = "${Constants.HOME_EXTERNAL_LINK}?resourceId=$resourceId"
                // OUT_LINK is the only web case passing needControlJump = true; the other web
                // cases pass false.
                WebViewFragment.startWebFragmentInActivity(
                    context, 
                    url, 
                    needControlJump = true,
                    resourceId = resourceId,
                    contentShowType = contentShowType
                )
            }

            "SERIES_SUBJECT" -> {
                // 专题专辑：跳转到 SERIES_SUBJECT_PAGE
                val url = "${Constants.SERIES_SUBJECT_PAGE}?resourceId=$resourceId"
                // The URL is the page constant plus the id, e.g. resourceId "42" gives
                // "<SERIES_SUBJECT_PAGE>?resourceId=42".
                WebViewFragment.startWebFragmentInActivity(
                    context, 
                    url, 
                    needControlJump = false,
                    resourceId = resourceId,
                    contentShowType = contentShowType
                )
            }
            "NEWS" -> {
                // 咨询：跳转到 CONSULT_PAGE
                val url = "${Constants.CONSULT_PAGE}?resourceId=$resourceId"
                // NEWS follows the same URL and argument pattern as the subject cases, only with
                // CONSULT_PAGE.
                WebViewFragment.startWebFragmentInActivity(
                    context,
                    url,
                    needControlJump = false,
                    resourceId = resourceId,
                    contentShowType = contentShowType
                )
            }
            "SINGLE_AUDIO" -> {
                // 单曲音频：提示资源已下架
                ToastUtil.toast("当前音频资源已下架,敬请期待~")

            }

            // 电视剧 - SERIES
            "SERIES" -> {
                // SERIES opens a native screen instead of a web page; the extra key names here
                // must match the ones TvDetailsActivity reads.
                val intent = Intent(context, TvDetailsActivity::class.java)
                intent.putExtra("resourceId", resourceId)
                intent.putExtra("contentShowType", contentShowType)
                // NEW_TASK is needed when context is not an Activity, since starting an activity
                // from such a context without it throws; CLEAR_TOP brings an existing instance
                // forward and closes the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
            }

            // 直播 - LIVE
            "LIVE" -> {
                // LIVE sends entry source 4, LIVE_HIS sends 3; contentShowType is always the LIVE
                // enum's raw value here, whatever string was passed in.
                context.startActivity(Intent(context, LiveDetailsActivity::class.java).apply {
                    putExtra("liveId", resourceId)
                    putExtra("liveEntrySource", 4)
                    putExtra("contentShowType", LiveContentShowType.LIVE.rawValue)
                    // liveState is added only if it parses as an Int: "5" adds 5 and sets
                    // isHistory true, but " 5" fails toIntOrNull and adds no liveState, while
                    // isLiveReplayState trims it and still sets isHistory true. A null state adds
                    // no liveState and sets isHistory false.
                    liveState?.toIntOrNull()?.let { putExtra("liveState", it) }
                    putExtra("isHistory", isLiveReplayState(liveState))
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })
            }

            "LIVE_HIS" -> {
                // LIVE_HIS ignores the liveState argument and always marks the screen as a replay
                // with liveState 5 and isHistory true.
                context.startActivity(Intent(context, LiveDetailsActivity::class.java).apply {
                    putExtra("liveId", resourceId)
                    putExtra("liveEntrySource", 3)
                    putExtra("contentShowType", LiveContentShowType.LIVE_HIS.rawValue)
                    putExtra("liveState", 5)
                    putExtra("isHistory", true)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })
            }

            // 短视频 - SHORT_VIDEO
            "SHORT_VIDEO"-> {
                // SHORT_VIDEO passes only the resource id; unlike the other native cases it sends
                // no contentShowType extra.
                val intent = Intent(context, ShortVideoActivity::class.java)
                intent.putExtra("resourceId", resourceId)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
            }

            // 其他类型，可以添加默认处理或忽略
            else -> {
                // 默认不处理
            }
        }
    }

    /**
     * 根据 HomeLongResponse.Item 处理导航逻辑
     *
     * @param context 上下文
     * @param item HomeLongResponse.Item 对象
     */
    fun navigateByContentType(
        context: Context,
        item: HomeLongResponse.Item
    ) {
        // 埋点：所有点击场景（contentDataResponse、LINK/MEDIA_CENTER 等）同一处上报。
        QuickTrackingHomeClickReporter.report(context, item)
        // The click is reported before this check, so items whose jumpAllowFlag is "0" are still
        // tracked but open nothing; only the exact string "0" blocks, and any other value, null
        // included, goes on.
        if (item.jumpAllowFlag == "0") return
        // When ValidateUtils judges contentDataResponse empty, the item's jumpTypeValue and
        // jumpValue decide the target; otherwise the content data's show type does.
        if(ValidateUtils.isEmptyObjectOrString(item.contentDataResponse)){
            // Only LINK, MEDIA_CENTER and CHANNEL are handled; any other jump type, including
            // null, does nothing.
            when (item.jumpTypeValue) {
                "LINK" -> {
                    // jumpValue is used as the URL as it stands, with needControlJump false given
                    // positionally and no resource id or show type.
                    WebViewFragment.startWebFragmentInActivity(
                        context,
                        item.jumpValue,
                        false,
                    )
                }

                "MEDIA_CENTER" -> {
                    // For MEDIA_CENTER, jumpValue holds the media user id that MediaActivity
                    // receives under "mediaUserId".
                    val intent = Intent(context, MediaActivity::class.java)
                    intent.putExtra("mediaUserId", item.jumpValue)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                }

                "CHANNEL" -> {
                    // CHANNEL opens jumpValue like LINK but passes null resource id and show type
                    // explicitly.
                    WebViewFragment.startWebFragmentInActivity(
                        context,
                        item.jumpValue,
                        needControlJump = false,
                        resourceId = null,
                        contentShowType = null
                    )
                }
            }

        }else{
            // 根据 contentShowType 进行不同的导航处理
            when (item.contentDataResponse!!.contentShowType) {
                "SUBJECT" ,"CHARACTER_SUBJECT"-> {
                    // 单个专题：跳转到 HOME_SUBJECT 页面
                    val url = "${Constants.HOME_SUBJECT}?resourceId=${item.contentDataResponse!!.resourceId}"
                    // The cases below mirror the string overload but read id and type from
                    // contentDataResponse; each `!!` relies on the emptiness check above having
                    // sent null content data to the other branch, so keep both overloads in step
                    // when adding a type.
                    WebViewFragment.startWebFragmentInActivity(
                        context, 
                        url, 
                        needControlJump = false,
                        resourceId = item.contentDataResponse!!.resourceId,
                        contentShowType = item.contentDataResponse!!.contentShowType
                    )
                }

                "OUT_LINK" -> {
                    // 外部跳转：跳转到 HOME_EXTERNAL_LINK
                    val url = "${Constants.HOME_EXTERNAL_LINK}?resourceId=${item.contentDataResponse!!.resourceId}"
                    // As in the string overload, OUT_LINK alone sets needControlJump true.
                    WebViewFragment.startWebFragmentInActivity(
                        context, 
                        url, 
                        needControlJump = true,
                        resourceId = item.contentDataResponse!!.resourceId,
                        contentShowType = item.contentDataResponse!!.contentShowType
                    )
                }
                "NEWS" -> {
                    // 咨询：跳转到 CONSULT_PAGE
                    val url = "${Constants.CONSULT_PAGE}?resourceId=${item.contentDataResponse!!.resourceId}"
                    // NEWS builds its URL from CONSULT_PAGE and the content data's resource id.
                    WebViewFragment.startWebFragmentInActivity(
                        context,
                        url,
                        needControlJump = false,
                        resourceId = item.contentDataResponse!!.resourceId,
                        contentShowType = item.contentDataResponse!!.contentShowType
                    )
                }

                "SERIES_SUBJECT" -> {
                    // 专题专辑：跳转到 SERIES_SUBJECT_PAGE
                    val url = "${Constants.SERIES_SUBJECT_PAGE}?resourceId=${item.contentDataResponse!!.resourceId}"
                    // SERIES_SUBJECT is listed after NEWS here, which does not matter because
                    // `when` branches on distinct constants.
                    WebViewFragment.startWebFragmentInActivity(
                        context, 
                        url, 
                        needControlJump = false,
                        resourceId = item.contentDataResponse!!.resourceId,
                        contentShowType = item.contentDataResponse!!.contentShowType
                    )
                }
                // 电视剧 - SERIES
                "SERIES" -> {
                    // Same extras as the string overload's SERIES case, taken from the content
                    // data.
                    val intent = Intent(context, TvDetailsActivity::class.java)
                    intent.putExtra("resourceId", item.contentDataResponse!!.resourceId)
                    intent.putExtra("contentShowType", item.contentDataResponse!!.contentShowType)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                }

                // 直播 - LIVE
                "LIVE" -> {
                    // The content data is read once into a local, so the extras below need no
                    // further `!!`.
                    val data = item.contentDataResponse!!
                    context.startActivity(Intent(context, LiveDetailsActivity::class.java).apply {
                        putExtra("liveId", data.resourceId)
                        putExtra("liveEntrySource", 4)
                        // Unlike the string overload, which always sends LIVE's raw value, this
                        // maps the received type through fromRaw and falls back to the raw string
                        // when fromRaw yields null.
                        val liveContent = LiveContentShowType.fromRaw(data.contentShowType)
                        putExtra(
                            "contentShowType",
                            liveContent?.rawValue ?: data.contentShowType
                        )
                        // The parse rule is the same as in the string overload: a non-numeric or
                        // padded liveState adds no extra, while isHistory still follows the
                        // trimmed value.
                        data.liveState?.toIntOrNull()?.let { putExtra("liveState", it) }
                        putExtra(
                            "isHistory",
                            isLiveReplayState(data.liveState)
                        )
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    })
                }

                "LIVE_HIS" -> {
                    // The replay state is fixed here too, whatever liveState the content data
                    // carries.
                    context.startActivity(Intent(context, LiveDetailsActivity::class.java).apply {
                        putExtra("liveId", item.contentDataResponse!!.resourceId)
                        putExtra("liveEntrySource", 3)
                        putExtra("contentShowType", LiveContentShowType.LIVE_HIS.rawValue)
                        putExtra("liveState", 5)
                        putExtra("isHistory", true)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    })
                }

                // 短视频 - SHORT_VIDEO
                "SHORT_VIDEO"-> {
                    // SHORT_VIDEO again sends only the resource id.
                    val intent = Intent(context, ShortVideoActivity::class.java)
                    intent.putExtra("resourceId", item.contentDataResponse!!.resourceId)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                }
                "SINGLE_AUDIO" -> {
                    // 单曲音频：提示资源已下架
                    ToastUtil.toast("当前音频资源已下架,敬请期待~")

                }



                // 其他类型，可以添加默认处理或忽略
                else -> {
                    // 默认不处理
                }
            }
        }

    }
}
