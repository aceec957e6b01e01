/*
 * Declares the app's HTTP API as a Retrofit interface, with one annotated method per server
 * endpoint and no logic of its own. Each call takes its inputs in one of four ways: a request
 * object sent as the body, form fields, query parameters or a path segment, and some add headers.
 * All but one are suspend functions whose parsed result comes wrapped in ApiResponse; getToken
 * instead returns an RxJava Observable. Paths that begin with a slash are resolved from the host
 * root and so drop any path in the base URL, while the others are appended to it.
 */
package com.belnolio.webApplication.net

import com.google.gson.JsonElement
import com.priredex.network.net.bean.ActiveThemeBean
import com.priredex.network.net.bean.UserInfoBean
import com.priredex.network.net.bean.spm.ErrorPushBean
import com.priredex.network.net.bean.spm.SpmEntity
import com.belnolio.comon.ext.ApiResponse
import com.belnolio.comon.net.LoginByPhoneAndVerifyCodeRequest
import com.belnolio.comon.net.LoginByPhoneAndVerifyCodeResponse
import com.belnolio.comon.net.ShareRequestBean
import com.belnolio.comon.net.ShareResponse
import com.belnolio.comon.net.WeChatPayEntity
import com.belnolio.webApplication.net.bean.AddFollowRequest
import com.belnolio.webApplication.net.bean.AdvertModel
import com.belnolio.webApplication.net.bean.AppLikesRequest
import com.belnolio.webApplication.net.bean.AppVersionEntity
import com.belnolio.webApplication.net.bean.BindPhoneRequest
import com.belnolio.webApplication.net.bean.BroadcastResponse
import com.belnolio.webApplication.net.bean.CancelFollowRequest
import com.belnolio.webApplication.net.bean.ChangeMainTabRequest
import com.belnolio.webApplication.net.bean.CollectionRequest
import com.belnolio.webApplication.net.bean.CollectionResponse
import com.belnolio.webApplication.net.bean.CommonResourceIdRequest
import com.belnolio.webApplication.net.bean.CreateOrderRequest
import com.belnolio.webApplication.net.bean.CreateOrderResponse
import com.belnolio.webApplication.net.bean.DeptBean
import com.belnolio.webApplication.net.bean.DestAndSchemeBean
import com.belnolio.webApplication.net.bean.FeedBackRequest
import com.belnolio.webApplication.net.bean.FeedbackResponse
import com.belnolio.webApplication.net.bean.FindAccountRequest
import com.belnolio.webApplication.net.bean.FunctionSwitchStatusResponse
import com.belnolio.webApplication.net.bean.HistoryAddRequest
import com.belnolio.webApplication.net.bean.HistoryRequest
import com.belnolio.webApplication.net.bean.HistoryResponse
import com.belnolio.webApplication.net.bean.HomeDetailsBean
import com.belnolio.webApplication.net.bean.HomeLongNextPageRequest
import com.belnolio.webApplication.net.bean.HomeLongRequest
import com.belnolio.webApplication.net.bean.HomeNoticeBean
import com.belnolio.webApplication.net.bean.HomePageBean
import com.belnolio.webApplication.net.bean.HomePageContentResponse
import com.belnolio.webApplication.net.bean.HomePageRequest
import com.belnolio.webApplication.net.bean.HomeServiceResponse
import com.belnolio.webApplication.net.bean.HourContentQueryNewRequest
import com.belnolio.webApplication.net.bean.HourContentQueryNewResponse
import com.belnolio.webApplication.net.bean.HourContentQueryRequest
import com.belnolio.webApplication.net.bean.HourContentQueryResponse
import com.belnolio.webApplication.net.bean.InitResponseBean
import com.belnolio.webApplication.net.bean.LiveBookRequest
import com.belnolio.webApplication.net.bean.LiveCommonRequest
import com.belnolio.webApplication.net.bean.LiveCommonResponse
import com.belnolio.webApplication.net.bean.LiveDetailsRequest
import com.belnolio.webApplication.net.bean.LiveGraphicModel
import com.belnolio.webApplication.net.bean.LiveStatusResponse
import com.belnolio.webApplication.net.bean.LiveTextGraphicAllListRequest
import com.belnolio.webApplication.net.bean.LoginBean
import com.belnolio.webApplication.net.bean.MainTabRequest
import com.belnolio.webApplication.net.bean.MainTabResponse
import com.belnolio.webApplication.net.bean.MediaTabResponse
import com.belnolio.webApplication.net.bean.MediaUserInfoRequest
import com.belnolio.webApplication.net.bean.MediaUserInfoResponse
import com.belnolio.webApplication.net.bean.MobileSmsVerifyRequest
import com.belnolio.webApplication.net.bean.MobileSmsVerifyResponse
import com.belnolio.webApplication.net.bean.NormalTvResponse
import com.belnolio.webApplication.net.bean.OrderRequest
import com.belnolio.webApplication.net.bean.QueryDisplayByChannelRequest
import com.belnolio.webApplication.net.bean.QueryDisplayByChannelResponse
import com.belnolio.webApplication.net.bean.QueryFlyTvRequest
import com.belnolio.webApplication.net.bean.QueryFlyTvResponse
import com.belnolio.webApplication.net.bean.QueryShopRequest
import com.belnolio.webApplication.net.bean.QueryShopResponse
import com.belnolio.webApplication.net.bean.QueryTvContentNormalRequest
import com.belnolio.webApplication.net.bean.QueryTvContentRequest
import com.belnolio.webApplication.net.bean.QueryTvContentResponse
import com.belnolio.webApplication.net.bean.QueryTvGuessLikeRequest
import com.belnolio.webApplication.net.bean.QueryTvGuessLikeResponse
import com.belnolio.webApplication.net.bean.RecommendContentListRequest
import com.belnolio.webApplication.net.bean.RecommendContentListResponse
import com.belnolio.webApplication.net.bean.RecommendSubjectListRequest
import com.belnolio.webApplication.net.bean.RecommendationsResponse
import com.belnolio.webApplication.net.bean.SearchRequest
import com.belnolio.webApplication.net.bean.SearchTabRequest
import com.belnolio.webApplication.net.bean.SearchTabResponse
import com.belnolio.webApplication.net.bean.SendVerifyCodeRequest
import com.belnolio.webApplication.net.bean.ShortVideoNewRequest
import com.belnolio.webApplication.net.bean.ShortVideoRequest
import com.belnolio.webApplication.net.bean.ShortVideoResponse
import com.belnolio.webApplication.net.bean.SignInfoResponse
import com.belnolio.webApplication.net.bean.SubjectDetailsBean
import com.belnolio.webApplication.net.bean.TelevisionProgramListRequest
import com.belnolio.webApplication.net.bean.TelevisionProgramResponse
import com.belnolio.webApplication.net.bean.TravelDetailsBean
import com.belnolio.webApplication.net.bean.TravelDetailsRequest
import com.belnolio.webApplication.net.bean.TravelSearchBean
import com.belnolio.webApplication.net.bean.TvBroadcastLiveRequest
import com.belnolio.webApplication.net.bean.TvBroadcastLiveResponse
import com.belnolio.webApplication.net.bean.TvProgramListRequest
import com.belnolio.webApplication.net.bean.TvProgramListResponse
import com.belnolio.webApplication.net.bean.UGCRequest
import com.belnolio.webApplication.net.bean.UpdatePasswordRequest
import com.belnolio.webApplication.net.bean.VersionGsModel
import com.belnolio.webApplication.net.bean.VipCenterResponse
import com.belnolio.webApplication.net.bean.VipProductDetailResponse
import com.belnolio.webview.net.bean.HomeLongNewResponse
import com.belnolio.webview.net.bean.HomeLongNextPageResponse
import com.belnolio.webview.net.bean.MediaContentNewResponse
import com.belnolio.webview.net.bean.MediaContentRequest
import com.belnolio.webview.net.bean.MediaRecommendResponse
import com.belnolio.webview.net.bean.QueryCommentRequest
import com.belnolio.webview.net.bean.QueryCommentResponse
import com.belnolio.webview.net.bean.QueryCommentSonResponse
import com.belnolio.webview.net.bean.SendCommentRequest
import com.belnolio.webview.net.bean.SendCommentResponse

