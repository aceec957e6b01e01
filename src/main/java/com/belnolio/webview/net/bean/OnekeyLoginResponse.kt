/*
 * Mutable holder for a one-key login result: outcome flags, credentials, token, mobile and
 * nullable member lists.
 */
package com.belnolio.webview.net.bean

import java.util.ArrayList

class OnekeyLoginResponse {

    // 一键登录的手机号未绑定账号
    var bindMobile: Boolean = false

    // 一键登录的手机号已绑定多个账号
    var chooseAccount: Boolean = false

    // 是否是当前手机号新用户
    var isNewUser: Boolean = false

    // 一键登录用户的账号名
    var userAccount = ""

    // 一键登录用户账号的密码
    var passWord = ""

    // 一键登录接口返回的用户token
    var token = ""

    // 一键登录的手机号
    var mobile = ""

    /**
     * Stays null unless assigned, so readers must check it before iterating.
     */
    var listMember: ArrayList<MemberResponse>? = null

    // 手机号换绑的新手机号所对应的用户列表
    var listMemberByPhone: ArrayList<MemberResponse>? = null

}
