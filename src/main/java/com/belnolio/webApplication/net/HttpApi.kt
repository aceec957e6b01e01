package com.belnolio.webApplication.net

import com.belnolio.webApplication.net.bean.InitResponseBean
import com.priredex.network.net.IHttpApi
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 描述：RxJava 形式的接口定义（HttpApiServer 包装它）
 */
interface HttpApi : IHttpApi {

    /**
     * 获取token
     */
    @POST("oauth/2.0/token")
    fun getToken(
        @Query("grant_type") grant_type: String,
        @Query("client_id") client_id: String,
        @Query("client_secret") client_secret: String
    ): Observable<InitResponseBean>
}