import io.reactivex.rxjava3.core.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation through Retrofit.create, so the return types only work if the
 * Retrofit instance is set up to handle them: the suspend methods need a coroutine caller, and
 * getToken needs an RxJava3 call adapter. getUserInfoQuery and getUserInfo hit the same endpoint,
 * as do queryCommentList and queryCommentSonList, which parse the same reply into different item
 * types. In loginOut, a null authorization value makes Retrofit leave the Authorization header off
 * the request, where an empty string would still send it.
 */
interface ApiService {
    /**
     * 登录成功后初始化
     *
     * @param grant_type
     * @param client_id
     * @param client_secret
     * @return
     */
    @POST("oauth/2.0/token")
    fun getToken(
        @Query("grant_type") grant_type: String,
        @Query("client_id") client_id: String,
        @Query("client_secret") client_secret: String
    ): Observable<InitResponseBean>


    /**
     * 登录
     * @return ApiResponse<LoginBean>
     */
    @POST("app/api/cci/login")
    @FormUrlEncoded
    suspend fun login(
        @Field("cNo") cNo: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("deptId") deptId: String
    ): ApiResponse<LoginBean>

    /**
     * 批量获取机构
     */
    @POST("app/api/cci/dept")
    @FormUrlEncoded
    suspend fun getDept(
        @Field("cNo") cNo: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): ApiResponse<ArrayList<DeptBean>>

