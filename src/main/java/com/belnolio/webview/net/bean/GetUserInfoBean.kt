/*
 * Pairs a token with its user info; neither field has a default or may be null.
 */
package com.belnolio.webview.net.bean

import com.priredex.network.net.bean.UserInfoBean

data class GetUserInfoBean(
    val token: String,
    val userInfo: UserInfoBean,
)
