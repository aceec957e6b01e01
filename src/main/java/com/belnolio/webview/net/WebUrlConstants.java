/*
 * Endpoint paths for WebHttpApi, which Retrofit resolves against the client's base URL. The paths
 * without a leading slash are appended to that base URL's own path.
 */
package com.belnolio.webview.net;

public class WebUrlConstants {

    public static final String ONE_KEY_LOGIN_URL = "login/mobile";
    public static final String ONE_KEY_LOGIN_URL_HM = "login/oauth";
    public static final String ACCOUNT_LOGIN_URL_HM = "login/account";
    public static final String SEND_COMMENT = "gs/comment/publish";
    public static final String GET_WECHAT_SHARE_INFO = "gs/share/qrCode";
    public static final String BIND_THIRD_INFO = "gs/user/bindThirdInfo";

    /**
     * FILE_CREDENTIAL and API_FILE_CREDENTIAL differ only by the api/ prefix, and they back the
     * credential overloads with and without the bucket parameter.
     */
    public static final String FILE_CREDENTIAL = "file/credential";
    public static final String API_FILE_CREDENTIAL = "api/file/credential";
    public static final String API_FILE_CREDENTIAL_TY = "api/file/getZosCredential";
    public static final String QUERY_COMMENT_LIST = "gs/comment/queryCommentList";
    public static final String ADD_WATCH_HISTORY = "gs/user/watchHistory/addWatchHistory";

    /**
     * A leading slash makes Retrofit resolve these three paths against the host root, dropping any
     * path in the base URL, unlike the entries above.
     */
    public static final String SEARCH_RECOMMENDATIONS = "/gs/algorithm/prompt/recommendations";
    public static final String LOGIN_BY_MEMBER = "/gs/auth/member/login";
    public static final String GET_USER_INFO = "/gs/user/userInfo";

}