    /**
     * 获取APP版本更新
     */
    @GET("app/version/query")
    suspend fun appVersionQuery(
        @Header("os") os: String,
        @Header("osVersion") osVersion: String,
        @Header("Authentication") authentication: String,
        @Query("appCode") appCode: String,
        @Header("storeId") storeId: Int
    ): ApiResponse<AppVersionEntity>

    /**
     * 微信登录
     * @param body LoginByPhoneAndVerifyCodeRequest
     * @return ApiResponse<LoginByPhoneAndVerifyCodeResponse>
     */
    @POST("/gs/auth/member/login")
    suspend fun loginByMember(@Body body: LoginByPhoneAndVerifyCodeRequest): ApiResponse<LoginByPhoneAndVerifyCodeResponse>

    /**
     * 手机号验证码登录
     * @param body LoginByPhoneAndVerifyCodeRequest
     * @return ApiResponse<LoginByPhoneAndVerifyCodeResponse>
     */
    @POST("/gs/auth/mobileSms/login")
    suspend fun loginByPhoneAndVerifyCode(@Body body: LoginByPhoneAndVerifyCodeRequest): ApiResponse<LoginByPhoneAndVerifyCodeResponse>


    /**
     * 获取用户信息
     * @return ApiResponse<UserInfoBean>
     */
    @POST("/gs/user/userInfo")
    suspend fun getUserInfoQuery(): ApiResponse<UserInfoBean>

    /**
     * 获取首页暂时顶部服务数据
     * @param pageCode 首页code
     */
    @GET("/gs/pageSettings/queryConfig/{pageCode}")
    suspend fun getHomeService(@Path("pageCode") pageCode: String): ApiResponse<ArrayList<HomeServiceResponse>>

    /**
     * 获取24小时数据
     */
    @POST("/gs/content/24HourContentQuery")
    suspend fun getHourContentQuery(@Body body: HourContentQueryRequest): ApiResponse<ArrayList<HourContentQueryResponse>>


    /**
     * 24h新数据
     */
    @POST("/gs/appnavigation/pageTimeAxis")
    suspend fun getHourContentQueryNew(@Body body: HourContentQueryNewRequest): ApiResponse<HourContentQueryNewResponse>

    /**
     * 获取首页运营内容配置
     */
    @POST("/gs/content/homePageOperationConfig")
    suspend fun getHomePageContent(): ApiResponse<ArrayList<HomePageContentResponse>>

    /**
     * 发送验证码
     * @param body SendVerifyCodeRequest
     * @return ApiResponse<Boolean>
     */
    @POST("/gs/auth/sendVerifyCode")
    suspend fun sendVerifyCode(@Body body: SendVerifyCodeRequest): ApiResponse<Boolean>

    /**
     * 手机短信校验
     * @param body MobileSmsVerifyRequest
     * @return ApiResponse<MobileSmsVerifyResponse>
     */
    @POST("/gs/auth/mobileSms/verify")
    suspend fun mobileSmsVerify(@Body body: MobileSmsVerifyRequest): ApiResponse<MobileSmsVerifyResponse>

    /**
     * 找回账号
     * @param body FindAccountRequest
     * @return ApiResponse<UserInfoBean>
     */
    @POST("/gs/auth/member/findAccount")
    suspend fun findAccount(@Body body: FindAccountRequest): ApiResponse<UserInfoBean>

    /**
     * 修改密码
     * @param body UpdatePasswordRequest
     * @return ApiResponse<Boolean>
     */
    @POST("/gs/user/updatePassword")
    suspend fun updatePassword(@Body body: UpdatePasswordRequest): ApiResponse<Boolean>

