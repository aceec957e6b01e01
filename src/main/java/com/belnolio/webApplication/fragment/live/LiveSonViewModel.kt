/*
 * Wraps the app's live, radio and TV endpoints on apiService. Each public fetch passes a block to
 * the shared request helper, and its success or error callback writes into that endpoint's own
 * LiveData, with null written on error. The live detail, replay detail and status calls also post
 * a shared likes/plays snapshot, so whichever of them answers last decides what
 * liveRoomStatsLiveData shows. The text-graphic feed is the only stateful path: a flag drops
 * overlapping calls, and a content signature stops an unchanged list from being published again.
 */
package com.belnolio.webApplication.fragment.live

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.belnolio.comon.ext.request
import com.belnolio.comon.ext.util.toJson
import com.belnolio.webApplication.common.CommonViewModel
import com.belnolio.webApplication.net.bean.BroadcastResponse
import com.belnolio.webApplication.net.bean.LiveBookRequest
import com.belnolio.webApplication.net.bean.LiveCommonRequest
import com.belnolio.webApplication.net.bean.LiveCommonResponse
import com.belnolio.webApplication.net.bean.LiveDetailsRequest
import com.belnolio.webApplication.net.bean.LiveGraphicModel
import com.belnolio.webApplication.net.bean.LiveStatusResponse
import com.belnolio.webApplication.net.bean.LiveTextGraphicAllListRequest
import com.belnolio.webApplication.net.bean.NormalTvResponse
import com.belnolio.webApplication.net.bean.TelevisionProgramListRequest
import com.belnolio.webApplication.net.bean.TelevisionProgramResponse
import com.belnolio.webApplication.net.bean.TvBroadcastLiveRequest
import com.belnolio.webApplication.net.bean.TvBroadcastLiveResponse
import com.belnolio.webApplication.net.bean.TvProgramListRequest
import com.belnolio.webApplication.net.bean.TvProgramListResponse
import com.belnolio.webApplication.net.apiService

class LiveSonViewModel : CommonViewModel() {
    companion object {
        private const val TAG_LIVE_GRAPHIC = "LiveSideGraphic"
    }

    /**
     * Set just before the graphic feed request starts and cleared in both its success and error
     * callbacks; while it is true, further requestLiveTextGraphicAllList calls return without
     * sending anything.
     */
    private var isGraphicAllListRequesting = false
    var getBroadcastListLiveData: MutableLiveData<ArrayList<BroadcastResponse>> = MutableLiveData()   // 直播广播
    var getNormalTvListLiveData: MutableLiveData<ArrayList<NormalTvResponse>> = MutableLiveData()   // 电视频道
    var getTelevisionProgramListLiveData: MutableLiveData<ArrayList<TelevisionProgramResponse>> =
        MutableLiveData()   // 电视节目
    var getLiveReminderLiveData: MutableLiveData<LiveCommonResponse> =
        MutableLiveData()   // 直播预告
    var getLiveCurrentLiveData: MutableLiveData<LiveCommonResponse> = MutableLiveData()   // 当前直播
    var getLiveAgainLiveData: MutableLiveData<LiveCommonResponse> = MutableLiveData()   // 重播
    /**
     * Posted null on error and set to null by clearLiveRoomSessionLiveData, so observers must
     * treat null as "no detail".
     */
    var getLiveDetailLiveData: MutableLiveData<LiveCommonResponse.Record> = MutableLiveData()

    var getHisLiveDetailLiveData: MutableLiveData<LiveCommonResponse.Record> = MutableLiveData()

    var getLiveStatusLiveData: MutableLiveData<LiveStatusResponse> = MutableLiveData()

    /** 点赞/播放数快照；直播详情、回放详情与直播状态返回时都会更新 */
    var liveRoomStatsLiveData: MutableLiveData<LiveRoomStatsSnapshot?> = MutableLiveData()

    /** 图文列表：非空为一组结果；多次拉取内容无变化时 value 仍指向同一引用（不触发 Observer） */
    var liveGraphicListLiveData: MutableLiveData<ArrayList<LiveGraphicModel>?> = MutableLiveData()

    /** 上一拉取的图文指纹；用于去重 */
    private var lastGraphicSignature: String = ""

    /**
     * Uses postValue rather than assigning value, so the snapshot is queued to the main thread;
     * several calls made before dispatch collapse into the last one.
     */
    private fun publishLiveRoomStats(totalLikes: String?, totalPlays: String?) {
        liveRoomStatsLiveData.postValue(
            LiveRoomStatsSnapshot(totalLikes, totalPlays)
        )
    }

    /** 清空单场直播相关的 LiveData */
    fun clearLiveRoomSessionLiveData() {
        // Assigns value synchronously, so this must run on the main thread; a postValue from the
        // detail, replay, status or stats path that is still pending at that moment is delivered
        // afterwards and replaces the null.
        getLiveDetailLiveData.value = null
        getHisLiveDetailLiveData.value = null
        getLiveStatusLiveData.value = null
        liveRoomStatsLiveData.value = null
    }

