/*
 * Route path strings for ARouter, grouped under one leading segment per module and passed to
 * Router to open activities or fetch fragments.
 */
package com.zenbefen.evterio.base.arouter;

/**
 *  ARouter  module 间传递定义，每个module包含已有自己的路径
 */
public class AroutePath {
    // -------news模块----------
    public static final String NEWS_LIST_FRAGMENT = "/news/CommonListFragment";
    /**
     * Shares the /news prefix with the other news routes.
     */
    public static final String LIVE_LIST_FRAGMENT = "/news/LiveListFragment";
    /**
     * A path must match its registered route exactly, including nested segments like these.
     */
    public static final String SCENE_WEBVIEW_FRAGMENT = "/news/page/scenewebview/SceneWebViewFragment";

    // -------UGC模块----------
    public static final String UGC_LIST_FRAGMENT = "/ugc/list/UgcListFragment";

    // ------短视频详情页面--------------
    public static final String SHORTVIDEO_SIMPLEDETAIL_ACTIVITY = "/shortvideo/ShortVideoDetailActivity";

    //-------------- 媒体号首页页面----------------
    public static final String NEW_TIMES_HOME_FRAGMENT = "/newtimes_center/NewTimesHomeFragment";
    //-------------- 媒体号详情页面----------------
    public static final String PROFILE_FRAGMENT = "/medianum/UserMediaNumberDetailFragment";

    //-------------- 逗圈首页页面----------------
    public static final String CIRCLE_DYNAMICS_FRAGMENT = "/seedingmaster/CircleDynamicsFragment";

    // ------------个人中心模块
    public static final String FOCUS_FRAGMENT = "/medianum/FocusFragment";
}