    /**
     * 绑定手机号
     * @param body BindPhoneRequest
     * @return ApiResponse<Boolean>
     */
    @POST("/gs/user/updateUserMobile")
    suspend fun bindPhone(@Body body: BindPhoneRequest): ApiResponse<Boolean>


    /**
     * 获取底部跳转链接和字段
     * @param body MainTabRequest
     * @return ApiResponse<ArrayList<MainTabResponse>>
     */
    @POST("/gs/appnavigation/queryAllAppNavigation")
    suspend fun getMainTab(@Body body: MainTabRequest): ApiResponse<ArrayList<MainTabResponse>>

    /**
     * 获取我的收藏列表
     * @param body CollectionRequest
     * @return ApiResponse<CollectionResponse>
     */
    @POST("/gs/user/collections/memberCollections")
    suspend fun getCollection(@Body body: CollectionRequest): ApiResponse<CollectionResponse>

    /**
     * 搜索列表
     *
     * @param body SearchRequest
     * @return ApiResponse<JsonElement>
     */

    @POST("/gs/content/topSearchNew")
    suspend fun getSearch(@Body body: SearchRequest): ApiResponse<JsonElement>


    /**更新用户底部导航
     *  @param body ChangeMainTabRequest
     *  @return ApiResponse<Boolean>
     */
    @POST("/gs/user/setting/updateUserNavigationSettings")
    suspend fun changeMainTab(@Body body: ChangeMainTabRequest): ApiResponse<Boolean>

    /**
     * 通过资源id获取相绑定的商品详情
     *
     * @param body QueryShopRequest
     * @return ApiResponse<QueryShopResponse>
     */
    @POST("/gs/product/resource/queryByResourceId")
    suspend fun queryShopByResourceId(@Body body: QueryShopRequest): ApiResponse<QueryShopResponse>

    /**
     * 创建订单
     *
     * @param body CreateOrderRequest
     * @return ApiResponse<CreateOrderResponse>
     */
    @POST("/gs/order/create")
    suspend fun createOrder(@Body body: CreateOrderRequest): ApiResponse<CreateOrderResponse>

    /**
     * 微信下单
     *
     * @param body OrderRequest
     * @return ApiResponse<WeChatPayEntity>
     */
    @POST("/gs/pay/wechat/app")
    suspend fun getOrderInfo(@Body body: OrderRequest): ApiResponse<WeChatPayEntity>

    /**
     * 查询订阅频道列表
     *
     * @return ApiResponse<ArrayList<RecommendationsResponse>>
     */
    @POST("/gs/algorithm/prompt/recommendations")
    suspend fun getSearchRecommendations(): ApiResponse<ArrayList<RecommendationsResponse>>

    /**
     * 模糊查询
     *
     * @param body CommonResourceIdRequest
     * @return ApiResponse<ArrayList<String>>
     */
    @POST("/gs/content/searchKeywords")
    suspend fun getSearchLikeKeywords(@Body body: CommonResourceIdRequest): ApiResponse<ArrayList<String>>

    /**
     * 搜索tab
     *
     * @param body SearchTabRequest
     * @return ApiResponse<ArrayList<SearchTabResponse>>
     */
    @POST("/gs/common/getTab")
    suspend fun getSearchTab(@Body body: SearchTabRequest): ApiResponse<ArrayList<SearchTabResponse>>

    /**
     * 查询行程信息
     */
    @GET("app/api/component/nativeComponent")
    suspend fun queryTravelSearch(
        @Query("token") token: String,
        @Query("business") business: String,
        @Query("type") type: String
    ): ApiResponse<TravelSearchBean>

    /**
     * 查询行程信息
     */
    @POST("app/api/tms/vehicle/page")
    suspend fun queryTravelDetails(@Body body: TravelDetailsRequest): ApiResponse<TravelDetailsBean>

    /**
     * 查询充电站
     */
    @POST("api/aiDest/queryDestAndSchemeResponse")
    suspend fun queryDestAndScheme(): ApiResponse<DestAndSchemeBean>

    /**
     * 获取主题
     *
     */
    @GET("/gs/appTheme/getActiveTheme")
    suspend fun getActiveTheme(): ApiResponse<ActiveThemeBean>