    /**
     * On error the LiveData is set to null rather than keeping its previous list; the list fetches
     * below follow the same pattern.
     */
    fun getBroadcastList() {
        request(
            block = { apiService.getBroadcastList() },
            success = {
                getBroadcastListLiveData.value = it
            },
            error = {
                getBroadcastListLiveData.value = null
            })
    }

    /**
     * Filled by getTvBroadcastLiveList; type is passed unchanged into TvBroadcastLiveRequest.
     */
    var tvBroadcastLiveLiveData: MutableLiveData<ArrayList<TvBroadcastLiveResponse>> = MutableLiveData()
    fun getTvBroadcastLiveList(type: Int) {
        request(
            block = { apiService.getTvBroadcastLiveList(TvBroadcastLiveRequest(type)) },
            success = {
                tvBroadcastLiveLiveData.value = it
            },
            error = {
                tvBroadcastLiveLiveData.value = null
            })
    }

    var tvProgramListLiveData: MutableLiveData<ArrayList<TvProgramListResponse>> = MutableLiveData()

    /**
     * Each call replaces whatever list an earlier channel id left in tvProgramListLiveData.
     */
    fun getTvProgramList(tvLiveId: String) {
        request(
            block = { apiService.getTvProgramList(TvProgramListRequest(tvLiveId)) },
            success = {
                tvProgramListLiveData.value = it
            },
            error = {
                tvProgramListLiveData.value = null
            })
    }

    fun getNormalTvList() {
        request(
            block = { apiService.getNormalTvList() },
            success = {
                getNormalTvListLiveData.value = it
            },
            error = {
                getNormalTvListLiveData.value = null
            })
    }

    /**
     * The id list is wrapped as-is in TelevisionProgramListRequest; an empty list is still sent.
     */
    fun getTelevisionProgramList(resourceIdList: ArrayList<String>) {
        request(
            block = { apiService.getTelevisionProgramList(TelevisionProgramListRequest(resourceIdList)) },
            success = {
                getTelevisionProgramListLiveData.value = it
            },
            error = {
                getTelevisionProgramListLiveData.value = null
            })
    }

    /**
     * Always requests page 1 with 100 as the second argument, so only that first batch of
     * reminders arrives; getLiveCurrent builds the same request.
     */
    fun getLiveReminder(type: String) {
        request(
            block = { apiService.getLiveReminder(LiveCommonRequest(1, 100, LiveCommonRequest.Params(type = type))) },
            success = {
                getLiveReminderLiveData.value = it
            },
            error = {
                getLiveReminderLiveData.value = null
            })
    }

    /**
     * A null liveId is still sent inside LiveDetailsRequest. On success both the record and a
     * stats snapshot built from its totalLikes and totalPlays are posted.
     */
    fun getLiveDetail(liveId: String?) {
        val body = LiveDetailsRequest(liveId = liveId)
        Log.d(TAG_LIVE_GRAPHIC, "请求参数(getLiveDetail /gs/live/getLiveDetail): ${body.toJson()}")
        request(
            block = { apiService.getLiveDetails(body) },
            success = {
                getLiveDetailLiveData.postValue(it)
                publishLiveRoomStats(it.totalLikes, it.totalPlays)
            },
            error = {
                getLiveDetailLiveData.postValue(null)
            })
    }

    /**
     * Same flow as getLiveDetail against the replay endpoint; both feed liveRoomStatsLiveData, so
     * for one room the later response of the two wins.
     */
    fun getHisLiveDetail(liveId: String?) {
        val body = LiveDetailsRequest(liveId = liveId)
        Log.d(TAG_LIVE_GRAPHIC, "请求参数(getHisLiveDetail /gs/live/getLiveReplayDetail): ${body.toJson()}")
        request(
            block = { apiService.getHisLiveDetails(body) },
            success = {
                getHisLiveDetailLiveData.postValue(it)
                publishLiveRoomStats(it.totalLikes, it.totalPlays)
            },
            error = {
                getHisLiveDetailLiveData.postValue(null)
            }
        )
    }

    /**
     * Every status response also overwrites the stats snapshot, which refreshes likes and plays
     * without fetching the detail again.
     */
    fun getLiveStatus(liveId: String?) {
        val body = LiveDetailsRequest(liveId = liveId)
        Log.d(TAG_LIVE_GRAPHIC, "请求参数(getLiveStatus /gs/live/loopLiveStatus): ${body.toJson()}")
        request(
            block = { apiService.getLiveStatus(body) },
            success = {
                getLiveStatusLiveData.postValue(it)
                publishLiveRoomStats(it.totalLikes, it.totalPlays)
            },
            error = {
                getLiveStatusLiveData.postValue(null)
            }
        )
    }

