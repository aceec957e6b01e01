package com.belnolio.webApplication.net

import com.belnolio.comon.Constants

/**
 * Each service is created once on first use and reused. All of them share the ApiService interface
 * and differ only in base URL.
 */
val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, Constants.API_BASE_URL)
}
val apiMiniService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, "https://miniapp.service.example/")
}
val apiSpmService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, Constants.SPM_BASE_URL)
}
val apiUpdateService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, Constants.API_UPDATE_URL)
}
val apiLingYunService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, Constants.HTTP_SERVER_URL)
}
