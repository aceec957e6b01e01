/*
 * Collects the endpoint paths that requests are built from as compile-time string constants,
 * grouped by feature: auth, sign-in, VIP orders, live and TV content, home page navigation, user
 * actions and logging. The object holds no state. Because each value is a const, it is inlined
 * into the code that uses it, so a change takes effect only once that code is recompiled.
 */
package com.belnolio.webApplication.net

/**
 * 描述：项目接口路径
 */




object HttpUrlConstant {
    /***********************************URL 开始  ************************************************************/
    //  AOAUTH2获取token
    const val GET_TOKEN_URL = "oauth/2.0/token"
    /**
     * Like GET_TOKEN_URL this path has no leading slash, so under standard URL resolution it is
     * appended to the base URL's own path, while slash-led paths such as SEND_VERIFY_CODE start
     * again from the host root.
     */
    const val OCR_ID_CARD_URL = "rest/2.0/ocr/v1/idcard"//身份证识别

    //引擎相关开始
    const val QUERY_HOME_PAGE ="api/aiDest/queryHomePageResponse"//首页问答
    const val QUERY_DEST_AND_SCHEME ="api/aiDest/queryDestAndSchemeResponse"//目的地方案聊天
    //登录相关的
    const val GET_SMS_TOKEN_URL = "login/getSmsAuthToken"//短信token
    const val SEND_VERIFY_CODE = "/gs/auth/sendVerifyCode"//短信验证码

    const val LOGIN_BY_PHONE_AND_VERIFY_CODE = "/gs/auth/mobileSms/login"//手机登录

    /**
     * Shares the /gs/auth prefix with the SMS login, MOBILE_SMS_VERIFY and LOGIN_OUT, so all of
     * them resolve from the host root.
     */
    const val LOGIN_BY_MEMBER = "/gs/auth/member/login"//账号登录

    const val LOGIN_OUT = "/gs/auth/logout"
    const val MOBILE_SMS_VERIFY = "/gs/auth/mobileSms/verify"//判断账号是否存在

    const val FIND_ACCOUNT = "/gs/auth/member/findAccount"


    const val UPDATE_PASSWORD = "/gs/user/updatePassword"//变更密码

    /**
     * 任务
     */
    const val USER_SIGN = "/gs/signin/signIn"//用户签到
    const val GET_SIGN_INFO = "/gs/signin/getSignInRecords"//获取签到列表返回
    const val GET_SIGN_STATUS = "/gs/signin/checkTodaySignedIn"//获取签到状态

    /**
     * vip
     */
    const val GET_VIP_CENTER = "/gs/vip/right/list"//vip会员中心信息
    const val CREATE_ORDER = "/gs/order/create"//创建订单获取orderNo
    /**
     * Takes the orderNo that CREATE_ORDER returns, so an order is created before its payment
     * details are requested.
     */
    const val GET_ORDER_INFO = "/gs/pay/wechat/app"//根据orderNo获取支付信息
    const val GET_VIP_PRODUCT_DETAIL = "/gs/vip/product/detail"//获取产品包详情

    /**
     * gs
     */
    const val BIND_PHONE = "/gs/user/updateUserMobile"
    const val GET_ACTIVE_THEME = "/gs/appTheme/getActiveTheme"//获取节日主题

    /**
     * Sits under aihub rather than gs and has no leading slash, so it is resolved relative to the
     * base URL's path.
     */
    const val CHAT_ASSISTANT_CREATE_SSE = "aihub/sse/streamingAnswer"

    const val SHARE = "/gs/share/qrCode"

    /**
     * amap
     */
    const val TRAVEL_DETAILS = "app/api/tms/vehicle/page"
    const val TRAVEL_SEARCH = "app/api/component/nativeComponent"

    /**
     * crm apm 用户埋点相关接口
     */
    const val UPLOAD_SPM = "gansu-algorithm/recommend/tracking_new" //埋点统计
    /**
     * Contains both writeError and /log/log/writeError, so ExceptionInterceptor neither logs its
     * timing nor reports its failures, which keeps a failed error upload from being reported
     * again.
     */
    const val UPLOAD_WRITEERROR = "node/log/log/writeError"//网络错误日志上传接口

    const val GET_DEPT = "app/api/cci/dept"
    /**
     * A separate login under app/api/cci, unrelated in path to the /gs/auth logins above.
     */
    const val LOGIN = "app/api/cci/login"

    /**
     *视频彩蛋
     */
    const val GET_LIVE_SHOP = "/gs/product/resource/queryByResourceId"