    /**
     * Builds an order-sensitive fingerprint: one record per item, joined by U+001E, each record
     * holding uniqueId and the hashes of content, image URL, user name and avatar, joined by
     * U+001F. A null image or avatar is hashed as "", so null and empty count as equal; swapping
     * two items changes the result; an empty list yields "".
     */
    private fun graphicSignature(list: List<LiveGraphicModel>): String {
        return list.joinToString("\u001e") { m ->
            // 指纹由 id 与各展示字段的哈希拼成
            "${m.uniqueId()}\u001f${m.displayContent().hashCode()}\u001f${(m.displayImageUrl() ?: "").hashCode()}\u001f${m.displayUserName().hashCode()}\u001f${(m.displayAvatar() ?: "").hashCode()}"
        }
    }

    /**
     * Afterwards the next non-empty response differs from the stored signature and is published
     * even if its content matches the last list.
     */
    fun resetLiveGraphicSignature() {
        lastGraphicSignature = ""
    }

    /** 拉取直播图文全量列表；仅在与上次内容指纹不同才刷新 LiveData */
    fun requestLiveTextGraphicAllList(liveRoomId: String) {
        // The call is dropped, not queued, so its room id is lost; it has to be requested again
        // after the running request finishes.
        if (isGraphicAllListRequesting) {
            Log.d(TAG_LIVE_GRAPHIC, "VM requestLiveTextGraphicAllList: skip (already requesting)")
            return
        }
        val body = LiveTextGraphicAllListRequest(liveRoomId = liveRoomId)
        Log.d(TAG_LIVE_GRAPHIC, "请求参数(getLiveTextGraphicAllList /gs/live/getLiveTextGraphicAllList): ${body.toJson()}")
        isGraphicAllListRequesting = true
        // On a changed fingerprint the list is copied into a new ArrayList before being set, so
        // observers get a fresh reference each time content changes; errors only log and leave the
        // previous list in place.
        request(
            block = { apiService.getLiveTextGraphicAllList(body) },
            success = { data ->
                isGraphicAllListRequesting = false
                val sig = graphicSignature(data)
                if (sig == lastGraphicSignature) {
                    // An equal fingerprint leaves the LiveData untouched, so observers do not
                    // fire. Because the initial and reset signature is "", an empty list returned
                    // first counts as unchanged and is not published.
                    Log.d(TAG_LIVE_GRAPHIC, "VM getLiveTextGraphicAllList unchanged: items=${data.size}")
                    return@request
                }
                lastGraphicSignature = sig
                liveGraphicListLiveData.value = ArrayList(data)
                Log.d(TAG_LIVE_GRAPHIC, "VM getLiveTextGraphicAllList ok: items=${data.size} sigLen=${sig.length}")
            },
            error = { e ->
                isGraphicAllListRequesting = false
                Log.w(TAG_LIVE_GRAPHIC, "VM getLiveTextGraphicAllList error: code=${e.errCode} msg=${e.errorMsg ?: e.message}")
            },
            isShowDialog = false
        )
    }

    /**
     * Uses the same page-1, 100 request as getLiveReminder, against the current-live endpoint.
     */
    fun getLiveCurrent(type: String) {
        request(
            block = { apiService.getLiveCurrent(LiveCommonRequest(1, 100, LiveCommonRequest.Params(type = type))) },
            success = {
                getLiveCurrentLiveData.value = it
            },
            error = {
                getLiveCurrentLiveData.value = null
            })
    }

    /**
     * The page number comes from the caller, with 20 as the second argument; each page replaces
     * the previous value, so the LiveData holds only the latest page.
     */
    fun getLiveAgain(type: String, pageNo: Int) {
        request(
            block = { apiService.getLiveAgain(LiveCommonRequest(pageNo, 20, LiveCommonRequest.Params(type = type))) },
            success = {
                getLiveAgainLiveData.value = it
            },
            error = {
                getLiveAgainLiveData.value = null
            })
    }

    /**
     * Hold the server's Boolean on success and null on error, so null marks a failed call as
     * distinct from false.
     */
    var bookLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var cancelBookLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Passes isShowDialog = true, while the graphic feed passes false and the other fetches leave
     * it at request's default.
     */
    fun book(liveId: String) {
        request(
            block = { apiService.bookLive(LiveBookRequest(liveId)) },
            success = {
                bookLiveData.value = it
            },
            error = {
                bookLiveData.value = null
            },
            isShowDialog = true
        )
    }

    /**
     * Mirrors book against the cancel endpoint, writing cancelBookLiveData.
     */
    fun cancelBook(liveId: String) {
        request(
            block = { apiService.cancelBookLive(LiveBookRequest(liveId)) },
            success = {
                cancelBookLiveData.value = it
            },
            error = {
                cancelBookLiveData.value = null
            },
            isShowDialog = true
        )
    }
}
