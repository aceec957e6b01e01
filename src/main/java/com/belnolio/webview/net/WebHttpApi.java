/*
 * Declares the Retrofit endpoints of the web module. Each method returns an RxJava Observable of a
 * BaseResponse wrapper, takes its path from WebUrlConstants, and sends any request bean as the
 * body. WebHttpApiServer forwards to these methods one to one, and OssUtils reaches the
 * no-argument credential call through it.
 */
package com.belnolio.webview.net;

import com.priredex.network.net.IHttpApi;
import com.priredex.network.net.bean.UserInfoBean;
import com.belnolio.comon.net.BaseResponse;
import com.belnolio.comon.net.BindThirdInfoRequestBean;
import com.belnolio.comon.net.LoginByPhoneAndVerifyCodeRequest;
import com.belnolio.comon.net.LoginByPhoneAndVerifyCodeResponse;
import com.belnolio.comon.net.ShareRequestBean;
import com.belnolio.comon.net.ShareRequestNewBean;
import com.belnolio.comon.net.ShareResponse;
import com.belnolio.webview.net.bean.AddWatchRequest;
import com.belnolio.webview.net.bean.OSSUploadFile;
import com.belnolio.webview.net.bean.OneKeyLoginRequest;
import com.belnolio.webview.net.bean.OnekeyLoginResponse;
import com.belnolio.webview.net.bean.QueryCommentRequest;
import com.belnolio.webview.net.bean.QueryCommentResponse;
import com.belnolio.webview.net.bean.QueryCommentSonResponse;
import com.belnolio.webview.net.bean.RecommendationsResponse;
import com.belnolio.webview.net.bean.SendCommentRequest;
import com.belnolio.webview.net.bean.SendCommentResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WebHttpApi extends IHttpApi {

    @POST(WebUrlConstants.ADD_WATCH_HISTORY)
    Observable<BaseResponse<Boolean>> addWatchHistory(@Body AddWatchRequest addWatchRequest);

    @POST(WebUrlConstants.SEARCH_RECOMMENDATIONS)
    Observable<BaseResponse<ArrayList<RecommendationsResponse>>> getSearchRecommendations();

    /**
     * getShareInfo and getShareInfoNew post to the same path and differ only in the request bean.
     */
    @POST(WebUrlConstants.GET_WECHAT_SHARE_INFO)
    Observable<BaseResponse<ShareResponse>> getShareInfo(@Body ShareRequestBean shareRequestBean);

    @POST(WebUrlConstants.GET_WECHAT_SHARE_INFO)
    Observable<BaseResponse<ShareResponse>> getShareInfoNew(@Body ShareRequestNewBean shareRequestBean);

    @POST(WebUrlConstants.BIND_THIRD_INFO)
    Observable<BaseResponse<Boolean>> bindThirdInfo(@Body BindThirdInfoRequestBean bindThirdInfoRequestBean);

    /**
     * The Java parameter named type is sent as the bucket query parameter. This overload hits
     * FILE_CREDENTIAL, while the no-argument one below hits API_FILE_CREDENTIAL.
     */
    @GET(WebUrlConstants.FILE_CREDENTIAL)
    Observable<BaseResponse<OSSUploadFile>> ossUploadFileToken(@Query("bucket") String type);

    /**
     * OssUtils.setProvider calls this method to refresh its STS token.
     */
    @GET(WebUrlConstants.API_FILE_CREDENTIAL)
    Observable<BaseResponse<OSSUploadFile>> ossUploadFileToken();

    @GET(WebUrlConstants.API_FILE_CREDENTIAL_TY)
    Observable<BaseResponse<OSSUploadFile>> ossUploadFileTokenTY();

    /**
     * Shares its path and request type with queryCommentSonList, and differs only in the element
     * type the reply is decoded into.
     */
    @POST(WebUrlConstants.QUERY_COMMENT_LIST)
    Observable<BaseResponse<ArrayList<QueryCommentResponse>>> queryCommentList(@Body QueryCommentRequest queryCommentRequest);

    @POST(WebUrlConstants.QUERY_COMMENT_LIST)
    Observable<BaseResponse<ArrayList<QueryCommentSonResponse>>> queryCommentSonList(@Body QueryCommentRequest queryCommentRequest);

    @POST(WebUrlConstants.SEND_COMMENT)
    Observable<BaseResponse<SendCommentResponse>> sendComment(@Body SendCommentRequest sendCommentRequest);

    @POST(WebUrlConstants.ONE_KEY_LOGIN_URL_HM)
    Observable<BaseResponse<OnekeyLoginResponse>> oneKeyLogin(@Body OneKeyLoginRequest bean);

    @POST(WebUrlConstants.LOGIN_BY_MEMBER)
    Observable<BaseResponse<LoginByPhoneAndVerifyCodeResponse>> loginByMember(@Body LoginByPhoneAndVerifyCodeRequest bean);

    /**
     * Sent as a POST with no body.
     */
    @POST(WebUrlConstants.GET_USER_INFO)
    Observable<BaseResponse<UserInfoBean>> getUserInfo();
}