    /**
     * 品牌视频
     */
    const val TV_CONTENT = "/gs/content/episodeContentQuery"
    const val TV_CONTENT_NORMAL = "/gs/live/getNormalTvHightList"
    const val TV_GUESS_LIKE = "/gs/content/episodeRecommendContentList"
    const val GET_NORMAL_TV_LIST="/gs/live/getNormalTvList"

    /**
     * 主题标签
     */
    const val HOME_PAGE_CONTENT = "/gs/content/homePageOperationConfig"

    /**
     * 首页
     */
    // 获取源号列表
    const val GET_MEDIA_TAB = "/gs/mideaAccount/queryChannelListByUserId"
    // 源号内容列表
    const val MEDIA_CONTENT_LIST = "/gs/mideaAccount/contentList"
    // 源号内容列表
    const val MEDIA_CONTENT_LIST_NEW = "/gs/mideaAccount/contentListNew"
    // 源号内容推荐列表
    const val MEDIA_RECOMMEND_LIST = "/gs/mideaAccount/recommendlist"
    //指定hometype获取tab数据
    const val HOME_LONG = "/gs/apptemplate/queryByChannelCode"
    //获取视频
    const val QUERY_SHORT_VIDEO = "/gs/content/shortVideoChannelVideoQuery"
    /**
     * The newer short-video query lives under /gs/appnavigation, unlike QUERY_SHORT_VIDEO under
     * /gs/content; both remain defined.
     */
    const val QUERY_SHORT_VIDEO_NEW = "/gs/appnavigation/shortVideoNew"

    //热门专题
    const val RECOMMEND_SUBJECT_LIST = "/gs/content/recommendSubjectListNew"
    //最新推荐和24小时
    const val RECOMMEND_CONTENT_LIST = "/gs/content/recommendContentListNew"

    /**
     * The app/api paths here carry no leading slash, so they depend on the base URL's path as well
     * as its host.
     */
    const val GET_HOME_NOTICE = "app/api/user/searchNoticeList"//首页公告
    //获取首页feature
    const val GET_HOME_DETAIL = "app/api/component/allAIDetail"//1查询首页组件详情
    //获取主tab组件
    const val GET_MAIN_DETAIL = "app/api/component/mainDetail"//0获取首页tab组件
    const val GET_HOME_SERVICE = "/gs/pageSettings/queryConfig"//首页服务区

    const val GET_HIS_LIVE_DETAIL = "/gs/live/getLiveReplayDetail"//直播回看详情
    const val GET_LIVE_AGAIN = "/gs/live/getLiveReviewList"//获取直播回看列表
    const val GET_LIVE_CURRENT = "/gs/live/getLiveList"//1查询直播列表
    /**
     * Lists the reservations that BOOK_LIVE adds and CANCEL_BOOK_LIVE removes.
     */
    const val GET_LIVE_REMINDER = "/gs/live/getReservationLiveList"//6获取预定的直播列表
    const val GET_LIVE_DETAIL = "/gs/live/getLiveDetail"//2直播查看
    const val GET_BROADCAST_LIST = "/gs/live/getBroadcastList"//3根据日期获取播出列表
    const val CANCEL_BOOK_LIVE = "/gs/live/cancelReservation"//8取消预定直播
    const val BOOK_LIVE = "/gs/live/addReservation"//5预订直播
    const val GET_LIVE_TEXT_GRAPHIC_ALL_LIST = "/gs/live/getLiveTextGraphicAllList"
    const val GET_LIVE_STATUS = "/gs/live/loopLiveStatus"
    const val GET_TELEVISION_PROGRAM_LIST = "/gs/live/getTelevisionProgramList"
    const val GET_TV_BROADCAST_LIVE_LIST = "/gs/liveRoomConfig/getTvBroadcastLiveList"
    const val GET_TV_PROGRAM_LIST = "/gs/liveRoomConfig/getTvProgramList"
    /**
     * HOME_LONG_NEW and HOME_LONG_NEXT_PAGE sit under /gs/appnavigation, beside the older
     * HOME_LONG under /gs/apptemplate.
     */
    const val HOME_LONG_NEW = "/gs/appnavigation/queryByCode"
    const val HOME_LONG_NEXT_PAGE = "/gs/appnavigation/pageQueryTemplateContent"



