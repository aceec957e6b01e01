/*
 * Exposes one lazily created WebApiService, built by the shared WebNetworkApi against
 * Constants.API_BASE_URL.
 */
@file:JvmName("WebNetworkApiKt")

package com.belnolio.webview.ui

import com.belnolio.comon.Constants
import kotlin.LazyThreadSafetyMode

val webApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    WebNetworkApi.INSTANCE.getApi(
        WebApiService::class.java, Constants.API_BASE_URL
    )
}
