/*
 * Wraps the Retrofit interface so callers go through one object held by WebHttpServerHolder. Each
 * method forwards its arguments to the inherited mService and returns that Observable unchanged,
 * without subscribing or adding threading or error handling. Callers choose schedulers and
 * subscribe themselves, as OssUtils does for the token request.
 */
package com.belnolio.webview.net;

import com.priredex.network.net.IHttpApiServer;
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

public class WebHttpApiServer extends IHttpApiServer<WebHttpApi> {

    /**
     * The only method that builds its own request, wrapping the token string in a
     * OneKeyLoginRequest.
     */
    public Observable<BaseResponse<OnekeyLoginResponse>> oneKeyLogin(String userToken) {
        return mService.oneKeyLogin(new OneKeyLoginRequest(userToken));
    }

    public Observable<BaseResponse<ShareResponse>> getShareInfo(ShareRequestBean shareRequestBean) {
        return mService.getShareInfo(shareRequestBean);
    }

    public Observable<BaseResponse<ShareResponse>> getShareInfoNew(ShareRequestNewBean shareRequestBean) {
        return mService.getShareInfoNew(shareRequestBean);
    }

    public Observable<BaseResponse<Boolean>> bindThirdInfo(BindThirdInfoRequestBean bindThirdInfoRequestBean) {
        return mService.bindThirdInfo(bindThirdInfoRequestBean);
    }

    /**
     * Passes type through as the bucket query parameter of the file credential path.
     */
    public Observable<BaseResponse<OSSUploadFile>> ossUploadFileToken(String type) {
        return mService.ossUploadFileToken(type);
    }

    /**
     * The overload with no argument, which OssUtils uses for its upload token.
     */
    public Observable<BaseResponse<OSSUploadFile>> ossUploadFileToken() {
        return mService.ossUploadFileToken();
    }

    /**
     * Requests credentials from the getZosCredential path, which is separate from the other two
     * credential calls.
     */
    public Observable<BaseResponse<OSSUploadFile>> ossUploadFileTokenTY() {
        return mService.ossUploadFileTokenTY();
    }

    public  Observable<BaseResponse<ArrayList<QueryCommentResponse>>> queryCommentList(QueryCommentRequest queryCommentRequest) {
        return mService.queryCommentList(queryCommentRequest);
    }

    /**
     * Takes the same request and path as queryCommentList and differs only in the reply type, so
     * the caller picks the method by which list level it expects.
     */
    public  Observable<BaseResponse<ArrayList<QueryCommentSonResponse>>> queryCommentSonList(QueryCommentRequest queryCommentRequest) {
        return mService.queryCommentSonList(queryCommentRequest);
    }


    public Observable<BaseResponse<SendCommentResponse>>  sendComment(SendCommentRequest sendCommentRequest) {
        return mService.sendComment(sendCommentRequest);
    }

    /**
     * Named addWatch here, but it maps to addWatchHistory on the interface.
     */
    public Observable<BaseResponse<Boolean>>  addWatch(AddWatchRequest addWatchRequest) {
        return mService.addWatchHistory(addWatchRequest);
    }

    public Observable<BaseResponse<ArrayList<RecommendationsResponse>>>  getSearchRecommendations() {
        return mService.getSearchRecommendations();
    }

    public Observable<BaseResponse<LoginByPhoneAndVerifyCodeResponse>> loginByMember(LoginByPhoneAndVerifyCodeRequest loginRequest) {
        return mService.loginByMember(loginRequest);
    }

    public Observable<BaseResponse<UserInfoBean>> getUserInfo() {
        return mService.getUserInfo();
    }
}