    /**
     * ai概况信息
     *
     * @param token String
     * @return ApiResponse<HomeDetailsBean>
     */
    @GET("app/api/component/allAIDetail")
    suspend fun getHomeDetail(@Query("token") token: String): ApiResponse<HomeDetailsBean>

    /**
     * 首页公告列表
     */
    @FormUrlEncoded
    @POST("app/api/user/searchNoticeList")
    suspend fun getHomeNotice(@Field("type") type: String): ApiResponse<ArrayList<HomeNoticeBean>>


    /**
     * 获取启动页活动
     * @return ApiResponse<AdvertModel>
     */
    @GET("/gs/splash/active")
    suspend fun getSplashActive(): ApiResponse<AdvertModel>

    /**
     * 获取播放源
     * @return ApiResponse<T>
     */
    @POST("/gs/live/getBroadcastList")
    suspend fun getBroadcastList(): ApiResponse<ArrayList<BroadcastResponse>>


    /**
     * 获取直播源
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/live/getLiveList")
    suspend fun getLiveCurrent(@Body body: LiveCommonRequest): ApiResponse<LiveCommonResponse>

    /**
     * 获取直播源-再看
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/live/getLiveReviewList")
    suspend fun getLiveAgain(@Body body: LiveCommonRequest): ApiResponse<LiveCommonResponse>

    /**
     * 获取直播源-预约
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/live/getReservationLiveList")
    suspend fun getLiveReminder(@Body body: LiveCommonRequest): ApiResponse<LiveCommonResponse>



    /**
     * 直播处于预约状态
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/live/addReservation")
    suspend fun bookLive(@Body body: LiveBookRequest): ApiResponse<Boolean>


    /**
     * 取消直播预约
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/live/cancelReservation")
    suspend fun cancelBookLive(@Body body: LiveBookRequest): ApiResponse<Boolean>


    /**
     * 直播详情
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/live/getLiveDetail")
    suspend fun getLiveDetails(@Body body: LiveDetailsRequest): ApiResponse<LiveCommonResponse.Record>

    /**
     * 回看详情
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/live/getLiveReplayDetail")
    suspend fun getHisLiveDetails(@Body body: LiveDetailsRequest): ApiResponse<LiveCommonResponse.Record>

    /**
     * 直播图文
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/live/getLiveTextGraphicAllList")
    suspend fun getLiveTextGraphicAllList(@Body body: LiveTextGraphicAllListRequest): ApiResponse<ArrayList<LiveGraphicModel>>


    /**
     * 添加点赞数
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/live/addLikes")
    suspend fun postAppLikes(@Body body: AppLikesRequest): ApiResponse<Boolean>

    /**
     * 直播轮训状态
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/live/loopLiveStatus")
    suspend fun getLiveStatus(@Body body: LiveDetailsRequest): ApiResponse<LiveStatusResponse>


    /**
     * 获取短视屏
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/content/shortVideoChannelVideoQuery")
    suspend fun queryShortVideo(@Body body: ShortVideoRequest): ApiResponse<ArrayList<ShortVideoResponse>>

    /**
     * 添加点赞
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/user/likes/like")
    suspend fun postAppLike(@Body body: CommonResourceIdRequest): ApiResponse<Boolean>

    /**
     * 取消点赞
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/user/likes/cancelLike")
    suspend fun postAppLikeCancel(@Body body: CommonResourceIdRequest): ApiResponse<Boolean>

    /**
     * 添加收藏
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/user/collections/add")
    suspend fun postAppCollectionsAdd(@Body body: CommonResourceIdRequest): ApiResponse<Boolean>

    /**
     * 移除收藏
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/user/collections/cancel")
    suspend fun postAppCollectionsCancel(@Body body: CommonResourceIdRequest): ApiResponse<Boolean>

    /**
     * 评论
     * @param body
     * @return ApiResponse<T>
     */
    @POST("gs/comment/publish")
    suspend fun sendComment(@Body body: SendCommentRequest): ApiResponse<SendCommentResponse>

    /**
     * 评论列表
     * @param body
     * @return ApiResponse<T>
     */
    @POST("gs/comment/queryCommentList")
    suspend fun queryCommentList(@Body body: QueryCommentRequest): ApiResponse<ArrayList<QueryCommentResponse>>

    /**
     * 评论子列表
     * @param body
     * @return ApiResponse<T>
     */
    @POST("gs/comment/queryCommentList")
    suspend fun queryCommentSonList(@Body body: QueryCommentRequest): ApiResponse<ArrayList<QueryCommentSonResponse>>

