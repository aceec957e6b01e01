/*
 * Requests an OAuth token with the client-credentials grant through the inherited service,
 * returning an RxJava Observable.
 */
package com.belnolio.webApplication.net

import com.priredex.network.net.IHttpApiServer
import com.belnolio.webApplication.net.bean.InitResponseBean

import io.reactivex.rxjava3.core.Observable

/**
 * 描述：项目中的接口定义
 */
class HttpApiServer : IHttpApiServer<HttpApi>() {
    /**
     * 获取token
     */
    fun getToken(): Observable<InitResponseBean> {
        // mService must already be set, or the non-null assertion throws.
        return mService!!.getToken(
            "client_credentials",
            "YOUR_CLIENT_ID",
            "YOUR_CLIENT_SECRET"
        )
    }


}
