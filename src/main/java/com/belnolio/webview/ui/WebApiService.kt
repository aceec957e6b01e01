/*
 * A Retrofit endpoint that posts a grant_type query parameter and emits a Boolean.
 */
package com.belnolio.webview.ui

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST
import retrofit2.http.Query

interface WebApiService {

    @POST("")
    fun getToken(@Query("grant_type") grant_type: String?): Observable<Boolean>

}