    /**
     * 检测签到
     * @return ApiResponse<T>
     */
    @POST("/gs/signin/checkTodaySignedIn")
    suspend fun getSignStatus(): ApiResponse<Boolean>

    /**
     * 会员中心
     * @return ApiResponse<T>
     */
    @POST("/gs/vip/right/list")
    suspend fun getVipCenter(): ApiResponse<VipCenterResponse>

    /**
     * 会员产品信息
     * @return ApiResponse<T>
     */
    @POST("/gs/vip/product/detail")
    suspend fun getVipProductDetail(): ApiResponse<ArrayList<VipProductDetailResponse>>

    /**
     * 首页推荐
     * @param body
     * @return ApiResponse<T>
     */
    @POST("api/aiDest/queryHomePageResponse")
    suspend fun queryHomePage(@Body body: HomePageRequest): ApiResponse<HomePageBean>

    /**
     * 登出
     * @return ApiResponse<T>
     */
    @POST("/gs/auth/logout")
    suspend fun loginOut(@Header("Authorization") authorization: String?): ApiResponse<String>

    /**
     * app 功能开启状态查询
     * @return ApiResponse<T>
     */
    @POST("/gs/common/functionSwitch")
    suspend fun queryFunctionSwitchStatus(): ApiResponse<FunctionSwitchStatusResponse>

    /**
     * 添加历史记录
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/user/watchHistory/addWatchHistory")
    suspend fun addHistory(@Body body: HistoryAddRequest): ApiResponse<Boolean>

    /**
     *获取历史记录
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/user/watchHistory/queryUserWatchHistory")
    suspend fun getHistory(@Body body: HistoryRequest): ApiResponse<HistoryResponse>

    /**
     * 意见反馈
     * @param body
     * @return ApiResponse<T>
     */
    @POST("/gs/feedback/save")
    suspend fun postFeedBack(@Body body: FeedBackRequest): ApiResponse<FeedbackResponse>

    /**
     * 获取飞天tv数据
     */
    @POST("/gs/content/feitianTvPageQuery")
    suspend fun queryFlyTV(@Body body: QueryFlyTvRequest): ApiResponse<QueryFlyTvResponse>

    /**
     * 获取正常tv如电视台
     */
    @POST("/gs/live/getNormalTvList")
    suspend fun getNormalTvList(): ApiResponse<ArrayList<NormalTvResponse>>

    /**
     * 剧集内容
     */
    @POST("/gs/content/episodeContentQuery")
    suspend fun queryTvContent(@Body body: QueryTvContentRequest): ApiResponse<QueryTvContentResponse>

    /**
     * 电视台剧集内容
     */
    @POST("/gs/live/getNormalTvHightList")
    suspend fun queryTvContentNormal(@Body body: QueryTvContentNormalRequest): ApiResponse<QueryTvContentResponse>


    /**
     * 房车营地借口
     */
    @POST("/gs/display/queryDisplayByChannel")
    suspend fun queryDisplayByChannel(@Body body: QueryDisplayByChannelRequest): ApiResponse<ArrayList<QueryDisplayByChannelResponse>>


    /**
     * spm数据上传
     */
    @POST("gansu-algorithm/recommend/tracking_new")
    suspend fun uploadSpm(@Body body: SpmEntity): ApiResponse<Any>


    /**
     * tv电视猜你喜欢
     */
    @POST("/gs/content/episodeRecommendContentList")
    suspend fun queryTvGuessLike(@Body body: QueryTvGuessLikeRequest): ApiResponse<QueryTvGuessLikeResponse>

    /**
     * 同行过程节目列表
     */
    @POST("/gs/live/getTelevisionProgramList")
    suspend fun getTelevisionProgramList(@Body body: TelevisionProgramListRequest): ApiResponse<ArrayList<TelevisionProgramResponse>>


    /**
     * 播放源
     */
    @POST("/gs/liveRoomConfig/getTvBroadcastLiveList")
    suspend fun getTvBroadcastLiveList(@Body body: TvBroadcastLiveRequest): ApiResponse<ArrayList<TvBroadcastLiveResponse>>


    /**
     * tv节目列表
     */
    @POST("/gs/liveRoomConfig/getTvProgramList")
    suspend fun getTvProgramList(@Body body: TvProgramListRequest): ApiResponse<ArrayList<TvProgramListResponse>>

