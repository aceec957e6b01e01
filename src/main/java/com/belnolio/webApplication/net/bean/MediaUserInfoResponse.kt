/*
 * Holds one user's profile, account bindings and membership values as an immutable data class, so
 * equality, hashing, copy and component functions all come from its constructor properties.
 */
package com.belnolio.webApplication.net.bean

/**
 * Every property is non-null; appType, autoRenew and vipDeadTime are typed Any, so they accept a
 * value of any type, while counts such as followerCount and likeCount are held as strings, not
 * numbers.
 */
data class MediaUserInfoResponse(
    val address: String,
    val appType: Any,
    val autoRenew: Any,
    val avatar: String,
    val birthday: String,
    val city: String,
    val country: String,
    val email: String,
    val followFlag: Boolean,
    val followerCount: String,
    val followingCount: String,
    val gender: Int,
    val id: String,
    val idCard: String,
    val introduction: String,
    val iosBind: Int,
    val iosOpenid: String,
    val isNewUser: String,
    val isVip: Int,
    val likeCount: String,
    val logOut: String,
    val mediumFlag: Int,
    val memberLevel: Int,
    val mobile: String,
    val name: String,
    val nickname: String,
    val openid: String,
    val passInit: Int,
    val password: String,
    val province: String,
    val qqBind: Int,
    val qqName: String,
    val qqOpenid: String,
    val unionid: String,
    val userAccount: String,
    val userId: String,
    val username: String,
    val vipDeadTime: Any,
    val wechatBind: Int,
    val wechatName: String,
    val wechatOpenid: String
)
