/*
 * Backs the main screen's content fragments by turning each public method into one backend request
 * through the shared request helper, then publishing the outcome to its own MutableLiveData field
 * for UI code to observe. Each method builds a request bean from its arguments plus fixed
 * constants. It hands request an API call, a success handler that stores the returned value and a
 * failure handler that stores null. Observers therefore see either a response or null, and must
 * treat null as a failed load. The two short-video methods share one LiveData field, so whichever
 * finishes last overwrites the other's result.
 */
package com.belnolio.webApplication.fragment.main

import androidx.lifecycle.MutableLiveData
import com.priredex.network.net.util.DeviceIdUtil
import com.belnolio.comon.ext.request
import com.belnolio.webApplication.common.CommonViewModel
import com.belnolio.webApplication.net.apiService
import com.belnolio.webApplication.net.bean.HomeLongNextPageRequest
import com.belnolio.webApplication.net.bean.HomeLongRequest
import com.belnolio.webApplication.net.bean.HomePageContentResponse
import com.belnolio.webApplication.net.bean.LiveBookRequest
import com.belnolio.webApplication.net.bean.QueryDisplayByChannelRequest
import com.belnolio.webApplication.net.bean.QueryDisplayByChannelResponse
import com.belnolio.webApplication.net.bean.QueryFlyTvRequest
import com.belnolio.webApplication.net.bean.QueryFlyTvResponse
import com.belnolio.webApplication.net.bean.QueryShopRequest
import com.belnolio.webApplication.net.bean.QueryShopResponse
import com.belnolio.webApplication.net.bean.RecommendContentListRequest
import com.belnolio.webApplication.net.bean.RecommendContentListResponse
import com.belnolio.webApplication.net.bean.RecommendSubjectListRequest
import com.belnolio.webApplication.net.bean.ShortVideoNewRequest
import com.belnolio.webApplication.net.bean.ShortVideoRequest
import com.belnolio.webApplication.net.bean.ShortVideoResponse
import com.belnolio.webview.net.bean.HomeLongNewResponse
import com.belnolio.webview.net.bean.HomeLongNextPageResponse
import com.belnolio.webview.net.bean.MediaContentNewResponse
import com.belnolio.webview.net.bean.MediaContentRequest
import com.belnolio.webview.net.bean.MediaRecommendResponse

/**
 * Keeps no paging state between calls: cursors such as pageNo and lastResourceId come from the
 * caller each time, so the UI must track them and pass the last loaded item's id back for the next
 * page.
 */
class MainSonViewModel : CommonViewModel() {
    /**
     * Subject-list results reuse the RecommendContentListResponse element type, the same as the
     * content-list field below.
     */
    var getRecommendSubjectListLiveData = MutableLiveData<ArrayList<RecommendContentListResponse>>()
    var getRecommendContentListLiveData =
        MutableLiveData<ArrayList<RecommendContentListResponse>>()
    /**
     * Declared with a nullable type, unlike most fields here, yet every field in this class
     * receives null when its request fails.
     */
    var getHomePageContentLiveData = MutableLiveData<ArrayList<HomePageContentResponse>?>()
    var queryDisplayByChannelLiveData =
        MutableLiveData<ArrayList<QueryDisplayByChannelResponse>>()
    var queryFlyTvLiveData = MutableLiveData<QueryFlyTvResponse>()
    var queryShortVideoLiveData = MutableLiveData<ArrayList<ShortVideoResponse>>()
    var getMediaRecommendListLiveData = MutableLiveData<ArrayList<MediaRecommendResponse>?>()
    var getMediaContentListLiveData = MutableLiveData<MediaContentNewResponse>()
    var getHomeLongLiveData = MutableLiveData<HomeLongNewResponse>()
    var getHomeLongNextPageLiveData = MutableLiveData<HomeLongNextPageResponse>()
    var homeLiveBookLiveData = MutableLiveData<Boolean>()
    var homeLiveCancelBookLiveData = MutableLiveData<Boolean>()
    var queryShopLiveData = MutableLiveData<QueryShopResponse?>()
    /**
     * Publishes the shop found for resourceId, or null when the call fails.
     */
    fun queryShopByResourceId(resourceId: String) {
        request(
            { apiService.queryShopByResourceId(QueryShopRequest(resourceId)) },
            {
                queryShopLiveData.value = it
            },
            {
                queryShopLiveData.value = null
            }
        )
    }

    fun getHomePageContent() {
        request(
            { apiService.getHomePageContent() },
            {
                getHomePageContentLiveData.value = it
            },
            {
                getHomePageContentLiveData.value = null
            }
        )
    }

    /**
     * Loads the first long-video home section for navigationCode, which may be null;
     * getHomeLongNextPager delivers later pages into a separate LiveData.
     */
    fun getHomeLongContent(navigationCode: String?) {
        request(
            { apiService.getHomeLong(HomeLongRequest(navigationCode)) },
            {
                getHomeLongLiveData.value = it
            },
            {
                getHomeLongLiveData.value = null
            }
        )
    }

    /**
     * Nests channelCode, placementGradeList and lastResourceId in a Params object and always sends
     * the fixed value 21 beside pageNo, whereas the other paged calls here send 20, 40 or 10.
     */
    fun getHomeLongNextPager(
        pageNo: Int,
        channelCode: String?,
        placementGradeList: List<Int>,
        lastResourceId: String?
    ) {
        request(
            {
                apiService.getHomeLongNextPage(
                    HomeLongNextPageRequest(
                        pageNo, 21,
                        HomeLongNextPageRequest.Params(channelCode, placementGradeList, lastResourceId)
                    )
                )
            },
            {
                getHomeLongNextPageLiveData.value = it
            },
            {
                getHomeLongNextPageLiveData.value = null
            }
        )
    }

