package com.priredex.network.net.manager

/**
 * 网络状态：isSuccess 为 true 表示网络可用
 */
class NetState(var isSuccess: Boolean = true)
