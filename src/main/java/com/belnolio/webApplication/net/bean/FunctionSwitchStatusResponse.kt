package com.belnolio.webApplication.net.bean

/**
 * 功能开关状态响应
 */
data class FunctionSwitchStatusResponse(
    val signInFunc: Boolean?,        // 签到功能是否开启
    val integralMallFunc: Boolean?, // 积分商城功能是否开启
    val integralMallBannerImg: String?, // 积分商城Banner图
    val integralMallJumpUrl: String?// 积分商城跳转地址链接
)