    fun getRecommendSubjectList(queryId: String?) {
        request(
            {
                // The device id is read inside the lambda handed to request, so it is obtained
                // whenever request invokes that lambda.
                apiService.getRecommendSubjectList(
                    RecommendSubjectListRequest(
                        DeviceIdUtil.getDeviceId(),
                        queryId
                    )
                )
            },
            {
                getRecommendSubjectListLiveData.value = it
            },
            {
                getRecommendSubjectListLiveData.value = null
            }
        )
    }

    /**
     * Pages the recommendation feed by cursor: lastResourceId marks where the previous page ended,
     * 20 is sent as the third field and the fifth field is left null.
     */
    fun getRecommendContentList(lastResourceId: String?, queryId: String?) {
        request(
            {
                apiService.getRecommendContentList(
                    RecommendContentListRequest(
                        DeviceIdUtil.getDeviceId(),
                        queryId,
                        20,
                        lastResourceId,
                        null
                    )
                )
            },
            {
                getRecommendContentListLiveData.value = it
            },
            {
                getRecommendContentListLiveData.value = null
            }
        )
    }

    /**
     * Takes no arguments because the channel is fixed to the FEITIAN_TV code.
     */
    fun queryDisplayByChannel() {
        request(
            { apiService.queryDisplayByChannel(QueryDisplayByChannelRequest("FEITIAN_TV")) },
            {
                queryDisplayByChannelLiveData.value = it
            },
            {
                queryDisplayByChannelLiveData.value = null
            }
        )
    }

    /**
     * Sends both pageNo and lastResourceId, so the caller must keep them in step; a fixed 20 and a
     * trailing null fill the other two fields.
     */
    fun queryFlyTV(pageNo: Int, lastResourceId: String?) {
        request(
            { apiService.queryFlyTV(QueryFlyTvRequest(pageNo, 20, lastResourceId, null)) },
            {
                queryFlyTvLiveData.value = it
            },
            {
                queryFlyTvLiveData.value = null
            }
        )
    }

    /**
     * The first field is 10 * 4, which evaluates to 40; success and failure both write
     * queryShortVideoLiveData, which queryShortVideoNew also writes.
     */
    fun queryShortVideo(queryId: String?, lastResourceId: String?) {
        request(
            {
                apiService.queryShortVideo(
                    ShortVideoRequest(
                        10 * 4,
                        lastResourceId,
                        DeviceIdUtil.getDeviceId(),
                        queryId
                    )
                )
            },
            {
                queryShortVideoLiveData.value = it
            },
            {
                queryShortVideoLiveData.value = null
            }
        )
    }

    /**
     * Uses pageNo, a fixed 10 and a Params object carrying queryId, lastResourceId and an optional
     * sortRule; if both short-video methods run at once, the observer cannot tell which one
     * produced the list it receives.
     */
    fun queryShortVideoNew(pageNo: Int, sortRule: Int?, queryId: String?, lastResourceId: String?) {
        request(
            {
                apiService.queryShortVideoNew(
                    ShortVideoNewRequest(
                        pageNo, 10,
                        ShortVideoNewRequest.Params(queryId, lastResourceId, sortRule)
                    )
                )
            },
            {
                queryShortVideoLiveData.value = it
            },
            {
                queryShortVideoLiveData.value = null
            }
        )
    }

    /**
     * Loads the media recommendation list with no parameters, or null on failure.
     */
    fun getMediaRecommendList() {
        request(
            { apiService.getMediaRecommendList() },
            {
                getMediaRecommendListLiveData.value = it
            },
            {
                getMediaRecommendListLiveData.value = null
            }
        )
    }

    /**
     * Passes true as the fourth argument to request, which only the two booking calls do; the
     * LiveData carries the returned Boolean or null, so observers should tell false apart from a
     * failed call.
     */
    fun homeLiveBook(liveId: String) {
        request(
            { apiService.bookLive(LiveBookRequest(liveId)) },
            {
                homeLiveBookLiveData.value = it
            },
            {
                homeLiveBookLiveData.value = null
            },
            true
        )
    }

    /**
     * Mirrors homeLiveBook but calls cancelBookLive and writes its own LiveData, so booking and
     * cancelling results never overwrite each other.
     */
    fun homeLiveCancelBook(liveId: String) {
        request(
            { apiService.cancelBookLive(LiveBookRequest(liveId)) },
            {
                homeLiveCancelBookLiveData.value = it
            },
            {
                homeLiveCancelBookLiveData.value = null
            },
            true
        )
    }

    /**
     * Builds a MediaContentRequest from pageNo, a fixed 20 and a Param whose first field is null
     * and whose second is code.
     */
    fun getMediaContentList(pageNo: Int, userId: String?, code: String?) {
        request(
            {
                apiService.getMediaContentList(
                    MediaContentRequest(
                        pageNo, 20, MediaContentRequest.Param(
                            null,
                            code
                        )
                    )
                )
            },
            {
                getMediaContentListLiveData.value = it
            },
            {
                getMediaContentListLiveData.value = null
            }
        )
    }
}