    /**
     * 上传错误信息
     */
    @POST("node/log/log/writeError")
    suspend fun uploadWriteError(@Body body: ErrorPushBean): ApiResponse<String>

    /**
     * 新tab 列表
     */
    @POST("/gs/appnavigation/queryByCode")
    suspend fun getHomeLong(@Body body: HomeLongRequest): ApiResponse<HomeLongNewResponse>

    /**
     * 新tab 列表2
     */
    @POST("/gs/appnavigation/pageQueryTemplateContent")
    suspend fun getHomeLongNextPage(@Body body: HomeLongNextPageRequest): ApiResponse<HomeLongNextPageResponse>

    /**
     * 主题列表
     */
    @POST("/gs/content/recommendSubjectListNew")
    suspend fun getRecommendSubjectList(@Body body: RecommendSubjectListRequest): ApiResponse<ArrayList<RecommendContentListResponse>>

    /**
     * 推荐列表
     */
    @POST("/gs/content/recommendContentListNew")
    suspend fun getRecommendContentList(@Body body: RecommendContentListRequest): ApiResponse<ArrayList<RecommendContentListResponse>>

    /**
     * 主题详情
     */
    @GET("/gs/subject/detail/{subjectId}")
    suspend fun getSubjectDetails(@Path("subjectId") subjectId: String): ApiResponse<SubjectDetailsBean>


    /**
     * 短视屏删除详情
     */
    @GET("/gs/shortVideo/detail/{resourceId}")
    suspend fun getShortVideoDetails(@Path("resourceId") resourceId: String): ApiResponse<RecommendContentListResponse>


    /**
     * 短视屏
     */
    @POST("/gs/appnavigation/shortVideoNew")
    suspend fun queryShortVideoNew(@Body body: ShortVideoNewRequest): ApiResponse<ArrayList<ShortVideoResponse>>


    /**
     * ugc
     */
    @POST("/gs/user/addUgcContent")
    suspend fun postUGC(@Body body: UGCRequest): ApiResponse<Boolean>

    /**
     * 获取签到信息
     */
    @POST("/gs/signin/getSignInRecords")
    suspend fun getSignInfo(): ApiResponse<ArrayList<SignInfoResponse>>


    /**
     * 签到
     */
    @POST("/gs/signin/signIn")
    suspend fun getUserSign(): ApiResponse<Boolean>

    /**
     * 获取路由灰度
     */
    @GET("/gs/appnavigation/getNavigationGray")
    suspend fun getEnableGreyStatus(): ApiResponse<Boolean>

    /**
     * 获取初始信息
     */
    @POST("/gs/user/userInfo")
    suspend fun getUserInfo(): ApiResponse<UserInfoBean>

    /**
     * 获取我的数据
     */
    @POST("/gs/mideaAccount/queryChannelListByUserId")
    suspend fun getMediaTab(@Body body: MediaUserInfoRequest): ApiResponse<ArrayList<MediaTabResponse>>

    /**
     * 获取媒体用户信息
     */
    @POST("/gs/user/userData")
    suspend fun getMediaUserData(@Body body: MediaUserInfoRequest): ApiResponse<MediaUserInfoResponse>


    /**
     * 获取内容列表
     */
    @POST("/gs/mideaAccount/contentListNew")
    suspend fun getMediaContentList(@Body body: MediaContentRequest): ApiResponse<MediaContentNewResponse>

    /**
     * 获取推荐列表
     */
    @POST("/gs/mideaAccount/recommendlist")
    suspend fun getMediaRecommendList(): ApiResponse<ArrayList<MediaRecommendResponse>>

    /**
     * 添加关注
     */
    @POST("/gs/user/addFollow")
    suspend fun postAddFollow(@Body body: AddFollowRequest): ApiResponse<Boolean>

    /**
     * 取消关注
     */
    @POST("/gs/user/cancelFollow")
    suspend fun postCancelFollow(@Body body: CancelFollowRequest): ApiResponse<Boolean>


    /**
     * 分享二维码
     *
     */
    @POST("/gs/share/qrCode")
    suspend fun postShare(@Body body: ShareRequestBean): ApiResponse<ShareResponse>


    /**
     * 版本号
     *
     */
    @GET("/gs/appVersion/check")
    suspend fun getGsAppVersionCheck(
        @Query("osType") osType: String,
        @Query("currentVersion") currentVersion: String
    ): ApiResponse<VersionGsModel>


}