    /**
     * 飞天TV
     */
    const val QUERY_FLY_TV = "/gs/content/feitianTvPageQuery"
    /**
     * 短视频详情
     */
    const val GET_SHORT_VIDEO_DETAILS="/gs/shortVideo/detail"
    /**
     * 专题详情
     */
    const val GET_SUBJECT_DETAILS="/gs/subject/detail"

    /***********************************URL(基于公共模块) 结束   ************************************************************/

    //引擎直播库
    const val SEARCH = "/gs/content/topSearchNew"//搜索直播库
    const val QUERY_DISPLAY_BY_CHANNEL = "/gs/display/queryDisplayByChannel"//推荐
    //24小时专区查询
    const val HOUR_CONTENT_QUERY = "/gs/content/24HourContentQuery"
    //24小时新增专区查询
    const val HOUR_CONTENT_QUERY_NEW = "/gs/appnavigation/pageTimeAxis"
    /**************************************gs*****************************************************/
    //根据userId，获取用户信息
    const val USER_INFO_QUERY ="/gs/user/userInfo"
    /**
     * Holds the same path as USER_INFO_QUERY, so both constants reach one endpoint.
     */
    const val GET_USER_INFO="/gs/user/userInfo"//用户账号信息
    const val GET_USER_DATA="/gs/user/userData"
    const val SPLASH_ACTIVE = "/gs/splash/active"
    /**
     * Relative version query, separate from the slash-led GS_APP_VERSION_CHECK at the end of this
     * object.
     */
    const val APP_VERSION_QUERY = "app/version/query"
    const val APP_UGC = "/gs/user/addUgcContent" //用户上传
    /**
     * This comment path and SEND_COMMENT start with gs/ without a slash, so unlike the other /gs
     * paths they resolve against the base URL's path.
     */
    const val QUERY_COMMENT_LIST ="gs/comment/queryCommentList" //评论列表
    const val SEND_COMMENT ="gs/comment/publish" //发送评论
    const val HISTORY ="/gs/user/watchHistory/queryUserWatchHistory"//历史
    const val HISTORY_ADD ="/gs/user/watchHistory/addWatchHistory"//历史添加
    const val COLLECTION ="/gs/user/collections/memberCollections"//收藏
    const val APP_COLLECTIONS_ADD ="/gs/user/collections/add"//收藏添加
    /**
     * Adding and cancelling a collection, a like and a follow each use a pair of paths under
     * /gs/user; APP_LIKES is the exception under /gs/live.
     */
    const val APP_LIKE ="/gs/user/likes/like"//新增点赞
    const val APP_COLLECTIONS_CANCEL="/gs/user/collections/cancel"//取消收藏
    const val APP_LIKES ="/gs/live/addLikes"//点赞数量
    const val APP_LIKE_CANCEL="/gs/user/likes/cancelLike"//取消点赞
    const val APP_ADD_FOLLOW ="/gs/user/addFollow"//添加关注
    const val APP_CANCEL_FOLLOW="/gs/user/cancelFollow"//取消关注
    /**
     * CHANGE_MAIN_TAB and GET_MAIN_TAB use user settings; the newer navigation pair is
     * CHANGE_MAIN_TAB_NEW and GET_MAIN_TAB_NEW below.
     */
    const val CHANGE_MAIN_TAB ="/gs/user/setting/updateUserSetting"//底部导航变更
    const val GET_MAIN_TAB ="/gs/user/setting/userChannelSettings"//主tab
    // 搜索联想补全
    const val SEARCH_LIKE_KEYWORDS = "/gs/content/searchKeywords"


    /**
     * 故障反馈
     */
    const val APP_FEEDBACK ="/gs/feedback/save"
    const val FUNCTION_SWITCH_STATUS ="/gs/common/functionSwitch"

    /**
     * 首页底部菜单新头质
     */
    const val GET_ENABLE_GREY_STATUS = "/gs/appnavigation/getNavigationGray"
    const val GET_MAIN_TAB_NEW ="/gs/appnavigation/queryAllAppNavigation"//底部二级栏目
    const val CHANGE_MAIN_TAB_NEW ="/gs/user/setting/updateUserNavigationSettings"//底部菜单保存接口

    /**
     * 首页搜索能芳方
     */
    //获取搜索版区
    const val SEARCH_TAB="/gs/common/getTab"
    //获取搜索推荐词
    const val SEARCH_RECOMMENDATIONS= "/gs/algorithm/prompt/recommendations"
    /**
     * 客户端版本检测
     */
    const val GS_APP_VERSION_CHECK ="/gs/appVersion/check"


}
